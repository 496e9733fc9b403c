/*
 * Builds the "Hooks" page of the extension manifest editor. It takes two GUIs from the editor's
 * GUI context: a JTree for HOOKS_TREE_USAGE, shown under a "Hook usages" sub-header, and a
 * HeaderPanel-based GUI for HOOK_HANDLERS_USAGE. Both are stacked vertically inside a page-level
 * header panel.
 */
package oracle.jdevimpl.extensiondt.editor;

import java.awt.BorderLayout;

import javax.swing.JTree;

import oracle.bali.ewt.help.HelpUtils;
import oracle.bali.xml.gui.jdev.JDevViewHostedGui;
import oracle.bali.xml.gui.swing.ComponentXmlGui;
import oracle.ide.view.View;
import oracle.javatools.ui.Header;
import oracle.javatools.ui.HeaderPanel;
import oracle.javatools.ui.TransparentPanel;
import oracle.javatools.ui.layout.VerticalFlowLayout;
import oracle.jdevimpl.extensiondt.ExtensionDTUIBundle;
import oracle.jdevimpl.extensiondt.XmlUsages;

/**
 * Shows a tree with all hook usage points of the extension
 * and its hook handlers.
 */
public class ManifestHooks
  extends TransparentPanel
{
  public ManifestHooks(View view,
                       ExtensionManifestGui egui)
  {
    HelpUtils.setHelpID(this, "f1_ideextmanifesthooks_html");

    HeaderPanel page = new HeaderPanel();
    setLayout(new BorderLayout());
    add(page, BorderLayout.CENTER);

    page.getHeader().setLevel(Header.Level.PAGE);
    page.getHeader().setText(__("HOOKS"));

    TransparentPanel pagePanel = new TransparentPanel();
    pagePanel.setLayout(new VerticalFlowLayout());
    page.setHostedComponent(pagePanel);

    HeaderPanel hHookUsages = new HeaderPanel();
    hHookUsages.getHeader().setLevel(Header.Level.SUB);
    hHookUsages.getHeader().setText(__("HOOK_USAGES"));
    // The GUI context must hand back a ComponentXmlGui wrapping a JTree, or this cast fails. With
    // the root hidden and root handles shown, each top-level child appears as its own expandable
    // entry.
    ComponentXmlGui<JTree> cg =
      (ComponentXmlGui<JTree>)egui.getGuiContext().getGui(XmlUsages.HOOKS_TREE_USAGE);
    cg.getComponent().setShowsRootHandles(true);
    cg.getComponent().setRootVisible(false);
    hHookUsages.setHostedComponent(cg.getComponent());
    pagePanel.add(hHookUsages);

    // This GUI is cast to JDevViewHostedGui and given the owning view before its component is
    // added to the page.
    ComponentXmlGui<HeaderPanel> hookHandlers =
      (ComponentXmlGui<HeaderPanel>)egui.getGuiContext().
      getGui(XmlUsages.HOOK_HANDLERS_USAGE);
    ((JDevViewHostedGui)hookHandlers).setOwningJDevView(view);
    pagePanel.add(hookHandlers.getComponent());
  }

  /**
   * Looks up the key in ExtensionDTUIBundle to get header texts such as "HOOKS".
   */
  private static String __(String key)
  {
    return ExtensionDTUIBundle.get(key);
  }

}
