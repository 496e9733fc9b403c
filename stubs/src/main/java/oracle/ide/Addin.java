// Stand-in for the IDE host: the interface of an extension's add-in.
package oracle.ide;

/**
 * An extension's add-in, created and initialised by the host when it loads the extension.
 */
public interface Addin
{
    void initialize();
}
