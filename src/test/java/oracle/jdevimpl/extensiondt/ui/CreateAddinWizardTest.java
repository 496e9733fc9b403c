/*
 * Runs CreateAddinWizard on a project whose source folder already holds the package p6.addin,
 * picks that package through the package browser, chooses the headless option and presses OK. The
 * manifest must then register p6.addin.MyAddin as a headless addin, and the source folder must
 * compile.
 */
package oracle.jdevimpl.extensiondt.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JTextField;

import oracle.jdevimpl.extensiondt.TestIde;

import org.junit.Test;

public class CreateAddinWizardTest
{
    @Test
    public void okWritesAHeadlessAddinInTheBrowsedPackage() throws Throwable
    {
        File src = new File(TestIde.folder(), "P6Addin/src");
        // The package folder exists before the wizard opens so the browser can list p6.addin.
        Files.createDirectories(new File(src, "p6/addin").toPath());
        TestIde.Answer answer = TestIde.onNextDialog(d ->
        {
            // Registered before the Browse packages click so the nested package dialog is handled;
            // its check follows the click.
            TestIde.Answer browse = TestIde.onNextDialog(b ->
            {
                // The false flag only means the list is not scrolled to the selected value.
                TestIde.find(b, JList.class, l -> true).setSelectedValue("p6.addin", false);
                TestIde.press(b, "OK");
            });
            TestIde.find(d, JButton.class, x -> "Browse packages".equals(x.getToolTipText())).doClick();
            try
            {
                browse.check();
            }
            catch (Throwable t)
            {
                throw new AssertionError(t);
            }
            // The browser's choice must have been copied into the Package field.
            assertEquals("p6.addin", TestIde.field(d, JTextField.class, "Package:").getText());
            TestIde.press(d, "Headless (does not create UI)");
            TestIde.press(d, "OK");
        });
        assertTrue(new CreateAddinWizard().invoke(
            TestIde.context(TestIde.extensionProject("P6Addin"))));
        answer.check();

        String manifest = Files.readString(new File(src, "META-INF/extension.xml").toPath());
        assertTrue(manifest, manifest.contains("<addin headless=\"true\">p6.addin.MyAddin</addin>"));
        TestIde.assertCompiles(src);
    }
}
