/*
 * Opens an extension manifest in its default editor, checks the general fields that the
 * ManifestOverview panel shows, then edits those fields and saves twice through the main window's
 * first menu. The first save only empties the description, and the test expects the feature-hook
 * element that held it to be gone from the file. The second save changes every field, and each
 * expected attribute or element is then looked up as a substring of the saved XML. All editor work
 * runs inside one invokeAndWait on the event thread, and the saved texts come back out through a
 * two-slot array.
 */
package oracle.jdevimpl.extensiondt.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Container;
import java.awt.EventQueue;
import java.io.File;
import java.nio.file.Files;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JMenu;
import javax.swing.text.JTextComponent;

import oracle.ide.Context;
import oracle.ide.MainWindow;
import oracle.ide.editor.EditorUtil;
import oracle.ide.model.Node;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Project;
import oracle.jdevimpl.extensiondt.TestIde;

import org.junit.Test;

public class ManifestOverviewTest
{
    @Test
    public void generalTabShowsAndSavesEveryField() throws Throwable
    {
        MainWindow w = TestIde.start();
        Project project = TestIde.extensionProject("P3General");
        File manifest = new File(TestIde.folder(), "P3General/src/META-INF/extension.xml");
        // The manifest is written before its node is looked up so the editor loads this content;
        // the description starts inside a feature-hook, which the first save must drop once the
        // description is emptied.
        Files.writeString(manifest.toPath(), """
            <extension xmlns="urn:ide:extension" id="p3.general" version="1.0" esdk-version="2.0" loader="ISOLATED">
              <name>General</name>
              <hooks><feature-hook><description>old text</description></feature-hook></hooks>
            </extension>
            """);
        Node node = NodeFactory.findOrCreate(manifest.toURI().toURL());
        Context context = TestIde.context(project);
        // Slot 0 holds the file after the description is cleared and slot 1 holds it after every
        // field changes; an array is used because locals captured by the lambda must be
        // effectively final.
        String[] saved = new String[2];
        EventQueue.invokeAndWait(() ->
        {
            Container gui = (Container)EditorUtil.openDefaultEditorInFrame(node, context).getGUI();
            // The predicate accepts any match, so the first ManifestOverview found in the editor
            // GUI is used.
            Container o = TestIde.find(gui, ManifestOverview.class, x -> true);
            JComboBox sdk = TestIde.field(o, JComboBox.class, "SDK version:");
            JComboBox loader = TestIde.field(o, JComboBox.class, "Loader Type:");
            assertEquals("2.0", sdk.getSelectedItem());
            assertEquals("ISOLATED", loader.getSelectedItem());
            assertEquals("General", text(o, "Name:").getText());
            assertEquals("old text", text(o, "Description:").getText());

            text(o, "Description:").setText("");
            // Saving here, before any other edit, isolates the effect of the empty description.
            saved[0] = save(w, manifest);

            text(o, "Extension ID:").setText("p3.changed");
            text(o, "Name:").setText("Changed");
            text(o, "Owner:").setText("Acme");
            text(o, "Version:").setText("2.5");
            loader.setSelectedItem("GLOBAL");
            sdk.setSelectedItem("1.0");
            // doClick toggles the checkbox; the saved file is expected to hold the toolkit name in
            // lower case, swing.
            TestIde.find(o, JCheckBox.class, x -> "Swing".equals(x.getText())).doClick();
            text(o, "Part of:").setText("ide.samples.texttools");
            // The icon is typed without a leading slash and is expected in the file as /p3/a.png.
            text(o, "Icon:").setText("p3/a.png");
            text(o, "Description:").setText("D");
            text(o, "Copyright:").setText("C");
            text(o, "License:").setText("L");
            TestIde.find(o, JCheckBox.class, x -> "Is optional".equals(x.getText())).doClick();
            saved[1] = save(w, manifest);
        });
        // Passing the saved text as the message prints the whole file when a check fails.
        assertFalse(saved[0], saved[0].contains("feature-hook"));
        // Only substrings are matched, so attribute order, whitespace and other content in the
        // file do not affect the result.
        for (String s : new String[] { "id=\"p3.changed\"", "<name>Changed</name>", "<owner>Acme</owner>",
            "version=\"2.5\"", "loader=\"GLOBAL\"", "esdk-version=\"1.0\"", "<toolkit>swing</toolkit>",
            "<part-of>ide.samples.texttools</part-of>", "<icon-path>/p3/a.png</icon-path>",
            "<description>D</description>", "<copyright>C</copyright>", "<license>L</license>",
            "<optional>true</optional>" })
            assertTrue(saved[1], saved[1].contains(s));
    }

    private static JTextComponent text(Container root, String label)
    {
        return TestIde.field(root, JTextComponent.class, label);
    }

    private static String save(MainWindow w, File file)
    {
        // Clicks every item labelled Save in the first menu; null entries are skipped because
        // JMenu.getItem returns null for separators and other non-item components. The file is
        // read right after doClick returns.
        JMenu menu = w.getJMenuBar().getMenu(0);
        for (int i = 0; i < menu.getItemCount(); i++)
            if (menu.getItem(i) != null && "Save".equals(menu.getItem(i).getText()))
                menu.getItem(i).doClick();
        try
        {
            return Files.readString(file.toPath());
        }
        catch (Exception e)
        {
            // I/O failures become AssertionError so the helper can be called from the lambda
            // without declaring a checked exception.
            throw new AssertionError(e);
        }
    }
}
