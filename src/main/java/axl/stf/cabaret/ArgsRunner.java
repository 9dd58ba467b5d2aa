/*
 * Entry point that resolves a fixed relative config path against the working directory, prints its
 * absolute form and runs the tasks it lists.
 */
package axl.stf.cabaret;

import java.io.File;
import java.nio.file.Path;
import java.nio.file.Paths;

public class ArgsRunner {
	public static void main(String[] args){
		Path path = Paths.get("comps/src/resources/axl/stf/comps/resources/jslib/quixot/cabaret.json").normalize();
		File f = new File(path.toString());
		System.out.println(f.getAbsolutePath());
		TaskRunner taskRunner = new TaskRunner();
		taskRunner.config(f);
	}
}
