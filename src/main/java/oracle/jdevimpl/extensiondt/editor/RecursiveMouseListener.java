/*
 * Passes every mouse and mouse-motion event from a container and all of its descendants to a
 * single MouseInputListener, without adding listeners to each component. It does this by
 * registering one toolkit-wide AWTEventListener and dropping events whose source lies outside the
 * attached container. Only one container can be attached at a time, and detach must be given that
 * same container.
 */
package oracle.jdevimpl.extensiondt.editor;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Container;
import java.awt.Toolkit;
import java.awt.event.AWTEventListener;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;
import javax.swing.event.MouseInputListener;

/**
 * Attaches a MouseInputListener to all Components in a Container hierarchy.
 *
 */
final class RecursiveMouseListener
{
  /**
   * Receives every forwarded event. It is fixed for the life of this object.
   */
  private final MouseInputListener _target;

  /**
   * Created once and reused, so the same instance can be both added to and removed from the
   * toolkit.
   */
  private final AWTEventListener _baseListener;

  /**
   * The container currently watched, or null when detached. It is both the guard against attaching
   * twice and the root used for filtering events.
   */
  private Container _attachedContainer;

  public RecursiveMouseListener(final MouseInputListener target)
  {
    _target = target;
    _baseListener = new MyAwtListener();
  }

  public void attach(Container container)
  {
    if (_attachedContainer != null)
      throw new IllegalStateException("Already attached to " + _attachedContainer);
    _attachedContainer = container;
    // Because the listener is global, components added to the container after attach are covered
    // too. Wheel events are not requested, since their mask is separate.
    Toolkit.getDefaultToolkit().addAWTEventListener(_baseListener,
                                                    AWTEvent.MOUSE_EVENT_MASK | AWTEvent.MOUSE_MOTION_EVENT_MASK);
  }

  public void detach(Container container)
  {
    // Checked by identity, so only the exact container given to attach can be detached.
    if (_attachedContainer != container)
      throw new IllegalArgumentException("Not attached to " + container);
    Toolkit.getDefaultToolkit().removeAWTEventListener(_baseListener);
    _attachedContainer = null;
  }

  private final class MyAwtListener
    implements AWTEventListener
  {
    public void eventDispatched(AWTEvent e)
    {
      // isDescendingFrom is also true when the source is the container itself. Events from any
      // other window or component are ignored.
      if (!SwingUtilities.isDescendingFrom((Component)e.getSource(), _attachedContainer))
        return;
      int id = e.getID();
      // The cast holds because only mouse and mouse-motion events are registered. Any event id not
      // handled in the switch is silently dropped.
      MouseEvent me = (MouseEvent)e;

      // forward event to inner listener
      switch (id)
      {
        case MouseEvent.MOUSE_CLICKED:
          _target.mouseClicked(me);
          break;
        case MouseEvent.MOUSE_PRESSED:
          _target.mousePressed(me);
          break;
        case MouseEvent.MOUSE_RELEASED:
          _target.mouseReleased(me);
          break;
        case MouseEvent.MOUSE_MOVED:
          _target.mouseMoved(me);
          break;
        case MouseEvent.MOUSE_ENTERED:
          _target.mouseEntered(me);
          break;
        case MouseEvent.MOUSE_EXITED:
          _target.mouseExited(me);
          break;
        case MouseEvent.MOUSE_DRAGGED:
          _target.mouseDragged(me);
          break;
      }
    }
  }
}
