/*
 * Editable list of extension imports in the manifest editor. Add is a multi-select
 * BrowseExtensionsAction: each extension the user picks has its ID written as an import element
 * under dependencies. Each pick gets its own named transaction on the view's model. Inline edits
 * use a completion text field whose insight provider offers IDs from the active platform of the
 * owning view's context. Delete and edit come from EditableListGui with their own tooltips.
 */
package oracle.jdevimpl.extensiondt.editor;

import java.util.Collection;

import javax.swing.Action;
import javax.swing.text.JTextComponent;

import oracle.bali.xml.model.AbstractModel;
import oracle.bali.xml.model.XmlCommitException;
import oracle.bali.xml.model.XmlView;
import oracle.bali.xml.model.task.FixedNameTransactionTask;
import oracle.ide.Context;
import oracle.javatools.controls.completionfield.CompletionTextField;
import oracle.javatools.icons.OracleIcons;
import oracle.jdeveloper.extensiondt.AbstractDTExtension;
import oracle.jdeveloper.extensiondt.EDTXmlModelUtils;
import oracle.jdeveloper.extensiondt.Platform;
import oracle.jdeveloper.extensiondt.PlatformDefinition;
import oracle.jdeveloper.extensiondt.PlatformDefinitions;
import oracle.jdeveloper.extensiondt.XmlKeys;
import oracle.jdevimpl.extensiondt.ExtensionDTUIBundle;
import oracle.jdevimpl.extensiondt.gui.EditableListGui;
import oracle.jdevimpl.extensiondt.ui.BrowseExtensionsAction;
import oracle.jdevimpl.extensiondt.ui.ExtensionIdFieldInsightProvider;

final class DependenciesEditableList extends EditableListGui
{
    public DependenciesEditableList(XmlView view)
    {
        super(view);
    }
    
    protected Action createAddAction(XmlView view)
    { 
        // Replaces the base add action completely, so this list's add behaviour comes only from
        // the browse dialog.
        Action a = new BrowseExtensionsAction(
            OracleIcons.getIcon("add.png"),
            __("ADD_IMPORT")) {
                @Override
                protected Context getContext()
                {
                    // The browse dialog takes its context from the owning IDE view at the time it
                    // runs, not when the action is built.
                    return getOwningJDevView().getContext();
                }
            
                @Override
                protected void extensionsSelected(Collection<AbstractDTExtension> extensions)
                {
                    // Expands the list's header before adding, then adds each selected extension
                    // separately, so three selections give three transactions.
                    getComponent().getHeader().setExpanded(true);
                    for (AbstractDTExtension extension: extensions)
                        addExtensionImport(extension);
                }
        };
        
        // Without this flag the browse action would be used as single-select and the loop above
        // would receive at most what that mode returns.
        a.putValue(BrowseExtensionsAction.IS_MULTI_SELECT, Boolean.TRUE);  // marks the action as multiselect
        
        return a;
    }
    
    protected Action createDeleteAction(XmlView view)
    {
        Action action = super.createDeleteAction(view);
        action.putValue(Action.SHORT_DESCRIPTION, __("REMOVE_IMPORT"));
        return action;
    }
    
    protected Action createEditAction(XmlView view)
    {
        Action action = super.createEditAction(view);
        action.putValue(Action.SHORT_DESCRIPTION, __("EDIT_IMPORT"));
        return action;
    }
    
    protected String getTitle()
    {
        return __("DEPENDENCIES");
    }
    
    protected String getEmptyMessage()
    {
        return __("NO_DEPENDENCIES");
    }            
      
    private static String __(String key)
    {
        return ExtensionDTUIBundle.get(key);
    }
    
    /**
     * Writes one import element holding the extension's ID. A commit failure is reported through
     * handleThrownXmlCommitException rather than thrown.
     */
    private void addExtensionImport(final AbstractDTExtension extension)
    {
        new FixedNameTransactionTask(__("ADD_IMPORT")) {
           @Override
           protected void performTask(final AbstractModel model)
           {
            // The ID is read and the element added inside the Runnable passed to extension.read,
            // so both happen within that call.
            extension.read(new Runnable() {
             public void run() {
             
           
              String id = extension.getID();
              try
              {
                  EDTXmlModelUtils.addElementWithText(
                          model, 
                          XmlKeys.KEY_DEPENDENCIES,
                          XmlKeys.KEY_IMPORT, 
                          id);
              }
              catch (XmlCommitException ce)
              {
                  handleThrownXmlCommitException(
                          model,
                          ce,
                          __("ADD_IMPORT"));
              }
            }});
           }
                              
        }.run(getView());
    }
    
    /**
     * Used as the inline editor for list entries, offering extension IDs as completions while
     * typing.
     */
    protected JTextComponent createListEditorComponent()
    {    
        CompletionTextField ctf = new CompletionTextField();

        ExtensionIdFieldInsightProvider provider = 
            new ExtensionIdFieldInsightProvider() {
                // The platform is found again on each call, so the suggestions follow the active
                // definition of the current context.
                @Override
                protected Platform getPlatform()
                {
                    Context context = getOwningJDevView().getContext();
        
                    PlatformDefinition pd = 
                        PlatformDefinitions.getActiveDefinition(context);
                    
                    return pd.getPlatform(context);
                }  
            
            };
            
        ctf.getPopupHandler().registerInsightProvider(provider);

        return ctf;
    }
}
