package oracle.jdeveloper.extensiondt;

/**
 * An icon as the user names it: "OracleIcons.FIELD" for a standard icon, or a path relative to a
 * project source root. In a manifest a standard icon keeps that text and a project icon becomes
 * a class-path resource, its path with a leading "/". Equal by value.
 */
public final class IconReference
{
    private static final String STANDARD_PREFIX = "OracleIcons.";

    private final String _fieldText;

    private IconReference(String fieldText)
    {
        _fieldText = fieldText;
    }

    /**
     * The reference the (trimmed) text of an icon field names; "" names no icon.
     */
    public static IconReference getInstance(String iconFieldText)
    {
        return new IconReference(iconFieldText.trim());
    }

    /**
     * The reference a manifest's icon text names; the inverse of getManifestText().
     */
    public static IconReference fromManifestText(String manifestText)
    {
        String text = manifestText.trim();
        if (text.startsWith("/"))
        {
            text = text.substring(1);
        }
        return new IconReference(text);
    }

    /**
     * A project icon at a path relative to a source root.
     */
    public static IconReference getProjectIconInstance(String relativePath)
    {
        return new IconReference(relativePath);
    }

    /**
     * The standard icon named by a field of OracleIcons.
     */
    public static IconReference getStandardIconInstance(String fieldName)
    {
        return new IconReference(STANDARD_PREFIX + fieldName);
    }

    /**
     * The text shown in an icon field.
     */
    public String getIconFieldText()
    {
        return _fieldText;
    }

    /**
     * The text written to a manifest; "" for no icon.
     */
    public String getManifestText()
    {
        if (_fieldText.length() == 0 || isStandardIcon())
        {
            return _fieldText;
        }
        return "/" + _fieldText;
    }

    public boolean isStandardIcon()
    {
        return _fieldText.startsWith(STANDARD_PREFIX);
    }

    @Override
    public boolean equals(Object o)
    {
        return o instanceof IconReference && ((IconReference)o)._fieldText.equals(_fieldText);
    }

    @Override
    public int hashCode()
    {
        return _fieldText.hashCode();
    }
}
