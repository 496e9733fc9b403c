/*
 * A named transaction task that writes a string into the DOM node found for an XmlKey, which can
 * be an element's text or an attribute's value. It can also remove that node when removeIfEmpty is
 * set and the value is null or empty. Callers set the value and flag before the task runs, and
 * performTask runs the write and then the optional afterPerformed hook.
 */
package oracle.jdevimpl.extensiondt.editor;

import oracle.bali.xml.dom.util.DomUtils;
import oracle.bali.xml.metadata.XmlKey;
import oracle.bali.xml.model.AbstractModel;
import oracle.bali.xml.model.XmlCommitException;
import oracle.bali.xml.model.task.FixedNameTransactionTask;
import oracle.jdeveloper.extensiondt.EDTXmlModelUtils;

import org.w3c.dom.Attr;
import org.w3c.dom.Node;

class TextSettingTask
  extends FixedNameTransactionTask
{
  /**
   * Locates the target node through EDTXmlModelUtils. It is set once in the constructor.
   */
  private final XmlKey key;

  private String value;

  /**
   * When false, an empty or null value is written as-is rather than removing the node.
   */
  private boolean removeIfEmpty;

  protected TextSettingTask(XmlKey xmlkey,
                            String taskName)
  {
    super(taskName);
    this.key = xmlkey;
  }

  public final void setValue(String value)
  {
    this.value = value;
  }

  public final void setRemoveIfEmpty(boolean removeIfEmpty)
  {
    this.removeIfEmpty = removeIfEmpty;
  }

  /**
   * The method is final, so subclasses can only add work after the write, through afterPerformed.
   */
  protected final void performTask(AbstractModel model)
    throws XmlCommitException
  {
    perform(model);
    afterPerformed(model);
  }

  // optional override
  protected void afterPerformed(AbstractModel model)
    throws XmlCommitException
  {
  }

  private void perform(AbstractModel model)
    throws XmlCommitException
  {
    Node existingNode = EDTXmlModelUtils.findNode(model, key);
    // Only null or "" count as empty, so a value of " " is still written.
    if (removeIfEmpty && valueIsEmpty())
    {
      if (existingNode == null)
        return;
      // attributes have no parent node, they are removed from their owner
      if (existingNode.getNodeType() == Node.ATTRIBUTE_NODE)
      {
        Attr attr = (Attr)existingNode;
        if (attr.getOwnerElement() != null)
          attr.getOwnerElement().removeAttributeNode(attr);
        return;
      }
      // Removes an element together with all of its children.
      existingNode.getParentNode().removeChild(existingNode);
    }
    else
    {
      // An existing node is reused. Otherwise findOrCreateNode is asked to create the element path
      // for the key.
      Node node = (existingNode != null) ? existingNode :
        EDTXmlModelUtils.findOrCreateNode(model, key);
      if (node == null)
      {
        // when setting an attribute, its not yet present at this
        // point!
        EDTXmlModelUtils.addAttribute(model,
                                      model.getDocument().getDocumentElement(),
                                      key);
        // The second lookup finds the attribute just added to the document element. If the first
        // lookup already succeeded, this branch is skipped.
        node = EDTXmlModelUtils.findOrCreateNode(model, key);
      }
      setNodeText(node, value);
    }
  }

  private boolean valueIsEmpty()
  {
    return (value == null) || (value.length() == 0);
  }


  /**
   * Attributes take their value directly, while elements get their text content set through
   * DomUtils.
   */
  private void setNodeText(Node node,
                           String text)
  {
    if (node.getNodeType() == Node.ATTRIBUTE_NODE)
    {
      node.setNodeValue(text);
    }
    else
    {
      DomUtils.setTextNodeValue(node, text);
    }
  }
}
