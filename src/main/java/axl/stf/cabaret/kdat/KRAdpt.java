/*
 * Builds a KRule from one rule object: "@extend" list, name and version, then output and input
 * file lists converted through KFAdpt, with every file given the rule's root. Output files also
 * receive each primitive top-level field of the rule as a "{key}" placeholder for their paths.
 */
package axl.stf.cabaret.kdat;

import axl.stf.cabaret.Kane;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

public class KRAdpt {
	/**
	 * Fills kRule from a rule object; type and context are never read.
	 */
	public  KRule modify(KRule kRule, JsonElement jsonElement, Type type,
			JsonDeserializationContext context) throws JsonParseException {
		
		JsonObject obj = jsonElement.getAsJsonObject();
		
		if(obj.has("@extend") && obj.get("@extend").isJsonArray()){
			// Gson turns the JSON array into a plain List whose elements are strings only when the
			// array holds strings.
			List<String> appenders = Kane.GSON.fromJson(obj.get("@extend"), List.class);
			kRule.setAppenders(appenders);
			// The rule object is handed to the rule's appender handling after the list is stored.
			kRule.digestAppenders(obj);
		}
		if (obj.has("name")) {
			kRule.setName(obj.get("name").getAsString());
		}
		if (obj.has("version")) {
			System.out.println("FOUND VERSION:"+obj.get("version"));
			kRule.setVersion(obj.get("version").getAsString());
		}
		
		KFAdpt adpt = new KFAdpt();
		
		if (obj.has("outputFiles")) {
			JsonArray outputs = obj.getAsJsonArray("outputFiles");
			for(int i=0;i<outputs.size();i++){
				KFile kFile = new KFile();
				// Each primitive field of the rule becomes a placeholder for this file. With
				// "name":"lib", "{name}" maps to "lib", so an output "{name}.js" is written as
				// "lib.js". Object and array fields are skipped.
				for(Map.Entry<String, JsonElement> elementEntry:obj.entrySet()){
					
					if(elementEntry.getValue().isJsonPrimitive()){
						String varName = elementEntry.getKey();
						kFile.getArgs().put("{"+varName+"}",elementEntry.getValue().getAsString());
					}
				}
				// Root is set before the adapter runs; Kane later replaces it with the config
				// directory.
				kFile.setRoot(kRule.getRoot());
                
				adpt.modify(kFile, outputs.get(i));
                
				
				kRule.getOutputFiles().add(kFile);
			}
		}
		if (obj.has("inputFiles")) {
			JsonArray inputs = obj.getAsJsonArray("inputFiles");
			for(int i=0;i<inputs.size();i++){
				// Input files get no placeholders, so their paths are read exactly as given.
				KFile kFile = new KFile();
				kFile.setRoot(kRule.getRoot());
				adpt.modify(kFile, inputs.get(i));
				
				kRule.getInputFiles().add(kFile);
			}
		}
	
		return kRule;
	}
}
