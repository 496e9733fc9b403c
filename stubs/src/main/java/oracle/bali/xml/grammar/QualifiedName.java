// Stand-in for the IDE host: a namespace-qualified name.
package oracle.bali.xml.grammar;

/**
 * The name of a metadata item (the stand-in's items have no namespace).
 */
public final class QualifiedName
{
    private final String _name;

    public QualifiedName(String name)
    {
        _name = name;
    }

    public String getName()
    {
        return _name;
    }
}
