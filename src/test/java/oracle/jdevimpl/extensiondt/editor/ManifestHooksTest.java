/*
 * Tests the Hooks tab of the manifest editor against a manifest written by hand with a
 * feature-hook, a hook-handler-hook holding handler "old", and an addin-hook. It checks which
 * hooks the usage tree lists. It then adds a handler through the dialog, which also generates a
 * handler source file, renames that handler, removes the old one, saves and matches the written
 * XML.
 */
package oracle.jdevimpl.extensiondt.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Container;
import java.awt.EventQueue;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.text.JTextComponent;

import oracle.ide.Context;
import oracle.ide.MainWindow;
import oracle.ide.editor.EditorUtil;
import oracle.ide.model.Node;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Project;
import oracle.jdevimpl.extensiondt.ExtensionDTUIBundle;
import oracle.jdevimpl.extensiondt.TestIde;

import org.junit.Test;

public class ManifestHooksTest
{
    @Test
    public void hooksTabShowsUsagesAndAddsEditsDeletesHandlers() throws Throwable
    {
        MainWindow w = TestIde.start();
        Project project = TestIde.extensionProject("P5Hooks");
        File dir = new File(TestIde.folder(), "P5Hooks/src");
        File manifest = new File(dir, "META-INF/extension.xml");
        Files.writeString(manifest.toPath(), """
            <extension xmlns="urn:ide:extension" id="p5.hooks" version="1.0" esdk-version="2.0">
              <hooks>
                <feature-hook><description>d</description></feature-hook>
                <hook-handler-hook><hook-handler tag-name="old" namespace="urn:o" handler-class="a.B"/></hook-handler-hook>
                <addin-hook><addin>a.MyAddin</addin></addin-hook>
              </hooks>
            </extension>
            """);
        Node node = NodeFactory.findOrCreate(manifest.toURI().toURL());
        Context context = TestIde.context(project);
        Container[] hooks = new Container[1];
        // Opens the manifest's default editor and finds the ManifestHooks panel inside it.
        EventQueue.invokeAndWait(() -> hooks[0] = TestIde.find(
            (Container)EditorUtil.openDefaultEditorInFrame(node, context).getGUI(), ManifestHooks.class, x -> true));

        JTree tree = TestIde.find(hooks[0], JTree.class, x -> true);
        List<String> usages = new ArrayList<String>();
        for (int i = 0; i < tree.getRowCount(); i++)
            usages.add(((org.w3c.dom.Node)tree.getPathForRow(i).getLastPathComponent()).getLocalName());
        // Of the three hooks, only addin-hook appears as a row of the usage tree.
        assertEquals(List.of("addin-hook"), usages);
        JList list = TestIde.find(hooks[0], JList.class, x -> true);
        // The handler list starts with one entry, the "old" handler.
        assertEquals(1, list.getModel().getSize());

        TestIde.Answer answer = TestIde.onNextDialog(d ->
        {
            TestIde.field(d, JTextField.class, "Local name:").setText("p5-hook");
            TestIde.field(d, JTextField.class, "Handler class:").setText("p5.hooks.P5Handler");
            // OK stays disabled while Namespace is empty and is pressed only after all three
            // fields are filled.
            assertFalse(TestIde.find(d, JButton.class, b -> "OK".equals(b.getText())).isEnabled());
            TestIde.field(d, JTextField.class, "Namespace:").setText("urn:p5");
            TestIde.press(d, "OK");
        });
        EventQueue.invokeAndWait(() -> button(hooks[0], "ADD_HOOK_HANDLER").doClick());
        answer.check();
        // The list grows to two asynchronously; this waits up to 10 s (100 × 100 ms) without
        // failing, leaving the check to the assertions below.
        for (int i = 0; i < 100 && list.getModel().getSize() < 2; i++)
            Thread.sleep(100);
        // The handler class's package maps to folders under src, so p5.hooks.P5Handler becomes
        // p5/hooks/P5Handler.java.
        assertTrue(new File(dir, "p5/hooks/P5Handler.java").isFile());

        EventQueue.invokeAndWait(() ->
        {
            // Index 1 is the new handler and index 0 the old one, as the saved XML checked at the
            // end confirms.
            list.setSelectedIndex(1);
            button(hooks[0], "EDIT_HOOK_HANDLER").doClick();
            JTextComponent editor = TestIde.find(list, JTextComponent.class, x -> x.isVisible());
            editor.setText("renamed");
            // Commits the in-cell edit through the editor's own action instead of a key event.
            editor.getActionMap().get("__commitCellEdit").actionPerformed(null);
            list.setSelectedIndex(0);
            button(hooks[0], "REMOVE_HOOK_HANDLER").doClick();
            JMenu file = w.getJMenuBar().getMenu(0);
            // getItem returns null for separators, hence the null check.
            for (int i = 0; i < file.getItemCount(); i++)
                if (file.getItem(i) != null && "Save".equals(file.getItem(i).getText()))
                    file.getItem(i).doClick();
        });
        String saved = Files.readString(manifest.toPath());
        // The lookaheads let the three attributes appear in any order within one hook-handler
        // element, and (?s) lets .* span lines.
        assertTrue(saved, saved.matches("(?s).*<hook-handler (?=[^>]*tag-name=\"renamed\")"
            + "(?=[^>]*namespace=\"urn:p5\")(?=[^>]*handler-class=\"p5.hooks.P5Handler\")[^>]*/>.*"));
        assertFalse(saved, saved.contains("\"old\""));
    }

    private static JButton button(Container root, String key)
    {
        // Buttons are matched by their action's tooltip text from the bundle key, not by a label.
        return TestIde.find(root, JButton.class, b -> b.getAction() != null
            && ExtensionDTUIBundle.get(key).equals(b.getAction().getValue(Action.SHORT_DESCRIPTION)));
    }
}
