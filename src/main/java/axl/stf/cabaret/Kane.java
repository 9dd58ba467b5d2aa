/*
 * Task that copies files: its value is an array of rule objects. Each rule is filled by KRAdpt.
 * The text of all its input files is joined in order and written to every output file. Input and
 * output paths resolve against the config file's directory, or against the working directory when
 * there is no config file.
 */
package axl.stf.cabaret;

import axl.stf.cabaret.kdat.KFile;
import axl.stf.cabaret.kdat.KRAdpt;
import axl.stf.cabaret.kdat.KRule;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;

public class Kane implements Task {
    private static final String outputFile = "output";
    public static final Gson GSON;

    static {
        GSON = new GsonBuilder().create();
    }

    public void run(JsonElement jsonElement, File configFile) {
        JsonArray arr = jsonElement.getAsJsonArray();
        // The working directory is the default base for relative paths.
        String configDir = new File("").getAbsolutePath();
        if (configFile != null) {
            configDir = configFile.getAbsoluteFile().getParent();
        }
        for (int j = 0; j < arr.size(); j++) {
            JsonObject rule = arr.get(j).getAsJsonObject();
            System.out.println(rule);
            KRule kRule = new KRule();
            if (kRule.getRoot() == null) {
                kRule.setRoot(configDir);
            }

            // The adapter fills the rule's name, version and file lists from the JSON object.
            new KRAdpt().modify(kRule, rule, null, null);
            String content = "";
            // Inputs are concatenated in list order, so inputs holding "a" and "b" give "ab"; with
            // no inputs every output gets the empty string.
            for (KFile s : kRule.getInputFiles()) {
                // The root is set again here, replacing whatever the adapter gave each file.
                s.setRoot(configDir);
                content += s.readContent();
            }
            for (KFile o : kRule.getOutputFiles()) {
                o.setRoot(configDir);
                o.setContent(content);
                o.writeContent();
            }
        }
    }
}
