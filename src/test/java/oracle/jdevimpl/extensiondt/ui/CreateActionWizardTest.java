/*
 * Runs CreateActionWizard on a new extension project with a dialog handler that names the action,
 * checks the suggested controller class, tries an invalid class name and then corrects it. After
 * the wizard returns true, the manifest must hold the action, its label, its controller and a
 * reference to it, an editor must be open on P6HelloCommand.java, and the source folder must
 * compile.
 */
package oracle.jdevimpl.extensiondt.ui;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import javax.swing.JTextField;

import oracle.ide.MainWindow;
import oracle.ide.model.NodeFactory;
import oracle.jdevimpl.extensiondt.TestIde;

import org.junit.Test;

public class CreateActionWizardTest
{
    @Test
    public void okWritesTheActionAndRefusesABadClassName() throws Throwable
    {
        MainWindow window = TestIde.start();
        TestIde.Answer answer = TestIde.onNextDialog(d ->
        {
            TestIde.field(d, JTextField.class, "Name:").setText("P6 Hello");
            JTextField controller = TestIde.field(d, JTextField.class, "Controller class:");
            // The controller name comes from the action name with the space removed and Controller
            // appended: P6 Hello gives P6HelloController.
            assertTrue(controller.getText().equals("P6HelloController"));
            controller.setText("P6 Bad");
            // Registered before the first OK so the error alert raised by the space in P6 Bad is
            // answered with OK.
            TestIde.Answer error = TestIde.onNextDialog(e -> TestIde.press(e, "OK"));
            TestIde.press(d, "OK");
            // The name is corrected only after the controller field owns focus again, once the
            // refusal has been handled.
            TestIde.waitFor(controller::isFocusOwner);
            controller.setText("P6HelloController");
            TestIde.press(d, "OK");
            try
            {
                error.check();
            }
            catch (Throwable t)
            {
                // check can throw any Throwable, which the lambda cannot declare, so it is
                // wrapped.
                throw new AssertionError(t);
            }
        });
        assertTrue(new CreateActionWizard().invoke(
            TestIde.context(TestIde.extensionProject("P6Action"))));
        answer.check();

        File src = new File(TestIde.folder(), "P6Action/src");
        String manifest = Files.readString(new File(src, "META-INF/extension.xml").toPath());
        // The action id is the name lowercased with the space removed: P6 Hello gives p6hello.
        assertTrue(manifest, manifest.contains("<action id=\"p6hello\">")
            && manifest.contains("<label>P6 Hello</label>")
            && manifest.contains("<controller class=\"P6HelloController\">")
            && manifest.contains("<action-ref id=\"p6hello\"/>"));
        assertNotNull(window.findEditor(NodeFactory.findOrCreate(
            new File(src, "P6HelloCommand.java").toURI().toURL())));
        TestIde.assertCompiles(src);
    }
}
