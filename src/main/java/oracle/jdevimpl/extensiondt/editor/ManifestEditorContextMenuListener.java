/*
 * Dispatches context-menu events to listeners stored on components. installContextMenuListener
 * puts a listener in a component's client property. When a menu opens in an
 * ExtensionManifestEditor view, the listener on the triggering event's source is asked to add
 * items. Only menuWillShow is forwarded.
 */
package oracle.jdevimpl.extensiondt.editor;

import java.util.EventObject;

import javax.swing.JComponent;

import oracle.ide.Context;
import oracle.ide.controller.ContextMenu;
import oracle.ide.controller.ContextMenuListener;

/**
 * A context menu dispatcher
 */
final class ManifestEditorContextMenuListener
  implements ContextMenuListener
{
  public void menuWillHide(final ContextMenu contextMenu)
  {
  }

  public void menuWillShow(final ContextMenu contextMenu)
  {
    if ((contextMenu.getContext().getView() instanceof ExtensionManifestEditor))
    {
      ContextMenuListener delegate = getDelegateListener(contextMenu.getContext());
      if (delegate != null)
      {
        delegate.menuWillShow(contextMenu);
      }
    }
  }

  public boolean handleDefaultAction(final Context context)
  {
    return false;
  }

  private ContextMenuListener getDelegateListener(Context context)
  {
    // With no event, a non-JComponent source or nothing stored, null is returned and no items are
    // added.
    EventObject event = context.getEvent();
    if (event != null)
    {
      Object source = event.getSource();      
      if (source instanceof JComponent)
      {
        // A value stored under this key that is not a ContextMenuListener makes this cast throw.
        return (ContextMenuListener)((JComponent)source).getClientProperty(CML);
      }
    }
    return null;
  }
  
  static final void installContextMenuListener(JComponent c, ContextMenuListener cml)
  {
    c.putClientProperty(CML, cml);
  }
  
  private static final String CML = "edt.contextMenuListener";
}
