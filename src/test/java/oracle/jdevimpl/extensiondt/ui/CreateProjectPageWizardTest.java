/*
 * Runs CreateProjectPageWizard on a new project and checks its parent choices: /Project and the
 * two project pages below it, with /Project preselected. After naming the page and pressing OK,
 * the manifest must place it under /Project with panel class p7.proj.P7ProjPanel, and the source
 * folder must compile.
 */
package oracle.jdevimpl.extensiondt.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JTextField;
import javax.swing.text.JTextComponent;

import oracle.jdevimpl.extensiondt.TestIde;

import org.junit.Test;

public class CreateProjectPageWizardTest
{
    @Test
    public void okWritesThePanelAndItsPageUnderTheProjectRoot() throws Throwable
    {
        TestIde.Answer answer = TestIde.onNextDialog(d ->
        {
            JComboBox<?> parent = TestIde.field(d, JComboBox.class, "Parent page:");
            // The items are read only once the combo box is enabled.
            TestIde.waitFor(parent::isEnabled);
            // These are the same paths SettingsUIQueryServiceTest expects below /Project, here
            // without labels.
            assertEquals(List.of("/Project", "/Project/connections", "/Project/versioncontrol"),
                TestIde.items(parent));
            assertEquals("/Project", parent.getSelectedItem());
            // P7 Proj with package p7.proj yields the panel class p7.proj.P7ProjPanel checked
            // below.
            TestIde.field(d, JTextField.class, "Name:").setText("P7 Proj");
            TestIde.field(d, JTextComponent.class, "Package:").setText("p7.proj");
            TestIde.press(d, "OK");
        });
        boolean ok = new CreateProjectPageWizard().invoke(
            TestIde.context(TestIde.extensionProject("P7Proj")));
        answer.check();
        assertTrue(ok);

        File src = new File(TestIde.folder(), "P7Proj/src");
        String manifest = Files.readString(new File(src, "META-INF/extension.xml").toPath());
        assertTrue(manifest, manifest.contains("parent=\"/Project\"")
            && manifest.contains("<traversable-class>p7.proj.P7ProjPanel</traversable-class>"));
        TestIde.assertCompiles(src);
    }
}
