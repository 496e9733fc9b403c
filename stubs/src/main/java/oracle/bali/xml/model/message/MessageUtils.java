// Stand-in for the IDE host: looks up validation issues.
package oracle.bali.xml.model.message;

import java.util.ArrayList;
import java.util.List;

import oracle.javatools.status.Issue;
import oracle.javatools.status.IssueList;

import org.w3c.dom.Node;

public final class MessageUtils
{
    private MessageUtils()
    {
    }

    /**
     * The issues of the list located at the node; never null.
     */
    public static List<Issue> getIssuesForNode(IssueList issues, Node node)
    {
        List<Issue> out = new ArrayList<>();
        if (issues != null)
        {
            for (Issue i : issues)
            {
                if (i.getLocation() == node)
                    out.add(i);
            }
        }
        return out;
    }
}
