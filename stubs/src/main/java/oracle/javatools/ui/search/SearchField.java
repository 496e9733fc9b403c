// Stand-in for the IDE host: a search box with categories.
package oracle.javatools.ui.search;

import java.awt.BorderLayout;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * A text box with a category chooser (shown once categories are added). A FILTER field tells
 * its listeners on every change of the text, a SEARCH field when Enter is pressed; both tell
 * them when the category changes.
 */
public class SearchField extends JPanel
{
    public enum Style
    {
        SEARCH, FILTER
    }

    private final JComboBox<SearchCategory> _categories = new JComboBox<>();
    private final JTextField _text = new JTextField(20);
    private final List<SearchListener> _listeners = new CopyOnWriteArrayList<>();
    private Style _style = Style.SEARCH;

    public SearchField()
    {
        super(new BorderLayout(4, 0));
        _categories.setVisible(false);
        add(_categories, BorderLayout.WEST);
        add(_text, BorderLayout.CENTER);
        _categories.addActionListener(e -> fire(true));
        _text.addActionListener(e -> fire(false));
        _text.getDocument().addDocumentListener(new DocumentListener()
        {
            @Override
            public void insertUpdate(DocumentEvent e)
            {
                changedUpdate(e);
            }

            @Override
            public void removeUpdate(DocumentEvent e)
            {
                changedUpdate(e);
            }

            @Override
            public void changedUpdate(DocumentEvent e)
            {
                if (_style == Style.FILTER)
                {
                    fire(false);
                }
            }
        });
    }

    public void setStyle(Style style)
    {
        _style = style;
    }

    public void addCategory(SearchCategory category)
    {
        _categories.addItem(category);
        _categories.setVisible(true);
    }

    public void addSearchListener(SearchListener listener)
    {
        _listeners.add(listener);
    }

    private void fire(boolean categoryChanged)
    {
        SearchEvent event = new SearchEvent(this, (SearchCategory)_categories.getSelectedItem(), _text.getText());
        for (SearchListener l : _listeners)
        {
            if (categoryChanged)
            {
                l.searchCategoryChanged(event);
            }
            else
            {
                l.searchPerformed(event);
            }
        }
    }
}
