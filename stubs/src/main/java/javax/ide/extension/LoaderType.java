// Stand-in for the IDE host: how an extension's classes are loaded.
package javax.ide.extension;

/**
 * The class loader kinds of an extension; the name is the manifest's loader attribute value.
 */
public enum LoaderType
{
    GLOBAL,
    ISOLATED
}
