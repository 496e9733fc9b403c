package oracle.jdeveloper.extensiondt.util;

import javax.lang.model.SourceVersion;

/**
 * String helpers for deriving names.
 */
public final class StringUtils
{
    private StringUtils()
    {
    }

    /**
     * s without the characters a Java identifier cannot hold, case kept; "_" is put in front of
     * a leading digit and after a keyword, and "" gives "_".
     */
    public static String toJavaIdentifier(String s)
    {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < s.length(); i++)
        {
            char c = s.charAt(i);
            if (Character.isJavaIdentifierPart(c) && !Character.isIdentifierIgnorable(c))
            {
                sb.append(c);
            }
        }
        if (sb.length() == 0 || !Character.isJavaIdentifierStart(sb.charAt(0)))
        {
            sb.insert(0, '_');
        }
        if (SourceVersion.isKeyword(sb))
        {
            sb.append('_');
        }
        return sb.toString();
    }

    /**
     * s without its last ".xyz" part: "MyExt.jpr" gives "MyExt".
     */
    public static String stripFileExtension(String s)
    {
        int dot = s.lastIndexOf('.');
        return dot > 0 ? s.substring(0, dot) : s;
    }

    /**
     * Puts a space before each word that starts with a capital: "MyExt" gives "My Ext" and
     * "XMLEditor" gives "XML Editor".
     */
    public static String initCapsToSpaces(String s)
    {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < s.length(); i++)
        {
            char c = s.charAt(i);
            if (i > 0 && Character.isUpperCase(c) && s.charAt(i - 1) != ' ')
            {
                char before = s.charAt(i - 1);
                boolean nextLower = i + 1 < s.length() && Character.isLowerCase(s.charAt(i + 1));
                if (!Character.isUpperCase(before) || nextLower)
                {
                    sb.append(' ');
                }
            }
            sb.append(c);
        }
        return sb.toString();
    }
}
