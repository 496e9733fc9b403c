// Stand-in for the IDE host: a panel that paints no background.
package oracle.javatools.ui;

import javax.swing.JPanel;

/**
 * A non-opaque panel: its parent's background shows through.
 */
public class TransparentPanel extends JPanel
{
    public TransparentPanel()
    {
        setOpaque(false);
    }
}
