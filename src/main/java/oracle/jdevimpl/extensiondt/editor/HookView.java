/*
 * Filtered XML view of the manifest subtree rooted at the hooks key. acceptNodeInSubtree decides
 * which nodes appear. A nested metadata evaluator forwards to the base model's evaluator but
 * replaces two items: the medium display name, which becomes a bold identifying value followed by
 * the node's local name, and the small icon for nodes whose first-level ancestor is the hooks
 * element. Transaction validation is turned off, and a valid model is not required.
 */
package oracle.jdevimpl.extensiondt.editor;

import java.util.Collection;
import java.util.List;

import oracle.bali.xml.dom.util.DomUtils;
import oracle.bali.xml.grammar.QualifiedName;
import oracle.bali.xml.metadata.MetadataEvaluator;
import oracle.bali.xml.metadata.XmlKey;
import oracle.bali.xml.metadata.structured.StructuredMetadataBean;
import oracle.bali.xml.model.view.KeyRootedSubtreeFilteredView;
import oracle.jdeveloper.extensiondt.XmlKeys;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.traversal.NodeFilter;

/**
 * View rooted at the hooks element of the manifest.
 */
final class HookView
  extends KeyRootedSubtreeFilteredView
{
  public HookView()
  {
    super(XmlKeys.KEY_HOOKS);
  }

  /**
   * Documents and ordinary elements and attributes give FILTER_ACCEPT. Node types other than
   * elements and attributes, such as text and comments, give FILTER_SKIP. Hook-handler hook and
   * feature nodes, and elements that stand as virtual attributes of their parent, give
   * FILTER_REJECT.
   */
  @Override
  protected short acceptNodeInSubtree(Node modelNode)
  {
    if (DomUtils.isDocument(modelNode))
    {
      return NodeFilter.FILTER_ACCEPT;
    }
    
    // Nodes other than elements and attributes are skipped
    if (!(DomUtils.isElement(modelNode) || DomUtils.isAttribute(modelNode)))
    {
      return NodeFilter.FILTER_SKIP;
    }

    // Keys are looked up for attributes as well as elements, so an attribute whose key is a
    // feature key is rejected too.
    XmlKey key = getNodeXmlKey(modelNode);
    if (key.equals(XmlKeys.KEY_HOOK_HANDLER_HOOK) ||
          key.equals(XmlKeys.KEY_FEATURE))

    {
      // Under NodeFilter's meaning, REJECT also leaves out the node's descendants, while SKIP,
      // used above, still lets children through.
      return NodeFilter.FILTER_REJECT;
    }
    
    // Elements acting as virtual attributes of their parent get the same treatment
    if (DomUtils.isElement(modelNode))
    {
      Node parent = modelNode.getParentNode();
      if (DomUtils.isElement(parent))
      {
        XmlKey parentKey = getNodeXmlKey(parent);
        XmlKey childKey = getNodeXmlKey(modelNode);
        // The child is hidden when the resolver lists its key among the parent's virtual attribute
        // keys.
        if (getXmlMetadataResolver().getVirtualAttributeKeys(parentKey).contains(childKey))
        {
          return NodeFilter.FILTER_REJECT;
        }
      }
    }
    
    return NodeFilter.FILTER_ACCEPT;
  }

  @Override
  protected MetadataEvaluator createMetadataEvaluator()
  {
    return new HookViewMetadataEvaluator();
  }

  @Override
  protected boolean validatesTransactions()
  {
    // Edits through this view are not validated as transactions.
    return false;
  }

  @Override
  public boolean requiresValidModel()
  {
    return false;
  }

  private class HookViewMetadataEvaluator
    implements MetadataEvaluator
  {
    /**
     * The base value is fetched first so it can be returned unchanged for every other item, and
     * whenever the item key or node is null; itemKey must be a QualifiedName or null, or the cast
     * throws.
     */
    public Object getMetadataItem(Object key, Object itemKey, Node node)
    {
      QualifiedName qname = (QualifiedName)itemKey;
      Object base = getBaseModel().getXmlMetadataResolver().getMetadataEvaluator().
            getMetadataItem(key, itemKey, node);

      if (qname == null || node == null)
      {
        return base;
      }
      if (qname.getName().equals("mediumDisplayName"))
      {
        return getMediumDisplayName(node.getLocalName(), node);
      }
      if ("smallIcon".equals(qname.getName()))
      {
        // Only this icon item checks the ancestor; other nodes keep the base icon.
        Node parent = DomUtils.getAncestor(node, 1);
        if (parent != null && getNodeXmlKey(parent).equals(XmlKeys.KEY_HOOKS))
        {
          return "extras/hookusage.png";
        }
      }
      return base;
    }
    
    /**
     * With an identifier the label is HTML, for example "<html><b>foo</b> (hook)</html>"; without
     * one it is just the local name, and String.valueOf turns a null local name into "null".
     */
    private String getMediumDisplayName(Object localName, Node node)
    {
      String nodeIdentifier = getNodeIdentifier(node);
      if (nodeIdentifier != null)
      {
        return "<html><b>" + nodeIdentifier + "</b> (" + localName + ")</html>";
      }
      else
      {
        return String.valueOf(localName);
      }
    }

    /**
     * Tries, in order, a matching attribute, the text of the first child whose local name is
     * "name", and finally the element's own trimmed text. Non-elements always give null. A
     * matching attribute's value is returned even when it is empty.
     */
    private String getNodeIdentifier(Node node)
    {
      if (node.getNodeType() == Node.ELEMENT_NODE)
      {
        Element element = (Element)node;
        
        NamedNodeMap attributes = element.getAttributes();

        Attr idAttr = findAttribute(attributes, "id", "idref", "refid", "name", "label", "class", "ref", "shortLabel");
        if (idAttr != null)
        {
          return idAttr.getValue();
        }
        else
        {
          NodeList kids = node.getChildNodes();
          for (int i = 0; i < kids.getLength(); i++)
          {
            Node kid = kids.item(i);
            if ("name".equals(kid.getLocalName()))
            {
              return DomUtils.getTextNodeValue(kid);
            }
          }
          String textContent = DomUtils.getTextNodeValue(node);
          if (textContent != null)
          {
            textContent = textContent.trim();
            int length = textContent.length();
            // Own text is used only if it is 1 to 99 characters after trimming; for example, a
            // 150-character text gives null.
            if (length > 0 && length < 100)
            {
              return textContent;
            }
          }
        }
      }
      return null;
    }

    /**
     * An exact name match for any listed name wins first. Only then do substring matches apply,
     * tried in list order across all attributes; for example, with only tag-name="foo" there is no
     * exact match, but "tag-name" contains "name", so foo is returned.
     */
    private Attr findAttribute(NamedNodeMap attributes, String...localNames)
    {
      // First look for an exact match
      for (String localName: localNames)
      {
        Attr attr = (Attr)attributes.getNamedItem(localName);
        if (attr != null)
        {
          return attr;
        }
      }
      // Next a contains match
      for (String localName: localNames)
      {
        for (int i = 0; i < attributes.getLength(); i++)
        {
          Attr attr = (Attr)attributes.item(i);
          // getLocalName is null for attributes made with DOM Level 1 methods, so this pass skips
          // them; getNamedItem above still finds those by name.
          if (attr.getLocalName() != null && attr.getLocalName().contains(localName))
          {
            return attr;
          }
        }
      }
      return null;
    }

    /**
     * Global metadata and pseudo keys pass straight through to the base evaluator.
     */
    public List<StructuredMetadataBean> getGlobalMetadata(QualifiedName globalItemName)
    {
      return getBaseModel().getXmlMetadataResolver().getMetadataEvaluator().
            getGlobalMetadata(globalItemName);
    }

    public Collection getPseudoXmlKeys(Object baseKey)
    {
      return getBaseModel().getXmlMetadataResolver().getMetadataEvaluator().
            getPseudoXmlKeys(baseKey);
    }
  }
}
