// Stand-in for the IDE host: a method of the project's model.
package oracle.javatools.parser.java.v2.model;

public interface JavaMethod
{
    boolean isStatic();

    JavaType getReturnType();
}
