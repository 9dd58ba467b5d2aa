package axl.stf.cabaret.validate;

import axl.stf.cabaret.kdat.WRImp;

import com.google.javascript.jscomp.CompilationLevel;
import com.google.javascript.jscomp.CompilerOptions;
import com.google.javascript.jscomp.SourceFile;

import java.util.logging.Level;

public class GCWriter extends WRImp{
	public GCWriter(){
		com.google.javascript.jscomp.Compiler.setLoggingLevel(Level.ALL);
	}
	
	/**
	 * The first argument is source code and the second is the target path; the file is written,
	 * then overwritten with the compiled output.
	 */
	public void write(String content, String pathTo) {
		com.google.javascript.jscomp.Compiler compiler = new com.google.javascript.jscomp.Compiler();
		
		
		compiler.disableThreads();
		compiler.setErrorManager(new GCEmg());
		CompilerOptions options = new CompilerOptions();
		options.setAliasExternals(false);
		
		CompilationLevel.ADVANCED_OPTIMIZATIONS.setOptionsForCompilationLevel(options);
		saveToFile(content, pathTo);
		
		// fromCode takes a name and then code; the in-memory source is named apart from pathTo.
		SourceFile inputSrc = SourceFile.fromCode(pathTo + ".in", content);
		SourceFile externs = SourceFile.fromFile(pathTo);
		// The file saved above is passed as externs, and the in-memory code as input.
		compiler.compile(externs, inputSrc, options);
		saveToFile(compiler.toSource(), pathTo);
	}
	}
