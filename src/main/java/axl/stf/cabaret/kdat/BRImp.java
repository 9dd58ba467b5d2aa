package axl.stf.cabaret.kdat;

import axl.stf.cabaret.FReader;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class BRImp implements FReader {
	@Override
	public String read(String filePath) {
		return getFileContent(new File(filePath));
	}

	/**
	 * A file that cannot be read gives an empty string, so callers never join the text null.
	 */
	public static String getFileContent(File file) {
		try {
			return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
		} catch (IOException e) {
			e.printStackTrace();
			return "";
		}
	}
}
