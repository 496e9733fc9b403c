package oracle.jdeveloper.extensiondt.ui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextArea;

/**
 * A modal warning with a title, a bold heading and details.
 */
public class Alert
{
    private final String _title;
    private final String _heading;
    private final String _details;

    public Alert(String title, String heading, String details)
    {
        _title = title;
        _heading = heading;
        _details = details;
    }

    /**
     * Shows the alert over parent and returns when the user closes it.
     */
    public void run(Component parent)
    {
        JLabel heading = new JLabel(_heading);
        heading.setFont(heading.getFont().deriveFont(Font.BOLD));
        JTextArea details = new JTextArea(_details);
        details.setEditable(false);
        details.setOpaque(false);
        details.setLineWrap(true);
        details.setWrapStyleWord(true);
        details.setFont(heading.getFont().deriveFont(Font.PLAIN));
        // A width first, so the wrapped text reports the height it needs.
        details.setSize(400, Short.MAX_VALUE);
        JPanel panel = new JPanel(new BorderLayout(0, 8));
        panel.add(heading, BorderLayout.NORTH);
        panel.add(details, BorderLayout.CENTER);
        JOptionPane.showMessageDialog(parent, panel, _title, JOptionPane.WARNING_MESSAGE);
    }
}
