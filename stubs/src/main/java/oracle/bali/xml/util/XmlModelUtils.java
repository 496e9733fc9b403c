// Stand-in for the IDE host: XML model edit helpers.
package oracle.bali.xml.util;

import java.util.Collection;

import oracle.bali.xml.model.AbstractModel;
import oracle.bali.xml.model.XmlCommitException;

import org.w3c.dom.Node;
import org.w3c.dom.ranges.Range;

public final class XmlModelUtils
{
    private XmlModelUtils()
    {
    }

    /**
     * Removes the nodes and the range's contents (range may be null) in one transaction.
     */
    public static void deleteNodesOrRange(AbstractModel model, String transactionName,
                                          Collection<? extends Node> nodes, Range range, boolean x)
        throws XmlCommitException
    {
        model.beginTransaction();
        try
        {
            model.deleteNodes(transactionName, nodes, x);
            if (range != null)
                range.deleteContents();
        }
        finally
        {
            model.endTransaction();
        }
    }
}
