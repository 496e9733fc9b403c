// Stand-in for the IDE host: the issues of a document.
package oracle.javatools.status;

import java.util.ArrayList;

/**
 * A plain list holding the issues added to it.
 */
public class IssueList extends ArrayList<Issue>
{
}
