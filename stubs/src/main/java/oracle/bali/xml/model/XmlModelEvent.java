// Stand-in for the IDE host: what one transaction changed in an XML model.
package oracle.bali.xml.model;

import java.util.EventObject;

public class XmlModelEvent extends EventObject
{
    private final boolean _tree;
    private final boolean _structure;
    private final boolean _selection;
    private final Boolean _readOnly;

    XmlModelEvent(AbstractModel model, boolean tree, boolean structure, boolean selection, Boolean readOnly)
    {
        super(model);
        _tree = tree;
        _structure = structure;
        _selection = selection;
        _readOnly = readOnly;
    }

    public AbstractModel getModel()
    {
        return (AbstractModel)getSource();
    }

    /**
     * Any change of the DOM (nodes or values).
     */
    public boolean isDomTreeChanged()
    {
        return _tree;
    }

    /**
     * Nodes were added, removed or replaced.
     */
    public boolean isDomStructureChanged()
    {
        return _structure;
    }

    public boolean isSelectionChanged()
    {
        return _selection;
    }

    public boolean isPropertyChanged()
    {
        return _readOnly != null;
    }

    /**
     * The new read-only value when it changed, else null.
     */
    public Object getReadOnlyPropertyChange()
    {
        return _readOnly;
    }
}
