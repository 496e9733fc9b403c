/*
 * Drives the icon chooser that an IconTextField attaches to a button, checking what it lists and
 * what it writes back into the field. A 16 by 16 PNG under the project's source folder must be in
 * the first section and standard OracleIcons entries in the second; once OracleIcons.ADD has been
 * chosen, the next opening lists it ahead of the PNG in the first section. A third round sets the
 * project's target platform to one defined from a boot file, answers the confirmation with No and
 * expects the field text to stay unchanged. The choose helper opens the dialog, waits for the
 * search, selects the icon and presses OK.
 */
package oracle.jdevimpl.extensiondt.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTable;

import oracle.ide.Context;
import oracle.ide.model.Project;
import oracle.javatools.icons.OracleIcons;
import oracle.jdeveloper.extensiondt.ExtensionProjectProperties;
import oracle.jdeveloper.extensiondt.IconReference;
import oracle.jdeveloper.extensiondt.PlatformDefinition;
import oracle.jdeveloper.extensiondt.PlatformDefinitions;
import oracle.jdevimpl.extensiondt.TestIde;

import org.junit.Test;

public class BrowseForIconActionTest
{
    @Test
    public void listsProjectAndStandardIconsAndRecentOnesFirst() throws Throwable
    {
        Project project = TestIde.extensionProject("P3Icons");
        File png = new File(TestIde.folder(), "P3Icons/src/p3/icons/a.png");
        png.getParentFile().mkdirs();
        // A blank 16 by 16 ARGB image is enough for the file to be a readable PNG that the project
        // search can find.
        ImageIO.write(new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB), "png", png);
        Context context = TestIde.context(project);
        IconTextField field = new IconTextField();
        JButton button = new JButton();
        field.attachButton(button, context);

        List<List<String>> sections = choose(button, "p3/icons/a.png", null);
        assertEquals(List.of("p3/icons/a.png"), sections.get(0));
        // containsAll is used because the standard section holds many more icons than these two.
        assertTrue(sections.get(1).containsAll(List.of("OracleIcons.ADD", "OracleIcons.XML")));
        assertEquals("p3/icons/a.png", field.getText());

        // Sections are captured before OK, so this opening still shows only the project icon; the
        // ADD chosen here appears first on the next opening.
        sections = choose(button, "OracleIcons.ADD", null);
        assertEquals(List.of("p3/icons/a.png"), sections.get(0));
        assertEquals("OracleIcons.ADD", field.getText());

        // A target platform older than the fix asks before taking a standard icon; No keeps the text.
        File old = new File(TestIde.folder(), "P3Old");
        File boot = new File(old, "bin/old.boot");
        boot.getParentFile().mkdirs();
        // The boot file's classpath is the location the OracleIcons class was loaded from, built
        // from its code source.
        Files.writeString(boot.toPath(), "name=Old\nversion=10.1.3\nclasspath="
            + new File(OracleIcons.class.getProtectionDomain().getCodeSource().getLocation().toURI()) + "\n");
        PlatformDefinitions defs = PlatformDefinitions.getInstance(context.getWorkspace());
        // The current definitions are kept so the finally block can clear the list and re-add
        // every earlier one except those reporting isDTPlatform.
        List<PlatformDefinition> before = defs.getDefinitions();
        defs.addDefinition(defs.createDefinition("p3old", old.toURI().toURL(), boot.toURI().toURL()));
        ExtensionProjectProperties.getInstance(project).setTargetPlatformId("p3old");
        // Switched on so that picking a standard icon raises the confirmation that choose answers
        // with No.
        field.setWarnAboutManifestReference(true);
        try
        {
            sections = choose(button, "OracleIcons.FILE", "No");
        }
        finally
        {
            defs.clear();
            before.stream().filter(d -> !d.isDTPlatform()).forEach(defs::addDefinition);
        }
        // Captured before OK, the first section lists ADD from the second round ahead of the
        // project PNG; the field still reads OracleIcons.ADD because No left it unchanged.
        assertEquals(List.of("OracleIcons.ADD", "p3/icons/a.png"), sections.get(0));
        assertEquals("OracleIcons.ADD", field.getText());
    }

    /**
     * Opens the dialog with button, waits for the project search, chooses icon and presses OK
     * (answering the confirmation that follows with confirm, when not null); returns each
     * section's icons in the dialog's order.
     */
    private static List<List<String>> choose(JButton button, String icon, String confirm) throws Throwable
    {
        // One-slot array so the dialog handler can hand the opened window back to this method.
        Window[] dialog = new Window[1];
        TestIde.Answer shown = TestIde.onNextDialog(d -> dialog[0] = d);
        EventQueue.invokeLater(button::doClick);
        shown.check();
        JLabel working = TestIde.find(dialog[0], JLabel.class, l -> "Searching for icons...".equals(l.getText()));
        // Polls the Searching for icons... label at most 100 times at 100 ms, about ten seconds,
        // and then carries on without failing here.
        for (int i = 0; i < 100 && working.isVisible(); i++)
            Thread.sleep(100);
        List<List<String>> sections = new ArrayList<List<String>>();
        // The confirmation handler is registered before OK is pressed so it is in place when the
        // confirmation appears.
        TestIde.Answer answered = confirm == null ? null : TestIde.onNextDialog(d -> TestIde.press(d, confirm));
        EventQueue.invokeAndWait(() ->
        {
            for (JTable table : tables(dialog[0], new ArrayList<JTable>()))
            {
                List<String> icons = new ArrayList<String>();
                for (int r = 0; r < table.getRowCount(); r++)
                    for (int c = 0; c < table.getColumnCount(); c++)
                    {
                        IconReference ref = (IconReference)table.getValueAt(r, c);
                        // ArrayList.add always returns true, so the condition only records the
                        // text before comparing it; a cell holding the wanted icon is selected,
                        // and with both flags false the selection replaces any earlier one.
                        if (ref != null && icons.add(ref.getIconFieldText()) && ref.getIconFieldText().equals(icon))
                            table.changeSelection(r, c, false, false);
                    }
                sections.add(icons);
            }
            TestIde.press(dialog[0], "OK");
        });
        if (answered != null)
            answered.check();
        // An empty invokeAndWait lets the events queued by OK be handled before the sections are
        // returned and the field is read.
        EventQueue.invokeAndWait(() -> { });
        return sections;
    }

    private static List<JTable> tables(Container root, List<JTable> found)
    {
        // Depth-first walk in component order, so sections come out in the dialog's order; a
        // JTable itself is not searched further.
        for (Component c : root.getComponents())
            if (c instanceof JTable)
                found.add((JTable)c);
            else if (c instanceof Container)
                tables((Container)c, found);
        return found;
    }
}
