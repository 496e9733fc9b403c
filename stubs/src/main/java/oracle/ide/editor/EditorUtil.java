// Stand-in for the IDE host: opens nodes in their registered editors.
package oracle.ide.editor;

import java.lang.reflect.Constructor;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.MainWindow;
import oracle.ide.model.Node;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Project;
import oracle.ide.net.URLFileSystem;

/**
 * Editor registry: a node opens in the editor registered for its class (or a superclass), else
 * in a plain text editor.
 */
public final class EditorUtil
{
    private static final Map<Class<?>, Class<? extends Editor>> EDITORS = new ConcurrentHashMap<>();

    private EditorUtil()
    {
    }

    public static void registerEditor(Class<? extends Node> nodeClass,
                                      Class<? extends Editor> editorClass)
    {
        EDITORS.put(nodeClass, editorClass);
    }

    /**
     * Opens the URL's node with the main window's context, naming the workspace project whose
     * folder holds the file (the tree's project when none does).
     */
    public static Editor openDefaultEditorInFrame(URL url)
    {
        MainWindow w = Ide.getMainWindow();
        Node node;
        try
        {
            node = NodeFactory.findOrCreate(url);
        }
        catch (Exception e)
        {
            throw new IllegalStateException("Cannot open " + url, e);
        }
        Context c = w != null ? w.getContext() : new Context();
        if (c.getWorkspace() != null)
            for (Project p : c.getWorkspace().projects())
                if (URLFileSystem.isBaseURLFor(p.getURL(), url))
                    c.setProject(p);
        return openDefaultEditorInFrame(node, c);
    }

    /**
     * Opens the node in a new editor whose context is a copy of the given one, pointed at the
     * node and the editor, and shows it in the main window. A node already open there gets its
     * editor shown again.
     */
    public static Editor openDefaultEditorInFrame(Node node, Context context)
    {
        MainWindow w = Ide.getMainWindow();
        Editor ed = w == null ? null : w.findEditor(node);
        if (ed != null)
            return ed;
        ed = newEditor(node.getClass());
        Context c = new Context(context);
        c.setNode(node);
        c.setView(ed);
        ed.setContext(c);
        ed.open();
        if (w != null)
            w.addEditor(ed);
        return ed;
    }

    private static Editor newEditor(Class<?> nodeClass)
    {
        for (Class<?> c = nodeClass; c != null; c = c.getSuperclass())
        {
            Class<? extends Editor> ec = EDITORS.get(c);
            if (ec != null)
            {
                try
                {
                    Constructor<? extends Editor> k = ec.getDeclaredConstructor();
                    k.setAccessible(true);
                    return k.newInstance();
                }
                catch (ReflectiveOperationException e)
                {
                    throw new IllegalStateException("Cannot create " + ec.getName(), e);
                }
            }
        }
        return new TextEditor();
    }
}
