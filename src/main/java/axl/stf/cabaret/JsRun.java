/*
 * Task that runs a JavaScript file named by the "file" key of its JSON object with the Rhino
 * engine. The file path is joined to the config file's directory, its text is loaded, and it is
 * evaluated in a fresh standard scope where Java's standard output is visible to the script as the
 * global "out".
 */
package axl.stf.cabaret;

import axl.stf.cabaret.kdat.BRImp;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;

public class JsRun implements Task {

	public void run(JsonElement jsonElement, File configFile) {
	
		// A non-object value makes this call throw before anything runs.
		JsonObject jsonObject = jsonElement.getAsJsonObject();
		String jsContent = null;
		File runnableJsFile = null;
		
		// Without a "file" key the task does nothing.
		if(jsonObject.has("file")){
			// The script path is relative to the config file's directory, or to the working
			// directory when there is no config file.
			File rootDirectory = configFile == null ? new File("").getAbsoluteFile()
					: configFile.getAbsoluteFile().getParentFile();
			String pathToJsFile = rootDirectory.getAbsolutePath()+File.separator+
					jsonObject.get("file").getAsString();
			runnableJsFile = new File(pathToJsFile);
			 jsContent = BRImp.getFileContent(runnableJsFile);
			// Each enter is paired with the exit in the finally block so the thread's Rhino
			// context is released even when the script throws.
			Context cx = Context.enter();
			try {
				Scriptable scope = cx.initStandardObjects();
				Object wrappedOut = Context.javaToJS(System.out, scope);
				ScriptableObject.putProperty(scope, "out", wrappedOut);
				// The full path becomes the source name in script error messages, with lines
				// counted from 1.
				cx.evaluateString(scope, jsContent, pathToJsFile, 1, null);
			} finally {
				Context.exit();
			}
		}
		
		
				
		
		
		
		
	}

}
