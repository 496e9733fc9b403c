// Stand-in for the IDE host: a list of items with check boxes or radio buttons.
package oracle.javatools.controls.nicelist;

import java.awt.EventQueue;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.AbstractAction;
import javax.swing.JList;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;

/**
 * A single-selection list whose rows (see NiceListRenderer) carry a check box or radio button. A
 * click on the box, or Space, fires a list action for the row; with
 * setFireCheckboxActionOnSelectionChanged(true) selecting another row fires one too. A
 * double-click on a row tells the double-click listeners.
 */
@SuppressWarnings("rawtypes")
public class NiceList extends JList
{
    private final List<NiceListActionListener> _listeners = new CopyOnWriteArrayList<>();
    private final List<ActionListener> _doubleClickListeners = new CopyOnWriteArrayList<>();
    private boolean _fireOnSelection;
    private int _lastSelection = -1;
    private boolean _firedBySelection;

    public NiceList()
    {
        setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        addListSelectionListener(e -> selectionChanged());
        addMouseListener(new MouseAdapter()
        {
            @Override
            public void mousePressed(MouseEvent e)
            {
                // The list's own handler has already selected the row.
                boolean fired = _firedBySelection;
                int row = rowAt(e);
                if (row >= 0 && !fired && e.getX() - getCellBounds(row, row).x < NiceListRenderer.CHECK_WIDTH)
                {
                    fireListAction(row);
                }
            }

            @Override
            public void mouseClicked(MouseEvent e)
            {
                int row = rowAt(e);
                if (e.getClickCount() == 2 && row >= 0)
                {
                    ActionEvent ae = new ActionEvent(NiceList.this, ActionEvent.ACTION_PERFORMED, "doubleClick");
                    for (ActionListener l : _doubleClickListeners)
                    {
                        l.actionPerformed(ae);
                    }
                }
            }
        });
        getInputMap().put(KeyStroke.getKeyStroke("SPACE"), "toggleItem");
        getActionMap().put("toggleItem", new AbstractAction()
        {
            @Override
            public void actionPerformed(ActionEvent e)
            {
                fireListAction(getSelectedIndex());
            }
        });
    }

    public void setFireCheckboxActionOnSelectionChanged(boolean fire)
    {
        _fireOnSelection = fire;
    }

    public void addListActionListener(NiceListActionListener listener)
    {
        _listeners.add(listener);
    }

    public void addDoubleClickActionListener(ActionListener listener)
    {
        _doubleClickListeners.add(listener);
    }

    private void selectionChanged()
    {
        int sel = getSelectedIndex();
        if (sel == _lastSelection)
        {
            return;
        }
        _lastSelection = sel;
        if (_fireOnSelection && sel >= 0)
        {
            // A click that selects a row toggles it once, not again for its check box.
            _firedBySelection = true;
            EventQueue.invokeLater(() -> _firedBySelection = false);
            fireListAction(sel);
        }
    }

    private int rowAt(MouseEvent e)
    {
        int row = locationToIndex(e.getPoint());
        Rectangle r = row < 0 ? null : getCellBounds(row, row);
        return r != null && r.contains(e.getPoint()) ? row : -1;
    }

    private void fireListAction(int row)
    {
        NiceListActionEvent event = new NiceListActionEvent(this, row);
        for (NiceListActionListener l : _listeners)
        {
            l.listActionPerformed(event);
        }
    }
}
