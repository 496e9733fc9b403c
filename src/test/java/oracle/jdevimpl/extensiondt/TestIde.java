package oracle.jdevimpl.extensiondt;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.EventQueue;
import java.awt.SecondaryLoop;
import java.awt.Toolkit;
import java.awt.Window;
import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JTree;
import javax.swing.Timer;
import javax.tools.JavaCompiler;
import javax.tools.ToolProvider;

import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.Launcher;
import oracle.ide.MainWindow;
import oracle.ide.model.Project;
import oracle.ide.panels.TraversableContext;
import oracle.ide.util.Namespace;
import oracle.jdeveloper.extensiondt.ExtensionDesignTime;
import oracle.jdeveloper.extensiondt.PlatformDefinitions;
import oracle.jdeveloper.extensiondt.Progress;
import oracle.jdeveloper.extensiondt.builder.Builder;

/**
 * Test support: starts the host stand-in once, on a fresh workspace folder, with this extension
 * loaded from its manifest as the README's start does; makes extension projects through the
 * product's project builder; and answers modal dialogs by pressing their buttons.
 */
public final class TestIde
{
    private static File _folder;

    private TestIde()
    {
    }

    public static synchronized MainWindow start() throws Exception
    {
        if (_folder == null)
        {
            _folder = Files.createTempDirectory("workspace").toFile();
            Launcher.main(new String[] { _folder.getPath() });
        }
        return Ide.getMainWindow();
    }

    public static File folder() throws Exception
    {
        start();
        return _folder;
    }

    /**
     * The main window's context with project as its project and node.
     */
    public static Context context(Project project) throws Exception
    {
        Context context = start().getContext();
        context.setProject(project);
        context.setNode(project);
        return context;
    }

    /**
     * A new extension project, made by edt.projectBuilder from the data the project wizard binds.
     */
    public static Project extensionProject(String name) throws Exception
    {
        Context context = context(null);
        Namespace data = new Namespace();
        data.put(Context.class.getName(), context);
        data.put("__name", name + ".jpr");
        data.put("__directory", new File(_folder, name).getPath());
        data.put("__id", "test." + name.toLowerCase());
        data.put("__version", "1.0");
        data.put("__displayName", name);
        data.put("__targetPlatform",
            PlatformDefinitions.getActiveDefinition(context).getPlatform(context));
        TraversableContext tc = new TraversableContext(data, 1);
        Builder builder = ExtensionDesignTime.get().getBuilderFactory("edt.galleryBuilders")
            .getBuilder("edt.projectBuilder");
        builder.validate(tc);
        builder.build(Progress.nullProgress(), tc);
        return (Project)data.get("__project");
    }

    /**
     * Runs answer on the event thread with the next dialog that shows; check() waits for it and
     * rethrows what the answer threw, or fails when no dialog showed within 30 seconds.
     */
    public static Answer onNextDialog(Consumer<Window> answer)
    {
        Answer a = new Answer(answer);
        a.start();
        return a;
    }

    public static final class Answer extends Thread
    {
        private final Set<Window> _before = new HashSet<Window>(Arrays.asList(Window.getWindows()));
        private final Consumer<Window> _answer;
        private volatile Throwable _failure;
        private volatile Window _dialog;

        Answer(Consumer<Window> answer)
        {
            _answer = answer;
        }

        public void run()
        {
            try
            {
                for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end;
                     Thread.sleep(100))
                {
                    for (Window w : Window.getWindows())
                    {
                        if (w instanceof Dialog && w.isShowing() && !_before.contains(w))
                        {
                            _dialog = w;
                            Thread.sleep(300);
                            EventQueue.invokeAndWait(() -> _answer.accept(w));
                            return;
                        }
                    }
                }
                throw new AssertionError("no dialog showed");
            }
            catch (Throwable t)
            {
                _failure = t instanceof InvocationTargetException ? t.getCause() : t;
                // A failed answer closes the dialog, so the test fails instead of waiting on it.
                if (_dialog != null)
                    EventQueue.invokeLater(_dialog::dispose);
            }
        }

        public void check() throws Throwable
        {
            join(40000);
            if (_failure != null)
                throw _failure;
        }
    }

    /**
     * Selects project in the workspace tree, opens Project > Project Properties and answers its
     * dialog; returns when the dialog has closed.
     */
    public static void projectProperties(Project project, Consumer<Window> answer) throws Throwable
    {
        MainWindow w = start();
        Answer a = onNextDialog(answer);
        EventQueue.invokeAndWait(() ->
        {
            w.refresh();
            JTree tree = find(w, JTree.class, t -> true);
            for (int i = 0; i < tree.getRowCount(); i++)
                if (project.getShortLabel().equals(tree.getPathForRow(i).getLastPathComponent().toString()))
                    tree.setSelectionRow(i);
            JMenu menu = w.getJMenuBar().getMenu(1);
            for (int i = 0; i < menu.getItemCount(); i++)
                if ("Project Properties...".equals(menu.getItem(i).getText()))
                    menu.getItem(i).doClick();
        });
        a.check();
    }

    public static <T extends Component> T find(Container root, Class<T> type, Predicate<T> test)
    {
        for (Component c : root.getComponents())
        {
            if (type.isInstance(c) && test.test(type.cast(c)))
                return type.cast(c);
            if (c instanceof Container)
            {
                T found = find((Container)c, type, test);
                if (found != null)
                    return found;
            }
        }
        return null;
    }

    /**
     * The component a label (its text as shown, without the '&' marker) is for.
     */
    public static <T extends Component> T field(Container root, Class<T> type, String label)
    {
        JLabel l = find(root, JLabel.class, x -> label.equals(x.getText()));
        if (l == null)
            throw new AssertionError("no label " + label);
        return type.cast(l.getLabelFor());
    }

    public static void press(Container root, String text)
    {
        AbstractButton b = find(root, AbstractButton.class, x -> text.equals(x.getText()));
        if (b == null)
            throw new AssertionError("no button " + text);
        b.doClick();
    }

    /**
     * On the event thread: handles events until done holds; fails after 30 seconds.
     */
    public static void waitFor(BooleanSupplier done)
    {
        SecondaryLoop loop = Toolkit.getDefaultToolkit().getSystemEventQueue().createSecondaryLoop();
        long end = System.currentTimeMillis() + 30000;
        Timer t = new Timer(50, e ->
        {
            if (done.getAsBoolean() || System.currentTimeMillis() > end)
                loop.exit();
        });
        t.start();
        loop.enter();
        t.stop();
        if (!done.getAsBoolean())
            throw new AssertionError("timed out");
    }

    /**
     * The combo box's items as text.
     */
    public static List<String> items(JComboBox<?> box)
    {
        List<String> list = new java.util.ArrayList<String>();
        for (int i = 0; i < box.getItemCount(); i++)
            list.add(String.valueOf(box.getItemAt(i)));
        return list;
    }

    /**
     * Compiles the .java files under folder against the test class path (the host stand-in);
     * fails with javac's messages.
     */
    public static void assertCompiles(File folder) throws Exception
    {
        List<File> files = new java.util.ArrayList<File>();
        try (java.util.stream.Stream<java.nio.file.Path> s = Files.walk(folder.toPath()))
        {
            s.filter(p -> p.toString().endsWith(".java")).forEach(p -> files.add(p.toFile()));
        }
        JavaCompiler javac = ToolProvider.getSystemJavaCompiler();
        java.io.StringWriter out = new java.io.StringWriter();
        if (!javac.getTask(out, null, null, List.of("-d", Files.createTempDirectory("classes").toString(),
                "-cp", System.getProperty("java.class.path")), null,
                javac.getStandardFileManager(null, null, null).getJavaFileObjectsFromFiles(files)).call())
            throw new AssertionError(out);
    }
}
