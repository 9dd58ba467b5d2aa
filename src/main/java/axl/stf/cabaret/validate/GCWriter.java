package axl.stf.cabaret.validate;

import axl.stf.cabaret.kdat.WRImp;

import com.google.javascript.jscomp.CommandLineRunner;
import com.google.javascript.jscomp.CompilationLevel;
import com.google.javascript.jscomp.CompilerOptions;
import com.google.javascript.jscomp.SourceFile;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.logging.Level;

public class GCWriter extends WRImp{
	public GCWriter(){
		com.google.javascript.jscomp.Compiler.setLoggingLevel(Level.ALL);
	}
	
	/**
	 * The first argument is source code and the second is the target path; the file is written,
	 * then overwritten with the compiled output if compiling succeeds.
	 */
	public void write(String content, String pathTo) {
		com.google.javascript.jscomp.Compiler compiler = new com.google.javascript.jscomp.Compiler();
		
		
		compiler.disableThreads();
		compiler.setErrorManager(new GCEmg());
		CompilerOptions options = new CompilerOptions();
		options.setAliasExternals(false);
		
		CompilationLevel.ADVANCED_OPTIMIZATIONS.setOptionsForCompilationLevel(options);
		saveToFile(content, pathTo);
		
		// fromCode takes a name and then code, so pathTo names the in-memory source.
		SourceFile inputSrc = SourceFile.fromCode(pathTo, content);
		List<SourceFile> externs;
		try {
			externs = CommandLineRunner.getDefaultExterns();
		} catch (IOException e) {
			e.printStackTrace();
			return;
		}
		// The compiler's default externs keep browser and language names; when compiling fails,
		// the file saved above is left as it is.
		if (compiler.compile(externs, Collections.singletonList(inputSrc), options).success)
			saveToFile(compiler.toSource(), pathTo);
	}
	}
