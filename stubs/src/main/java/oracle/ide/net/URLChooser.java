// Stand-in for the IDE host: a file chooser that works with URLs.
package oracle.ide.net;

import java.awt.Component;
import java.io.File;
import java.net.URL;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

/**
 * A JFileChooser: selection scope 0 = files, 1 = folders; selection mode 0 = single;
 * showOpenDialog returns 0 when the user approved.
 */
public class URLChooser extends JFileChooser
{
    public void setSelectionScope(int scope)
    {
        setFileSelectionMode(scope == 1 ? DIRECTORIES_ONLY : FILES_ONLY);
    }

    public void setSelectionMode(int mode)
    {
        setMultiSelectionEnabled(mode != 0);
    }

    public void clearChooseableURLFilters()
    {
        resetChoosableFileFilters();
        setAcceptAllFileFilterUsed(false);
    }

    public void setURLFilter(URLFilter filter)
    {
        setFileFilter(new Adapter(filter));
    }

    public void addChooseableURLFilter(URLFilter filter)
    {
        addChoosableFileFilter(new Adapter(filter));
    }

    /**
     * Archives are always listed as plain files here.
     */
    public void setShowJarsAsDirs(boolean show)
    {
    }

    /**
     * Starts the chooser at this location: a folder is opened (and selected when choosing
     * folders), a file selected.
     */
    public void setSelectedURL(URL url)
    {
        if (url == null || !"file".equals(url.getProtocol()))
            return;
        File f = new File(URLFileSystem.getPlatformPathName(url));
        if (f.isDirectory() && getFileSelectionMode() == FILES_ONLY)
            setCurrentDirectory(f);
        else
            setSelectedFile(f);
    }

    public URL getSelectedURL()
    {
        File f = getSelectedFile();
        return f == null ? null : URLFactory.newURL(f.getAbsoluteFile().toURI().toString());
    }

    public int showOpenDialog(Component parent, String title)
    {
        setDialogTitle(title);
        return showOpenDialog(parent);
    }

    /**
     * A file filter over a URL filter; equal for the same URL filter, so it is offered once.
     */
    private static final class Adapter extends FileFilter
    {
        private final URLFilter _filter;

        Adapter(URLFilter filter)
        {
            _filter = filter;
        }

        public boolean accept(File f)
        {
            return f.isDirectory() || _filter.accept(URLFactory.newURL(f.toURI().toString()));
        }

        public String getDescription()
        {
            return _filter.toString();
        }

        @Override
        public boolean equals(Object o)
        {
            return o instanceof Adapter && ((Adapter)o)._filter == _filter;
        }

        @Override
        public int hashCode()
        {
            return System.identityHashCode(_filter);
        }
    }
}
