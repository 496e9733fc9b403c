// Stand-in for the IDE host: work off the event thread, then an update on it.
package oracle.ide.util;

import javax.swing.SwingUtilities;

/**
 * start runs construct on a new thread, then finished on the event thread; getValue is what
 * construct returned.
 */
public abstract class SwingWorker
{
    private volatile Object _value;

    public abstract Object construct();

    public void finished()
    {
    }

    public Object getValue()
    {
        return _value;
    }

    public void start()
    {
        Thread t = new Thread(() ->
        {
            try
            {
                _value = construct();
            }
            finally
            {
                SwingUtilities.invokeLater(this::finished);
            }
        }, "SwingWorker");
        t.setDaemon(true);
        t.start();
    }
}
