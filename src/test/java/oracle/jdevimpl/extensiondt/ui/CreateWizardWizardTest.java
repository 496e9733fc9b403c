/*
 * Runs CreateWizardWizard, choosing a gallery folder and category, naming the wizard and ticking
 * the Tools menu option. The manifest must then name a class ending in P7ThingWizard, record the
 * folder and category and set tools-menu to true, and the source folder must compile.
 */
package oracle.jdevimpl.extensiondt.ui;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JTextField;

import oracle.jdevimpl.extensiondt.TestIde;

import org.junit.Test;

public class CreateWizardWizardTest
{
    @Test
    public void okWritesTheWizardAndItsGalleryItem() throws Throwable
    {
        TestIde.Answer answer = TestIde.onNextDialog(d ->
        {
            JComboBox<?> category = TestIde.field(d, JComboBox.class, "Category:");
            JComboBox<?> folder = TestIde.field(d, JComboBox.class, "Folder:");
            // The category list must hold an empty entry alongside the named ones.
            assertTrue(TestIde.items(category).containsAll(List.of("", "Connections", "Database Tier"))
                && TestIde.items(folder).contains("Version Control"));
            folder.setSelectedItem("Version Control");
            category.setSelectedItem("Connections");
            TestIde.field(d, JTextField.class, "Name:").setText("P7 Thing");
            // Pressing by text toggles the Tools menu checkbox, which the manifest must then
            // record as true.
            TestIde.press(d, "Add item to Tools menu");
            TestIde.press(d, "OK");
        });
        boolean ok = new CreateWizardWizard().invoke(
            TestIde.context(TestIde.extensionProject("P7Gallery")));
        answer.check();
        assertTrue(ok);

        File src = new File(TestIde.folder(), "P7Gallery/src");
        String manifest = Files.readString(new File(src, "META-INF/extension.xml").toPath());
        // Only the end of the class name is matched, so any package the wizard puts it in passes.
        assertTrue(manifest, manifest.contains("P7ThingWizard</class>")
            && manifest.contains("<folder>Version Control</folder>")
            && manifest.contains("<category>Connections</category>")
            && manifest.contains("<tools-menu>true</tools-menu>"));
        TestIde.assertCompiles(src);
    }
}
