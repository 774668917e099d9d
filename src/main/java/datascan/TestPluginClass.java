package datascan;

/**
 Placeholder class for a DataScan plugin.
 */
public class TestPluginClass
{
}
