/*
 * Exercises the manifest editor's Dependencies tab: the imports list and the class path list, both
 * EditableListGui instances taken from the editor's XML context by usage key. Dialogs are answered
 * through TestIde.onNextDialog, registered before the click that opens them and checked after it.
 * List contents are read back on the event thread with texts(), the manifest is saved through the
 * File menu and the written XML is checked. open() and texts() are package-visible and reused by
 * ManifestEditorControllerTest.
 */
package oracle.jdevimpl.extensiondt.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Container;
import java.awt.EventQueue;
import java.awt.event.KeyEvent;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.MainWindow;
import oracle.ide.editor.Editor;
import oracle.ide.editor.EditorUtil;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Project;
import oracle.javatools.controls.completionfield.CompletionTextField;
import oracle.javatools.controls.nicelist.NiceList;
import oracle.jdeveloper.extensiondt.ExtensionProjectProperties;
import oracle.jdeveloper.extensiondt.model.ExtensionManifestNode;
import oracle.jdevimpl.extensiondt.TestIde;
import oracle.jdevimpl.extensiondt.XmlUsages;
import oracle.jdevimpl.extensiondt.gui.EditableListGui;

import org.junit.Test;

public class DependenciesEditableListTest
{
    @Test
    public void importsAndClassPathEntriesAreEditedAndSaved() throws Throwable
    {
        MainWindow window = TestIde.start();
        Project project = TestIde.extensionProject("P4Deps");
        File file = new File(ExtensionProjectProperties.getInstance(project).getManifestURL().toURI());
        JDevXmlContext xc = open(project);
        EditableListGui deps = (EditableListGui)xc.getGui(XmlUsages.DEPENDENCY_LIST_USAGE);
        EditableListGui cp = (EditableListGui)xc.getGui(XmlUsages.CLASSPATH_LIST_USAGE);
        JList list = deps.getComponent().getHostedComponent();

        // Browse: filter to each extension in turn; both stay selected.
        TestIde.Answer a = TestIde.onNextDialog(d ->
        {
            for (String name : new String[] { "Text", "Version" })
            {
                TestIde.find(d, JTextField.class, x -> true).setText(name);
                // Filtering and then taking the first row for each name selects two imports,
                // ide.samples.texttools and ide.samples.versioncontrol.
                TestIde.find(d, NiceList.class, x -> true).setSelectedIndex(0);
            }
            TestIde.press(d, "OK");
        });
        clickAdd(deps);
        a.check();
        assertEquals("ide.samples.texttools ide.samples.versioncontrol", texts(list));

        // Edit the first by typing with completion, remove the second.
        EventQueue.invokeAndWait(() ->
        {
            list.setSelectedIndex(0);
            // The edit action opens the in-place editor that hosts a CompletionTextField.
            list.getActionMap().get("edit").actionPerformed(null);
            CompletionTextField f = TestIde.find(list, CompletionTextField.class, x -> true);
            f.setText("ide.samples.");
            f.dispatchEvent(new KeyEvent(f, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, 'd'));
        });
        // A separate event lets the completion triggered by the typed 'd' appear before Enter is
        // sent.
        EventQueue.invokeAndWait(() ->
        {
            CompletionTextField f = TestIde.find(list, CompletionTextField.class, x -> true);
            for (int i = 0; i < 2; i++) // choose the completion, then commit the edit
                f.dispatchEvent(new KeyEvent(f, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, '\n'));
            // After the edit, index 1 still holds ide.samples.versioncontrol, the entry removed
            // here.
            list.setSelectedIndex(1);
            list.getActionMap().get("delete").actionPerformed(null);
        });
        assertEquals("ide.samples.database", texts(list));

        // A jar outside the product: declining the confirm adds nothing.
        File jar = Files.createTempFile("p4lib", ".jar").toFile();
        jar.deleteOnExit();
        addJar(cp, jar, "No");
        assertEquals("", texts(cp.getComponent().getHostedComponent()));
        addJar(cp, jar, "Yes");
        Path deploy = Path.of(Ide.getOracleHomeDirectory(), "extensions");
        // The stored entry is the jar's path relative to <home>/extensions with forward slashes,
        // so a temp folder outside that tree yields leading ".." segments.
        String entry = deploy.relativize(jar.toPath()).toString().replace(File.separatorChar, '/');
        assertEquals(entry, texts(cp.getComponent().getHostedComponent()));

        // Menu 0 is taken to be File; its Save item writes the manifest to disk.
        EventQueue.invokeAndWait(() ->
            TestIde.find(window.getJMenuBar().getMenu(0).getPopupMenu(), JMenuItem.class,
                x -> "Save".equals(x.getText())).doClick());
        String saved = Files.readString(file.toPath());
        assertTrue(saved.contains("<import>ide.samples.database</import>"));
        assertFalse(saved.contains("ide.samples.versioncontrol"));
        assertTrue(saved.contains("<classpath>" + entry + "</classpath>"));

        // Selecting in one list clears the other without clearing the model's selection.
        JList cpList = cp.getComponent().getHostedComponent();
        // Two separate events, so each selection is handled before the next is made.
        EventQueue.invokeAndWait(() -> list.setSelectedIndex(0));
        EventQueue.invokeAndWait(() -> cpList.setSelectedIndex(0));
        for (int i = 0; i < 2; i++) // the lists' deferred selection updates
            EventQueue.invokeAndWait(() -> { });
        // The class path list was selected last, so it keeps index 0; this selection is what the
        // deletion below removes.
        assertEquals(0, cpList.getSelectedIndex());

        // A DOM change reaches the list together with its events, so its selection stays valid.
        EventQueue.invokeAndWait(() ->
        {
            try
            {
                // Deletes the view's selected nodes and, in the same event, checks that the list's
                // selected index still maps to an element.
                cp.getView().deleteNodes("remove", cp.getView().getSelection().getSelectedNodesList(), true);
            }
            catch (Exception e)
            {
                throw new IllegalStateException(e);
            }
            assertNotNull(cpList.getModel().getElementAt(cpList.getSelectedIndex()));
        });
        assertEquals("", texts(cpList));
    }

    /**
     * Opens the project's manifest in its editor, on the Dependencies tab.
     */
    static JDevXmlContext open(Project project) throws Exception
    {
        // The node is found by the manifest URL, so the XML context returned is the one the opened
        // editor shows.
        ExtensionManifestNode node = (ExtensionManifestNode)NodeFactory.findOrCreate(
            ExtensionProjectProperties.getInstance(project).getManifestURL());
        Context context = TestIde.context(project);
        Editor[] ed = new Editor[1];
        EventQueue.invokeAndWait(() ->
        {
            ed[0] = EditorUtil.openDefaultEditorInFrame(node, context);
            // Tab index 1 is taken as the Dependencies tab.
            TestIde.find((Container)ed[0].getGUI(), JTabbedPane.class, x -> true).setSelectedIndex(1);
        });
        return node.getXmlContext();
    }

    /**
     * The list's items as the event thread sees them once the pending list events have run.
     */
    static String texts(JList list) throws Exception
    {
        StringBuilder s = new StringBuilder();
        EventQueue.invokeAndWait(() ->
        {
            for (int i = 0; i < list.getModel().getSize(); i++)
                s.append(i > 0 ? " " : "").append(((org.w3c.dom.Node)list.getModel().getElementAt(i)).getTextContent());
        });
        return s.toString();
    }

    private static void clickAdd(EditableListGui gui) throws Exception
    {
        EventQueue.invokeAndWait(() ->
            TestIde.find(gui.getComponent().getHeader(), JButton.class, x -> true).doClick());
    }

    private static void addJar(EditableListGui cp, File jar, String confirm) throws Throwable
    {
        TestIde.Answer[] next = new TestIde.Answer[1];
        TestIde.Answer a = TestIde.onNextDialog(d ->
        {
            // The confirm dialog follows the file chooser, so its answer is registered inside the
            // first handler before approveSelection opens it; next[0] keeps it for checking
            // afterwards.
            next[0] = TestIde.onNextDialog(c -> TestIde.press(c, confirm));
            JFileChooser fc = TestIde.find(d, JFileChooser.class, x -> true);
            fc.setSelectedFile(jar);
            fc.approveSelection();
        });
        clickAdd(cp);
        a.check();
        next[0].check();
    }
}
