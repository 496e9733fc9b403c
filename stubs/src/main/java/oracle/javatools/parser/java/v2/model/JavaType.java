// Stand-in for the IDE host: a Java type of the project's model.
package oracle.javatools.parser.java.v2.model;

public interface JavaType
{
    /**
     * The qualified name, e.g. "java.lang.String", "int" or "int[]".
     */
    String getQualifiedName();
}
