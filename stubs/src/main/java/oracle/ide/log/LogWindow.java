// Stand-in for the IDE host: a log window showing output as it comes.
package oracle.ide.log;

import java.io.Writer;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

/**
 * A window with a text area; text written to it from any thread is appended on the event thread.
 */
public final class LogWindow extends Writer
{
    private final JTextArea _text = new JTextArea(25, 100);

    public LogWindow(String title)
    {
        SwingUtilities.invokeLater(() ->
        {
            JFrame frame = new JFrame(title);
            _text.setEditable(false);
            frame.add(new JScrollPane(_text));
            frame.pack();
            frame.setLocationRelativeTo(null);
            frame.setVisible(true);
        });
    }

    public void println(String line)
    {
        write((line + "\n").toCharArray(), 0, line.length() + 1);
    }

    public void write(char[] chars, int offset, int length)
    {
        String s = new String(chars, offset, length);
        SwingUtilities.invokeLater(() -> _text.append(s));
    }

    public void flush()
    {
    }

    public void close()
    {
    }
}
