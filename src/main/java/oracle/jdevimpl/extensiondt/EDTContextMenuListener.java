/*
 * Adds run, debug and deploy items to a project's context menu when that project's extension
 * properties carry a manifest URL. When the menu is about to show, menuWillShow checks the context
 * node first and then a single-item selection. It hands a project to addItemsForProject and an
 * ExtensionManifestNode to addItemsForManifest.
 */
package oracle.jdevimpl.extensiondt;

import oracle.ide.Context;
import oracle.ide.controller.ContextMenu;
import oracle.ide.controller.ContextMenuListener;
import oracle.ide.controller.IdeAction;
import oracle.ide.controller.MenuConstants;
import oracle.ide.model.Project;
import oracle.jdeveloper.extensiondt.ExtensionProjectProperties;
import oracle.jdeveloper.extensiondt.model.ExtensionManifestNode;
import oracle.jdevimpl.extensiondt.cmd.Actions;

final class EDTContextMenuListener implements ContextMenuListener
{
    /**
     * Returns false, so this listener never claims the default action for any context.
     */
    public boolean handleDefaultAction(Context context)
    {
        return false;
    }
    
    public void menuWillShow(ContextMenu contextMenu)
    {
        Context context = contextMenu.getContext();
        if (context != null)
        {
            // The node checks run in order: a project node wins, and a manifest node as the
            // context node is tried before the selection.
            if (context.getNode() instanceof Project)
            {
                Project project = (Project)context.getNode();
                
                ExtensionProjectProperties props = 
                    ExtensionProjectProperties.getInstance(project);
                
                // Only projects set up as extensions get items: a missing properties object or a
                // null manifest URL adds nothing.
                if (props != null && props.getManifestURL() != null)
                {
                    addItemsForProject(contextMenu, project);
                }
            }
            else 
            if (context.getNode() instanceof ExtensionManifestNode)
            {
                addItemsForManifest(contextMenu, 
                                    (ExtensionManifestNode)context.getNode());
            }
            else
            if (context.getSelection() != null &&
                context.getSelection().length == 1 &&
                context.getSelection()[0] instanceof ExtensionManifestNode)
            {
                ExtensionManifestNode node = 
                    (ExtensionManifestNode)context.getSelection()[0];
                
                addItemsForManifest(contextMenu, node);
            }
        }
    }
    
    private void addItemsForProject(ContextMenu contextMenu, Project project)
    {
        // Taking a tiny amount off the run section's id puts all three items in a section just
        // below the standard run section.
        float sectionId = MenuConstants.SECTION_RUN_CTXT_MENU -1e-5f;

        contextMenu.add(
            contextMenu.createMenuItem(IdeAction.find(Actions.RUN_EXTENSION_ID)),
            sectionId);
        contextMenu.add(
            contextMenu.createMenuItem(IdeAction.find(Actions.DEBUG_EXTENSION_ID)),
            sectionId);
        contextMenu.add(
            contextMenu.createMenuItem(IdeAction.find(Actions.DEPLOY_TO_TARGET_ID)),
            sectionId);
    }
    
    private void addItemsForManifest(ContextMenu contextMenu, 
                                     ExtensionManifestNode manifest)
    {
    }

    public void menuWillHide(ContextMenu contextMenu)
    {
    }
}
