/*
 * Fills a KFile from one entry of a rule's file list: either a bare path string or an object with
 * "path" and an optional "writer" class name.
 */
package axl.stf.cabaret.kdat;

import axl.stf.cabaret.FWriter;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class KFAdpt{
	public  void modify(KFile kFile, JsonElement jsonElement) {
		if (jsonElement.isJsonPrimitive()) {
			// A string entry sets only the path and keeps the default writer.
			kFile.setPath(jsonElement.getAsString());
		} else if (jsonElement.isJsonObject()) {
			JsonObject obj = jsonElement.getAsJsonObject();
			// An object entry must have "path", or get() returns null and getAsString throws.
			kFile.setPath(obj.get("path").getAsString());
			if (obj.has("writer")) {
				String writerClassName = obj.get("writer").getAsString();
				FWriter writer = null;
				try {
					// The writer class is loaded by name and needs a public no-argument
					// constructor.
					Class writerClass = Class.forName(writerClassName);
					writer = (FWriter) writerClass.newInstance();
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
					writer = null;
				} catch (InstantiationException e) {
					e.printStackTrace();
					writer = null;
					return;
				} catch (IllegalAccessException e) {
					e.printStackTrace();
					writer = null;
					return;
				} finally {
					// The finally block still runs after the returns above. The file keeps its
					// default writer unless a writer instance was created.
					if (writer != null)
						kFile.setFWriter(writer);
				}
			}
		}
	}

}
