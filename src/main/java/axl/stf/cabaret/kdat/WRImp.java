/*
 * Writes text as UTF-8 to a path, creating the file or replacing its content; an I/O failure is
 * only printed, so write returns normally either way.
 */
package axl.stf.cabaret.kdat;

import axl.stf.cabaret.FWriter;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class WRImp implements FWriter {
	@Override
	public void write(String content, String filePath) {
		saveToFile(content, filePath);
	}

	protected void saveToFile(String content, String filePath) {
		try {
			Files.write(Paths.get(filePath), content.getBytes(StandardCharsets.UTF_8));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
