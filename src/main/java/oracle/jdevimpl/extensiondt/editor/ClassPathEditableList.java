/*
 * Editable list of library classpath entries in the extension manifest editor. Delete and edit
 * come from EditableListGui with their own tooltips. Add is replaced by an action that opens a
 * chooser for .jar and .zip archives, starting at the active platform's installation directory.
 * The chosen file is stored as a path relative to the project's deployment directory, which is
 * resolved under that installation directory. It is written as a classpath element inside a named
 * transaction on the view's model. An archive outside the installation directory first needs an
 * optional confirmation.
 */
package oracle.jdevimpl.extensiondt.editor;

import java.awt.event.ActionEvent;
import java.net.URL;

import javax.swing.AbstractAction;
import javax.swing.Action;

import oracle.bali.xml.model.AbstractModel;
import oracle.bali.xml.model.XmlCommitException;
import oracle.bali.xml.model.XmlView;
import oracle.bali.xml.model.task.FixedNameTransactionTask;
import oracle.ide.Context;
import oracle.ide.dialogs.DialogUtil;
import oracle.ide.net.DefaultURLFilter;
import oracle.ide.net.URLChooser;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.ide.net.URLFilter;
import oracle.javatools.dialogs.MessageDialog;
import oracle.jdeveloper.extensiondt.EDTXmlModelUtils;
import oracle.jdeveloper.extensiondt.ExtensionProjectProperties;
import oracle.jdeveloper.extensiondt.Platform;
import oracle.jdeveloper.extensiondt.PlatformDefinition;
import oracle.jdeveloper.extensiondt.PlatformDefinitions;
import oracle.jdeveloper.extensiondt.XmlKeys;
import oracle.jdevimpl.extensiondt.ExtensionDTUIBundle;
import oracle.jdevimpl.extensiondt.gui.EditableListGui;

final class ClassPathEditableList extends EditableListGui
{
    ClassPathEditableList(XmlView view)
    {
        super(view);
    }
    
    protected Action createAddAction(XmlView view)
    {
        // The base add action is built only so that its values can be copied onto the replacement.
        Action baseAction = super.createAddAction(view);
        
        // The replacement runs addClasspathEntry instead of the base add behaviour.
        Action newAction = new AbstractAction("") {
            @Override
            public void actionPerformed(ActionEvent e)
            {
                addClasspathEntry();
            }
        };

        newAction.putValue(Action.SHORT_DESCRIPTION, __("ADD_CLASSPATH_ENTRY"));

        copyActionValues(baseAction, newAction);
        
        return newAction;
    }
    
    protected Action createDeleteAction(XmlView view)
    {
        Action action = super.createDeleteAction(view);
        action.putValue(Action.SHORT_DESCRIPTION, __("REMOVE_CLASSPATH_ENTRY"));
        return action;
    }
    
    protected Action createEditAction(XmlView view)
    {
        Action action = super.createEditAction(view);
        action.putValue(Action.SHORT_DESCRIPTION, __("EDIT_CLASSPATH_ENTRY"));
        return action;
    }
    
    protected String getEmptyMessage()
    {
        return __("NO_CLASSPATH_ENTRIES");
    }
    
    protected String getTitle()
    {
        return __("LIBRARY_CLASSPATH");
    }
    
    private void addClasspathEntry()
    {
        Context context = getOwningJDevView().getContext();
        
        // The platform comes from the active definition for the owning view's context, so the
        // chooser and the stored paths follow whichever platform is active now.
        PlatformDefinition pd = 
            PlatformDefinitions.getActiveDefinition(context);
        
        Platform platform = pd.getPlatform(context);
        
        URLChooser chooser = DialogUtil.newURLChooser(context);
        chooser.setSelectionMode(0);
        
        URLFilter filter = new DefaultURLFilter(__("JAVA_ARCHIVES"), 
                                                new String[]{".jar",".zip"});
        
        // Clearing the filters first leaves the archive filter as the only choice in the chooser.
        chooser.clearChooseableURLFilters();
        chooser.setURLFilter(filter);
        chooser.addChooseableURLFilter(filter);
        chooser.setShowJarsAsDirs(false);
        
        // start at the installation directory, which is "near" where the
        // extension-defined libraries would be located
        chooser.setSelectedURL(platform.getInstallationDirectory());
        
        int result = chooser.showOpenDialog(getComponent(), 
                                            __("ADD_CLASSPATH_ENTRY"));

        // Any other result from the dialog leaves the list unchanged.
        if (result == 0)
        {
            // these are RELATIVE TO the installation directory of the platform
            String relativePath = URLFileSystem.toRelativeSpec(
                chooser.getSelectedURL(), 
                platform.getInstallationDirectory(), 
                true);
            
            // This first relative path is used only for the check. A null result, or a path that
            // climbs with "..", means the archive is not under the installation directory. The
            // user must then confirm, through the optional prompt keyed "edt.relativepath", or the
            // method returns without writing anything.
            if (relativePath == null || relativePath.indexOf("..") > -1)
            {
                boolean proceed = MessageDialog.optionalConfirm("edt.relativepath",
                    getComponent(), 
                    __("CP_ENTRY_NOT_IN_PRODUCT"),
                    __("CP_ENTRY_NOT_IN_PRODUCT_TITLE"),
                    null);

                if (!proceed)
                {
                    return;
                }
            }

            ExtensionProjectProperties props = 
                ExtensionProjectProperties.getInstance(context.getProject());
            
            // the stored entry is relative to the deployment directory,
            // which is resolved against the platform's installation directory
            String deploymentDir = props.getRelativeDeploymentDirectory();
            
            // Resolves the deployment directory under the installation directory. For example, an
            // installation directory /ide/ and a deployment directory ext/x give the directory
            // ext/x under /ide/.
            URL deploymentUrl = URLFactory.newDirURL(
                platform.getInstallationDirectory(),
                deploymentDir);
                            
            // The stored value is relative to the deployment directory, not to the installation
            // directory checked above.
            String deployRelativePath = URLFileSystem.toRelativeSpec(
                chooser.getSelectedURL(), 
                deploymentUrl);
            
            // The element is added as a named model transaction run against this list's view.
            // Commit failures are passed to handleThrownXmlCommitException under the same label
            // instead of propagating.
            new FixedNameTransactionTask(__("ADD_CLASSPATH_ENTRY")) {
                @Override
                protected void performTask(AbstractModel model)
                {
                    try {
                        EDTXmlModelUtils.addElementWithText(
                            model, 
                            XmlKeys.KEY_CLASSPATHS,
                            XmlKeys.KEY_CLASSPATH, 
                            deployRelativePath);
                    } catch (XmlCommitException ce) {
                        handleThrownXmlCommitException(model, ce,
                            __("ADD_CLASSPATH_ENTRY"));
                    }
                }                
            }.run(getView());
        }
    }
        
    /**
     * Looks up localized text in the extension design-time UI bundle.
     */
    private static String __(String key)
    {
        return ExtensionDTUIBundle.get(key);
    }
}
