// Stand-in for the IDE host: a section title that expands and collapses its section.
package oracle.javatools.ui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import oracle.javatools.ui.plaf.IconicButtonUI;

/**
 * A title with a triangle showing whether its section is expanded; clicking the title toggles
 * it and tells the header listeners. Actions added as controls show as small icon buttons at the
 * right. A PAGE header is large and underlined, a SUB header smaller.
 */
public class Header extends JPanel
{
    public enum Level
    {
        PAGE, SUB
    }

    private final JLabel _title = new JLabel();
    private final JPanel _controls = new JPanel(new FlowLayout(FlowLayout.RIGHT, 2, 0));
    private final List<HeaderListener> _listeners = new CopyOnWriteArrayList<>();
    private boolean _expanded = true;

    public Header()
    {
        super(new BorderLayout(4, 0));
        setOpaque(false);
        _controls.setOpaque(false);
        add(_title, BorderLayout.CENTER);
        add(_controls, BorderLayout.EAST);
        _title.setIcon(new Triangle());
        _title.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        _title.addMouseListener(new MouseAdapter()
        {
            @Override
            public void mouseClicked(MouseEvent e)
            {
                setExpanded(!_expanded);
            }
        });
        setLevel(Level.PAGE);
    }

    public void setText(String text)
    {
        _title.setText(text);
    }

    public void setLevel(Level level)
    {
        Font base = new JLabel().getFont();
        boolean page = level == Level.PAGE;
        _title.setFont(base.deriveFont(Font.BOLD, base.getSize2D() + (page ? 4 : 0)));
        setBorder(page
            ? BorderFactory.createCompoundBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, Color.GRAY),
                BorderFactory.createEmptyBorder(2, 0, 4, 0))
            : BorderFactory.createEmptyBorder(6, 0, 2, 0));
        revalidate();
    }

    public boolean isExpanded()
    {
        return _expanded;
    }

    /**
     * Expands or collapses the section; the header listeners are told of a change.
     */
    public void setExpanded(boolean expanded)
    {
        if (expanded == _expanded)
        {
            return;
        }
        _expanded = expanded;
        _title.repaint();
        HeaderEvent event = new HeaderEvent(this);
        for (HeaderListener l : _listeners)
        {
            if (expanded)
            {
                l.headerExpanded(event);
            }
            else
            {
                l.headerCollapsed(event);
            }
        }
    }

    public void addHeaderListener(HeaderListener listener)
    {
        _listeners.add(listener);
    }

    /**
     * Shows the action as a small button with its icon; its short description is the tooltip.
     */
    public void addActionControl(Action action)
    {
        JButton button = new JButton(action);
        IconicButtonUI.install(button);
        _controls.add(button);
        revalidate();
    }

    /** The expanded (pointing down) or collapsed (pointing right) mark. */
    private final class Triangle implements Icon
    {
        @Override
        public void paintIcon(Component c, Graphics g, int x, int y)
        {
            g.setColor(Color.DARK_GRAY);
            int cy = y + getIconHeight() / 2;
            if (_expanded)
            {
                g.fillPolygon(new int[] { x + 1, x + 9, x + 5 }, new int[] { cy - 2, cy - 2, cy + 3 }, 3);
            }
            else
            {
                g.fillPolygon(new int[] { x + 3, x + 8, x + 3 }, new int[] { cy - 4, cy, cy + 4 }, 3);
            }
        }

        @Override
        public int getIconWidth()
        {
            return 10;
        }

        @Override
        public int getIconHeight()
        {
            return 10;
        }
    }
}
