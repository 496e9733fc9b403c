/*
 * Tests the Go to Declaration popup item on the manifest editor's imports list. Two imports are
 * seeded in one transaction: one the active platform provides and one it lacks. Right-clicking the
 * first opens that extension's manifest in an editor, and the second shows an alert naming it. The
 * item must be absent when two imports are selected and present when the popup trigger comes with
 * the mouse release.
 */
package oracle.jdevimpl.extensiondt.editor;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.awt.EventQueue;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.MenuSelectionManager;

import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.bali.xml.model.AbstractModel;
import oracle.bali.xml.model.task.FixedNameTransactionTask;
import oracle.ide.Context;
import oracle.ide.MainWindow;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Project;
import oracle.jdeveloper.extensiondt.EDTXmlModelUtils;
import oracle.jdeveloper.extensiondt.PlatformDefinitions;
import oracle.jdeveloper.extensiondt.XmlKeys;
import oracle.jdevimpl.extensiondt.TestIde;
import oracle.jdevimpl.extensiondt.XmlUsages;
import oracle.jdevimpl.extensiondt.gui.EditableListGui;

import org.junit.Test;

public class ManifestEditorControllerTest
{
    @Test
    public void goToDeclarationOpensTheImportedManifestOrAlerts() throws Throwable
    {
        MainWindow window = TestIde.start();
        Project project = TestIde.extensionProject("P4Goto");
        JDevXmlContext xc = DependenciesEditableListTest.open(project);
        EditableListGui deps = (EditableListGui)xc.getGui(XmlUsages.DEPENDENCY_LIST_USAGE);
        // Both imports are added inside one named transaction run on the list's view.
        EventQueue.invokeAndWait(() -> new FixedNameTransactionTask("imports")
        {
            protected void performTask(AbstractModel model)
            {
                try
                {
                    EDTXmlModelUtils.addElementWithText(model, XmlKeys.KEY_DEPENDENCIES, XmlKeys.KEY_IMPORT,
                        "ide.samples.texttools");
                    EDTXmlModelUtils.addElementWithText(model, XmlKeys.KEY_DEPENDENCIES, XmlKeys.KEY_IMPORT,
                        "no.such.ext");
                }
                catch (Exception e)
                {
                    throw new IllegalStateException(e);
                }
            }
        }.run(deps.getView()));
        JList list = deps.getComponent().getHostedComponent();

        Context context = TestIde.context(project);
        // The expected target is ide.samples.texttools's manifest node in the active platform,
        // which must not be open before the click.
        oracle.ide.model.Node target = NodeFactory.findOrCreate(PlatformDefinitions.getActiveDefinition(context)
            .getPlatform(context).findExtension("ide.samples.texttools").getManifestURL());
        assertNull(window.findEditor(target));
        click(rightClick(list, 0, MouseEvent.MOUSE_PRESSED));
        assertNotNull(window.findEditor(target));

        TestIde.Answer a = TestIde.onNextDialog(d ->
        {
            assertNotNull(TestIde.find(d, JLabel.class, l -> l.getText().contains("no.such.ext")));
            TestIde.press(d, "OK");
        });
        // Brings the project's manifest editor back on the Dependencies tab before the second
        // right-click.
        DependenciesEditableListTest.open(project);
        click(rightClick(list, 1, MouseEvent.MOUSE_PRESSED));
        a.check();

        // Not offered for two selected imports.
        EventQueue.invokeAndWait(() -> list.setSelectionInterval(0, 1));
        // Row -1 clicks below the rows, so the two-row selection is not replaced; null means the
        // item was not shown.
        assertNull(rightClick(list, -1, MouseEvent.MOUSE_PRESSED));

        // Where the popup trigger comes with the release, the menu shows then.
        EventQueue.invokeAndWait(() -> list.setSelectedIndex(0));
        assertNotNull(rightClick(list, 0, MouseEvent.MOUSE_RELEASED));
    }

    /**
     * Right-clicks the row (-1: below the rows) with the popup trigger on the given event (press or
     * release) and returns the shown Go to Declaration item.
     */
    private static JMenuItem rightClick(JList list, int row, int id) throws Exception
    {
        EventQueue.invokeAndWait(() ->
        {
            // y lies 5 px below the list, or 2 px into the row's cell; the event has click count 1
            // and popupTrigger true.
            int y = row < 0 ? list.getHeight() + 5 : list.getCellBounds(row, row).y + 2;
            list.dispatchEvent(new MouseEvent(list, id, System.currentTimeMillis(),
                InputEvent.BUTTON3_DOWN_MASK, 5, y, 1, true, MouseEvent.BUTTON3));
        });
        for (Window w : Window.getWindows())
        {
            // isShowing skips items of menus that were built earlier but are no longer visible.
            JMenuItem item = TestIde.find(w, JMenuItem.class,
                x -> x.isShowing() && "Go to Declaration".equals(x.getText()));
            if (item != null)
                return item;
        }
        return null;
    }

    /**
     * Clicks the item later, so a dialog it shows does not block the test thread.
     */
    private static void click(JMenuItem item) throws Exception
    {
        EventQueue.invokeLater(() ->
        {
            // Closes the open popup before the click.
            MenuSelectionManager.defaultManager().clearSelectedPath();
            item.doClick();
        });
        // An empty invokeAndWait returns once the posted click has run, or once a modal dialog it
        // opens starts pumping events.
        EventQueue.invokeAndWait(() -> { });
    }
}
