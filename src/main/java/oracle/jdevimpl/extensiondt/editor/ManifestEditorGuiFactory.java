/*
 * Maps XML usages to GUIs. The flat editor usage gets an ExtensionManifestGui. The hooks tree gets
 * an explorer tree drawn with HtmlTreeCellRenderer inside XmlTreeCellRenderer and with no errors
 * folder. The hook-handler, classpath and dependency usages get their editable lists, and any
 * other usage goes to the base factory. Each call creates a new instance.
 */
package oracle.jdevimpl.extensiondt.editor;

import javax.swing.JTree;
import javax.swing.tree.TreeCellRenderer;

import oracle.bali.xml.gui.XmlGui;
import oracle.bali.xml.gui.jdev.JDevXmlGuiFactory;
import oracle.bali.xml.gui.jdev.explorer.JDevExplorerGui;
import oracle.bali.xml.gui.swing.explorer.XmlTreeCellRenderer;
import oracle.bali.xml.model.XmlUsage;
import oracle.bali.xml.model.XmlView;
import oracle.jdevimpl.extensiondt.XmlUsages;

/**
 * The GuiFactory for the Manifest. Creates the manifest editor GUI as well as the hooks tree
 * and the editable lists for hook handlers, class path and dependencies.
 */
public class ManifestEditorGuiFactory
    extends JDevXmlGuiFactory
{

  @Override
  public XmlGui createGui(XmlView view, XmlUsage usage)
  {
    // equals is called on the constant, so a null usage falls through each check to the base
    // factory.
    if (XmlUsages.FLAT_EDITOR_USAGE.equals(usage))
    {
      return new ExtensionManifestGui(view);
    }
    
    if (XmlUsages.HOOKS_TREE_USAGE.equals(usage))
    {
      return new JDevExplorerGui(view)
      {
        @Override
        protected TreeCellRenderer createTreeCellRenderer(JTree tree)
        {
          return new XmlTreeCellRenderer(this, new HtmlTreeCellRenderer());
        }

        @Override
        protected boolean showErrorsFolder()
        {
          return false;
        }
      };
    }    

    if (XmlUsages.HOOK_HANDLERS_USAGE.equals(usage))
    {
      return new HookHandlersEditableList(view);
    }
    
    if (XmlUsages.CLASSPATH_LIST_USAGE.equals(usage))
    {
      return new ClassPathEditableList(view);
    }
    
    if (XmlUsages.DEPENDENCY_LIST_USAGE.equals(usage))
    {
      return new DependenciesEditableList(view);
    }
    
    return super.createGui(view, usage);
  }
}
