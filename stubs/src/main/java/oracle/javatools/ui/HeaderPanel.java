// Stand-in for the IDE host: a Header above the component it expands and collapses.
package oracle.javatools.ui;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * A Header over a hosted component, which is shown while the header is expanded and is
 * indented under the title unless setComponentIndented(false).
 */
public class HeaderPanel<T extends JComponent> extends JPanel
{
    private final Header _header = new Header();
    private final JPanel _holder = new JPanel(new BorderLayout());
    private T _hosted;

    public HeaderPanel()
    {
        super(new BorderLayout());
        setOpaque(false);
        _holder.setOpaque(false);
        add(_header, BorderLayout.NORTH);
        add(_holder, BorderLayout.CENTER);
        setComponentIndented(true);
        _header.addHeaderListener(new HeaderListener()
        {
            @Override
            public void headerExpanded(HeaderEvent event)
            {
                showHosted();
            }

            @Override
            public void headerCollapsed(HeaderEvent event)
            {
                showHosted();
            }
        });
    }

    public Header getHeader()
    {
        return _header;
    }

    public T getHostedComponent()
    {
        return _hosted;
    }

    public void setHostedComponent(T component)
    {
        if (_hosted != null)
        {
            _holder.remove(_hosted);
        }
        _hosted = component;
        if (component != null)
        {
            _holder.add(component, BorderLayout.CENTER);
        }
        showHosted();
    }

    public void setComponentIndented(boolean indented)
    {
        _holder.setBorder(BorderFactory.createEmptyBorder(4, indented ? 14 : 0, 6, 0));
    }

    private void showHosted()
    {
        _holder.setVisible(_header.isExpanded());
        revalidate();
        repaint();
    }
}
