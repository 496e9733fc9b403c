/*
 * Shows a Traversable panel in an OK/Cancel/Help dialog and turns the dialog's closing into a
 * validate-and-build step of a Builder found by factory and builder IDs. A vetoable listener
 * intercepts dialog-closing events. It calls the panel's onExit, then the builder's validate, and
 * vetoes the close with a message if either fails. With background commit on, it vetoes the close,
 * runs the build on a new thread under a progress monitor, and closes the dialog itself once the
 * build succeeds. After runDialog returns, every registered apply listener gets apply or cancel.
 */
package oracle.jdevimpl.extensiondt.ui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import oracle.bali.ewt.dialog.DialogHeader;
import oracle.bali.ewt.dialog.JEWTDialog;
import oracle.ide.Ide;
import oracle.ide.panels.ApplyEvent;
import oracle.ide.panels.ApplyListener;
import oracle.ide.panels.ApplyNotifier;
import oracle.ide.panels.DialogCallbacks;
import oracle.ide.panels.Traversable;
import oracle.ide.panels.TraversableContext;
import oracle.ide.panels.TraversalException;
import oracle.ide.util.Namespace;
import oracle.javatools.dialogs.progress.DeterminateProgressMonitor;
import oracle.jdeveloper.extensiondt.ExtensionDesignTime;
import oracle.jdeveloper.extensiondt.Progress;
import oracle.jdeveloper.extensiondt.builder.Builder;
import oracle.jdeveloper.extensiondt.builder.BuilderException;
import oracle.jdeveloper.extensiondt.builder.BuilderFactory;

/**
 * Dialog for Builders.
 */
public class BuilderDialog
  implements ApplyNotifier
{
  private final Traversable         _traversable;
  private final TraversableContext  _data;
  private final BuilderFactory      _builderFactory;
  private final String              _builderId;
  /**
   * Copy-on-write, so a listener may add or remove listeners while showDialog is iterating to
   * notify them.
   */
  private final List<ApplyListener> _applyListeners = new CopyOnWriteArrayList<ApplyListener>();

  private String                    _headerText = null;
  private Icon                      _headerIcon = null;
  private boolean                   _resizable = false;
  private boolean                   _defaultSize = false;
  /**
   * Chooses between vetoing the close and building on a worker thread (true) and building inline
   * on the calling thread.
   */
  private boolean                   _commitInBackground = true;

  private static final Logger       LOG = Logger.getLogger(BuilderDialog.class.getName());

  /**
   * Created anew by each showDialog call and null until then, which is why the enableOKButton
   * callback checks it.
   */
  private JEWTDialog                _dialog;

  /**
   *Builds a new BuilderDialog.
   *@param traversable a Traversable
   *@param data some Namespace, which will be wrapped as a TraversableContext 
   *@param builderFactoryId the ID of a BuilderFactory
   *@param builderId the ID of a Builder
   */
  public BuilderDialog(final Traversable traversable, final Namespace data, final String builderFactoryId,
      final String builderId)
  {
    _traversable = traversable;
    // A TraversableContext passed in is used as is; any other Namespace, or null, is wrapped
    // in a new one.
    if(data instanceof TraversableContext)
    {
      _data = (TraversableContext)data;
    }
    else
    {
      _data = new TraversableContext(data != null ? data : new Namespace(), 1);
    }
    // Only the factory is resolved here; the builder itself is looked up by ID on every getBuilder
    // call.
    _builderFactory = ExtensionDesignTime.get().getBuilderFactory(builderFactoryId);
    _builderId = builderId;
    // Lets the panel toggle the OK button through its context; calls that arrive before showDialog
    // has created the dialog are dropped.
    _data.setDialogCallbacks(new DialogCallbacks() {
      @Override
      public void enableOKButton(
        boolean ok)
      {
        if(_dialog != null)
        {
          _dialog.setOKButtonEnabled(ok);
        }
      }
    });
    // A panel that is itself an ApplyListener is registered first, so it hears apply or cancel
    // before any listener added later.
    if(_traversable instanceof ApplyListener)
    {
      addApplyListener((ApplyListener)_traversable);
    }
  }

  /**
   * Sets the resizable property of the dialog.
   * @param resizable
   */
  public void setResizable(
    boolean resizable)
  {
    _resizable = resizable;
  }

  /**
   * Sets whether the dialog should have the default preferred size (the IDE's
   * default dialog size, or 700x500 pixels).
   * @param defaultSize
   */
  public void setDefaultSize(
    boolean defaultSize)
  {
    _defaultSize = defaultSize;
  }

  /**
   * Sets a custom header text. This method must be called before 
   * {@link #showDialog(Component, String)} is invoked.
   * @param headerText
   */
  public void setHeaderText(
    String headerText)
  {
    _headerText = headerText;
  }

  /**
   * Sets a custom header icon. This method must be called before 
   * {@link #showDialog(Component, String)} is invoked.
   * @param headerIcon
   */
  public void setHeaderIcon(
    Icon headerIcon)
  {
    _headerIcon = headerIcon;
  }

  /**
   * Shows the dialog
   * @param parentComponent
   * @param dialogTitle
   * @return The status of the dialog's execution
   */
  public boolean showDialog(
    final Component parentComponent,
    final String dialogTitle)
  {
    _dialog = JEWTDialog.createDialog(parentComponent, dialogTitle,
      JEWTDialog.BUTTON_OK | JEWTDialog.BUTTON_CANCEL | JEWTDialog.BUTTON_HELP);
    // A header is installed only when text or an icon was set; an icon that is not an ImageIcon is
    // rasterized by toImage.
    if(_headerIcon != null || _headerText != null)
    {
      DialogHeader header = new DialogHeader();
      if(_headerText != null)
      {
        header.setHeaderDescription(_headerText);
      }
      if(_headerIcon != null)
      {
        header.setHeaderImage(toImage(_headerIcon));
      }
      _dialog.setDialogHeader(header);
    }
    _dialog.setContent(_traversable.getComponent());
    _dialog.setResizable(_resizable);
    if(_defaultSize)
    {
      _dialog.setPreferredSize(getDefaultPreferredSize());
    }

    _dialog.addVetoableChangeListener(new VetoableChangeListener()
    {
      // Set just before the listener's own closeDialog call, so the close that follows a
      // successful background build passes through instead of starting another build.
      private boolean _reentryFlag = false;

      @Override
      public void vetoableChange(PropertyChangeEvent evt)
        throws PropertyVetoException
      {
        if(_reentryFlag)
        {
          return;
        }

        // Other vetoable property changes pass through untouched.
        if(JEWTDialog.isDialogClosingEvent(evt))
        {
          try
          {
            try
            {
              // onExit runs first so the panel can push its edits into _data before the builder
              // validates them; a TraversalException keeps the dialog open.
              _traversable.onExit(_data);
            }
            catch(TraversalException e)
            {
              e.showMessageDialog(_traversable.getComponent());
              throw new PropertyVetoException("", evt);
            }

            try
            {
              getBuilder().validate(_data);
            }
            catch(BuilderException e)
            {
              e.showMessageDialog(_traversable.getComponent(), dialogTitle);
              // The exception's key is matched against Component names to move focus to the
              // offending field.
              focusResponsibleComponent(e);
              throw new PropertyVetoException("", evt);
            }

            if(_commitInBackground)
            {
              // OK stays disabled while the build runs so a second close cannot start another
              // build; BuildRunnable re-enables it when it ends.
              _dialog.setOKButtonEnabled(false);

              final BuildRunnable br = new BuildRunnable();

              // close() decides the outcome. On cancel or a build error it re-enables OK on the
              // event thread and shows the error unless cancelled. On success it sets the reentry
              // flag and closes the dialog.
              final DeterminateProgressMonitor monitor = new DeterminateProgressMonitor(
                _traversable.getComponent(), dialogTitle)
                {
                    @Override
                    public void close()
                    {
                      super.close();

                      if(isCanceled() || br.getException() != null)
                      {
                        EventQueue.invokeLater(new Runnable() {
                          @Override
                          public void run()
                          {
                            if(!isCanceled() && br.getException() != null)
                            {
                              br.getException().showMessageDialog(_traversable.getComponent(),
                                  dialogTitle);
                            }

                            _dialog.setOKButtonEnabled(true);
                          }
                        });
                      }
                      else
                      {
                        EventQueue.invokeLater(new Runnable() {
                          @Override
                          public void run()
                          {
                            _reentryFlag = true;

                            _dialog.closeDialog(false);
                          }
                        });
                      }
                    }
                };
              monitor.setMinimum(0);
              monitor.setMaximum(100);

              // Adapts the builder's Progress to the monitor: a fraction such as 0.25 becomes 25
              // on the 0 to 100 scale, cancellation is read from the monitor, and finished() calls
              // the monitor's finish.
              Progress p = new Progress() {
                public boolean isCanceled()
                {
                  return monitor.isCanceled();
                }

                @Override
                public void setProgress(
                  double percent)
                {
                  monitor.setProgress((int)(100 * percent));
                }

                @Override
                public void finished()
                {
                  monitor.finish();
                }
              };
              br.setProgress(p);

              Thread t = new Thread(br, dialogTitle);
              t.start();

              // This close is always vetoed; the dialog closes later only through the monitor's
              // success path.
              throw new PropertyVetoException("", evt);
            }

            // Inline path: the build runs on the calling thread with a null progress, and a
            // failure is shown, focused and vetoed like a validation error.
            try
            {
              getBuilder().build(Progress.nullProgress(), _data);
            }
            catch(BuilderException e)
            {
              e.showMessageDialog(_traversable.getComponent(), dialogTitle);
              focusResponsibleComponent(e);
              throw new PropertyVetoException("", evt);
            }
          }
          catch(RuntimeException e)
          {
            // Any unexpected RuntimeException from onExit, validate or build is logged and the
            // close is vetoed, leaving the dialog open.
            LOG.log(Level.SEVERE, "Exception committing dialog " + dialogTitle, e);
            throw new PropertyVetoException("", evt);
          }
        }
      }
    });

    // The panel gets the context before the dialog runs, so it can load its state.
    _traversable.onEntry(_data);

    // The apply listeners hear of OK after the build, or of cancel.
    boolean result = _dialog.runDialog();
    ApplyEvent event = new ApplyEvent(this);
    for(ApplyListener applyListener : _applyListeners)
    {
      if(result)
      {
        applyListener.apply(event);
      }
      else
      {
        applyListener.cancel(event);
      }
    }
    return result;
  }

  /**
   * Runs the build off the event thread and records any failure for the monitor's close() to read.
   * setProgress must be called before run, which uses _progress without a null check.
   */
  private class BuildRunnable
    implements Runnable
  {
    private Progress _progress;
    private BuilderException _exception;

    public BuildRunnable()
    {
    }

    public void setProgress(
      Progress progress)
    {
      _progress = progress;
    }

    public BuilderException getException()
    {
      return _exception;
    }

    public void run()
    {
      try
      {
        _progress.setProgress(0.1);
        _exception = null;
        getBuilder().build(_progress, _data);
      }
      catch(BuilderException e)
      {
        _exception = e;
      }
      catch(RuntimeException re)
      {
        LOG.log(Level.SEVERE, "Runtime exception", re);
        // Unexpected runtime failures are wrapped in a BuilderException so close() can show them
        // like any build error.
        _exception = new BuilderException(null, "Unexpected runtime exception ", re);
      }
      finally
      {
        // Runs even on failure so the monitor is finished; OK is re-enabled through the event
        // queue because this code runs on the worker thread.
        _progress.finished();

        EventQueue.invokeLater(new Runnable() {
          @Override
          public void run()
          {
            _dialog.setOKButtonEnabled(true);
          }
        });
      }
    }
  }

  private void focusResponsibleComponent(
    BuilderException e)
  {
    // Nothing to focus without a key. The panel's component is cast to Container, so it must be
    // one.
    if(e.getKey() == null)
    {
      return;
    }

    Component c = findComponentWithName((Container)_traversable.getComponent(), e.getKey());
    if(c != null)
    {
      c.requestFocus();
    }
  }

  /**
   * Finds a child component with a given name.
   * @param container
   * @param name
   * @return the component
   */
  private Component findComponentWithName(
    Container container,
    String name)
  {
    // Depth-first search: the container itself, then each child by name, descending into children
    // that are containers; the first match wins, and null means no match.
    if(name.equals(container.getName()))
    {
      return container;
    }

    for(int i = 0; i < container.getComponentCount(); i++)
    {
      Component c = container.getComponent(i);

      if(name.equals(c.getName()))
      {
        return c;
      }

      if(c instanceof Container)
      {
        Component ret = findComponentWithName((Container)c, name);
        if(ret != null)
        {
          return ret;
        }
      }
    }

    return null;
  }

  private Builder getBuilder()
  {
    return _builderFactory.getBuilder(_builderId);
  }

  private Dimension getDefaultPreferredSize()
  {
    // Starts at 700x500 and keeps that when the IDE is not running. A non-numeric property prints
    // a stack trace and keeps the defaults for whatever was not yet parsed; for example, width 800
    // with a bad height gives 800x500.
    Dimension defaultSize = new Dimension(700, 500);
    if(Ide.isRunning())
    {
      String defaultWidth = Ide.getProperty("Ide.DefaultDialogWidth", "700");
      String defaultHeight = Ide.getProperty("Ide.DefaultDialogHeight", "500");
      try
      {
        defaultSize.width = Integer.parseInt(defaultWidth);
        defaultSize.height = Integer.parseInt(defaultHeight);
      }
      catch(NumberFormatException e)
      {
        e.printStackTrace();
      }
    }
    return defaultSize;
  }

  private Image toImage(
    Icon icon)
  {
    // An ImageIcon hands back its own image; any other icon is painted once into a new image of
    // its size.
    if(icon instanceof ImageIcon)
    {
      return ((ImageIcon)icon).getImage();
    }
    // TYPE_INT_ARGB keeps transparency. An icon with zero width or height makes
    // the BufferedImage constructor throw.
    BufferedImage bi = new BufferedImage(icon.getIconWidth(), icon.getIconHeight(), BufferedImage.TYPE_INT_ARGB);
    icon.paintIcon(null, bi.createGraphics(), 0, 0);
    return bi;
  }

  @Override
  public void addApplyListener(
    ApplyListener applyListener)
  {
    _applyListeners.add(applyListener);
  }

  @Override
  public void removeApplyListener(
    ApplyListener applyListener)
  {
    _applyListeners.remove(applyListener);
  }

}
