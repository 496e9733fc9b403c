// Stand-in for the IDE host: a combo box model backed by a plain list.
package oracle.javatools.controls;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

import javax.swing.ComboBoxModel;

/**
 * A SimpleListModel with a selected item, for combo boxes. As in Swing's own combo model, the
 * first item given to addElement is selected when nothing is.
 */
public class SimpleComboBoxModel<E> extends SimpleListModel<E> implements ComboBoxModel<E>
{
    private Object _selected;

    public SimpleComboBoxModel()
    {
    }

    /**
     * A model of the items sorted (naturally when they are Comparable, else by toString); null
     * gives an empty model.
     */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    public static <T> SimpleComboBoxModel<T> sortedModel(Collection<T> items)
    {
        SimpleComboBoxModel<T> model = new SimpleComboBoxModel<>();
        if (items != null)
        {
            List<T> sorted = new ArrayList<>(items);
            sorted.sort((a, b) -> a instanceof Comparable && b instanceof Comparable
                ? ((Comparable)a).compareTo(b) : String.valueOf(a).compareTo(String.valueOf(b)));
            model.asList().addAll(sorted);
        }
        return model;
    }

    @Override
    public void addElement(E item)
    {
        super.addElement(item);
        if (_selected == null && getSize() == 1)
            setSelectedItem(item);
    }

    @Override
    public void setSelectedItem(Object item)
    {
        if (!Objects.equals(item, _selected))
        {
            _selected = item;
            fireContentsChanged(this, -1, -1);
        }
    }

    @Override
    public Object getSelectedItem()
    {
        return _selected;
    }
}
