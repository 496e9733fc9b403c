// Stand-in for the IDE host: a text field holding a file or folder location.
package oracle.ide.net;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.JTextField;

/**
 * A path field; as the ActionListener of a browse button it opens a chooser (folders unless
 * setDirectoryOnly(false)) and puts the chosen location in the field.
 */
public class URLTextField extends JTextField implements ActionListener
{
    private boolean _directoryOnly = true;
    private boolean _validateExisting;
    private URLChooserInit _init;
    private boolean _cleared;
    private URLFilter _filter;
    private final List<URLFilter> _filters = new ArrayList<>();

    public void setDirectoryOnly(boolean directoryOnly)
    {
        _directoryOnly = directoryOnly;
    }

    /**
     * When true, a chosen location that does not exist is refused.
     */
    public void setValidateExistingFile(boolean validate)
    {
        _validateExisting = validate;
    }

    public void setChooserInit(URLChooserInit init)
    {
        _init = init;
    }

    public void clearChooseableURLFilters()
    {
        _filters.clear();
        _cleared = true;
    }

    public void setFilter(URLFilter filter)
    {
        _filter = filter;
    }

    public void addChooseableURLFilter(URLFilter filter)
    {
        _filters.add(filter);
    }

    public void setURL(URL url)
    {
        setText(url == null ? "" : URLFileSystem.getPlatformPathName(url));
    }

    /**
     * The location typed or chosen (a folder URL ends in '/'), or null when the field is empty.
     */
    public URL getURL()
    {
        String text = getText().trim();
        if (text.isEmpty())
            return null;
        String spec = new File(text).getAbsoluteFile().toURI().toString();
        return URLFactory.newURL(_directoryOnly && !spec.endsWith("/") ? spec + "/" : spec);
    }

    public void actionPerformed(ActionEvent e)
    {
        URLChooser chooser = new URLChooser();
        if (_init != null)
            _init.initialize(chooser);
        chooser.setSelectionScope(_directoryOnly ? 1 : 0);
        chooser.setSelectionMode(0);
        if (_cleared)
            chooser.clearChooseableURLFilters();
        for (URLFilter f : _filters)
            chooser.addChooseableURLFilter(f);
        if (_filter != null)
            chooser.setURLFilter(_filter);
        chooser.setSelectedURL(getURL());
        while (chooser.showOpenDialog(this, null) == 0)
        {
            URL url = chooser.getSelectedURL();
            if (!_validateExisting || URLFileSystem.exists(url))
            {
                setURL(url);
                return;
            }
            JOptionPane.showMessageDialog(this, URLFileSystem.getPlatformPathName(url) + " does not exist.");
        }
    }
}
