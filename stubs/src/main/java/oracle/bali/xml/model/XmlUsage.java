// Stand-in for the IDE host: names a use of an XML model (one view and GUI per usage).
package oracle.bali.xml.model;

/**
 * Equal by identity.
 */
public class XmlUsage
{
    private final String _name;

    public XmlUsage(String name)
    {
        _name = name;
    }

    @Override
    public String toString()
    {
        return _name;
    }
}
