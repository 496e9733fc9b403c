// Stand-in for the IDE host: the main window (workspace tree, editor tabs and menus).
package oracle.ide;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import oracle.bali.ewt.dialog.JEWTDialog;
import oracle.ide.controller.ContextMenu;
import oracle.ide.editor.Editor;
import oracle.ide.editor.EditorUtil;
import oracle.ide.help.HelpInfo;
import oracle.ide.model.Element;
import oracle.ide.model.Node;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Project;
import oracle.ide.model.Workspace;
import oracle.ide.panels.Traversable;
import oracle.ide.panels.TraversableContext;
import oracle.ide.panels.TraversalException;
import oracle.ide.util.Namespace;

/**
 * The host's main window: a tree of the workspace, its projects and their files, whose selection
 * is the current Context, and tabs holding the open editors.
 */
public class MainWindow extends JFrame
{
    private final Workspace _workspace;
    private final JTree _tree = new JTree();
    private final JTabbedPane _tabs = new JTabbedPane();
    private final List<Editor> _editors = new ArrayList<>();

    MainWindow(Workspace workspace)
    {
        super("IDE Host Stand-in - " + workspace.getURL().getPath());
        _workspace = workspace;
        _tree.addMouseListener(new MouseAdapter()
        {
            public void mousePressed(MouseEvent e)
            {
                popup(e);
            }

            public void mouseReleased(MouseEvent e)
            {
                popup(e);
            }

            public void mouseClicked(MouseEvent e)
            {
                Context c = getContext();
                if (e.getClickCount() == 2 && SwingUtilities.isLeftMouseButton(e) && c.getNode() != null
                    && !(c.getNode() instanceof Project) && !(c.getNode() instanceof Workspace))
                    EditorUtil.openDefaultEditorInFrame(c.getNode(), c);
            }
        });
        JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, new JScrollPane(_tree), _tabs);
        split.setDividerLocation(280);
        getContentPane().add(split);
        setJMenuBar(createMenuBar());
        setDefaultCloseOperation(EXIT_ON_CLOSE);
        setSize(1150, 780);
        _tree.setModel(null);
    }

    /**
     * The tree's selection as a Context: the workspace, the selected node's project, the node
     * and the selected nodes.
     */
    public Context getContext()
    {
        Context c = new Context();
        c.setWorkspace(_workspace);
        TreePath[] paths = _tree.getSelectionPaths();
        if (paths != null && paths.length > 0)
        {
            Element[] selection = new Element[paths.length];
            for (int i = 0; i < paths.length; i++)
                selection[i] = nodeOf(paths[i].getLastPathComponent());
            c.setSelection(selection);
            TreePath lead = _tree.getSelectionPath();
            c.setNode(nodeOf(lead.getLastPathComponent()));
            if (lead.getPathCount() > 1)
                c.setProject((Project)nodeOf(lead.getPathComponent(1)));
        }
        return c;
    }

    /**
     * Rebuilds the tree from the workspace and the project folders on disk, keeping the selection.
     */
    public void refresh()
    {
        Node selected = getContext().getNode();
        DefaultMutableTreeNode root = new DefaultMutableTreeNode(new Item(_workspace, _workspace.getShortLabel()));
        TreePath keep = null;
        for (Project p : _workspace.projects())
        {
            DefaultMutableTreeNode pn = new DefaultMutableTreeNode(new Item(p, p.getShortLabel()));
            root.add(pn);
            Path dir = path(p.getURL()).getParent();
            for (Path f : files(dir))
            {
                try
                {
                    pn.add(new DefaultMutableTreeNode(new Item(NodeFactory.findOrCreate(f.toUri().toURL()),
                                                               dir.relativize(f).toString().replace('\\', '/'))));
                }
                catch (Exception e)
                {
                    System.err.println("Cannot show " + f + ": " + e);
                }
            }
        }
        _tree.setModel(new DefaultTreeModel(root));
        for (int i = 0; i < _tree.getRowCount(); i++)
            _tree.expandRow(i);
        for (int i = 0; i < _tree.getRowCount(); i++)
            if (selected != null && nodeOf(_tree.getPathForRow(i).getLastPathComponent()) == selected)
                keep = _tree.getPathForRow(i);
        _tree.setSelectionPath(keep);
    }

    /**
     * The open editor of the node, shown again; null when the node is not open.
     */
    public Editor findEditor(Node node)
    {
        for (Editor ed : _editors)
        {
            if (ed.getContext().getNode() == node)
            {
                _tabs.setSelectedIndex(_editors.indexOf(ed));
                return ed;
            }
        }
        return null;
    }

    /**
     * Shows an opened editor in a new tab: in a scroll pane unless its "scrollable" attribute is
     * FALSE.
     */
    public void addEditor(Editor ed)
    {
        Component gui = ed.getGUI();
        if (!Boolean.FALSE.equals(ed.getEditorAttribute("scrollable")))
        {
            JScrollPane sp = new JScrollPane(gui);
            if (ed.getEditorAttribute("background_color") instanceof Color)
                sp.getViewport().setBackground((Color)ed.getEditorAttribute("background_color"));
            gui = sp;
        }
        Node node = ed.getContext().getNode();
        _editors.add(ed);
        _tabs.addTab(node.getShortLabel(), null, gui, String.valueOf(node.getURL()));
        _tabs.setSelectedIndex(_editors.size() - 1);
    }

    private Editor activeEditor()
    {
        int i = _tabs.getSelectedIndex();
        return i < 0 ? null : _editors.get(i);
    }

    private void popup(MouseEvent e)
    {
        if (!e.isPopupTrigger())
            return;
        TreePath p = _tree.getPathForLocation(e.getX(), e.getY());
        if (p != null && !_tree.isPathSelected(p))
            _tree.setSelectionPath(p);
        Context c = getContext();
        c.setEvent(e);
        new ContextMenu(c).show(_tree, e.getX(), e.getY());
    }

    private JMenuBar createMenuBar()
    {
        JMenu file = new JMenu("File");
        JMenu newMenu = new JMenu("New");
        onSelect(newMenu, () -> gallery(newMenu, false));
        file.add(newMenu);
        item(file, "Open...", this::open);
        item(file, "Save", this::save);
        JMenu project = new JMenu("Project");
        JMenuItem props = item(project, "Project Properties...", this::projectProperties);
        onSelect(project, () -> props.setEnabled(getContext().getProject() != null));
        JMenu tools = new JMenu("Tools");
        onSelect(tools, () -> gallery(tools, true));
        JMenu help = new JMenu("Help");
        item(help, "Help for Editor", this::help);
        JMenuBar bar = new JMenuBar();
        for (JMenu m : new JMenu[] { file, project, tools, help })
            bar.add(m);
        return bar;
    }

    private static JMenuItem item(JMenu menu, String label, Runnable r)
    {
        JMenuItem item = menu.add(label);
        item.addActionListener(e -> r.run());
        return item;
    }

    private static void onSelect(JMenu menu, Runnable r)
    {
        menu.addMenuListener(new MenuListener()
        {
            public void menuSelected(MenuEvent e)
            {
                r.run();
            }

            public void menuDeselected(MenuEvent e)
            {
            }

            public void menuCanceled(MenuEvent e)
            {
            }
        });
    }

    /**
     * Fills the menu with the gallery items (grouped in category submenus, or the Tools menu's
     * items), each enabled by its wizard's isAvailable on the current context.
     */
    private void gallery(JMenu menu, boolean toolsMenu)
    {
        menu.removeAll();
        Context c = getContext();
        Map<String, JMenu> categories = new TreeMap<>();
        for (Launcher.GalleryItem g : Launcher.GALLERY)
        {
            if (toolsMenu && !g.toolsMenu())
                continue;
            JMenu parent = toolsMenu ? menu : categories.computeIfAbsent(g.category(), JMenu::new);
            JMenuItem item = parent.add(new JMenuItem(g.name(), g.icon()));
            item.setToolTipText(g.description());
            item.setEnabled(g.wizard().isAvailable(c));
            item.addActionListener(e -> runWizard(g));
        }
        categories.values().forEach(menu::add);
    }

    private void runWizard(Launcher.GalleryItem g)
    {
        try
        {
            g.wizard().invoke(getContext());
        }
        finally
        {
            refresh();
        }
    }

    private void open()
    {
        JFileChooser fc = new JFileChooser(path(_workspace.getURL()).getParent().toFile());
        if (fc.showOpenDialog(this) != JFileChooser.APPROVE_OPTION)
            return;
        EditorUtil.openDefaultEditorInFrame(urlOf(fc.getSelectedFile()));
    }

    private void save()
    {
        Editor ed = activeEditor();
        if (ed == null)
            return;
        try
        {
            ed.save();
        }
        catch (IOException e)
        {
            JOptionPane.showMessageDialog(this, e.getMessage(), "Save", JOptionPane.ERROR_MESSAGE);
        }
        refresh();
    }

    private void help()
    {
        Editor ed = activeEditor();
        HelpInfo h = ed == null ? null : ed.getHelpInfo();
        JOptionPane.showMessageDialog(this, h == null ? "No help topic." : "Help topic: " + h.getTopicId());
    }

    /**
     * The settings pages under "/Project" for the context's project. OK runs each visited page's
     * onExit (a TraversalException keeps the dialog open on that page) and saves the project.
     */
    private void projectProperties()
    {
        Context ctx = getContext();
        Project project = ctx.getProject();
        if (project == null)
            return;
        Namespace data = new Namespace();
        data.put(Project.class.getName(), project);
        data.put(Context.class.getName(), ctx);
        TraversableContext tc = new TraversableContext(data, 1);
        List<Traversable> pages = new ArrayList<>();
        List<String> labels = new ArrayList<>();
        JPanel cards = new JPanel(new CardLayout());
        for (Launcher.Page p : Launcher.PAGES)
        {
            Traversable t = p.path().startsWith("/Project/") ? p.ext().create(p.className(), Traversable.class) : null;
            if (t == null)
                continue;
            cards.add(t.getComponent(), String.valueOf(pages.size()));
            pages.add(t);
            labels.add(p.label() != null ? p.label() : p.path());
        }
        JDialog d = new JDialog(this, "Project Properties - " + project.getShortLabel(), true);
        JList<String> list = new JList<>(labels.toArray(new String[0]));
        Set<Traversable> visited = new LinkedHashSet<>();
        list.addListSelectionListener(e ->
        {
            int i = list.getSelectedIndex();
            if (i < 0 || e.getValueIsAdjusting())
                return;
            if (visited.add(pages.get(i)))
                pages.get(i).onEntry(tc);
            ((CardLayout)cards.getLayout()).show(cards, String.valueOf(i));
        });
        JButton ok = new JButton("OK");
        JButton cancel = new JButton("Cancel");
        ok.addActionListener(e ->
        {
            for (Traversable t : visited)
            {
                try
                {
                    t.onExit(tc);
                }
                catch (TraversalException x)
                {
                    if (x.getMessage() != null)
                        x.showMessageDialog(d);
                    list.setSelectedIndex(pages.indexOf(t));
                    return;
                }
            }
            try
            {
                project.save();
            }
            catch (IOException x)
            {
                JOptionPane.showMessageDialog(d, x.getMessage(), "Save", JOptionPane.ERROR_MESSAGE);
            }
            d.dispose();
        });
        cancel.addActionListener(e -> d.dispose());
        JButton help = new JButton("Help");
        help.addActionListener(e -> JEWTDialog.showHelp(d, list.getSelectedIndex() < 0 ? null
            : pages.get(list.getSelectedIndex()).getComponent()));
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(ok);
        buttons.add(cancel);
        buttons.add(help);
        d.getRootPane().setDefaultButton(ok);
        JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, new JScrollPane(list), cards);
        split.setDividerLocation(180);
        d.add(split, BorderLayout.CENTER);
        d.add(buttons, BorderLayout.SOUTH);
        if (!pages.isEmpty())
            list.setSelectedIndex(0);
        d.setSize(800, 560);
        d.setLocationRelativeTo(this);
        d.setVisible(true);
    }

    /**
     * The files under a project folder, sorted, leaving out the output folder classes/, hidden
     * files and project and workspace files.
     */
    private static List<Path> files(Path dir)
    {
        try (Stream<Path> s = Files.walk(dir))
        {
            return s.filter(Files::isRegularFile)
                    .filter(f -> !dir.relativize(f).startsWith("classes"))
                    .filter(f -> dir.relativize(f).toString().replace('\\', '/').matches("([^./][^/]*/)*[^./][^/]*"))
                    .filter(f -> !f.toString().endsWith(".jpr") && !f.toString().endsWith(".jws"))
                    .sorted()
                    .collect(Collectors.toList());
        }
        catch (IOException e)
        {
            return List.of();
        }
    }

    private static Path path(URL url)
    {
        try
        {
            return Path.of(url.toURI());
        }
        catch (URISyntaxException e)
        {
            throw new IllegalArgumentException(url.toString(), e);
        }
    }

    private static URL urlOf(File f)
    {
        try
        {
            return f.toURI().toURL();
        }
        catch (IOException e)
        {
            throw new IllegalArgumentException(f.toString(), e);
        }
    }

    private static Node nodeOf(Object treeNode)
    {
        return ((Item)((DefaultMutableTreeNode)treeNode).getUserObject()).node;
    }

    /** A tree entry: a node and its label. */
    private static final class Item
    {
        final Node node;
        final String label;

        Item(Node node, String label)
        {
            this.node = node;
            this.label = label;
        }

        public String toString()
        {
            return label;
        }
    }
}
