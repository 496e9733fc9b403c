// Stand-in for the IDE host: renders NiceList rows with a check box or radio button.
package oracle.javatools.controls.nicelist;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.ListCellRenderer;

/**
 * A row: a check box (or radio button) showing isItemSelected, then the title in bold over the
 * description.
 */
public abstract class NiceListRenderer<T> implements ListCellRenderer<T>
{
    /** Width of the check box column; clicks in it toggle the item. */
    static final int CHECK_WIDTH = 24;

    private final JPanel _row = new JPanel(new BorderLayout());
    private final JCheckBox _check = new JCheckBox();
    private final JRadioButton _radio = new JRadioButton();
    private final JLabel _title = new JLabel();
    private final JLabel _description = new JLabel();
    private boolean _radioStyle;

    public NiceListRenderer()
    {
        for (AbstractButton b : new AbstractButton[] { _check, _radio })
        {
            b.setOpaque(false);
            b.setPreferredSize(new Dimension(CHECK_WIDTH, b.getPreferredSize().height));
        }
        _title.setFont(_title.getFont().deriveFont(Font.BOLD));
        JPanel texts = new JPanel(new GridLayout(2, 1));
        texts.setOpaque(false);
        texts.add(_title);
        texts.add(_description);
        _row.add(texts, BorderLayout.CENTER);
        _row.setBorder(BorderFactory.createEmptyBorder(2, 0, 2, 4));
    }

    protected abstract String getTitle(T item);

    protected abstract String getDescription(T item);

    protected abstract boolean isItemSelected(T item);

    /**
     * Radio buttons (one item chosen) instead of check boxes.
     */
    public void setRadioButtonStyle(boolean radio)
    {
        _radioStyle = radio;
    }

    @Override
    public Component getListCellRendererComponent(JList<? extends T> list, T value, int index, boolean selected,
        boolean focused)
    {
        AbstractButton box = _radioStyle ? _radio : _check;
        box.setSelected(isItemSelected(value));
        if (box.getParent() != _row)
        {
            _row.remove(_radioStyle ? _check : _radio);
            _row.add(box, BorderLayout.WEST);
        }
        _title.setText(getTitle(value));
        _description.setText(getDescription(value));
        Color fg = selected ? list.getSelectionForeground() : list.getForeground();
        _row.setBackground(selected ? list.getSelectionBackground() : list.getBackground());
        _title.setForeground(fg);
        _description.setForeground(selected ? fg : Color.GRAY);
        return _row;
    }
}
