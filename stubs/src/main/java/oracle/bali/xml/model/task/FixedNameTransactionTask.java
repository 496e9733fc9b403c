// Stand-in for the IDE host: a named write transaction on an XML model.
package oracle.bali.xml.model.task;

import java.awt.EventQueue;

import javax.swing.JOptionPane;

import oracle.bali.xml.model.AbstractModel;
import oracle.bali.xml.model.XmlCommitException;
import oracle.ide.Ide;

/**
 * run takes the model's write lock, runs performTask and fires one event for what changed.
 */
public abstract class FixedNameTransactionTask
{
    private final String _name;

    public FixedNameTransactionTask(String transactionName)
    {
        _name = transactionName;
    }

    protected abstract void performTask(AbstractModel model) throws XmlCommitException;

    protected String getTransactionNameWithoutModelAccess()
    {
        return _name;
    }

    public void run(AbstractModel model)
    {
        if (model.isReadOnly())
        {
            handleThrownXmlCommitException(model, new XmlCommitException("The document is read-only."), _name);
            return;
        }
        XmlCommitException failure = null;
        model.beginTransaction();
        try
        {
            performTask(model);
        }
        catch (XmlCommitException e)
        {
            failure = e;
        }
        finally
        {
            model.endTransaction();
        }
        if (failure != null)
            handleThrownXmlCommitException(model, failure, _name);
    }

    /**
     * Reports the failure in a message dialog.
     */
    protected void handleThrownXmlCommitException(AbstractModel model, XmlCommitException e,
                                                  String transactionName)
    {
        final String title = transactionName == null ? "Edit" : transactionName;
        final String message = "Could not commit the change: " + e.getMessage();
        Runnable r = () -> JOptionPane.showMessageDialog(Ide.getMainWindow(), message, title,
                                                         JOptionPane.ERROR_MESSAGE);
        if (EventQueue.isDispatchThread())
            r.run();
        else
            EventQueue.invokeLater(r);
    }
}
