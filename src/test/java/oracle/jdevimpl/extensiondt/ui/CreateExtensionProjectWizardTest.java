/*
 * Runs CreateExtensionProjectWizard with no project in the context and names the project Acme.jpr.
 * Afterwards the project folder must hold a manifest whose id is built from the name, the
 * project's properties must point at that manifest, and an editor must be open on it.
 */
package oracle.jdevimpl.extensiondt.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import javax.swing.JTextField;

import oracle.ide.MainWindow;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Project;
import oracle.jdeveloper.extensiondt.ExtensionProjectProperties;
import oracle.jdevimpl.extensiondt.TestIde;

import org.junit.Test;

public class CreateExtensionProjectWizardTest
{
    @Test
    public void okCreatesTheProjectAndOpensItsManifest() throws Throwable
    {
        MainWindow window = TestIde.start();
        TestIde.Answer answer = TestIde.onNextDialog(d ->
        {
            // The .jpr name gives both the folder Acme and the project file Acme/Acme.jpr checked
            // below.
            TestIde.field(d, JTextField.class, "Name:").setText("Acme.jpr");
            TestIde.press(d, "OK");
        });
        assertTrue(new CreateExtensionProjectWizard().invoke(TestIde.context(null)));
        answer.check();

        File manifest = new File(TestIde.folder(), "Acme/src/META-INF/extension.xml");
        // The id joins yourcompany with the project name in lower case: Acme gives
        // yourcompany.acme.
        assertTrue(Files.readString(manifest.toPath()).contains("id=\"yourcompany.acme\""));
        Project project = (Project)NodeFactory.findOrCreate(
            new File(TestIde.folder(), "Acme/Acme.jpr").toURI().toURL());
        // URL strings are compared so the check does not depend on URL.equals, which can resolve
        // host names.
        assertEquals(manifest.toURI().toURL().toString(),
            ExtensionProjectProperties.getInstance(project).getManifestURL().toString());
        assertNotNull(window.findEditor(NodeFactory.findOrCreate(manifest.toURI().toURL())));
    }
}
