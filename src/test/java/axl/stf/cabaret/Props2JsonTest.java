/*
 * Checks that Props2Json nests dotted property keys into JSON objects: keys sharing the prefix a.b
 * land in one shared node, undotted keys stay top level, values stay strings.
 */
package axl.stf.cabaret;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonParser;

import java.util.Properties;

import org.junit.Test;

public class Props2JsonTest {
	@Test
	public void nestsDottedKeysAndSharesNodes() {
		Properties props = new Properties();
		props.setProperty("a.b.c", "1");
		props.setProperty("a.b.d", "2");
		props.setProperty("e", "3");
		assertEquals(JsonParser.parseString("{\"a\":{\"b\":{\"c\":\"1\",\"d\":\"2\"}},\"e\":\"3\"}"),
				new Props2Json().encode(props));
	}
}
