// Stand-in for the IDE host: the launcher, which loads the extensions and shows the main window.
package oracle.ide;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.jar.JarFile;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.xml.parsers.DocumentBuilderFactory;

import oracle.ide.controller.ContextMenu;
import oracle.ide.controller.ContextMenuListener;
import oracle.ide.controller.Controller;
import oracle.ide.controller.IdeAction;
import oracle.ide.editor.Editor;
import oracle.ide.editor.EditorUtil;
import oracle.ide.model.Node;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Workspace;
import oracle.ide.wizard.Wizard;
import oracle.javatools.icons.OracleIcons;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Starts the host on a workspace folder: loads every extension manifest (class path, then the
 * extension folders of the home's boot files) and shows the main window.
 */
public final class Launcher
{
    static final String NS = "urn:ide:extension";
    static final String MANIFEST = "META-INF/extension.xml";

    /** The gallery items of the loaded manifests. */
    static final List<GalleryItem> GALLERY = new ArrayList<>();
    /** The settings pages of the loaded manifests. */
    static final List<Page> PAGES = new ArrayList<>();

    private static final Set<String> LOADED = new HashSet<>();

    private Launcher()
    {
    }

    public static void main(String[] args) throws Exception
    {
        if (args.length != 1)
        {
            System.err.println("usage: java -Dide.home=<home> oracle.ide.Launcher <workspace folder>");
            System.exit(2);
        }
        File dir = new File(args[0]).getAbsoluteFile();
        dir.mkdirs();
        File wsFile = new File(dir, "workspace.jws");
        Workspace ws = (Workspace)NodeFactory.findOrCreate(wsFile.toURI().toURL());
        if (!wsFile.exists())
            ws.save();
        SwingUtilities.invokeAndWait(() ->
        {
            // The host's look draws text areas with the text fields' border.
            UIManager.put("TextArea.border", UIManager.getBorder("TextField.border"));
            MainWindow w = new MainWindow(ws);
            Ide.setMainWindow(w);
            loadExtensions();
            w.refresh();
            w.setVisible(true);
        });
    }

    static void loadExtensions()
    {
        ClassLoader base = Launcher.class.getClassLoader();
        try
        {
            for (URL u : Collections.list(base.getResources(MANIFEST)))
                load(u, base, null);
        }
        catch (IOException e)
        {
            System.err.println("Cannot list the class path's manifests: " + e);
        }
        String home = Ide.getOracleHomeDirectory();
        File[] boots = home == null ? null : new File(home, "bin").listFiles((d, n) -> n.endsWith(".boot"));
        if (boots == null)
            return;
        Arrays.sort(boots);
        Set<File> folders = new LinkedHashSet<>();
        for (File boot : boots)
        {
            Properties p = new Properties();
            try (InputStream in = new FileInputStream(boot))
            {
                p.load(in);
            }
            catch (IOException e)
            {
                System.err.println("Cannot read " + boot + ": " + e);
            }
            for (String f : p.getProperty("extensions", "").split(","))
                if (!f.isBlank())
                    folders.add(new File(home, f.trim()).toPath().normalize().toFile());
        }
        for (File folder : folders)
        {
            File[] entries = folder.listFiles();
            if (entries == null)
                continue;
            Arrays.sort(entries);
            for (File e : entries)
            {
                try
                {
                    URL m = manifestOf(e);
                    if (m != null)
                        load(m, base, e.toURI().toURL());
                }
                catch (IOException x)
                {
                    System.err.println("Cannot read " + e + ": " + x);
                }
            }
        }
    }

    /**
     * The manifest URL of an extension folder or jar, or null when it has none.
     */
    private static URL manifestOf(File e) throws IOException
    {
        if (e.isDirectory())
        {
            File m = new File(e, MANIFEST);
            return m.isFile() ? m.toURI().toURL() : null;
        }
        if (!e.getName().endsWith(".jar"))
            return null;
        try (JarFile j = new JarFile(e))
        {
            return j.getEntry(MANIFEST) == null ? null : new URL("jar:" + e.toURI() + "!/" + MANIFEST);
        }
    }

    /**
     * Reads one manifest and registers what it declares. An extension from a folder or jar
     * (entry not null) gets its own class loader over the entry and the manifest's class path.
     */
    private static void load(URL manifest, ClassLoader base, URL entry)
    {
        Element root;
        try (InputStream in = manifest.openStream())
        {
            DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            f.setNamespaceAware(true);
            root = f.newDocumentBuilder().parse(in, manifest.toString()).getDocumentElement();
        }
        catch (Exception e)
        {
            System.err.println("Cannot read " + manifest + ": " + e);
            return;
        }
        if (!NS.equals(root.getNamespaceURI()) || !"extension".equals(root.getLocalName()))
        {
            System.err.println("Not an extension manifest: " + manifest);
            return;
        }
        if (!LOADED.add(root.getAttribute("id")))
        {
            System.err.println("Extension " + root.getAttribute("id") + " already loaded; skipped " + manifest);
            return;
        }
        ClassLoader loader = base;
        if (entry != null)
        {
            List<URL> urls = new ArrayList<>(List.of(entry));
            for (Element cp : elements(root, "classpaths", "classpath"))
            {
                try
                {
                    urls.add(new URL(entry, cp.getTextContent().trim()));
                }
                catch (IOException e)
                {
                    System.err.println("Bad class path entry in " + manifest + ": " + e);
                }
            }
            loader = new URLClassLoader(urls.toArray(new URL[0]), base);
        }
        new Ext(manifest, loader, root).register();
    }

    /**
     * The elements named name inside the elements named hook, in document order.
     */
    static List<Element> elements(Element root, String hook, String name)
    {
        List<Element> result = new ArrayList<>();
        for (Element h : all(root, hook))
            result.addAll(all(h, name));
        return result;
    }

    /**
     * The descendants of parent named name, in document order.
     */
    static List<Element> all(Element parent, String name)
    {
        List<Element> result = new ArrayList<>();
        NodeList l = parent.getElementsByTagNameNS(NS, name);
        for (int i = 0; i < l.getLength(); i++)
            result.add((Element)l.item(i));
        return result;
    }

    /**
     * One loaded manifest: its class loader, its resource bundle and what it registers.
     */
    static final class Ext
    {
        private static final Pattern KEY = Pattern.compile("\\$\\{([^}]+)\\}");

        final URL source;
        final ClassLoader loader;
        private final Element _root;
        private ResourceBundle _bundle;

        Ext(URL source, ClassLoader loader, Element root)
        {
            this.source = source;
            this.loader = loader;
            _root = root;
            String rs = root.getAttribute("rsbundle");
            if (!rs.isEmpty())
            {
                try
                {
                    _bundle = ResourceBundle.getBundle(rs, Locale.getDefault(), loader);
                }
                catch (MissingResourceException e)
                {
                    System.err.println("No resource bundle " + rs + " for " + source);
                }
            }
        }

        void register()
        {
            for (Element a : elements(_root, "action-hook", "action"))
            {
                IdeAction action = IdeAction.get(Ide.findOrCreateCmdID(a.getAttribute("id")),
                                                 text(a, "label"), icon(text(a, "icon")));
                if (text(a, "tooltip") != null)
                    action.putValue(Action.SHORT_DESCRIPTION, text(a, "tooltip"));
            }
            for (Element c : elements(_root, "action-hook", "controller"))
            {
                Controller ctl = create(c.getAttribute("class"), Controller.class);
                Set<Integer> ids = new HashSet<>();
                for (Element r : all(c, "action-ref"))
                    ids.add(Ide.findOrCreateCmdID(r.getAttribute("id")));
                if (ctl != null)
                    IdeAction.addController(ids.isEmpty() ? ctl : new RefController(ctl, ids));
            }
            for (Element e : elements(_root, "editor-hook", "editor"))
            {
                Class<?> node = load(e.getAttribute("node-class"));
                Class<?> editor = load(e.getAttribute("editor-class"));
                if (node == null || editor == null)
                    continue;
                NodeFactory.registerNodeType(e.getAttribute("file-name"), node.asSubclass(Node.class));
                EditorUtil.registerEditor(node.asSubclass(Node.class), editor.asSubclass(Editor.class));
            }
            for (Element l : elements(_root, "context-menu-hook", "listener"))
            {
                ContextMenuListener cml = create(l.getAttribute("class"), ContextMenuListener.class);
                if (cml != null)
                    ContextMenu.addContextMenuListener(cml);
            }
            for (Element i : elements(_root, "gallery-hook", "item"))
            {
                Wizard w = create(text(i, "class"), Wizard.class);
                if (w == null)
                    continue;
                String category = text(i, "category") != null ? text(i, "category") : text(i, "folder");
                GALLERY.add(new GalleryItem(w, text(i, "name") != null ? text(i, "name") : w.getShortLabel(),
                                            text(i, "description") != null ? text(i, "description") : w.getLongLabel(),
                                            text(i, "icon") != null ? icon(text(i, "icon")) : w.getIcon(),
                                            category != null ? category : "General",
                                            "true".equals(text(i, "tools-menu"))));
            }
            for (Element p : elements(_root, "settings-ui-hook", "page"))
                PAGES.add(new Page(p.getAttribute("parent") + "/" + p.getAttribute("id"), text(p, "label"),
                                   text(p, "traversable-class"), this));
            for (Element a : elements(_root, "addin-hook", "addin"))
            {
                Addin addin = create(a.getTextContent(), Addin.class);
                try
                {
                    if (addin != null)
                        addin.initialize();
                }
                catch (RuntimeException | LinkageError e)
                {
                    System.err.println("Add-in " + a.getTextContent().trim() + " of " + source + " failed:");
                    e.printStackTrace();
                }
            }
        }

        /**
         * The text of the named child element, with ${KEY} resolved; null when absent or empty.
         */
        String text(Element parent, String name)
        {
            for (org.w3c.dom.Node n = parent.getFirstChild(); n != null; n = n.getNextSibling())
            {
                if (n instanceof Element && NS.equals(n.getNamespaceURI()) && name.equals(n.getLocalName()))
                {
                    String t = resolve(n.getTextContent().trim());
                    return t.isEmpty() ? null : t;
                }
            }
            return null;
        }

        String resolve(String s)
        {
            Matcher m = KEY.matcher(s);
            StringBuilder b = new StringBuilder();
            while (m.find())
            {
                String k = m.group(1);
                String v = _bundle != null && _bundle.containsKey(k) ? _bundle.getString(k) : m.group();
                m.appendReplacement(b, Matcher.quoteReplacement(v));
            }
            return m.appendTail(b).toString();
        }

        /**
         * An icon from its manifest text: "OracleIcons.NAME" or a resource path of the extension.
         */
        Icon icon(String text)
        {
            if (text == null)
                return null;
            if (text.startsWith("OracleIcons."))
            {
                try
                {
                    return OracleIcons.getIcon((String)OracleIcons.class.getField(text.substring(12)).get(null));
                }
                catch (ReflectiveOperationException e)
                {
                    System.err.println("No icon " + text + " (" + source + ")");
                    return null;
                }
            }
            String path = text.startsWith("res:") ? text.substring(4) : text;
            URL u = loader.getResource(path.startsWith("/") ? path.substring(1) : path);
            return u == null ? null : new ImageIcon(u);
        }

        Class<?> load(String name)
        {
            try
            {
                return Class.forName(name.trim(), true, loader);
            }
            catch (ClassNotFoundException | LinkageError e)
            {
                System.err.println("Skipped class " + name + " of " + source + ": " + e);
                return null;
            }
        }

        /**
         * A new instance through the no-arg constructor (made accessible), or null when the class
         * cannot be loaded or created.
         */
        <T> T create(String name, Class<T> type)
        {
            Class<?> c = name == null ? null : load(name);
            if (c == null)
                return null;
            try
            {
                Constructor<?> k = c.getDeclaredConstructor();
                k.setAccessible(true);
                return type.cast(k.newInstance());
            }
            catch (ReflectiveOperationException | RuntimeException | LinkageError e)
            {
                Throwable t = e instanceof InvocationTargetException ? e.getCause() : e;
                System.err.println("Skipped class " + name + " of " + source + ": " + t);
                return null;
            }
        }
    }

    /**
     * A manifest controller limited to the actions its action-refs name.
     */
    private static final class RefController implements Controller
    {
        private final Controller _controller;
        private final Set<Integer> _ids;

        RefController(Controller controller, Set<Integer> ids)
        {
            _controller = controller;
            _ids = ids;
        }

        public boolean handleEvent(IdeAction action, Context context)
        {
            return _ids.contains(action.getCommandId()) && _controller.handleEvent(action, context);
        }

        public boolean update(IdeAction action, Context context)
        {
            return _ids.contains(action.getCommandId()) && _controller.update(action, context);
        }
    }

    /** A gallery item: its wizard and how File > New shows it. */
    record GalleryItem(Wizard wizard, String name, String description, Icon icon, String category,
                       boolean toolsMenu)
    {
    }

    /** A settings page: its path (parent + "/" + id), label and traversable class. */
    record Page(String path, String label, String className, Ext ext)
    {
    }
}
