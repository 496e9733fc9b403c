// Stand-in for the IDE host: a progress window for work with a known amount.
package oracle.javatools.dialogs.progress;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

/**
 * A modal window with a progress bar and a Cancel button, shown as soon as it is made. The worker
 * may drive it from any thread: setProgress, then finish(), which closes it through close().
 * Cancel only makes isCanceled() true; the worker is expected to stop and call finish().
 */
public class DeterminateProgressMonitor
{
    private final JDialog _window;
    private final JProgressBar _bar = new JProgressBar();
    private final JButton _cancel = new JButton("Cancel");
    private volatile boolean _canceled;
    private volatile boolean _closed;

    public DeterminateProgressMonitor(Component parent, String title)
    {
        Window owner = parent == null || parent instanceof Window ? (Window)parent
            : SwingUtilities.getWindowAncestor(parent);
        _window = new JDialog(owner, title, JDialog.ModalityType.APPLICATION_MODAL);
        _window.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
        _window.addWindowListener(new WindowAdapter()
        {
            @Override
            public void windowClosing(WindowEvent e)
            {
                cancel();
            }
        });
        _bar.setStringPainted(true);
        _cancel.addActionListener(e -> cancel());
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));
        buttons.add(_cancel);
        JPanel content = new JPanel(new BorderLayout(0, 10));
        content.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
        content.add(_bar, BorderLayout.CENTER);
        content.add(buttons, BorderLayout.SOUTH);
        _window.setContentPane(content);
        _window.pack();
        _window.setSize(Math.max(360, _window.getWidth()), _window.getHeight());
        _window.setLocationRelativeTo(owner);
        // Shown later so the caller goes on; not at all if the work already finished.
        EventQueue.invokeLater(() ->
        {
            if (!_closed)
            {
                _window.setVisible(true);
            }
        });
    }

    public void setMinimum(int min)
    {
        onEventThread(() -> _bar.setMinimum(min));
    }

    public void setMaximum(int max)
    {
        onEventThread(() -> _bar.setMaximum(max));
    }

    public void setProgress(int value)
    {
        onEventThread(() -> _bar.setValue(value));
    }

    public boolean isCanceled()
    {
        return _canceled;
    }

    /**
     * The work is done: shows it complete and closes the window.
     */
    public void finish()
    {
        onEventThread(() -> _bar.setValue(_bar.getMaximum()));
        close();
    }

    /**
     * Closes the window.
     */
    public void close()
    {
        _closed = true;
        onEventThread(() ->
        {
            _window.setVisible(false);
            _window.dispose();
        });
    }

    private void cancel()
    {
        _canceled = true;
        _cancel.setEnabled(false);
        _bar.setString("Cancelling...");
    }

    private static void onEventThread(Runnable r)
    {
        if (EventQueue.isDispatchThread())
        {
            r.run();
        }
        else
        {
            EventQueue.invokeLater(r);
        }
    }
}
