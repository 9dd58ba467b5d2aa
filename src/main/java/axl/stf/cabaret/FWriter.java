/*
 * Abstraction for saving text to a path; KFile writes through one.
 */
package axl.stf.cabaret;

public interface FWriter {
	public void write(String content, String filePath);

}
