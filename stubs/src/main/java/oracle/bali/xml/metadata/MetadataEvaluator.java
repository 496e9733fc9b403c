// Stand-in for the IDE host: answers metadata items (display names, icons) for XML nodes.
package oracle.bali.xml.metadata;

import java.util.Collection;
import java.util.List;

import oracle.bali.xml.grammar.QualifiedName;
import oracle.bali.xml.metadata.structured.StructuredMetadataBean;

import org.w3c.dom.Node;

/**
 * Item names: "mediumDisplayName", "longDisplayName" (strings) and "smallIcon" (an icon path or
 * an Icon).
 */
public interface MetadataEvaluator
{
    Object getMetadataItem(Object key, Object itemKey, Node node);

    List<StructuredMetadataBean> getGlobalMetadata(QualifiedName globalItemName);

    Collection getPseudoXmlKeys(Object baseKey);
}
