package oracle.jdevimpl.extensiondt;

/**
 * Constants representing the help topic IDs for the online documentation.
 */
public final class HelpTopicIds
{
    /**
     * Constants only; the private constructor prevents instances. Each value is a topic id passed
     * unchanged to the help system, as ExtensionManifestEditor does through HelpInfo, so a string
     * must match its help topic exactly. Renaming a Java constant is harmless; editing a string
     * changes which page opens. The ids follow no single prefix (the EDITOR_ ids differ from the
     * dialog ids), so none can be derived from another.
     */
    private HelpTopicIds()
    {
    }
    
    //
    // PUBLIC CONSTANTS
    //
    
    /**
     * Topic ID reference to the dialog for selecting an extension
     */
    public static final String SELECT_EXTENSION =
      "f1_idedselectextension_html";
    
    /**
     * Topic ID reference for "Create Hook Handler" wizard.
     */
    public static final String CREATE_HOOK_HANDLER =
        "f1_idedcreatehookhandler_html";
    
    /**
     * Topic ID reference for "Create Extension Project" wizard.
     */
    public static final String CREATE_EXTENSION_PROJECT =
      "f1_idedcreateextensionproject_html";
      
    /**
     * Topic ID reference for "Select Icon" dialog
     */
    public static final String SELECT_ICON = 
      "f1_idedextselecticon_html";

    /**
     * Topic ID reference for "Create Action" wizard.
     */
    public static final String CREATE_ACTION = 
      "f1_idedextcreateaction_html";
    
    /**
     * Topic ID reference for "Create Add-in" wizard.
     */
    public static final String CREATE_ADDIN =
      "f1_idedextcreateaddin_html";
    
    /**
     * Topic ID reference for "Create Wizard" wizard.
     */
    public static final String CREATE_WIZARD =
      "f1_idedextcreatewizard_html";
    
    /**
     * Topic ID reference for "Manage Platforms" dialog.
     */
    public static final String MANAGE_PLATFORMS =
        "f1_idedextmanageplatforms_html";
    
    /**
     * Topic ID reference for "Extension Project Properties" dialog.
     */
    public static final String EXTENSION_PROJECT =
        "f1_idedextensionproject_html";

    /**
     * Topic ID reference for the "Overview" panel of the extension manifest
     * editor.
     */
    public static final String EDITOR_OVERVIEW =
      "f1_ideextmanifestoverview_html";
    
    /**
     * Topic ID reference for the "Dependencies" panel of the extension
     * manifest editor.
     */
    public static final String EDITOR_DEPENDENCIES = 
      "f1_ideextmanifestdependencies_html";


    /**
     * Topic ID reference for the "Hooks And Hook Handlers" panel of the 
     * extension manifest editor. 
     */
    public static final String EDITOR_HOOKS =
      "f1_ideextmanifesthooks_html";
}
