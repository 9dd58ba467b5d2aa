/*
 * Sample task that prints the JSON value it receives, adding the config file's absolute path when
 * one is given.
 */
package axl.stf.cabaret;

import com.google.gson.JsonElement;

import java.io.File;

public class HelloTask implements Task {
	@Override
	public void run(JsonElement jsonElement, File configFile) {
			if(configFile != null){
			System.out.println("received argument "+jsonElement+" from file "+configFile.getAbsolutePath());
			}else{
			System.out.println("received argument "+jsonElement);
			}
			
	}

}
