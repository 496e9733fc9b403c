// Stand-in for the IDE host: a transaction that changes only non-DOM state (the selection).
package oracle.bali.xml.model.task;

import oracle.bali.xml.model.AbstractModel;

public abstract class NonDomMutationTransactionTask
{
    protected abstract void performTask(AbstractModel model);

    public void run(AbstractModel model)
    {
        model.beginTransaction();
        try
        {
            performTask(model);
        }
        finally
        {
            model.endTransaction();
        }
    }
}
