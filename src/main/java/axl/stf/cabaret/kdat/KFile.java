/*
 * One file in a rule: a path relative to a root, text content and pluggable reader and writer.
 * Placeholders in args are replaced in the path when the write path is built.
 */
package axl.stf.cabaret.kdat;

import axl.stf.cabaret.FReader;
import axl.stf.cabaret.FWriter;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class KFile {
	private String path;
	/**
	 * Holds the text that writeContent saves. readContent returns it when no path is set.
	 */
	public String content;
	private FReader fReader;
	private FWriter fWriter;
	private Map<String, String>  args;
	private String root;
	


	/**
	 * New files read with BRImp and write with WRImp until KFAdpt swaps the writer.
	 */
	public KFile(){
		fReader = new BRImp();
		fWriter = new WRImp();
	}
	public FWriter getFWriter() {
		return fWriter;
	}

	public void setFWriter(FWriter fWriter) {
		this.fWriter = fWriter;
	}

	public FReader getFReader() {
		return fReader;
	}

	public void setFReader(FReader fReader) {
		this.fReader = fReader;
	}

	public Map<String, String> getArgs() {
		// Created lazily, so callers can add placeholders without a null check.
		if(args == null){
			args = new HashMap<>();
		}
		return args;
	}

	public void setArgs(Map<String, String> args) {
		this.args = args;
	}


	public String getRoot() {
		return root;
	}

	public void setRoot(String root) {
		this.root = root;
	}

	public String getPath() {
		// Each key is replaced literally in the stored path, and the change persists. Path
		// "{name}.js" with {"{name}"→"lib"} and root "/cfg" gives "/cfg/lib.js".
		for (Map.Entry<String, String> e : getArgs().entrySet()){
			path = path.replace(e.getKey(), e.getValue());
		}
		return root + File.separator + path;
	}

	public void setPath(String path) {
		this.path = path;
	}
	
	public String readContent(){
		
		if(path != null){
			// Reading uses the raw path with no placeholder replacement.
			return fReader.read(root + File.separator + path);
		}
		
		return content;
	}
	
	public void setContent(String content){
	this.content = content;
	
	}
	
	public void writeContent(){
		// Writes to getPath(), so the output path has its placeholders replaced.
		this.fWriter.write(this.content, this.getPath());
	}

}
