// Stand-in for the IDE host: a modal dialog with OK, Cancel and Help buttons.
package oracle.bali.ewt.dialog;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import oracle.bali.ewt.help.HelpUtils;
import oracle.ide.panels.Traversable;

/**
 * A modal dialog around a content component. OK first asks the vetoable change listeners (a
 * closing event, see isDialogClosingEvent); a PropertyVetoException keeps the dialog open. Cancel,
 * Escape and the window's close box close it without asking. runDialog returns true after OK.
 */
public class JEWTDialog extends JDialog
{
    public static final int BUTTON_OK = 1;
    public static final int BUTTON_CANCEL = 2;
    public static final int BUTTON_HELP = 4;

    private static final String CLOSING = "JEWTDialog.closing";

    private final List<VetoableChangeListener> _listeners = new CopyOnWriteArrayList<>();
    private final JButton _ok = new JButton("OK");
    private final JButton _cancel = new JButton("Cancel");
    private final JButton _help = new JButton("Help");
    private final JPanel _main = new JPanel(new BorderLayout());
    private Component _header;
    private Component _content;
    private boolean _accepted;

    protected JEWTDialog(Window owner, String title, int buttons)
    {
        super(owner, title, ModalityType.APPLICATION_MODAL);
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowAdapter()
        {
            @Override
            public void windowClosing(WindowEvent e)
            {
                closeDialog(true);
            }
        });
        _ok.addActionListener(e -> closeDialog(false));
        _cancel.addActionListener(e -> closeDialog(true));
        _help.addActionListener(e -> showHelp(this, _content));
        JPanel buttonRow = new JPanel(new FlowLayout(FlowLayout.RIGHT, 5, 0));
        buttonRow.setBorder(BorderFactory.createEmptyBorder(10, 0, 0, 0));
        if ((buttons & BUTTON_OK) != 0)
        {
            buttonRow.add(_ok);
            getRootPane().setDefaultButton(_ok);
        }
        if ((buttons & BUTTON_CANCEL) != 0)
        {
            buttonRow.add(_cancel);
        }
        if ((buttons & BUTTON_HELP) != 0)
        {
            buttonRow.add(_help);
        }
        _main.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        _main.add(buttonRow, BorderLayout.SOUTH);
        getContentPane().add(_main, BorderLayout.CENTER);
        getRootPane().registerKeyboardAction(e -> closeDialog(true),
            KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
    }

    /**
     * A dialog over the window of parent (which may be null); buttons is a mask of BUTTON_OK,
     * BUTTON_CANCEL and BUTTON_HELP.
     */
    public static JEWTDialog createDialog(Component parent, String title, int buttons)
    {
        Window owner = parent == null || parent instanceof Window ? (Window)parent
            : SwingUtilities.getWindowAncestor(parent);
        return new JEWTDialog(owner, title, buttons);
    }

    /**
     * True for the event sent to the vetoable listeners when the dialog is about to close as OK.
     */
    public static boolean isDialogClosingEvent(PropertyChangeEvent evt)
    {
        return evt != null && CLOSING.equals(evt.getPropertyName()) && Boolean.TRUE.equals(evt.getNewValue());
    }

    public void addVetoableChangeListener(VetoableChangeListener listener)
    {
        _listeners.add(listener);
    }

    public void setContent(Component content)
    {
        if (_content != null)
        {
            _main.remove(_content);
        }
        _content = content;
        _main.add(content, BorderLayout.CENTER);
    }

    public void setDialogHeader(DialogHeader header)
    {
        if (_header != null)
        {
            getContentPane().remove(_header);
        }
        _header = header;
        getContentPane().add(header, BorderLayout.NORTH);
    }

    /**
     * May be called from any thread; the button changes on the event thread.
     */
    public void setOKButtonEnabled(boolean enabled)
    {
        if (EventQueue.isDispatchThread())
        {
            _ok.setEnabled(enabled);
        }
        else
        {
            EventQueue.invokeLater(() -> _ok.setEnabled(enabled));
        }
    }

    /**
     * Shows the dialog modally; true when it was closed as OK.
     */
    public boolean runDialog()
    {
        _accepted = false;
        pack();
        setLocationRelativeTo(getOwner());
        setVisible(true);
        return _accepted;
    }

    /**
     * Closes the dialog: as Cancel when cancelled is true, otherwise as OK, which the vetoable
     * listeners are asked about first.
     */
    public void closeDialog(boolean cancelled)
    {
        if (!cancelled)
        {
            PropertyChangeEvent evt = new PropertyChangeEvent(this, CLOSING, Boolean.FALSE, Boolean.TRUE);
            try
            {
                for (VetoableChangeListener l : _listeners)
                {
                    l.vetoableChange(evt);
                }
            }
            catch (PropertyVetoException e)
            {
                return;
            }
        }
        _accepted = !cancelled;
        setVisible(false);
    }

    /**
     * Shows the help topic of a dialog's content: the HelpUtils id set on it or on a component
     * inside it, else the page's own getHelpID().
     */
    public static void showHelp(Component parent, Component content)
    {
        String id = findHelpID(content);
        if (id == null && content instanceof Traversable)
            id = ((Traversable)content).getHelpID();
        JOptionPane.showMessageDialog(parent, id == null ? "No help topic for this dialog." : "Help topic: " + id,
            "Help", JOptionPane.INFORMATION_MESSAGE);
    }

    private static String findHelpID(Component c)
    {
        String id = HelpUtils.getHelpID(c);
        if (id == null && c instanceof Container)
        {
            for (Component child : ((Container)c).getComponents())
            {
                id = findHelpID(child);
                if (id != null)
                {
                    break;
                }
            }
        }
        return id;
    }
}
