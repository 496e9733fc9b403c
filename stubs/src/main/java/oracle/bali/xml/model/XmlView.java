// Stand-in for the IDE host: a view of an XML model.
package oracle.bali.xml.model;

import oracle.bali.xml.metadata.MetadataEvaluator;

/**
 * Reads the base model (its DOM, lock, selection and events) through its own filter and metadata.
 */
public abstract class XmlView extends AbstractModel
{
    private XmlModel _base;

    void setBase(XmlModel base)
    {
        _base = base;
    }

    XmlModel base()
    {
        return _base;
    }

    public XmlModel getBaseModel()
    {
        return _base;
    }

    /**
     * Whether transactions through this view are validated (this host validates none).
     */
    protected boolean validatesTransactions()
    {
        return true;
    }

    /**
     * Whether this view needs a valid document (this host has no grammar validation).
     */
    public boolean requiresValidModel()
    {
        return true;
    }

    protected MetadataEvaluator createMetadataEvaluator()
    {
        return _base.getXmlMetadataResolver().getMetadataEvaluator();
    }
}
