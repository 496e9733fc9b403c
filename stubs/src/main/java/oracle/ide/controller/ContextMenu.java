// Stand-in for the IDE host: a context menu built by the registered listeners.
package oracle.ide.controller;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.Icon;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

import oracle.ide.Context;

/**
 * A context menu for a Context. Every registered listener adds its items, in sections shown in
 * increasing section order with separators between them.
 */
public class ContextMenu
{
    private static final List<ContextMenuListener> LISTENERS = new CopyOnWriteArrayList<>();

    private final Context _context;
    private final Map<Float, List<JMenuItem>> _sections = new TreeMap<>();

    public ContextMenu(Context context)
    {
        _context = context;
    }

    public static void addContextMenuListener(ContextMenuListener listener)
    {
        LISTENERS.add(listener);
    }

    public Context getContext()
    {
        return _context;
    }

    /**
     * A menu item that performs the action with this menu's context.
     */
    public JMenuItem createMenuItem(IdeAction action)
    {
        action.update(_context);
        JMenuItem item = new JMenuItem(action.getLabel(), (Icon)action.getValue(IdeAction.SMALL_ICON));
        item.setToolTipText((String)action.getValue(IdeAction.SHORT_DESCRIPTION));
        item.setEnabled(action.isEnabled());
        item.addActionListener(e -> action.performAction(_context));
        return item;
    }

    public void add(JMenuItem item, float sectionId)
    {
        _sections.computeIfAbsent(sectionId, k -> new ArrayList<>()).add(item);
    }

    /**
     * Lets every listener add its items, then shows the menu (nothing when no item was added).
     */
    public void show(Component invoker, int x, int y)
    {
        for (ContextMenuListener l : LISTENERS)
            l.menuWillShow(this);
        JPopupMenu popup = new JPopupMenu();
        for (List<JMenuItem> section : _sections.values())
        {
            if (popup.getComponentCount() > 0)
                popup.addSeparator();
            section.forEach(popup::add);
        }
        popup.addPopupMenuListener(new PopupMenuListener()
        {
            public void popupMenuWillBecomeVisible(PopupMenuEvent e)
            {
            }

            public void popupMenuWillBecomeInvisible(PopupMenuEvent e)
            {
                for (ContextMenuListener l : LISTENERS)
                    l.menuWillHide(ContextMenu.this);
            }

            public void popupMenuCanceled(PopupMenuEvent e)
            {
            }
        });
        if (popup.getComponentCount() > 0)
            popup.show(invoker, x, y);
        else
            for (ContextMenuListener l : LISTENERS)
                l.menuWillHide(this);
    }
}
