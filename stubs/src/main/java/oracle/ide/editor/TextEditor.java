// Stand-in for the IDE host: the plain text editor for files no editor is registered for.
package oracle.ide.editor;

import java.awt.Component;
import java.awt.Font;
import java.io.IOException;
import java.io.InputStream;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.JTextArea;

/**
 * Shows a node's file as text; saving writes the text back to the file.
 */
final class TextEditor extends Editor
{
    private final JTextArea _text = new JTextArea();

    public Component getGUI()
    {
        return _text;
    }

    public void open()
    {
        URL url = getContext().getNode().getURL();
        _text.setFont(new Font(Font.MONOSPACED, Font.PLAIN, 12));
        _text.setEditable("file".equals(url.getProtocol()));
        try (InputStream in = url.openStream())
        {
            _text.setText(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        catch (IOException e)
        {
            _text.setText("");
        }
        _text.setCaretPosition(0);
    }

    public void save() throws IOException
    {
        try
        {
            Path file = Path.of(getContext().getNode().getURL().toURI());
            Files.createDirectories(file.getParent());
            Files.writeString(file, _text.getText());
        }
        catch (URISyntaxException | IllegalArgumentException e)
        {
            throw new IOException("Cannot save " + getContext().getNode().getURL(), e);
        }
    }
}
