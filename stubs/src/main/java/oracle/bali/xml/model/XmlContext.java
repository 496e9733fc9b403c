// Stand-in for the IDE host: the XML context of one document (its model and issues).
package oracle.bali.xml.model;

import oracle.javatools.status.IssueList;

import org.w3c.dom.Document;

public class XmlContext
{
    private final XmlModel _model;
    private final IssueList _issues = new IssueList();

    protected XmlContext(Document doc)
    {
        _model = new XmlModel(this, doc);
    }

    public XmlModel getModel()
    {
        return _model;
    }

    /**
     * The validation issues of the document.
     */
    public IssueList getIssueList()
    {
        return _issues;
    }
}
