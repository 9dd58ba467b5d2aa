/*
 * Reads a JSON config whose top-level keys are fully qualified Task class names. Each class is
 * loaded, created with its no-argument constructor and run with the key's value. The File, stream
 * and element overloads all end in config(JsonObject). Only config(File) records the config file
 * that tasks use to resolve relative paths.
 */
package axl.stf.cabaret;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.Map;
import java.util.Scanner;

public class TaskRunner {
	
	/**
	 * This is null unless config(File) found its file, and tasks then fall back to the working
	 * directory.
	 */
	private File configFile = null;
	
	public void config(String configFilePath) {
		config(new File(configFilePath));
	}

	public void config(File f) {
		String configString = null;
		configFile = f;
		try (Scanner scanner = new Scanner(f)) {
			// The "\\Z" delimiter makes the whole file one token. An empty file makes next() throw
			// NoSuchElementException.
			configString = scanner.useDelimiter("\\Z").next();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			configFile = null;
			return;
		} finally {
			// Resources are closed before finally runs, so parsing happens after the scanner is
			// closed. A missing file leaves configString null and skips it.
			if (configString != null)
				config(new JsonParser().parse(configString));
		}
	}

	public void config(InputStream configStream) {
		String fileContent = new Scanner(configStream).useDelimiter("\\Z").next();
		if (fileContent != null) {
			config(new JsonParser().parse(fileContent));
		}
	}

	public void config(JsonElement configJson) {
		config(configJson.getAsJsonObject());
	}

	public void config(JsonObject configJson) {
		// Tasks run in the object's key order. A class that cannot be found or created is printed
		// and skipped. Exceptions thrown by a task's run propagate and stop the tasks after it.
		for (Map.Entry<String, JsonElement> taskEntry : configJson.entrySet()) {
			String classname = taskEntry.getKey();
			try {
				Class taskClass = Class.forName(classname);
				Task t = (Task) taskClass.newInstance();
				t.run(taskEntry.getValue(), configFile);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			} catch (InstantiationException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		}
	}

}
