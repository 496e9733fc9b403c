/*
 * Drives ManagePlatformsPanel's dialog twice over the workspace's live platform definitions. It
 * builds a valid platform folder p2-other with a boot file and one extension, and a folder
 * p2-noboot with no boot file. The first dialog adds p2-other and cancels, and the definition
 * count must not change; the second is refused for the folder without a boot file and for the
 * product home, then adds, removes and re-adds p2-other and confirms with OK. Afterwards there is
 * one definition more, its id is in workspace.jws and the combo box model lists it, and the
 * definitions are then rebuilt without it.
 */
package oracle.jdevimpl.extensiondt.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTextField;
import javax.swing.ListModel;

import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.jdeveloper.extensiondt.PlatformDefinition;
import oracle.jdeveloper.extensiondt.PlatformDefinitions;
import oracle.jdevimpl.extensiondt.TestIde;

import org.junit.Test;

public class ManagePlatformsPanelTest
{
    @Test
    public void addsAndRemovesPlatformsKeptOnlyOnOk() throws Throwable
    {
        Context context = TestIde.context(null);
        PlatformDefinitions live = PlatformDefinitions.getInstance(context.getWorkspace());
        // Taken first so both dialogs are measured against the same count.
        int before = live.getDefinitions().size();
        File other = new File(TestIde.folder(), "p2-other");
        new File(other, "bin").mkdirs();
        new File(other, "extensions/foo/META-INF").mkdirs();
        // extensions=extensions names the folder scanned for manifests, so
        // foo/META-INF/extension.xml makes p2.foo the one installed extension listed.
        Files.writeString(new File(other, "bin/x.boot").toPath(), "name=P2 Other\nextensions=extensions\n");
        Files.writeString(new File(other, "extensions/foo/META-INF/extension.xml").toPath(),
            "<extension xmlns=\"urn:ide:extension\" id=\"p2.foo\" version=\"1.0\" esdk-version=\"2.0\"/>");
        // Only the extensions folder is created, with no bin folder or boot file; its parent
        // p2-noboot is the folder offered to Add.
        File noBoot = new File(TestIde.folder(), "p2-noboot/extensions");
        noBoot.mkdirs();

        dialog(context, false, d ->
        {
            // At first only the host platform is listed, and its fields show the product home and
            // the boot file relative to it.
            assertEquals(List.of("IDE Host Stand-in"), names(d));
            assertEquals(new File(Ide.getOracleHomeDirectory()).getAbsolutePath(),
                TestIde.field(d, JTextField.class, "Installation directory:").getText());
            assertEquals("bin" + File.separator + "ide.boot", TestIde.field(d, JTextField.class, "Boot file:").getText());
            assertTrue(items(TestIde.field(d, JList.class, "Installed extensions:")).contains("ide.samples.database"));
            // Remove starts disabled while only the host platform is listed.
            assertFalse(button(d, "Remove").isEnabled());
            add(d, other, null);
            assertEquals(List.of("IDE Host Stand-in", "P2 Other"), names(d));
            // Cancel must discard the addition, which the unchanged count below confirms.
            TestIde.press(d, "Cancel");
        });
        assertEquals(before, live.getDefinitions().size());

        dialog(context, true, d ->
        {
            add(d, noBoot.getParentFile(), "The selected directory is not a valid extension platform");
            // The product home is refused with its own message, different from the one for an
            // invalid folder.
            add(d, new File(Ide.getOracleHomeDirectory()), "The selected directory is the current product");
            add(d, other, null);
            // After adding, the installed list shows the new platform's single extension.
            assertEquals(List.of("p2.foo"), items(TestIde.field(d, JList.class, "Installed extensions:")));
            TestIde.press(d, "Remove");
            // Remove leaves only the host platform; p2-other is then added again so OK has a new
            // entry to keep.
            assertEquals(List.of("IDE Host Stand-in"), names(d));
            add(d, other, null);
            TestIde.press(d, "OK");
        });
        List<PlatformDefinition> defs = live.getDefinitions();
        assertEquals(before + 1, defs.size());
        // The new definition is expected last in the list.
        PlatformDefinition added = defs.get(defs.size() - 1);
        // The id must appear in the workspace file on disk, so OK also saved the workspace.
        assertTrue(Files.readString(new File(TestIde.folder(), "workspace.jws").toPath()).contains(added.getID()));
        assertTrue(items(new javax.swing.JList(PlatformEntry.createComboBoxModel(context))).contains("P2 Other"));
        live.clear();
        // Rebuilds the list without the new definition at the end and without the first entry.
        defs.subList(1, defs.size() - 1).forEach(live::addDefinition);
    }

    private interface Answer
    {
        /**
         * Lets dialog callbacks throw checked exceptions, which run then converts.
         */
        void run(Window d) throws Throwable;
    }

    /**
     * result is what showDialog must return: false for the Cancel run and true for the OK run.
     */
    private static void dialog(Context context, boolean result, Answer answer) throws Throwable
    {
        TestIde.Answer a = TestIde.onNextDialog(d -> run(answer, d));
        assertEquals(result, new ManagePlatformsPanel().showDialog(Ide.getMainWindow(), context));
        a.check();
    }

    /** Presses Add..., picks dir in the chooser and, when refused names an alert, checks and closes it. */
    private static void add(Window d, File dir, String refused) throws Throwable
    {
        // One-slot array so the chooser callback can hand the alert's Answer back to this method.
        TestIde.Answer[] alert = new TestIde.Answer[1];
        TestIde.Answer chooser = TestIde.onNextDialog(c ->
        {
            // The alert handler is registered inside the chooser callback, before
            // approveSelection, so it is in place when the refusal appears.
            if (refused != null)
                alert[0] = TestIde.onNextDialog(w -> run(x ->
                {
                    assertNotNull(refused, TestIde.find(x, JLabel.class, l -> refused.equals(l.getText())));
                    TestIde.press(x, "OK");
                }, w));
            JFileChooser fc = TestIde.find(c, JFileChooser.class, x -> true);
            fc.setSelectedFile(dir);
            fc.approveSelection();
        });
        TestIde.press(d, "Add...");
        chooser.check();
        // There is an alert to check only when refused was given.
        if (alert[0] != null)
            alert[0].check();
    }

    private static void run(Answer answer, Window d)
    {
        try
        {
            answer.run(d);
        }
        catch (RuntimeException | Error e)
        {
            throw e;
        }
        catch (Throwable t)
        {
            throw new RuntimeException(t);
        }
    }

    private static JButton button(Window d, String text)
    {
        return TestIde.find(d, JButton.class, b -> text.equals(b.getText()));
    }

    private static List<String> names(Window d)
    {
        // The platform list is told apart from other lists by its PlatformEntryListCellRenderer.
        JList list = TestIde.find(d, JList.class, l -> l.getCellRenderer() instanceof PlatformEntryListCellRenderer);
        return items(list);
    }

    private static List<String> items(JList list)
    {
        List<String> items = new ArrayList<String>();
        ListModel model = list.getModel();
        for (int i = 0; i < model.getSize(); i++)
        {
            Object o = model.getElementAt(i);
            // A PlatformEntry is listed by its name and any other element by its string value.
            items.add(o instanceof PlatformEntry ? ((PlatformEntry)o).getName() : String.valueOf(o));
        }
        return items;
    }
}
