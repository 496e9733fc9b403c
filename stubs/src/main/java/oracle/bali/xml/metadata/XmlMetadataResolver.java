// Stand-in for the IDE host: resolves display names and icons of a model's nodes.
package oracle.bali.xml.metadata;

import java.util.Collection;
import java.util.Collections;

import javax.swing.Icon;

import oracle.bali.xml.grammar.QualifiedName;
import oracle.bali.xml.model.AbstractModel;
import oracle.javatools.icons.OracleIcons;

import org.w3c.dom.Node;

/**
 * Asks the model's metadata evaluator; icon paths go through OracleIcons.
 */
public class XmlMetadataResolver
{
    private final AbstractModel _model;
    private final MetadataEvaluator _evaluator;

    public XmlMetadataResolver(AbstractModel model, MetadataEvaluator evaluator)
    {
        _model = model;
        _evaluator = evaluator;
    }

    public MetadataEvaluator getMetadataEvaluator()
    {
        return _evaluator;
    }

    public String getMediumDisplayName(Node node)
    {
        Object v = item("mediumDisplayName", node);
        return v == null ? null : v.toString();
    }

    public String getLongDisplayName(Node node)
    {
        Object v = item("longDisplayName", node);
        return v == null ? null : v.toString();
    }

    public Icon getSmallIcon(Node node)
    {
        Object v = item("smallIcon", node);
        if (v instanceof Icon)
            return (Icon)v;
        return v == null ? null : OracleIcons.getIcon(v.toString());
    }

    /**
     * Keys of the child elements that act as attributes of parentKey's elements: none in this
     * host's grammars.
     */
    public Collection<XmlKey> getVirtualAttributeKeys(XmlKey parentKey)
    {
        return Collections.emptySet();
    }

    private Object item(String name, Node node)
    {
        return _evaluator.getMetadataItem(_model.getNodeXmlKey(node), new QualifiedName(name), node);
    }
}
