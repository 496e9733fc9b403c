// Stand-in for the IDE host: a namespace-qualified name.
package oracle.bali.xml.grammar;

import java.util.Objects;

/**
 * A name with an optional namespace; equal by value.
 */
public final class QualifiedName
{
    private final String _namespace;
    private final String _name;

    public QualifiedName(String namespace, String name)
    {
        _namespace = namespace;
        _name = name;
    }

    public String getNamespace()
    {
        return _namespace;
    }

    public String getName()
    {
        return _name;
    }

    @Override
    public boolean equals(Object o)
    {
        return o instanceof QualifiedName && Objects.equals(_namespace, ((QualifiedName)o)._namespace)
            && Objects.equals(_name, ((QualifiedName)o)._name);
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(_namespace, _name);
    }

    @Override
    public String toString()
    {
        return _namespace == null ? _name : "{" + _namespace + "}" + _name;
    }
}
