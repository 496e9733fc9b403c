package oracle.jdevimpl.extensiondt;

/**
 * English locale subclass; it defines no keys, so every English lookup gets the base bundle's
 * text.
 */
public class ExtensionDTUIBundle_en extends ExtensionDTUIBundle
{
    // adds nothing; all messages come from the base class
}
