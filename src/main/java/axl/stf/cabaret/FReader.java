/*
 * Abstraction for loading a file's text from a path string.
 */
package axl.stf.cabaret;

public interface FReader {
	public String read(String filePath);
}
