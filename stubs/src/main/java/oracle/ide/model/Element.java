// Stand-in for the IDE host: an item that can be selected in a context.
package oracle.ide.model;

/**
 * Something a context can hold in its selection.
 */
public interface Element
{
}
