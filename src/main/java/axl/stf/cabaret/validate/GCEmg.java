/*
 * Error manager for the Closure Compiler that prints only each reported error's type and prints a
 * fixed "SUMMARY" line in place of counts.
 */
package axl.stf.cabaret.validate;

import com.google.javascript.jscomp.BasicErrorManager;
import com.google.javascript.jscomp.CheckLevel;
import com.google.javascript.jscomp.JSError;

public class GCEmg extends BasicErrorManager {

	@Override
	public void println(CheckLevel level, JSError error) {
		System.out.println(error.getType());

	}


	@Override
	protected void printSummary() {
		System.out.println("SUMMARY");
	
	}

}
