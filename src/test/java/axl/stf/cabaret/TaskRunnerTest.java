/*
 * Drives TaskRunner.config with JSON configs from temp files or streams, then checks what the
 * tasks print, captured from System.out, or the files they write. Each top-level key names a task
 * class, and its value is that task's argument.
 */
package axl.stf.cabaret;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import axl.stf.cabaret.kdat.BRImp;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class TaskRunnerTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private File write(String name, String content) throws IOException {
		File f = new File(tmp.getRoot(), name);
		Files.write(f.toPath(), content.getBytes(StandardCharsets.UTF_8));
		return f;
	}

	/**
	 * System.out is restored in finally so that a failing task still leaves later tests printing
	 * normally; the autoflushing stream puts every println into the buffer.
	 */
	private String printed(Runnable r) {
		PrintStream old = System.out;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		System.setOut(new PrintStream(bytes, true));
		try {
			r.run();
		} finally {
			System.setOut(old);
		}
		return bytes.toString();
	}

	@Test
	public void argsRunnerRunsTheShippedConfig() {
		String out = printed(() -> ArgsRunner.main(new String[0]));
		assertTrue(out, out.contains("received argument \"hello\" from file "));
	}

	@Test
	public void configFileSkipsUnknownClassAndMissingFileRunsNothing() throws IOException {
		// The unknown class is skipped rather than failing the run, and HelloTask reports the
		// config's absolute path.
		File config = write("cabaret.json", "{\"no.such.Task\": 1, \"axl.stf.cabaret.HelloTask\": \"hi\"}");
		String out = printed(() -> new TaskRunner().config(config.getPath()));
		assertTrue(out, out.contains("received argument \"hi\" from file " + config.getAbsolutePath()));
		// A missing config file prints nothing.
		assertEquals("", printed(() -> new TaskRunner().config(new File(tmp.getRoot(), "missing.json"))));
	}

	@Test
	public void configFromStreamHasNoFile() {
		String out = printed(() -> new TaskRunner().config(
				new ByteArrayInputStream("{\"axl.stf.cabaret.HelloTask\": \"s\"}".getBytes(StandardCharsets.UTF_8))));
		assertEquals("received argument \"s\"", out.trim());
	}

	@Test
	public void configFromStreamResolvesPathsAgainstWorkingDirectory() throws IOException {
		write("s.js", "out.println('from stream');");
		// Stream configs have no folder of their own, so the paths here reach the temp folder
		// relative to the working directory.
		String dir = new File("").getAbsoluteFile().toPath().relativize(tmp.getRoot().toPath()) + "/";
		String out = printed(() -> new TaskRunner().config(new ByteArrayInputStream(("{\"axl.stf.cabaret.Kane\": [{\"inputFiles\": [\""
				+ dir + "s.js\"], \"outputFiles\": [\"" + dir + "t.js\"]}], \"axl.stf.cabaret.JsRun\": {\"file\": \"" + dir + "t.js\"}}")
				.getBytes(StandardCharsets.UTF_8))));
		// Kane copies s.js to t.js before JsRun runs it, so the script's line comes last in the
		// output.
		assertTrue(out, out.endsWith("}\nfrom stream\n"));
	}

	@Test
	public void jsRunRunsScriptBesideConfig() throws IOException {
		write("s.js", "out.println('from ' + (1 + 2));");
		File config = write("cabaret.json", "{\"axl.stf.cabaret.JsRun\": {\"file\": \"s.js\"}}");
		// The script path is taken relative to the config's folder, and the script's own
		// arithmetic gives 3.
		assertEquals("from 3", printed(() -> new TaskRunner().config(config)).trim());
	}

	@Test
	public void kaneJoinsInputsIntoNamedOutputWithExtend() throws IOException {
		write("a.txt", "A");
		write("b.txt", "B");
		write("base.json", "{\"version\": \"1.2\", \"name\": \"base\"}");
		// base.json supplies version 1.2 but not name, which the rule already has, so
		// {name}-{version} becomes app-1.2.txt; inputs may be plain paths or objects with a path.
		File config = write("cabaret.json", "{\"axl.stf.cabaret.Kane\": [{\"@extend\": [\"base.json\"], \"name\": \"app\","
				+ " \"inputFiles\": [\"a.txt\", {\"path\": \"b.txt\"}], \"outputFiles\": [\"{name}-{version}.txt\"]}]}");
		printed(() -> new TaskRunner().config(config));
		assertEquals("AB", BRImp.getFileContent(new File(tmp.getRoot(), "app-1.2.txt")));
	}

	@Test
	public void gcWriterMinifiesKaneOutputThatStillRuns() throws IOException {
		write("a.js", "// greets\nfunction greet(who) {\n\tvar message = 'hello ' + who;\n\treturn message;\n}\n");
		write("b.js", "/* run */\nvar greeting = greet('world');\nout['println'](greeting);\n");
		write("bad.js", "function f(x) { return x +; }");
		String gc = "\"writer\": \"axl.stf.cabaret.validate.GCWriter\"";
		File config = write("cabaret.json", "{\"axl.stf.cabaret.Kane\": [{\"name\": \"app\", \"inputFiles\": [\"a.js\", \"b.js\"],"
				+ " \"outputFiles\": [{\"path\": \"{name}.min.js\", " + gc + "}]},"
				+ " {\"inputFiles\": [\"bad.js\"], \"outputFiles\": [{\"path\": \"bad.min.js\", " + gc + "}]}],"
				+ " \"axl.stf.cabaret.JsRun\": {\"file\": \"app.min.js\"}}");
		String out = printed(() -> new TaskRunner().config(config));
		// The valid rule's output is minified and still prints hello world when run; bad.js cannot
		// be parsed, and its output is expected to be its input unchanged.
		assertTrue(out, out.endsWith("SUMMARY\nhello world\n"));
		String min = BRImp.getFileContent(new File(tmp.getRoot(), "app.min.js"));
		assertTrue(min, !min.isEmpty() && !min.contains("greet") && !min.contains("\t"));
		assertEquals("function f(x) { return x +; }", BRImp.getFileContent(new File(tmp.getRoot(), "bad.min.js")));
	}
}
