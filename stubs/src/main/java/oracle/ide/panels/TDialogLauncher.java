// Stand-in for the IDE host: shows one page in a modal OK/Cancel/Help dialog.
package oracle.ide.panels;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import oracle.bali.ewt.dialog.JEWTDialog;
import oracle.ide.util.Namespace;

/**
 * showDialog enters the page, then shows it modally. OK runs the page's onExit (a
 * TraversalException keeps the dialog open) and the listeners' apply, and returns true; Cancel
 * or closing runs their cancel and returns false.
 */
public class TDialogLauncher
{
    private final Component _parent;
    private final String _title;
    private final Traversable _page;
    private final Namespace _data;
    private final List<ApplyListener> _listeners = new ArrayList<>();

    public TDialogLauncher(Component parent, String title, Traversable page, Namespace data)
    {
        _parent = parent;
        _title = title;
        _page = page;
        _data = data;
    }

    public void addApplyListener(ApplyListener listener)
    {
        _listeners.add(listener);
    }

    public boolean showDialog()
    {
        TraversableContext tc = _data instanceof TraversableContext
            ? (TraversableContext)_data : new TraversableContext(_data, 1);
        Window owner = _parent instanceof Window ? (Window)_parent
            : _parent == null ? null : SwingUtilities.getWindowAncestor(_parent);
        JDialog dialog = new JDialog(owner, _title, JDialog.DEFAULT_MODALITY_TYPE);
        boolean[] ok = {false};
        JButton okButton = new JButton("OK");
        JButton cancelButton = new JButton("Cancel");
        okButton.addActionListener(e ->
        {
            try
            {
                _page.onExit(tc);
                ok[0] = true;
                dialog.dispose();
            }
            catch (TraversalException x)
            {
                x.showMessageDialog(_page.getComponent());
            }
        });
        cancelButton.addActionListener(e -> dialog.dispose());
        JButton helpButton = new JButton("Help");
        helpButton.addActionListener(e -> JEWTDialog.showHelp(dialog, _page.getComponent()));
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(okButton);
        buttons.add(cancelButton);
        buttons.add(helpButton);
        dialog.add(_page.getComponent(), BorderLayout.CENTER);
        dialog.add(buttons, BorderLayout.SOUTH);
        dialog.getRootPane().setDefaultButton(okButton);
        dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        _page.onEntry(tc);
        dialog.pack();
        dialog.setLocationRelativeTo(_parent);
        dialog.setVisible(true);
        ApplyEvent event = new ApplyEvent(this);
        for (ApplyListener l : new ArrayList<>(_listeners))
        {
            if (ok[0])
                l.apply(event);
            else
                l.cancel(event);
        }
        return ok[0];
    }
}
