// Stand-in for the IDE host: a list model backed by a plain list.
package oracle.javatools.controls;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import javax.swing.AbstractListModel;

/**
 * A list model over a list of items. asList() is a live view: adding, removing, setting or
 * sorting through it changes the model and tells its listeners.
 */
public class SimpleListModel<E> extends AbstractListModel<E> implements Iterable<E>
{
    private final List<E> _items = new ArrayList<>();

    private final List<E> _view = new AbstractList<E>()
    {
        @Override
        public E get(int index)
        {
            return _items.get(index);
        }

        @Override
        public int size()
        {
            return _items.size();
        }

        @Override
        public E set(int index, E item)
        {
            E old = _items.set(index, item);
            fireContentsChanged(SimpleListModel.this, index, index);
            return old;
        }

        @Override
        public void add(int index, E item)
        {
            _items.add(index, item);
            fireIntervalAdded(SimpleListModel.this, index, index);
        }

        @Override
        public E remove(int index)
        {
            E old = _items.remove(index);
            fireIntervalRemoved(SimpleListModel.this, index, index);
            return old;
        }

        @Override
        public void sort(Comparator<? super E> c)
        {
            // Sorting moves every row, so the rows go and come back: a list's selection goes too.
            _items.sort(c);
            if (!_items.isEmpty())
            {
                fireIntervalRemoved(SimpleListModel.this, 0, _items.size() - 1);
                fireIntervalAdded(SimpleListModel.this, 0, _items.size() - 1);
            }
        }
    };

    public SimpleListModel()
    {
    }

    public void addElement(E item)
    {
        _view.add(item);
    }

    public List<E> asList()
    {
        return _view;
    }

    /**
     * Tells the listeners that every row may have changed (e.g. its items changed in place).
     */
    public void changed()
    {
        if (!_items.isEmpty())
        {
            fireContentsChanged(this, 0, _items.size() - 1);
        }
    }

    @Override
    public int getSize()
    {
        return _items.size();
    }

    @Override
    public E getElementAt(int index)
    {
        return _items.get(index);
    }

    @Override
    public Iterator<E> iterator()
    {
        return _view.iterator();
    }
}
