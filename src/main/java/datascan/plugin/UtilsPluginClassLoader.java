package datascan.plugin;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * Loads a user-defined plugin from a .class file chosen in ProcessFrame. A name that is the path
 * of a readable .class file is read and defined from its bytes; any other name goes to the
 * parent class loader.
 */
public class UtilsPluginClassLoader extends ClassLoader
{
    //sFileName is the plugin file that ProcessFrame then passes to loadClass
    public UtilsPluginClassLoader(String sFileName)
    {
	super(UtilsPluginClassLoader.class.getClassLoader());
    }

    public synchronized Class loadClass(String sName, boolean bResolve) throws ClassNotFoundException
    {
	File file = new File(sName);
	if (!sName.endsWith(".class") || !file.canRead())
	    return super.loadClass(sName, bResolve);

	Class c;
	try {
	    byte[] bData = Files.readAllBytes(file.toPath());
	    c = defineClass(null, bData, 0, bData.length);
	} catch (IOException | LinkageError e) {
	    throw new ClassNotFoundException("The plugin " + sName + " could not be loaded: " + e, e);
	}
	if (bResolve)
	    resolveClass(c);
	return c;
    }
}
