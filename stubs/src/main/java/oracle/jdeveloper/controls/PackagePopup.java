// Stand-in for the IDE host: a package name field with a chooser of the project's packages.
package oracle.jdeveloper.controls;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Stream;

import javax.lang.model.SourceVersion;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;

import oracle.ide.model.Project;
import oracle.ide.net.URLFileSystem;
import oracle.jdeveloper.model.PathsConfiguration;

/**
 * A package field; as the ActionListener of a browse button it lists the packages of the
 * project's source path and puts the chosen one in the field.
 */
public class PackagePopup extends JTextField implements ActionListener
{
    private Project _project;

    public void setProject(Project project)
    {
        _project = project;
    }

    public void actionPerformed(ActionEvent e)
    {
        JList<String> list = new JList<>(packages().toArray(new String[0]));
        list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        list.setVisibleRowCount(12);
        list.setSelectedValue(getText().trim(), true);
        JOptionPane pane = new JOptionPane(new JScrollPane(list), JOptionPane.PLAIN_MESSAGE,
                                           JOptionPane.OK_CANCEL_OPTION);
        list.addMouseListener(new MouseAdapter()
        {
            public void mouseClicked(MouseEvent me)
            {
                if (me.getClickCount() == 2 && list.getSelectedValue() != null)
                    pane.setValue(JOptionPane.OK_OPTION);
            }
        });
        JDialog dialog = pane.createDialog(this, "Choose Package");
        dialog.setVisible(true);
        dialog.dispose();
        if (Integer.valueOf(JOptionPane.OK_OPTION).equals(pane.getValue()) && list.getSelectedValue() != null)
            setText(list.getSelectedValue());
    }

    /**
     * The folders under the source path that are valid package names, sorted.
     */
    private Set<String> packages()
    {
        Set<String> result = new TreeSet<>();
        if (_project == null)
            return result;
        for (URL root : PathsConfiguration.getInstance(_project).getSourcePath())
        {
            Path dir = Paths.get(URLFileSystem.getPlatformPathName(root));
            if (!Files.isDirectory(dir))
                continue;
            try (Stream<Path> files = Files.walk(dir))
            {
                files.filter(Files::isDirectory)
                    .map(p -> dir.relativize(p).toString().replace(File.separatorChar, '.'))
                    .filter(SourceVersion::isName)
                    .forEach(result::add);
            }
            catch (IOException x)
            {
                JOptionPane.showMessageDialog(this, "Cannot read " + dir + ": " + x.getMessage());
            }
        }
        return result;
    }
}
