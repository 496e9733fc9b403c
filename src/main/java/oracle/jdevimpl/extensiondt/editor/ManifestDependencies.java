/*
 * Builds the Dependencies tab. It fetches the dependency-list and classpath-list GUIs from the
 * manifest GUI's context, sets the given view as their owning JDev view, and stacks their
 * components vertically under a header. A context-menu listener stored on the dependency list adds
 * a Go To Declaration item when exactly one row is selected; ManifestEditorController handles that
 * command.
 */
package oracle.jdevimpl.extensiondt.editor;

import java.awt.BorderLayout;

import javax.swing.JList;

import oracle.bali.ewt.help.HelpUtils;
import oracle.bali.xml.gui.jdev.JDevViewHostedGui;
import oracle.bali.xml.gui.swing.ComponentXmlGui;
import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.controller.ContextMenu;
import oracle.ide.controller.ContextMenuListener;
import oracle.ide.controller.IdeAction;
import oracle.ide.view.View;
import oracle.javatools.ui.HeaderPanel;
import oracle.javatools.ui.TransparentPanel;
import oracle.javatools.ui.layout.VerticalFlowLayout;
import oracle.jdevimpl.extensiondt.ExtensionDTUIBundle;
import oracle.jdevimpl.extensiondt.XmlUsages;

/**
 * The Tab that exposes the Dependencies for the given extension
 */
public final class ManifestDependencies
    extends TransparentPanel
{
  public ManifestDependencies(View view, ExtensionManifestGui manifestGui)
  {
    // ExtensionManifestPanel.getHelpTopicId reads this ID when this tab is selected.
    HelpUtils.setHelpID(this, "f1_ideextmanifestdependencies_html");

    HeaderPanel hPage = new HeaderPanel();
    // The casts require the GUIs made for these usages to be ComponentXmlGui instances that also
    // implement JDevViewHostedGui; ManifestEditorGuiFactory returns DependenciesEditableList and
    // ClassPathEditableList for them.
    final ComponentXmlGui<HeaderPanel<JList>> dependencies =
      (ComponentXmlGui<HeaderPanel<JList>>)manifestGui.getGuiContext().getGui(XmlUsages.DEPENDENCY_LIST_USAGE);
    ((JDevViewHostedGui)dependencies).setOwningJDevView(view);
    final ComponentXmlGui<HeaderPanel> classpath =
      (ComponentXmlGui<HeaderPanel>)manifestGui.getGuiContext().getGui(XmlUsages.CLASSPATH_LIST_USAGE);
    ((JDevViewHostedGui)classpath).setOwningJDevView(view);

    setLayout(new BorderLayout());
    add(hPage, BorderLayout.CENTER);
    
    hPage.getHeader().setText(__("DEPENDENCIES"));
    TransparentPanel pageContent = new TransparentPanel();
    pageContent.setLayout(new VerticalFlowLayout());
    pageContent.add(dependencies.getComponent());
    pageContent.add(classpath.getComponent());
    hPage.setHostedComponent(pageContent);
    
    ContextMenuListener dependenciesCml = new ContextMenuListener()
    {
      public void menuWillHide(final ContextMenu contextMenu)
      {
      }

      public void menuWillShow(final ContextMenu contextMenu)
      {
        // Counts selected rows in the hosted list; for example, with two rows selected the length
        // is 2 and no item is added.
        if (dependencies.getComponent().getHostedComponent().
              getSelectedIndices().length == 1)
        {
          // Uses the same "edt.GoToDeclaration" command ID that ManifestEditorController handles.
          contextMenu.add(
            contextMenu.createMenuItem(
            IdeAction.find(
                Ide.findOrCreateCmdID("edt.GoToDeclaration"))), 0.f);
        }
      }

      public boolean handleDefaultAction(final Context context)
      {
        return false;
      }
    };
    // Only stores the listener on the list; ManifestEditorContextMenuListener finds it through the
    // event source when a menu opens.
    ManifestEditorContextMenuListener.installContextMenuListener(
        dependencies.getComponent().getHostedComponent(), dependenciesCml);
  }

  private static String __(String key)
  {
    return ExtensionDTUIBundle.get(key);
  }
}
