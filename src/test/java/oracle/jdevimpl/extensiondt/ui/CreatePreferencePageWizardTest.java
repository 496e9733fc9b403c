/*
 * Runs CreatePreferencePageWizard, picking a parent page from the settings tree and creating a new
 * data model through a nested dialog before naming the panel. The manifest must place the page
 * under that parent, with the panel class built from name and package and the new data class, and
 * the source folder must compile. The wizard's result is asserted only after answer.check, so a
 * failure inside the handler is reported first.
 */
package oracle.jdevimpl.extensiondt.ui;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JTextField;
import javax.swing.text.JTextComponent;

import oracle.jdevimpl.extensiondt.TestIde;

import org.junit.Test;

public class CreatePreferencePageWizardTest
{
    @Test
    public void okWritesThePanelAndItsPageUnderTheChosenParentWithANewDataModel() throws Throwable
    {
        TestIde.Answer answer = TestIde.onNextDialog(d ->
        {
            JComboBox<?> parent = TestIde.field(d, JComboBox.class, "Parent page:");
            JComboBox<?> model = TestIde.field(d, JComboBox.class, "Data model:");
            AbstractButton newModel = TestIde.find(d, AbstractButton.class,
                b -> "Create data model".equals(b.getToolTipText()));
            // Both controls are waited for because they may become enabled some time after the
            // dialog appears.
            TestIde.waitFor(() -> parent.isEnabled() && newModel.isEnabled());
            // The spelling page sits two levels below /preferences, so deeper pages must be
            // offered as parents too.
            assertTrue(TestIde.items(parent).contains("/preferences/texttools/spelling"));
            parent.setSelectedItem("/preferences/texttools/spelling");
            // The nested handler's Answer is not kept, so its outcome shows only through the data
            // model selection awaited below.
            TestIde.onNextDialog(h ->
            {
                TestIde.field(h, JTextComponent.class, "Package:").setText("p7.prefs");
                TestIde.press(h, "OK");
            });
            newModel.doClick();
            // The new model's class is the package plus DataStructure, and it must become the
            // selected model.
            TestIde.waitFor(() -> "p7.prefs.DataStructure".equals(model.getSelectedItem()));
            TestIde.field(d, JTextField.class, "Name:").setText("P7 Prefs");
            // The panel class joins package, name without the space and Panel: P7 Prefs in
            // p7.prefs gives p7.prefs.P7PrefsPanel.
            TestIde.field(d, JTextComponent.class, "Package:").setText("p7.prefs");
            TestIde.press(d, "OK");
        });
        boolean ok = new CreatePreferencePageWizard().invoke(
            TestIde.context(TestIde.extensionProject("P7Prefs")));
        answer.check();
        assertTrue(ok);

        File src = new File(TestIde.folder(), "P7Prefs/src");
        String manifest = Files.readString(new File(src, "META-INF/extension.xml").toPath());
        assertTrue(manifest, manifest.contains("parent=\"/preferences/texttools/spelling\"")
            && manifest.contains("<traversable-class>p7.prefs.P7PrefsPanel</traversable-class>")
            && manifest.contains("<data-class>p7.prefs.DataStructure</data-class>"));
        TestIde.assertCompiles(src);
    }
}
