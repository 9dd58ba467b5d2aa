/*
 * Holds one build rule: root folder, name, version, appender paths and input and output file
 * lists, the lists starting empty and filled through their getters. digestAppenders merges JSON
 * appender files into a rule object.
 */
package axl.stf.cabaret.kdat;

import axl.stf.cabaret.Kane;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class KRule {
	private String root;
	private String name;
	private String version;
	private List<String> appenders;
	private List<KFile> inputFiles = new ArrayList<>();
	private List<KFile> outputFiles = new ArrayList<>();

	public String getRoot() {
		return root;
	}

	public void setRoot(String root) {
		this.root = root;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public void setAppenders(List<String> appenders) {
		this.appenders = appenders;
	}

	public List<KFile> getInputFiles() {
		return inputFiles;
	}

	public List<KFile> getOutputFiles() {
		return outputFiles;
	}

	/**
	 * Each appender is a JSON rule file, relative to root; its members that the rule lacks are
	 * added to the rule.
	 */
	public void digestAppenders(JsonObject rule) {
		for (String appender : appenders) {
			String json = new BRImp().read(root + File.separator + appender);
			JsonObject parent = Kane.GSON.fromJson(json, JsonObject.class);
			for (Map.Entry<String, JsonElement> e : parent.entrySet()) {
				// Keys already present are kept, and so are keys added by an earlier appender:
				// rule {name: app} with appender {name: base, version: 1.2} gains version and
				// keeps name app.
				if (!rule.has(e.getKey())) {
					rule.add(e.getKey(), e.getValue());
				}
			}
		}
	}
}
