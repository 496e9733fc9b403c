/*
 * Exercises the extension project page of the project properties dialog against two extra platform
 * definitions added once for the class: p1.alt with two extension folders and p1.gone whose
 * install folder does not exist. One test picks p1.alt and a deployment folder and toggles
 * classpath management, then checks the stored values through a new Project object for the same
 * URL. The other picks p1.gone, expects an alert naming the missing folder with the dialog still
 * showing, cancels, and checks the target platform is still designtime. ADDED records the
 * definitions so removePlatforms can take them out again.
 */
package oracle.jdevimpl.extensiondt.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import oracle.ide.model.Project;
import oracle.ide.model.Workspace;
import oracle.jdeveloper.extensiondt.ExtensionProjectProperties;
import oracle.jdeveloper.extensiondt.PlatformDefinition;
import oracle.jdeveloper.extensiondt.PlatformDefinitions;
import oracle.jdevimpl.extensiondt.TestIde;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class ExtensionProjectPanelTest
{
    private static final List<PlatformDefinition> ADDED = new ArrayList<PlatformDefinition>();

    /** Adds a platform with two extension folders and one whose install folder is missing. */
    @BeforeClass
    public static void addPlatforms() throws Exception
    {
        File alt = new File(TestIde.folder(), "p1-alt");
        new File(alt, "bin").mkdirs();
        // The boot file gives the platform name and its extension folders, ext1 and ext2, which
        // become deployment choices; p1.gone's boot file is never written.
        Files.writeString(new File(alt, "bin/alt.boot").toPath(), "name=P1 Alt\nextensions=ext1,ext2\n");
        File gone = new File(TestIde.folder(), "p1-gone");
        PlatformDefinitions defs = definitions();
        ADDED.add(defs.createDefinition("p1.alt", alt.toURI().toURL(), new File(alt, "bin/alt.boot").toURI().toURL()));
        ADDED.add(defs.createDefinition("p1.gone", gone.toURI().toURL(), new File(gone, "bin/x.boot").toURI().toURL()));
        ADDED.forEach(defs::addDefinition);
    }

    @AfterClass
    public static void removePlatforms() throws Exception
    {
        PlatformDefinitions defs = definitions();
        List<PlatformDefinition> keep = defs.getDefinitions();
        // The first entry is dropped along with ADDED, then the list is cleared and the rest
        // re-added in their order.
        keep.remove(0);
        keep.removeAll(ADDED);
        defs.clear();
        keep.forEach(defs::addDefinition);
    }

    @Test
    public void okWritesThePageToTheProject() throws Throwable
    {
        Project project = TestIde.extensionProject("P1Props");
        TestIde.projectProperties(project, d ->
        {
            assertTrue(TestIde.field(d, JTextField.class, "Extension manifest:").getText().contains("P1Props"));
            JComboBox platform = TestIde.field(d, JComboBox.class, "Target platform:");
            // A new extension project starts with designtime as its target platform.
            assertEquals("designtime", ((PlatformEntry)platform.getSelectedItem()).getDefinition().getID());
            select(platform, "p1.alt");
            TestIde.field(d, JComboBox.class, "Deployment destination:").setSelectedItem("ext2");
            // Clicking toggles the option; since isManagingClasspath is expected false afterwards,
            // it must have started on.
            TestIde.find(d, AbstractButton.class, b -> b.getText().startsWith("Manage compile")).doClick();
            TestIde.press(d, "OK");
        });
        // A new Project object for the same URL is queried, not the one the dialog edited.
        Project read = new Project(project.getURL());
        ExtensionProjectProperties props = ExtensionProjectProperties.getInstance(read);
        assertEquals("p1.alt", props.getTargetPlatformId());
        // The chosen folder ext2 is stored with a trailing slash.
        assertEquals("ext2/", props.getRelativeDeploymentDirectory());
        assertFalse(props.isManagingClasspath());
    }

    @Test
    public void anInvalidPlatformIsRefusedWithAnAlert() throws Throwable
    {
        Project project = TestIde.extensionProject("P1Invalid");
        TestIde.projectProperties(project, d ->
        {
            select(TestIde.field(d, JComboBox.class, "Target platform:"), "p1.gone");
            // One-slot array so the alert handler can pass the message text out.
            String[] alert = new String[1];
            TestIde.Answer a = TestIde.onNextDialog(w ->
            {
                alert[0] = TestIde.find(w, JTextArea.class, t -> true).getText();
                TestIde.press(w, "OK");
            });
            TestIde.press(d, "OK");
            try
            {
                a.check();
            }
            catch (Throwable t)
            {
                throw new AssertionError(t);
            }
            // The message must name the install folder p1-gone, which was never created.
            assertTrue(alert[0], alert[0].contains("p1-gone does not exist"));
            // Still showing after OK means the dialog refused to close.
            assertTrue(d.isShowing());
            TestIde.press(d, "Cancel");
        });
        // Cancel must leave the stored target platform at its starting value.
        assertEquals("designtime",
            ExtensionProjectProperties.getInstance(new Project(project.getURL())).getTargetPlatformId());
    }

    private static void select(JComboBox box, String id)
    {
        // Matches by definition id; if several match the last one wins, and if none matches the
        // selection is untouched.
        for (int i = 0; i < box.getItemCount(); i++)
            if (((PlatformEntry)box.getItemAt(i)).getDefinition().getID().equals(id))
                box.setSelectedIndex(i);
    }

    private static PlatformDefinitions definitions() throws Exception
    {
        Workspace ws = TestIde.context(null).getWorkspace();
        return PlatformDefinitions.getInstance(ws);
    }
}
