package oracle.jdeveloper.extensiondt;

/**
 * A class name made of a package (possibly "") and a simple name.
 */
public final class JavaClassName
{
    private final String _package;
    private final String _simpleName;

    private JavaClassName(String pkg, String simpleName)
    {
        _package = pkg;
        _simpleName = simpleName;
    }

    public static JavaClassName fromPackageAndClass(String pkg, String simpleName)
    {
        return new JavaClassName(pkg, simpleName);
    }

    /**
     * "a.b.Foo", or "Foo" in the default package.
     */
    public String qualifiedName()
    {
        return _package.length() == 0 ? _simpleName : _package + "." + _simpleName;
    }
}
