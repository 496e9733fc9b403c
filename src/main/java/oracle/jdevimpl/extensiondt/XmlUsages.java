package oracle.jdevimpl.extensiondt;

import oracle.bali.xml.model.XmlUsage;

/**
 * A collection of {@link XmlUsage} instances used by this component to
 * register various UI elements pertaining to extension editing and viewing.
 */
public final class XmlUsages
{
    /**
     * These instances are the keys that editors and lists register under, as
     * ExtensionManifestEditor does with FLAT_EDITOR_USAGE. Refer to the constants rather than
     * building another XmlUsage with the same name.
     */
    private XmlUsages()
    {
        // constants only, do not need to create class instances
    }
    
    /**
     * Constant indicating the usage used for the editor that glues/has all
     * of the tables and such.
     */
    public static final XmlUsage FLAT_EDITOR_USAGE = 
        new XmlUsage("Extension Flat Editor");
    
    /**
     * Constant indicating the usage used for the editable list of
     * extension dependencies.
     */
    public static final XmlUsage DEPENDENCY_LIST_USAGE = 
        new XmlUsage("Extension Dependency List");
    
    /**
     * Constant indicating the usage used for the editable list of
     * extension classpaths. 
     */
    public static final XmlUsage CLASSPATH_LIST_USAGE = 
        new XmlUsage("Extension Classpath List");

    /**
     * Constant indicating the usage used for the hooks tree
     */
    public static final XmlUsage HOOKS_TREE_USAGE = 
        new XmlUsage("Extension Hooks Tree");
    
    /**
     * Constant indicating the usage used for hook handlers
     */
    public static final XmlUsage HOOK_HANDLERS_USAGE =
        new XmlUsage("Extension Hook Handlers");
}
