package oracle.jdevimpl.extensiondt.editor;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeListenerProxy;

import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * DefaultTreeCellRenderer suppresses most property change events. This class restores them for
 * text, font and foreground so the label UI can rebuild its HTML view, as needed for HookView's
 * display names. Events fire even when the old and new values are equal.
 */
final class HtmlTreeCellRenderer
  extends DefaultTreeCellRenderer
{
  // Only text, font and foreground changes are passed on to the listeners
  @Override
  protected void firePropertyChange(String propertyName, Object oldValue, Object newValue)
  {
    if ("text".equals(propertyName) || "font".equals(propertyName) || "foreground".equals(propertyName))
    {
      PropertyChangeEvent pce = new PropertyChangeEvent(this, propertyName, oldValue, newValue);
      PropertyChangeListener[] globalListeners = getPropertyChangeListeners();
      for (PropertyChangeListener l: globalListeners)
      {
        // Listeners for one named property come as proxies; they are told below.
        if (!(l instanceof PropertyChangeListenerProxy))
        {
          l.propertyChange(pce);
        }
      }
      PropertyChangeListener[] propListeners = getPropertyChangeListeners(propertyName);
      for (PropertyChangeListener l: propListeners)
      {
        l.propertyChange(pce);
      }
    }
  }
}
