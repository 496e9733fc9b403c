// Stand-in for the IDE host: a class or interface of the project's model.
package oracle.javatools.parser.java.v2.model;

import java.net.URL;
import java.util.Collection;

/**
 * A class; the model hands out one object per class, so classes compare by identity.
 */
public interface JavaClass extends JavaType
{
    /**
     * Where it comes from: its source file, or its class file.
     */
    URL getURL();

    /**
     * This class and all its supertypes.
     */
    Collection<JavaType> getHierarchy();

    /**
     * The method (declared or inherited) with this name and these parameter types, or null.
     */
    JavaMethod getMethod(String name, JavaType[] parameterTypes);
}
