/*
 * Renders a list cell from a PlatformEntry: the default renderer sets the selection and focus
 * look, then the entry's name, icon and tool tip replace its text.
 */
package oracle.jdevimpl.extensiondt.ui;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

/**
 * Shows a PlatformEntry's name, icon and tool tip; an empty cell for null.
 */
final class PlatformEntryListCellRenderer extends DefaultListCellRenderer
{
    @Override
    public Component getListCellRendererComponent(JList list, Object value, int index,
                                                  boolean isSelected, boolean cellHasFocus)
    {
        // Passing "" instead of value keeps the superclass from using the entry's toString as
        // text.
        super.getListCellRendererComponent(list, "", index, isSelected, cellHasFocus);
        // Any non-null value that is not a PlatformEntry throws ClassCastException here.
        PlatformEntry entry = (PlatformEntry)value;
        setText(entry == null ? "" : entry.getName());
        setIcon(entry == null ? null : entry.getIcon());
        setToolTipText(entry == null ? null : entry.getToolTipText());
        return this;
    }
}
