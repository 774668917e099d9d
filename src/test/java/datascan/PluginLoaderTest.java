/*
 * Loads a compiled class file through UtilsPluginClassLoader and checks that a file holding no
 * class ends in ClassNotFoundException.
 */
package datascan;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;

import datascan.plugin.UtilsPluginClassLoader;

class PluginLoaderTest
{
    /** The calls ProcessFrame's OPEN PLUGIN FILE makes on the chosen file. */
    private static Class load(File file) throws Exception
    {
	UtilsPluginClassLoader PluginUtils = new UtilsPluginClassLoader(file.getPath().toString());
	return PluginUtils.loadClass(file.toString(), false);
    }

    @Test
    void loadsTheClassFileItIsGiven() throws Exception
    {
	Class c = load(new File("target/classes/datascan/TestPluginClass.class"));

	assertEquals("datascan.TestPluginClass", c.getName());
	// The loaded Class object is a different object from the one on the test class path, so this
	// loader defined it itself.
	assertNotSame(TestPluginClass.class, c);
    }

    @Test
    void aFileThatIsNoClassEndsInAnException() throws Exception
    {
	File text = File.createTempFile("plugin", ".class");
	text.deleteOnExit();
	Files.writeString(text.toPath(), "not a class");
	File notes = File.createTempFile("plugin", ".txt");
	notes.deleteOnExit();

	// Bad contents and a wrong file extension both give the same exception type.
	assertThrows(ClassNotFoundException.class, () -> load(text));
	assertThrows(ClassNotFoundException.class, () -> load(notes));
    }
}
