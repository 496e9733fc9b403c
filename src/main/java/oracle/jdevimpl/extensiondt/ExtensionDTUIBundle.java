/*
 * Supplies the English user-interface text for the extension design-time tooling as a list-backed
 * resource bundle, and gives callers static helpers to read it. Callers pass one of the string key
 * constants at the bottom to get, res or format. These go through getBundle, which asks
 * ResourceBundle to load the bundle named after this class once and keeps the result in a static
 * field. The ResourceBundle machinery then instantiates this class, calls getContents and looks
 * keys up in the returned key/value table. format also runs the looked-up text through
 * MessageFormat to fill its numbered placeholders.
 */
package oracle.jdevimpl.extensiondt;

import java.text.MessageFormat;
import java.util.ListResourceBundle;
import java.util.ResourceBundle;

/**
 * The base name passed to ResourceBundle.getBundle is this class's own fully qualified name, so
 * the loader finds and instantiates this class reflectively. It must therefore stay public with an
 * accessible no-argument constructor. Moving or renaming the class means changing that string as
 * well.
 */
public class ExtensionDTUIBundle extends ListResourceBundle
{
   /**
    * Holds the bundle loaded on the first getBundle call and is null until then. Its type is
    * ResourceBundle rather than this class because the loader may return a locale-specific variant
    * and chain it to this one as a parent.
    */
   private static ResourceBundle instance;

   /**
    * Loads lazily. The first call resolves the bundle using the JVM default locale at that moment,
    * and later calls return the same cached object. A change of default locale after that point
    * therefore does not change which text any helper returns.
    */
   public static final ResourceBundle getBundle()
   {
     // Only the null check decides whether to load; nothing else records a pending or failed load.
     if (instance == null)
       instance = ResourceBundle.getBundle("oracle.jdevimpl.extensiondt.ExtensionDTUIBundle");
     return instance;
   }

   /**
    * Returns the text for a key; for example, get(BROWSE) returns "&Browse..." from the table
    * below. The value comes back exactly as stored, including any ampersand, {n} placeholder or
    * doubled apostrophe. Text written for format therefore shows its raw pattern syntax if read
    * through get.
    */
   public static String get(String key)
   {
     // getString searches this bundle and then any parent bundles. It throws
     // MissingResourceException when no bundle holds the key, and NullPointerException for a null
     // key.
     return getBundle().getString(key);
   }

   /**
    * Gives the same result as get by delegating to it, so both names share the cached bundle and
    * raise the same exceptions.
    */
   public static String res(String key)
   {
     return get(key);
   }
   
   /**
    * Looks the key up with get and substitutes the arguments into its numbered placeholders. For
    * example, format(INVALID_PLATFORM, "p1", "bad dir") yields "<html><p><b>Invalid Platform</b>:
    * p1<br>bad dir". Called with no arguments, the varargs array is simply empty.
    */
   public static String format(String key, Object ... arguments)
   {
       // A missing key fails here, inside get, before any formatting starts.
       String text = get(key);
       // A new MessageFormat is built on every call from the looked-up pattern and uses the
       // default locale for any number or date formatting. An apostrophe in the pattern starts
       // quoted text, which is why NO_BUNDLES writes ''{0}''; format(NO_BUNDLES, "X") then renders
       // the platform as 'X'. A malformed pattern makes this constructor throw
       // IllegalArgumentException.
       MessageFormat fmt = new MessageFormat(text);
       // A placeholder with no matching argument is left in the output as written; if only one
       // argument is passed to INVALID_PLATFORM, "{1}" stays literally in the text. Surplus
       // arguments are ignored.
       return fmt.format(arguments);
}


  /**
   * Get the contents.
   */
  public Object[][] getContents()
  {
    // ListResourceBundle calls this when it first needs a key, to build its lookup table. The
    // method hands back the shared static array itself, not a copy, so nothing that receives it
    // may change its rows.
    return contents;
  }

  /**
   * Each row pairs a key with its English text. Keys must stay unique and match the constants
   * below, because lookup uses the exact, case-sensitive string. Multi-paragraph entries are
   * joined at compile time with "\n\n" marking the blank line. Ampersands and placeholders are
   * stored verbatim; only format interprets the {n} placeholders, which appear in INVALID_PLATFORM
   * and NO_BUNDLES.
   */
  static final Object[][] contents =
  {
    { "EXTENSION_NAME", "Extension Designtime UI" },
    { "EXTENSION_OWNER", "Oracle" },
    { "EXTENSION_MANIFEST", "&Extension manifest:" },
    { "BROWSE", "&Browse..." },
    { "TARGET_PLATFORM", "&Target platform:" },
    { "MANAGE", "&Manage..." },
    { "DEPLOYMENT_DESTINATION", "&Deployment destination:" },
    { "EXTENSION_PROJECT_PAGE", "Extension" },
    { "EXTENSION_MANIFEST_FILES", "Extension Manifest Files (extension.xml)" },
    { "ADD_PLATFORM", "&Add..." },
    { "REMOVE_PLATFORM", "&Remove" },
    { "INSTALL_DIR", "&Installation directory:" },
    { "BOOT_FILE", "&Boot file:" },
    { "INSTALLED_EXTENSIONS", "I&nstalled extensions:" },
    { "INVALID_PLATFORM", "<html><p><b>Invalid Platform</b>: {0}<br>{1}" },
    { "MANAGE_PLATFORMS", "Manage Extension Platforms" },
    { "ADD_PLATFORM_DIALOG", "Add Extension Platform" },
    { "CANNOT_REMOVE_PLATFORM", "Cannot remove the default platform representing the current designtime IDE" },
    { "PROJECT_WIZARD_NAME", "Extension Project" },
    { "PROJECT_WIZARD_DESCRIPTION", "Opens the Create Extension Project dialog, in which you create a new project configured to develop an extension to an Oracle development tool.\n\n"+
      "To enable this option, you must select an application, a project, or a file within a project in the Application Navigator." },
    { "PROJECT_TITLE", "Create Extension Project" },
    { "PROJECT_HINT", "Creates a new project configured to develop an extension. An extension installs custom functionality into an Oracle development tool such as Oracle JDeveloper or Oracle SQL Developer." },
    { "PROJECT_NAME", "&Name:" },
    { "PROJECT_DIRECTORY", "&Directory:" },
    { "PROJECT_IDENTIFIER", "&Identifier:" },
    { "PROJECT_DISPLAY_NAME", "Di&splay name:" },
    { "PROJECT_VERSION", "&Version:" },
    { "PROJECT_BUNDLE", "&Resource bundle:" },
    { "PROJECT_DEFAULT_NAME", "Extension" },
    { "PROJECT_YOUR_COMPANY", "yourcompany" },
    { "GALLERY_EXTENSION_DEVELOPMENT", "Extension Development" },
    { "MANAGE_CLASSPATH", "&Manage compile classpath automatically" },
    { "OVERVIEW", "General" },
    { "DEPENDENCIES", "Dependencies" },
    { "HOOKS", "Hooks" },
    { "CUSTOM_HOOKS", "Custom Hooks" },
    { "EXTENSION_ID", "Extension ID:" },
    { "NAME", "Name:" },
    { "OWNER", "Owner:" },
    { "VERSION", "Version:" },
    { "LOADER_TYPE", "Loader Type:" },
    { "PLATFORM_REQUIREMENTS", "Platform Requirements" },
    { "SDK_VERSION", "SDK version:" },
    { "REQUIRED_TOOLKITS", "Required toolkits:" },
    { "SWING", "Swing" },
    { "SWT", "SWT" },
    { "FEATURE_INFORMATION", "Feature Information" },
    { "PART_OF", "Part of:" },
    { "ICON", "Icon:" },
    { "DESCRIPTION", "Description:" },
    { "COPYRIGHT", "Copyright:" },
    { "LICENSE", "License:" },
    { "IS_OPTIONAL", "Is optional" },
    { "REQUIRED_EXTENSIONS", "Imported Extensions" },
    { "LIBRARY_CLASSPATH", "Classpath Entries" },
    { "NO_DEPENDENCIES", "No dependencies. Click the add button to add a dependency." },
    { "NO_CLASSPATH_ENTRIES", "No classpath entries. Click the add button to add an entry." },
    { "EDITOR_TAB", "Overview" },
    { "ACTION_EDIT_EXTENSION_ID", "Edit Extension Id" },
    { "ACTION_EDIT_EXTENSION_VERSION", "Edit Extension Version" },
    { "ACTION_EDIT_EXTENSION_NAME", "Edit Extension Name" },
    { "ACTION_EDIT_EXTENSION_OWNER", "Edit Extension Owner" },
    { "ACTION_EDIT_EXTENSION_DESCRIPTION", "Edit Extension Description" },
    { "ACTION_EDIT_EXTENSION_COPYRIGHT", "Edit Extension Copyright" },
    { "ACTION_EDIT_EXTENSION_LICENSE", "Edit Extension License" },
    { "ACTION_EDIT_EXTENSION_PARTOF", "Edit Extension Part Of" },
    { "ACTION_EDIT_EXTENSION_OPTIONAL", "Toggle Extension Optional" },
    { "ACTION_EDIT_EXTENSION_ICONPATH", "Edit Extension Icon" },
    { "ACTION_EDIT_EXTENSION_ESDK_VERSION", "Edit Extension ESDK Version" },
    { "ACTION_EDIT_EXTENSION_PLATFORM_INFO", "Edit Extension Platform Info" },
    { "ACTION_EDIT_EXTENSION_TOOLKIT", "Edit Extension Toolkit" },
    { "ACTION_EDIT_LOADER_TYPE", "Edit Loader Type" },
    { "BROWSE_FOR_EXTENSION", "Browse for Extension" },
    { "BROWSE_FOR_ICON", "Browse for Icon" },
    { "SELECT_EXTENSION", "Select Extension" },
    { "CATEGORY_ALL", "All" },
    { "CATEGORY_ID", "Extension Id" },
    { "CATEGORY_NAME", "Extension Name" },
    { "ADD_IMPORT", "Add Extension Import" },
    { "REMOVE_IMPORT", "Remove Extension Import" },
    { "EDIT_IMPORT", "Edit Extension Import" },
    { "ADD_CLASSPATH_ENTRY", "Add Extension Classpath Entry" },
    { "REMOVE_CLASSPATH_ENTRY", "Remove Extension Classpath Entry" },
    { "EDIT_CLASSPATH_ENTRY", "Edit Extension Classpath Entry" },
    { "JAVA_ARCHIVES", "Java archive files" },
    { "CP_ENTRY_NOT_IN_PRODUCT_TITLE", "Classpath Entry Outside Product Directory" },
    { "CP_ENTRY_NOT_IN_PRODUCT", "The specified classpath entry is not inside the product installation directory. The target platform may not be able to find this classpath entry at runtime.\n\n"+
      "Are you sure you want to add this classpath entry?" },
    { "ACTION_GO_TO_DECLARATION", "Go to Declaration" },
    { "HOOK_HANDLERS", "Hook Handlers" },
    { "HOOK_USAGES", "Hook Usages" },
    { "NO_HOOK_HANDLERS", "No hook handlers. Click the add button to add a handler." },
    { "ADD_HOOK_HANDLER", "Add Hook Handler" },
    { "EDIT_HOOK_HANDLER", "Edit Hook Handler" },
    { "REMOVE_HOOK_HANDLER", "Remove Hook Handler" },
    { "NAMESPACE", "&Namespace:" },
    { "LOCAL_NAME", "&Local name:" },
    { "HANDLER_CLASS", "Handler &class:" },
    { "HANDLER_HINT", "Provide either the name of an existing class that extends HookHandler, or the name of a new class to create." },
    { "HOOK_HANDLER_DESCRIPTION", "Enter the details of the hook handler. A hook handler provides the capability for additional extensions to contribute functionality to an extension." },
    { "ADDIN", "Addin" },
    { "ADDIN_DESCRIPTION", "Opens the Create Addin dialog, in which you create a new addin implementation that can perform programmatic initialization and registration for an extension while the IDE is starting up.\n\n"+
      "To enable this option, you must select a project or a file in a project that is configured for extension development." },
    { "CREATE_ADDIN", "Create Addin" },
    { "ADDIN_CLASS", "Addin &class:" },
    { "LOAD_SET", "&Load set:" },
    { "HEADLESS", "&Headless (does not create UI)" },
    { "ADDIN_DESCRIPTION_HEADER", "Enter details of the addin. An addin performs programmatic initialization and registration during startup of the IDE." },
    { "WIZARD_CLASS", "&Wizard class:" },
    { "WIZARD_NAME", "&Name:" },
    { "WIZARD_CATEGORY", "&Category:" },
    { "WIZARD_FOLDER", "&Folder:" },
    { "WIZARD_ICON", "&Icon:" },
    { "WIZARD_DESCRIPTION", "&Description:" },
    { "WIZARD_TOOLS_MENU", "Add item to &Tools menu" },
    { "WIZARD_SHORT_LABEL", "Gallery Item (Wizard)" },
    { "WIZARD_LONG_LABEL", "Opens the Create Gallery Item (Wizard) dialog, in which you create a new implementation of oracle.ide.wizard.Wizard, which is used to install an item into the New Object Gallery in the IDE.\n\n"+
      "To enable this option, you must select a project or a file in a project that is configured for extension development." },
    { "WIZARD_DIALOG_TITLE", "Create Gallery Item (Wizard)" },
    { "WIZARD_HEADER", "Enter details of the gallery item. A gallery item (wizard) is an item that appears in the File->New... dialog of the IDE." },
    { "ACTION", "Action" },
    { "ACTION_DESCRIPTION", "Opens the Create Action dialog, in which you create a new action, which is an operation the user may invoke in the IDE.\n\n"+
      "To enable this option, you must select a project or a file in a project that is configured for extension development." },
    { "ACTION_HEADER", "Enter details of the action. An action is a user invokable operation in the IDE, often attached to a menu item or toolbar button." },
    { "ACTION_TITLE", "Create Action" },
    { "ACTION_NAME", "&Name:" },
    { "ACTION_ID", "&Identifier:" },
    { "ACTION_TOOLTIP", "&Tool tip:" },
    { "ACTION_ICON", "&Icon:" },
    { "ACTION_CONTROLLER", "&Controller class:" },
    { "ACTION_COMMAND", "Co&mmand class:" },
    { "NO_BUNDLES", "The selected platform ''{0}'' has a known compatibility issue with extension manifests which use resource bundles. To enable this option, select a different platform." },
    { "ICON_COMPAT_TITLE", "Icon Compatibility Warning" },
    { "ICON_COMPAT", "The target platform for this extension has known compatibility issues with references to standard icons (OracleIcons) in the extension manifest when running from JDeveloper.\n\n "+
      "Are you sure you want to use this icon?" },
    { "PACKAGE_NAME", "&Package:" },
    { "PACKAGE_TIP", "Browse packages" },
    { "CLASS_NAME", "&Class name:" },
    { "HSA", "Data Model (HashStructureAdapter)" },
    { "HSA_DESCRIPTION", "Opens the Create Data Model dialog, in which you create a new subclass of HashStructureAdapter. A HashStructureAdapter is used to store the persistent data model for preferences or project properties.\n\n"+
      "To enable this option, you must select a project or a file in a project that is configured for extension development." },
    { "HSA_HEADER", "Enter details of the data model. HashStructureAdapters are used to implement the persistent data model for preferences or project properties in the IDE." },
    { "HSA_TITLE", "Create Data Model" },
    { "PROJECT_PAGE", "Project Properties Page" },
    { "PROJECT_PAGE_DESCRIPTION", "Opens the Create Project Properties Page dialog, in which you create a new panel for the Project Properties dialog.\n\n"+
      "To enable this option, you must select a project or a file in a project that is configured for extension development." },
    { "PROJECT_PAGE_HEADER", "Enter details of the page. Project properties pages allow IDE users to configure project settings." },
    { "PROJECT_PAGE_TITLE", "Create Project Properties Page" },
    { "PREFERENCE_PAGE", "Preferences Page" },
    { "PREFERENCE_PAGE_DESCRIPTION", "Opens the Create Preferences Page dialog, in which you create a new panel for the Preferences dialog.\n\n"+
      "To enable this option, you must select a project or a file in a project that is configured for extension development." },
    { "PREFERENCE_PAGE_HEADER", "Enter details of the page. Preferences pages allow IDE users to configure global settings." },
    { "PREFERENCE_PAGE_TITLE", "Create Preferences Page" },
    { "PREF_PANEL_CLASS", "Panel &class:" },
    { "PREF_NAME", "&Name:" },
    { "PREF_PARENT", "&Parent page:" },
    { "PREF_MODEL", "&Data model:" },
    { "PREF_ID", "&Id:" },
    { "PREF_HSA", "Create data model" },
    { "PREF_TOP_LEVEL", "(Top level page)" },
    { "ACTION_RUN_EXTENSION", "Run Extension" },
    { "ACTION_DEBUG_EXTENSION", "Debug Extension" },
    { "ACTION_DEPLOY_TO_TARGET", "Deploy to Target" },
    { "LOADING_DATA", "Loading data..." }
  };

  /**
   * Each constant below holds the same string as its own name and as the matching key in contents,
   * so callers can write BROWSE instead of a literal. As public static final String constants,
   * their values are inlined into calling classes at compile time. Changing a value therefore
   * means recompiling those callers and renaming the table key to match.
   */
  public static final String EXTENSION_NAME = "EXTENSION_NAME";
  public static final String EXTENSION_OWNER = "EXTENSION_OWNER";
  public static final String EXTENSION_MANIFEST = "EXTENSION_MANIFEST";
  public static final String BROWSE = "BROWSE";
  public static final String TARGET_PLATFORM = "TARGET_PLATFORM";
  public static final String MANAGE = "MANAGE";
  public static final String DEPLOYMENT_DESTINATION = "DEPLOYMENT_DESTINATION";
  public static final String EXTENSION_PROJECT_PAGE = "EXTENSION_PROJECT_PAGE";
  public static final String EXTENSION_MANIFEST_FILES = "EXTENSION_MANIFEST_FILES";
  public static final String ADD_PLATFORM = "ADD_PLATFORM";
  public static final String REMOVE_PLATFORM = "REMOVE_PLATFORM";
  public static final String INSTALL_DIR = "INSTALL_DIR";
  public static final String BOOT_FILE = "BOOT_FILE";
  public static final String INSTALLED_EXTENSIONS = "INSTALLED_EXTENSIONS";
  /**
   * Use with format and two arguments: {0} follows the bold label, and {1} follows the line break
   * on the next line of the HTML text.
   */
  public static final String INVALID_PLATFORM = "INVALID_PLATFORM";
  public static final String MANAGE_PLATFORMS = "MANAGE_PLATFORMS";
  public static final String ADD_PLATFORM_DIALOG = "ADD_PLATFORM_DIALOG";
  public static final String CANNOT_REMOVE_PLATFORM = "CANNOT_REMOVE_PLATFORM";
  public static final String PROJECT_WIZARD_NAME = "PROJECT_WIZARD_NAME";
  /**
   * Its table value is two paragraphs joined with a blank line, so a display that collapses
   * newlines would run them together.
   */
  public static final String PROJECT_WIZARD_DESCRIPTION = "PROJECT_WIZARD_DESCRIPTION";
  public static final String PROJECT_TITLE = "PROJECT_TITLE";
  public static final String PROJECT_HINT = "PROJECT_HINT";
  public static final String PROJECT_NAME = "PROJECT_NAME";
  public static final String PROJECT_DIRECTORY = "PROJECT_DIRECTORY";
  public static final String PROJECT_IDENTIFIER = "PROJECT_IDENTIFIER";
  public static final String PROJECT_DISPLAY_NAME = "PROJECT_DISPLAY_NAME";
  public static final String PROJECT_VERSION = "PROJECT_VERSION";
  public static final String PROJECT_BUNDLE = "PROJECT_BUNDLE";
  public static final String PROJECT_DEFAULT_NAME = "PROJECT_DEFAULT_NAME";
  public static final String PROJECT_YOUR_COMPANY = "PROJECT_YOUR_COMPANY";
  public static final String GALLERY_EXTENSION_DEVELOPMENT = "GALLERY_EXTENSION_DEVELOPMENT";
  public static final String MANAGE_CLASSPATH = "MANAGE_CLASSPATH";
  public static final String OVERVIEW = "OVERVIEW";
  public static final String DEPENDENCIES = "DEPENDENCIES";
  public static final String HOOKS = "HOOKS";
  public static final String CUSTOM_HOOKS = "CUSTOM_HOOKS";
  public static final String EXTENSION_ID = "EXTENSION_ID";
  public static final String NAME = "NAME";
  public static final String OWNER = "OWNER";
  public static final String VERSION = "VERSION";
  public static final String LOADER_TYPE = "LOADER_TYPE";
  public static final String PLATFORM_REQUIREMENTS = "PLATFORM_REQUIREMENTS";
  public static final String SDK_VERSION = "SDK_VERSION";
  public static final String REQUIRED_TOOLKITS = "REQUIRED_TOOLKITS";
  public static final String SWING = "SWING";
  public static final String SWT = "SWT";
  public static final String FEATURE_INFORMATION = "FEATURE_INFORMATION";
  public static final String PART_OF = "PART_OF";
  public static final String ICON = "ICON";
  public static final String DESCRIPTION = "DESCRIPTION";
  public static final String COPYRIGHT = "COPYRIGHT";
  public static final String LICENSE = "LICENSE";
  public static final String IS_OPTIONAL = "IS_OPTIONAL";
  public static final String REQUIRED_EXTENSIONS = "REQUIRED_EXTENSIONS";
  public static final String LIBRARY_CLASSPATH = "LIBRARY_CLASSPATH";
  public static final String NO_DEPENDENCIES = "NO_DEPENDENCIES";
  public static final String NO_CLASSPATH_ENTRIES = "NO_CLASSPATH_ENTRIES";
  public static final String EDITOR_TAB = "EDITOR_TAB";
  public static final String ACTION_EDIT_EXTENSION_ID = "ACTION_EDIT_EXTENSION_ID";
  public static final String ACTION_EDIT_EXTENSION_VERSION = "ACTION_EDIT_EXTENSION_VERSION";
  public static final String ACTION_EDIT_EXTENSION_NAME = "ACTION_EDIT_EXTENSION_NAME";
  public static final String ACTION_EDIT_EXTENSION_OWNER = "ACTION_EDIT_EXTENSION_OWNER";
  public static final String ACTION_EDIT_EXTENSION_DESCRIPTION = "ACTION_EDIT_EXTENSION_DESCRIPTION";
  public static final String ACTION_EDIT_EXTENSION_COPYRIGHT = "ACTION_EDIT_EXTENSION_COPYRIGHT";
  public static final String ACTION_EDIT_EXTENSION_LICENSE = "ACTION_EDIT_EXTENSION_LICENSE";
  public static final String ACTION_EDIT_EXTENSION_PARTOF = "ACTION_EDIT_EXTENSION_PARTOF";
  public static final String ACTION_EDIT_EXTENSION_OPTIONAL = "ACTION_EDIT_EXTENSION_OPTIONAL";
  public static final String ACTION_EDIT_EXTENSION_ICONPATH = "ACTION_EDIT_EXTENSION_ICONPATH";
  public static final String ACTION_EDIT_EXTENSION_ESDK_VERSION = "ACTION_EDIT_EXTENSION_ESDK_VERSION";
  public static final String ACTION_EDIT_EXTENSION_PLATFORM_INFO = "ACTION_EDIT_EXTENSION_PLATFORM_INFO";
  public static final String ACTION_EDIT_EXTENSION_TOOLKIT = "ACTION_EDIT_EXTENSION_TOOLKIT";
  public static final String ACTION_EDIT_LOADER_TYPE = "ACTION_EDIT_LOADER_TYPE";
  public static final String BROWSE_FOR_EXTENSION = "BROWSE_FOR_EXTENSION";
  public static final String BROWSE_FOR_ICON = "BROWSE_FOR_ICON";
  public static final String SELECT_EXTENSION = "SELECT_EXTENSION";
  public static final String CATEGORY_ALL = "CATEGORY_ALL";
  public static final String CATEGORY_ID = "CATEGORY_ID";
  public static final String CATEGORY_NAME = "CATEGORY_NAME";
  public static final String ADD_IMPORT = "ADD_IMPORT";
  public static final String REMOVE_IMPORT = "REMOVE_IMPORT";
  public static final String EDIT_IMPORT = "EDIT_IMPORT";
  public static final String ADD_CLASSPATH_ENTRY = "ADD_CLASSPATH_ENTRY";
  public static final String REMOVE_CLASSPATH_ENTRY = "REMOVE_CLASSPATH_ENTRY";
  public static final String EDIT_CLASSPATH_ENTRY = "EDIT_CLASSPATH_ENTRY";
  public static final String JAVA_ARCHIVES = "JAVA_ARCHIVES";
  public static final String CP_ENTRY_NOT_IN_PRODUCT_TITLE = "CP_ENTRY_NOT_IN_PRODUCT_TITLE";
  /**
   * Its table value ends with a separate question paragraph after the blank line;
   * CP_ENTRY_NOT_IN_PRODUCT_TITLE holds the matching short heading text.
   */
  public static final String CP_ENTRY_NOT_IN_PRODUCT = "CP_ENTRY_NOT_IN_PRODUCT";
  public static final String ACTION_GO_TO_DECLARATION = "ACTION_GO_TO_DECLARATION";
  public static final String HOOK_HANDLERS = "HOOK_HANDLERS";
  public static final String HOOK_USAGES = "HOOK_USAGES";
  public static final String NO_HOOK_HANDLERS = "NO_HOOK_HANDLERS";
  public static final String ADD_HOOK_HANDLER = "ADD_HOOK_HANDLER";
  public static final String EDIT_HOOK_HANDLER = "EDIT_HOOK_HANDLER";
  public static final String REMOVE_HOOK_HANDLER = "REMOVE_HOOK_HANDLER";
  public static final String NAMESPACE = "NAMESPACE";
  public static final String LOCAL_NAME = "LOCAL_NAME";
  public static final String HANDLER_CLASS = "HANDLER_CLASS";
  public static final String HANDLER_HINT = "HANDLER_HINT";
  public static final String HOOK_HANDLER_DESCRIPTION = "HOOK_HANDLER_DESCRIPTION";
  public static final String ADDIN = "ADDIN";
  public static final String ADDIN_DESCRIPTION = "ADDIN_DESCRIPTION";
  public static final String CREATE_ADDIN = "CREATE_ADDIN";
  public static final String ADDIN_CLASS = "ADDIN_CLASS";
  public static final String LOAD_SET = "LOAD_SET";
  public static final String HEADLESS = "HEADLESS";
  public static final String ADDIN_DESCRIPTION_HEADER = "ADDIN_DESCRIPTION_HEADER";
  public static final String WIZARD_CLASS = "WIZARD_CLASS";
  public static final String WIZARD_NAME = "WIZARD_NAME";
  public static final String WIZARD_CATEGORY = "WIZARD_CATEGORY";
  public static final String WIZARD_FOLDER = "WIZARD_FOLDER";
  public static final String WIZARD_ICON = "WIZARD_ICON";
  public static final String WIZARD_DESCRIPTION = "WIZARD_DESCRIPTION";
  public static final String WIZARD_TOOLS_MENU = "WIZARD_TOOLS_MENU";
  public static final String WIZARD_SHORT_LABEL = "WIZARD_SHORT_LABEL";
  public static final String WIZARD_LONG_LABEL = "WIZARD_LONG_LABEL";
  public static final String WIZARD_DIALOG_TITLE = "WIZARD_DIALOG_TITLE";
  public static final String WIZARD_HEADER = "WIZARD_HEADER";
  public static final String ACTION = "ACTION";
  public static final String ACTION_DESCRIPTION = "ACTION_DESCRIPTION";
  public static final String ACTION_HEADER = "ACTION_HEADER";
  public static final String ACTION_TITLE = "ACTION_TITLE";
  public static final String ACTION_NAME = "ACTION_NAME";
  public static final String ACTION_ID = "ACTION_ID";
  public static final String ACTION_TOOLTIP = "ACTION_TOOLTIP";
  public static final String ACTION_ICON = "ACTION_ICON";
  public static final String ACTION_CONTROLLER = "ACTION_CONTROLLER";
  public static final String ACTION_COMMAND = "ACTION_COMMAND";
  /**
   * Use with format and one argument, the platform name. Read through get, the doubled apostrophes
   * and the {0} would appear as-is.
   */
  public static final String NO_BUNDLES = "NO_BUNDLES";
  public static final String ICON_COMPAT_TITLE = "ICON_COMPAT_TITLE";
  /**
   * Its text contains a space after the blank line, which is part of the stored value and is
   * returned as-is.
   */
  public static final String ICON_COMPAT = "ICON_COMPAT";
  public static final String PACKAGE_NAME = "PACKAGE_NAME";
  public static final String PACKAGE_TIP = "PACKAGE_TIP";
  public static final String CLASS_NAME = "CLASS_NAME";
  public static final String HSA = "HSA";
  public static final String HSA_DESCRIPTION = "HSA_DESCRIPTION";
  public static final String HSA_HEADER = "HSA_HEADER";
  public static final String HSA_TITLE = "HSA_TITLE";
  public static final String PROJECT_PAGE = "PROJECT_PAGE";
  public static final String PROJECT_PAGE_DESCRIPTION = "PROJECT_PAGE_DESCRIPTION";
  public static final String PROJECT_PAGE_HEADER = "PROJECT_PAGE_HEADER";
  public static final String PROJECT_PAGE_TITLE = "PROJECT_PAGE_TITLE";
  public static final String PREFERENCE_PAGE = "PREFERENCE_PAGE";
  public static final String PREFERENCE_PAGE_DESCRIPTION = "PREFERENCE_PAGE_DESCRIPTION";
  public static final String PREFERENCE_PAGE_HEADER = "PREFERENCE_PAGE_HEADER";
  public static final String PREFERENCE_PAGE_TITLE = "PREFERENCE_PAGE_TITLE";
  public static final String PREF_PANEL_CLASS = "PREF_PANEL_CLASS";
  public static final String PREF_NAME = "PREF_NAME";
  public static final String PREF_PARENT = "PREF_PARENT";
  public static final String PREF_MODEL = "PREF_MODEL";
  public static final String PREF_ID = "PREF_ID";
  public static final String PREF_HSA = "PREF_HSA";
  public static final String PREF_TOP_LEVEL = "PREF_TOP_LEVEL";
  /**
   * Declared here ahead of the three run, debug and deploy keys, although its table row comes
   * after them. Order does not matter, because lookup goes by key and never by position.
   */
  public static final String LOADING_DATA = "LOADING_DATA";
  public static final String ACTION_RUN_EXTENSION = "ACTION_RUN_EXTENSION";
  public static final String ACTION_DEBUG_EXTENSION = "ACTION_DEBUG_EXTENSION";
  /**
   * Adding a new string means adding both a row to contents and a constant with the same value
   * here. get and format fail for a constant that has no row.
   */
  public static final String ACTION_DEPLOY_TO_TARGET = "ACTION_DEPLOY_TO_TARGET";
}
