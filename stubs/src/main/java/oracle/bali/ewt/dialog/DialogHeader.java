// Stand-in for the IDE host: the banner at the top of a dialog.
package oracle.bali.ewt.dialog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Image;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Shows a description text and an image on a white band above a dialog's content.
 */
public class DialogHeader extends JPanel
{
    private final JLabel _text = new JLabel();
    private final JLabel _image = new JLabel();

    public DialogHeader()
    {
        super(new BorderLayout(10, 0));
        setBackground(Color.WHITE);
        setBorder(BorderFactory.createCompoundBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, Color.GRAY),
            BorderFactory.createEmptyBorder(10, 10, 10, 10)));
        add(_text, BorderLayout.CENTER);
        add(_image, BorderLayout.EAST);
    }

    public void setHeaderDescription(String text)
    {
        String html = text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
        // Wrapped at a fixed width so a long text does not widen the dialog.
        _text.setText("<html><div style='width:360px'>" + html + "</div></html>");
    }

    public void setHeaderImage(Image image)
    {
        _image.setIcon(image == null ? null : new ImageIcon(image));
    }
}
