/*
 * Runs CreateHashStructureAdapterWizard first with a class name it must refuse, then with a valid
 * one. After OK, p6/model/P6Settings.java must declare a subclass of HashStructureAdapter and the
 * source folder must compile.
 */
package oracle.jdevimpl.extensiondt.ui;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import javax.swing.JTextField;

import oracle.jdevimpl.extensiondt.TestIde;

import org.junit.Test;

public class CreateHashStructureAdapterWizardTest
{
    @Test
    public void okWritesTheModelAfterRefusingABadClassName() throws Throwable
    {
        TestIde.Answer answer = TestIde.onNextDialog(d ->
        {
            JTextField cls = TestIde.field(d, JTextField.class, "Class name:");
            // 1Bad starts with a digit, which no Java identifier can.
            cls.setText("1Bad");
            TestIde.field(d, JTextField.class, "Package:").setText("p6.model");
            // Registered before OK so the refusal alert is answered with OK.
            TestIde.Answer error = TestIde.onNextDialog(e -> TestIde.press(e, "OK"));
            TestIde.press(d, "OK");
            // The name is corrected only after focus is back on the class name field.
            TestIde.waitFor(cls::isFocusOwner);
            cls.setText("P6Settings");
            TestIde.press(d, "OK");
            try
            {
                error.check();
            }
            catch (Throwable t)
            {
                throw new AssertionError(t);
            }
        });
        assertTrue(new CreateHashStructureAdapterWizard().invoke(
            TestIde.context(TestIde.extensionProject("P6Model"))));
        answer.check();

        File src = new File(TestIde.folder(), "P6Model/src");
        // The file path follows the package: p6.model places P6Settings.java under p6/model.
        assertTrue(Files.readString(new File(src, "p6/model/P6Settings.java").toPath())
            .contains("class P6Settings extends HashStructureAdapter"));
        TestIde.assertCompiles(src);
    }
}
