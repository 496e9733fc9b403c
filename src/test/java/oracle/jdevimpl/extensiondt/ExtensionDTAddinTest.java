/*
 * Starts the test host and checks what the extension contributes. This covers the UI node
 * registration service, seven gallery items in order under the first menu's Extension Development
 * submenu, the manifest editor, context menu items for extension projects only, the Go to
 * Declaration action and the Extension page of Project Properties.
 */
package oracle.jdevimpl.extensiondt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.EventQueue;
import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.MainWindow;
import oracle.ide.controller.ContextMenu;
import oracle.ide.controller.IdeAction;
import oracle.ide.editor.EditorUtil;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Project;
import oracle.jdeveloper.extensiondt.ExtensionDesignTime;
import oracle.jdeveloper.extensiondt.ExtensionProjectProperties;
import oracle.jdeveloper.extensiondt.model.ExtensionNodeRegistration;
import oracle.jdevimpl.extensiondt.editor.ExtensionManifestEditor;
import oracle.jdevimpl.extensiondt.ui.ExtensionProjectPanel;

import org.junit.Test;

public class ExtensionDTAddinTest
{
    @Test
    public void theStartedHostOffersWhatTheManifestRegisters() throws Throwable
    {
        MainWindow w = TestIde.start();
        assertTrue(ExtensionDesignTime.get().getService(ExtensionNodeRegistration.class)
            instanceof UINodeRegistration);

        List<String> gallery = new ArrayList<String>();
        // The menu is read on the event thread and is selected only while its components are read.
        EventQueue.invokeAndWait(() ->
        {
            JMenu newMenu = (JMenu)w.getJMenuBar().getMenu(0).getItem(0);
            newMenu.setSelected(true);
            for (Component c : newMenu.getMenuComponents())
                if ("Extension Development".equals(((JMenu)c).getText()))
                    for (Component i : ((JMenu)c).getMenuComponents())
                        gallery.add(((JMenuItem)i).getText());
            newMenu.setSelected(false);
        });
        assertEquals(Arrays.asList("Extension Project", "Action", "Addin",
            "Data Model (HashStructureAdapter)", "Preferences Page", "Project Properties Page",
            "Gallery Item (Wizard)"), gallery);

        Project project = TestIde.extensionProject("P1Load");
        URL manifest = ExtensionProjectProperties.getInstance(project).getManifestURL();
        // A one-element array carries the editor out of the lambda, which can capture only
        // effectively final locals.
        Object[] editor = new Object[1];
        EventQueue.invokeAndWait(() -> editor[0] = EditorUtil.openDefaultEditorInFrame(manifest));
        assertTrue(editor[0] instanceof ExtensionManifestEditor);

        assertEquals(Arrays.asList("Run Extension", "Debug Extension", "Deploy to Target"),
            menuItems(TestIde.context(project)));
        // This project comes from the node factory and not from the extension builder, and its
        // context menu must offer no items.
        Project plain = (Project)NodeFactory.findOrCreate(
            new File(TestIde.folder(), "P1Plain/P1Plain.jpr").toURI().toURL());
        assertEquals(Arrays.asList(), menuItems(TestIde.context(plain)));
        assertEquals("Go to Declaration",
            IdeAction.find(Ide.findOrCreateCmdID("edt.GoToDeclaration")).getLabel());

        TestIde.projectProperties(project, d ->
        {
            // The dialog's first navigation entry must be Extension and the extension panel must
            // be showing; pressing Cancel closes the dialog so that projectProperties can return.
            assertEquals("Extension", TestIde.find(d, JList.class, l -> true).getModel().getElementAt(0));
            assertTrue(TestIde.find(d, ExtensionProjectPanel.class, p -> p.isShowing()) != null);
            TestIde.press(d, "Cancel");
        });
    }

    /**
     * Shows a context menu whose add override records each item's label without adding it, so the
     * list holds every item offered, in order.
     */
    private static List<String> menuItems(Context context) throws Exception
    {
        List<String> items = new ArrayList<String>();
        EventQueue.invokeAndWait(() -> new ContextMenu(context)
        {
            public void add(JMenuItem item, float section)
            {
                items.add(item.getText());
            }
        }.show(null, 0, 0));
        return items;
    }
}
