// Stand-in for the IDE host: adds items to context menus.
package oracle.ide.controller;

/**
 * Called for every context menu the host shows.
 */
public interface ContextMenuListener
{
    void menuWillShow(ContextMenu menu);

    void menuWillHide(ContextMenu menu);
}
