// Stand-in for the IDE host: lays out rows of label, field and button.
package oracle.javatools.ui.layout;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.AbstractButton;
import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.JLabel;

/**
 * Lays rows into a panel (given a GridBagLayout): a label, a field that takes the spare width and
 * an optional button, with an optional hint line under the field. Texts may mark a mnemonic with
 * '&amp;' ("&amp;Name:").
 */
public class FieldLayoutBuilder
{
    private static final int GAP = 6;

    private final Container _panel;
    private int _row;

    public FieldLayoutBuilder(Container panel)
    {
        _panel = panel;
        panel.setLayout(new GridBagLayout());
    }

    /**
     * A new row to fill in and then add.
     */
    public Field field()
    {
        return new Field();
    }

    public void add(Field f)
    {
        GridBagConstraints c = new GridBagConstraints();
        c.gridy = _row++;
        c.anchor = GridBagConstraints.WEST;
        if (f._label != null)
        {
            c.gridx = 0;
            c.insets = new Insets(0, 0, GAP, 2 * GAP);
            _panel.add(f._label, c);
            f._label.setLabelFor(f._component);
        }
        if (f._component != null)
        {
            c.gridx = 1;
            c.gridwidth = f._button == null ? 2 : 1;
            c.weightx = 1;
            c.fill = GridBagConstraints.HORIZONTAL;
            c.insets = new Insets(0, 0, GAP, 0);
            _panel.add(f._component, c);
        }
        if (f._button != null)
        {
            c.gridx = 2;
            c.gridwidth = 1;
            c.weightx = 0;
            c.fill = GridBagConstraints.NONE;
            c.insets = new Insets(0, GAP, GAP, 0);
            _panel.add(f._button, c);
        }
        if (f._hint != null)
        {
            JLabel hint = new JLabel(f._hint);
            hint.setForeground(Color.GRAY);
            hint.setFont(hint.getFont().deriveFont(hint.getFont().getSize2D() - 1));
            c.gridy = _row++;
            c.gridx = 1;
            c.gridwidth = 2;
            c.weightx = 0;
            c.fill = GridBagConstraints.NONE;
            c.insets = new Insets(-GAP / 2, 0, GAP, 0);
            _panel.add(hint, c);
        }
    }

    /**
     * Extra space between the rows above and below.
     */
    public void addVerticalGap()
    {
        addRow(Box.createVerticalStrut(2 * GAP), 0);
    }

    /**
     * A row that takes the spare height, keeping the rows above at the top.
     */
    public void addVerticalSpring()
    {
        addRow(Box.createVerticalGlue(), 1);
    }

    /**
     * Keeps the panel at least this wide.
     */
    public void setMinimumWidth(int width)
    {
        addRow(Box.createHorizontalStrut(width), 0);
    }

    private void addRow(Component filler, double weighty)
    {
        GridBagConstraints c = new GridBagConstraints();
        c.gridy = _row++;
        c.gridx = 0;
        c.gridwidth = 3;
        c.weighty = weighty;
        c.fill = GridBagConstraints.BOTH;
        _panel.add(filler, c);
    }

    /**
     * Sets the text of a label or button, taking the character after '&amp;' as its mnemonic.
     */
    static void applyText(Object target, String text)
    {
        int index = text == null ? -1 : text.indexOf('&');
        String shown = index >= 0 && index + 1 < text.length()
            ? text.substring(0, index) + text.substring(index + 1) : text;
        if (target instanceof JLabel)
        {
            JLabel label = (JLabel)target;
            label.setText(shown);
            if (index >= 0 && index < shown.length())
            {
                label.setDisplayedMnemonic(shown.charAt(index));
                label.setDisplayedMnemonicIndex(index);
            }
        }
        else if (target instanceof AbstractButton)
        {
            AbstractButton button = (AbstractButton)target;
            button.setText(shown);
            if (index >= 0 && index < shown.length())
            {
                button.setMnemonic(shown.charAt(index));
                button.setDisplayedMnemonicIndex(index);
            }
        }
    }

    /**
     * One row: each call returns the row; withText applies to the element set last (the label,
     * the component itself when it is a check box, or the button).
     */
    public static final class Field
    {
        private JLabel _label;
        private JComponent _component;
        private AbstractButton _button;
        private String _hint;
        private Object _last;

        Field()
        {
        }

        public Field label()
        {
            return label(new JLabel());
        }

        public Field label(JLabel label)
        {
            _label = label;
            _last = label;
            return this;
        }

        public Field component(JComponent component)
        {
            _component = component;
            _last = component;
            return this;
        }

        public Field button(AbstractButton button)
        {
            _button = button;
            _last = button;
            return this;
        }

        public Field withText(String text)
        {
            applyText(_last, text);
            return this;
        }

        public Field withHint(String hint)
        {
            _hint = hint;
            return this;
        }
    }
}
