/*
 * Supplies the custom XML views behind the extension manifest editor's lists and trees, choosing
 * one by XmlUsage and leaving any other usage to the base factory. Each custom view shows only the
 * element nodes under one XmlKey, and it answers metadata queries through an evaluator that first
 * asks the base model's evaluator. It then lets the view substitute its own value for a property
 * name. The dependency, classpath and hook-handler views use that step to build display names and
 * icons from each node's text or attributes.
 */
package oracle.jdevimpl.extensiondt.editor;

import java.util.Collection;
import java.util.List;

import oracle.bali.xml.dom.util.DomUtils;
import oracle.bali.xml.grammar.QualifiedName;
import oracle.bali.xml.metadata.MetadataEvaluator;
import oracle.bali.xml.metadata.XmlKey;
import oracle.bali.xml.metadata.structured.StructuredMetadataBean;
import oracle.bali.xml.model.XmlModel;
import oracle.bali.xml.model.XmlUsage;
import oracle.bali.xml.model.XmlView;
import oracle.bali.xml.model.XmlViewFactory;
import oracle.bali.xml.model.view.IdentityView;
import oracle.bali.xml.model.view.KeyRootedSubtreeFilteredView;
import oracle.jdeveloper.extensiondt.XmlKeys;
import oracle.jdevimpl.extensiondt.XmlUsages;

import org.w3c.dom.Node;
import org.w3c.dom.traversal.NodeFilter;

public class ManifestEditorViewFactory
  extends XmlViewFactory
{
  public ManifestEditorViewFactory()
  {
    super();
  }

  /**
   * Each matching call builds a new view instance, so no view is shared between callers.
   * FLAT_EDITOR_USAGE gets a plain IdentityView instead of a filtered subtree.
   */
  public XmlView createView(XmlModel xmlModel, XmlUsage xmlUsage)
  {
    if (XmlUsages.FLAT_EDITOR_USAGE.equals(xmlUsage))
    {
      return new IdentityView(false, false);
    }
    else if (XmlUsages.DEPENDENCY_LIST_USAGE.equals(xmlUsage))
    {
      return new DependencyView();
    }
    else if (XmlUsages.CLASSPATH_LIST_USAGE.equals(xmlUsage))
    {
      return new ClasspathView();
    }
    else if (XmlUsages.HOOKS_TREE_USAGE.equals(xmlUsage))
    {
      return new HookView();
    }
    else if (XmlUsages.HOOK_HANDLERS_USAGE.equals(xmlUsage))
    {
      return new HookHandlerView();
    }
    else
    {
      return super.createView(xmlModel, xmlUsage);
    }
  }

  /**
   * KeyRootedSubtreeFilteredView only accepting element nodes, and
   * providing display info via the metadataEvaluator.
   */
  private class ElementOnlyKeyRootedSubtreeFilteredView
    extends KeyRootedSubtreeFilteredView
  {
    ElementOnlyKeyRootedSubtreeFilteredView(XmlKey key)
    {
      super(key);
    }

    @Override
    protected short acceptNodeInSubtree(Node node)
    {
      // Text, comment, attribute and any other non-element nodes are rejected, so only elements
      // appear in the lists and trees built on this view.
      return (node.getNodeType() == Node.ELEMENT_NODE) ?
        NodeFilter.FILTER_ACCEPT :
        NodeFilter.FILTER_REJECT;
    }

    @Override
    protected boolean validatesTransactions()
    {
      return false;
    }

    @Override
    public boolean requiresValidModel()
    {
      return false;
    }

    /**
     * Returning null means "no override", and the evaluator then falls back to the base model's
     * value. Subclasses return a non-null value for the property names they handle.
     */
    protected Object getMetadataProperty(Object base,
                                         String propName,
                                         Node node)
    {
      return null;
    }

    @Override
    protected MetadataEvaluator createMetadataEvaluator()
    {
      return new MetadataEvaluator()
      {
        public Object getMetadataItem(Object key, Object itemKey, Node node)
        {
          // The item key is cast to QualifiedName, whose local name (for example "smallIcon")
          // becomes the property name passed to getMetadataProperty.
          QualifiedName qname = (QualifiedName) itemKey;
          Object base =
            getBaseModel().getXmlMetadataResolver().getMetadataEvaluator().
              getMetadataItem(key, itemKey, node);
          // The override is asked for only when both a property name and a node are present. A
          // null result keeps the base value, so subclasses only replace the properties they
          // recognise.
          if (qname != null && node != null)
          {
            Object result = getMetadataProperty(base, qname.getName(), node);
            if (result != null)
            {
              return result;
            }
          }
          return base;
        }

        // Global metadata and pseudo keys are not customised. Both calls pass straight through to
        // the base model's evaluator.
        public List<StructuredMetadataBean> getGlobalMetadata(QualifiedName globalItemName)
        {
          return getBaseModel().getXmlMetadataResolver().getMetadataEvaluator().
                   getGlobalMetadata(globalItemName);
        }

        public Collection getPseudoXmlKeys(Object masterKey)
        {
          return getBaseModel().getXmlMetadataResolver().getMetadataEvaluator().
                   getPseudoXmlKeys(masterKey);
        }
      };
    }
  }

  private class DependencyView
    extends ElementOnlyKeyRootedSubtreeFilteredView
  {
    DependencyView()
    {
      super(XmlKeys.KEY_DEPENDENCIES);
    }

    @Override
    protected Object getMetadataProperty(Object base,
                                         String propName,
                                         Node node)
    {
      // Only nodes keyed as KEY_IMPORT get custom values. Any other node in the dependencies
      // subtree uses the inherited behaviour.
      if (getNodeXmlKey(node).equals(XmlKeys.KEY_IMPORT))
      {
        if ("mediumDisplayName".equals(propName))
        {
          String value = DomUtils.getTextNodeValue(node);
          // The import's trimmed text content is the short label, and missing text becomes an
          // empty string.
          return (value == null) ? "" : value.trim();
        }
        else if ("longDisplayName".equals(propName))
        {
          String value = DomUtils.getTextNodeValue(node);
          value = (value == null) ? "" : value.trim();
          StringBuilder text = new StringBuilder();
          // Builds an HTML tooltip, for example text " a.b " with minVersion "1.0" and no
          // maxVersion gives "<html><p>Import extension a.b<br>Minimum version: 1.0</p></html>". A
          // version line is added only when that attribute is non-null.
          text.append("<html><p>");
          text.append("Import extension " + value);
          String minVersion = DomUtils.getAttribute(node, "minVersion");
          if (minVersion != null)
            text.append("<br>Minimum version: " + minVersion);
          String maxVersion = DomUtils.getAttribute(node, "maxVersion");
          if (maxVersion != null)
            text.append("<br>Maximum version: " + maxVersion);
          text.append("</p></html>");
          return text.toString();
        }
        else if ("smallIcon".equals(propName))
        {
          return "import.png";
        }
      }
      return super.getMetadataProperty(base, propName, node);
    }
  }

  private class ClasspathView
    extends ElementOnlyKeyRootedSubtreeFilteredView
  {
    ClasspathView()
    {
      super(XmlKeys.KEY_CLASSPATHS);
    }

    @Override
    protected Object getMetadataProperty(Object base,
                                         String propName,
                                         Node node)
    {
      if (getNodeXmlKey(node).equals(XmlKeys.KEY_CLASSPATH))
      {
        if ("mediumDisplayName".equals(propName))
        {
          String value = DomUtils.getTextNodeValue(node);
          return (value == null) ? "" : value.trim();
        }
        else if ("longDisplayName".equals(propName))
        {
          // Calls the overridable method again, so the long name is the same trimmed text as the
          // medium name.
          return getMetadataProperty(base, "mediumDisplayName", node);
        }
        else if ("smallIcon".equals(propName))
        {
          String value = DomUtils.getTextNodeValue(node);
          value = (value == null) ? "" : value.trim();
          // The match is case-insensitive and finds ".jar" anywhere in the text. "lib/X.JAR" gives
          // archivefile.png, while "classes/" gives folder.png.
          if (value.toLowerCase().indexOf(".jar") != -1)
          {
            return "archivefile.png";
          }
          else
          {
            return "folder.png";
          }
        }
      }
      return super.getMetadataProperty(base, propName, node);
    }
  }

  private final class HookHandlerView
    extends ElementOnlyKeyRootedSubtreeFilteredView
  {
    HookHandlerView()
    {
      super(XmlKeys.KEY_HOOK_HANDLER_HOOK);
    }

    @Override
    protected Object getMetadataProperty(Object base,
                                         String propName,
                                         Node node)
    {
      // Unlike the other two views, no node-key check is made here, so these attribute-based
      // values apply to every element in the hook-handler subtree.
      if ("mediumDisplayName".equals(propName))
      {
        String tagName = DomUtils.getAttribute(node, "tag-name");
        return (tagName == null) ? "" : tagName;
      }
      else if ("longDisplayName".equals(propName))
      {
        String tagName = DomUtils.getAttribute(node, "tag-name");
        String namespace = DomUtils.getAttribute(node, "namespace");
        String handlerClass = DomUtils.getAttribute(node, "handler-class");
        StringBuilder tip = new StringBuilder();
        tip.append("<html>");
        tip.append("<b>" + tagName + "</b>");
        tip.append("<br>Namespace: " + namespace);
        tip.append("<br>Handler: " + handlerClass);
        return tip.toString();
      }
      else if ("smallIcon".equals(propName))
      {
        return "extras/hookhandler.png";
      }
      return super.getMetadataProperty(base, propName, node);
    }
  }
}
