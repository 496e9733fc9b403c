// Stand-in for the IDE host: the data a dialog's pages share.
package oracle.ide.panels;

import oracle.ide.util.Namespace;

/**
 * A view of a Namespace: reads and writes go to the wrapped namespace, so the dialog's caller
 * sees what pages and builders put here.
 */
public class TraversableContext extends Namespace
{
    private final Namespace _data;
    private DialogCallbacks _callbacks;

    public TraversableContext(Namespace data, int mode)
    {
        _data = data;
    }

    @Override
    public Object put(String key, Object value)
    {
        return _data.put(key, value);
    }

    @Override
    public Object get(String key)
    {
        return _data.get(key);
    }

    public DialogCallbacks getDialogCallbacks()
    {
        return _callbacks;
    }

    public void setDialogCallbacks(DialogCallbacks callbacks)
    {
        _callbacks = callbacks;
    }
}
