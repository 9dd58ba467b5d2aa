/*
 * Turns flat Properties whose keys use dots into nested JSON objects. For example "db.host=x"
 * becomes {"db":{"host":"x"}}, and every value stays a string.
 */
package axl.stf.cabaret;

import com.google.gson.JsonObject;

import java.util.Enumeration;
import java.util.Properties;

public class Props2Json {

	public JsonObject encode(Properties props) {
		JsonObject root = new JsonObject();
		Enumeration e = props.propertyNames();
		while (e.hasMoreElements()) {
			String k = (String) e.nextElement();
			// Keys are visited in the enumeration's order, and each one is merged into the same
			// root.
			fix(k, props.getProperty(k), root);
		}
		return root;
	}

	protected void fix(String k, String v, JsonObject root) {
		// Splits on literal dots, since the regex dot is escaped.
		String[] s = k.split("\\.");
		if (s.length == 1) {
			root.addProperty(k, v);
		} else {
			String n = s[0];
			JsonObject node = null;
			// An existing object under the same prefix is reused, so "a.b" and "a.c" share one "a"
			// node. An earlier primitive under that name is replaced by an empty object.
			if (root.has(n) && root.get(n).isJsonObject()) {
				node = root.get(n).getAsJsonObject();
			} else {
				node = new JsonObject();
			}
			root.add(n, node);
			// Strips the first segment and its dot, so "a.b.c" recurses as "b.c" into node "a".
			String newK = k.substring(n.length() + 1);
			fix(newK, v, node);
		}
	}
}
