// Stand-in for the IDE host: the standard icons, drawn in code as placeholders.
package oracle.javatools.icons;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * The standard icons. getIcon accepts any icon name (e.g. "add.png", "header/java.png") and
 * returns a 16x16 placeholder drawn in code, one per name: its shape and colour come from the
 * name and it shows the first letter of the file name, so icons can be told apart. The public
 * String fields name standard icons (manifests refer to them as "OracleIcons.FIELD").
 */
public final class OracleIcons
{
    public static final String ADD = "add.png";
    public static final String CLASS = "class.png";
    public static final String DEBUG = "debug.png";
    public static final String DELETE = "delete.png";
    public static final String DEPLOY = "deploy.png";
    public static final String EDIT = "edit.png";
    public static final String ERROR = "error.png";
    public static final String FILE = "file.png";
    public static final String FOLDER = "folder.png";
    public static final String HELP = "help.png";
    public static final String IMAGE = "image.png";
    public static final String JAVA = "java.png";
    public static final String NEW = "new.png";
    public static final String PACKAGE = "package.png";
    public static final String PROJECT = "project.png";
    public static final String RUN = "run.png";
    public static final String SEARCH = "search.png";
    public static final String WARNING = "warning.png";
    public static final String WORKSPACE = "workspace.png";
    public static final String XML = "xml.png";

    private static final Map<String, Icon> CACHE = new ConcurrentHashMap<>();

    private OracleIcons()
    {
    }

    public static Icon getIcon(String name)
    {
        return CACHE.computeIfAbsent(name, OracleIcons::draw);
    }

    private static Icon draw(String name)
    {
        int hash = name.hashCode();
        String file = name.substring(name.lastIndexOf('/') + 1);
        BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        Color color = Color.getHSBColor((hash & 0xff) / 256f, 0.55f, 0.8f);
        g.setColor(color);
        switch (Math.floorMod(hash >> 8, 3))
        {
            case 0:
                g.fillRoundRect(1, 1, 14, 14, 4, 4);
                break;
            case 1:
                g.fillOval(1, 1, 14, 14);
                break;
            default:
                g.fillPolygon(new int[] { 8, 15, 8, 1 }, new int[] { 0, 8, 15, 8 }, 4);
        }
        if (!file.isEmpty())
        {
            g.setColor(Color.WHITE);
            g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 9));
            String letter = file.substring(0, 1).toUpperCase();
            g.drawString(letter, 8 - g.getFontMetrics().stringWidth(letter) / 2, 12);
        }
        g.dispose();
        return new ImageIcon(image, name);
    }
}
