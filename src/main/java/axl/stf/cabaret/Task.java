/*
 * Contract for config-driven tasks: each gets its JSON value and the config file, which may be
 * null.
 */
package axl.stf.cabaret;

import com.google.gson.JsonElement;

import java.io.File;

public interface Task {

	public void run(JsonElement jsonElement, File configFile);
}
