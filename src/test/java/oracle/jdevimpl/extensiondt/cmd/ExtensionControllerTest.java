/*
 * Drives the extension project's Deploy to Target, Run Extension and Debug Extension context-menu
 * commands end to end through the running IDE. Each test builds a throwaway target platform with
 * platform() and an extension project with a generated addin with project(), using the same string
 * for both so the project targets that platform. perform() then finds the menu item on the event
 * thread, clicks it and polls the command's log frame until the expected text appears. Tests that
 * launch a host call stopHosts() in finally so the child launcher processes end with the test.
 */
package oracle.jdevimpl.extensiondt.cmd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.file.Files;
import java.util.Properties;
import java.util.jar.JarFile;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JMenuItem;
import javax.swing.JTextArea;
import javax.swing.MenuSelectionManager;

import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.Launcher;
import oracle.ide.controller.ContextMenu;
import oracle.ide.model.Project;
import oracle.jdeveloper.extensiondt.ExtensionProjectProperties;
import oracle.jdeveloper.extensiondt.PlatformDefinitions;
import oracle.jdevimpl.extensiondt.TestIde;

import org.junit.Test;

public class ExtensionControllerTest
{
    @Test
    public void deployToTargetJarsManifestAndClasses() throws Exception
    {
        File ext = platform("P8Deploy", true);
        Project project = project("P8Deploy", "");
        // The jar name follows from the extension id "p8." plus the lowercased name that project()
        // writes into the manifest, and it is expected in the platform's extensions folder.
        String log = perform(project, "Deploy to Target", "Deployed ");
        try (JarFile jar = new JarFile(new File(ext, "p8.p8deploy.jar")))
        {
            // The log is passed as the message so a failed assertion shows the command's output.
            assertTrue(log, jar.getEntry("META-INF/extension.xml") != null);
            assertTrue(jar.getEntry("p8/P8DeployAddin.class") != null);
        }
    }

    @Test
    public void runExtensionStartsThePlatformWithTheExtension() throws Exception
    {
        platform("P8Run", true);
        try
        {
            perform(project("P8Run", ""), "Run Extension", "P8Run addin initialized");
        }
        finally
        {
            // The host keeps running after its addin has logged; stopping it in finally also
            // covers a timed-out wait.
            stopHosts();
        }
    }

    @Test
    public void debugExtensionListensOnTheReportedPort() throws Exception
    {
        platform("P8Debug", true);
        try
        {
            String log = perform(project("P8Debug", ""), "Debug Extension", "P8Debug addin initialized");
            // The port is parsed from the log, so the test follows whatever port the command
            // reports.
            Matcher m = Pattern.compile("Debugger port: (\\d+)").matcher(log);
            assertTrue(log, m.find());
            try (Socket s = new Socket("localhost", Integer.parseInt(m.group(1))))
            {
                // A JDWP agent answers the 14 ASCII bytes "JDWP-Handshake" with the same 14 bytes,
                // so reading them back shows a debug agent is listening on that port.
                s.getOutputStream().write("JDWP-Handshake".getBytes());
                assertEquals("JDWP-Handshake", new String(s.getInputStream().readNBytes(14)));
            }
        }
        finally
        {
            stopHosts();
        }
    }

    @Test
    public void compileErrorsAndInvalidPlatformsDeployNothing() throws Exception
    {
        File ext = platform("P8Broken", true);
        // "int x = ;" is placed before the println in initialize(), so the addin fails to compile;
        // the log must name the file and the extensions folder must stay empty.
        String log = perform(project("P8Broken", "int x = ;"), "Deploy to Target", "nothing was deployed");
        assertTrue(log, log.contains("P8BrokenAddin.java"));
        assertEquals(0, ext.list().length);

        // With valid false the platform folder is deleted right after it is defined, so the
        // definition points at a home that no longer exists.
        platform("P8Invalid", false);
        log = perform(project("P8Invalid", ""), "Deploy to Target", "The target platform is not valid");
        assertTrue(log, log.contains("does not exist"));

        // A plain project with no extension properties, so its context menu must not offer Run
        // Extension; item() returns null when no window holds a matching item.
        assertNull(item(TestIde.context(new Project(new File(TestIde.folder(), "P8Plain.jpr").toURI().toURL())), "Run Extension"));
    }

    /**
     * A platform in a temp folder: the home's boot file with the class path of the running host,
     * and an empty extensions folder, defined as id in the workspace. Without valid, the folder is
     * deleted. Returns the extensions folder.
     */
    private static File platform(String id, boolean valid) throws Exception
    {
        File root = Files.createTempDirectory(TestIde.folder().toPath(), "p8platform").toFile();
        Properties boot = new Properties();
        try (InputStream in = new FileInputStream(new File(Ide.getOracleHomeDirectory(), "bin/ide.boot")))
        {
            boot.load(in);
        }
        // The classpath property is replaced by the location that holds Launcher, so a host
        // started from this platform loads the same IDE classes as the test process.
        boot.setProperty("classpath",
            new File(Launcher.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath());
        File bootFile = new File(root, "bin/ide.boot");
        bootFile.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(bootFile))
        {
            boot.store(out, null);
        }
        File ext = new File(root, "extensions");
        ext.mkdir();
        // Definitions belong to the test context's workspace; the id given here is what project()
        // sets as the target platform id.
        PlatformDefinitions defs = PlatformDefinitions.getInstance(TestIde.context(null).getWorkspace());
        defs.addDefinition(defs.createDefinition(id, root.toURI().toURL(), bootFile.toURI().toURL()));
        if (!valid)
        {
            // Deleted innermost first, because Files.delete fails on a non-empty directory.
            Files.delete(bootFile.toPath());
            Files.delete(bootFile.getParentFile().toPath());
            Files.delete(ext.toPath());
            Files.delete(root.toPath());
        }
        return ext;
    }

    /**
     * An extension project targeting the platform of the same id, with an addin that prints
     * "name addin initialized" after the statement given.
     */
    private static Project project(String name, String statement) throws Exception
    {
        Project project = TestIde.extensionProject(name);
        ExtensionProjectProperties props = ExtensionProjectProperties.getInstance(project);
        props.setTargetPlatformId(name);
        File src = new File(TestIde.folder(), name + "/src");
        // The manifest id p8.<lowercased name> and addin class p8.<name>Addin decide the jar name
        // and class entry checked after deploying.
        Files.writeString(new File(src, "META-INF/extension.xml").toPath(),
            "<extension xmlns=\"urn:ide:extension\" id=\"p8." + name.toLowerCase() + "\" version=\"1.0\">" +
            "<hooks><addin-hook><addin>p8." + name + "Addin</addin></addin-hook></hooks></extension>");
        new File(src, "p8").mkdirs();
        // The statement runs before the println, so an invalid one breaks compilation and a valid
        // one comes before the "addin initialized" line.
        Files.writeString(new File(src, "p8/" + name + "Addin.java").toPath(),
            "package p8; public class " + name + "Addin implements oracle.ide.Addin { public void initialize() { " +
            statement + " System.out.println(\"" + name + " addin initialized\"); } }");
        return project;
    }

    private static JMenuItem item(Context context, String label) throws Exception
    {
        // A one-element array lets the event-thread lambda hand back its result.
        JMenuItem[] found = new JMenuItem[1];
        EventQueue.invokeAndWait(() ->
        {
            // Showing the context menu creates its items as components, so every window can then
            // be searched for the label.
            new ContextMenu(context).show(Ide.getMainWindow(), 10, 10);
            for (Window w : Window.getWindows())
                found[0] = found[0] != null ? found[0] : TestIde.find(w, JMenuItem.class, i -> label.equals(i.getText()));
            // Closes the popup again so the next menu starts without an open selection path.
            MenuSelectionManager.defaultManager().clearSelectedPath();
        });
        return found[0];
    }

    /**
     * Clicks the project's context menu item and waits for the log window to show the text.
     */
    private static String perform(Project project, String label, String expected) throws Exception
    {
        JMenuItem item = item(TestIde.context(project), label);
        // invokeAndWait returns once the click's listeners have run, but the command's output can
        // arrive later, so the log is polled.
        EventQueue.invokeAndWait(item::doClick);
        // The log frame's title is "<label> - <project short label>".
        return waitForLog(label + " - " + project.getShortLabel(), expected);
    }

    private static String waitForLog(String title, String expected) throws Exception
    {
        String text = "";
        // Polls every 200 ms for up to 60 s; text keeps the last content read so the failure
        // message can show it.
        for (long end = System.currentTimeMillis() + 60000; System.currentTimeMillis() < end; Thread.sleep(200))
        {
            for (Frame f : Frame.getFrames())
            {
                JTextArea area = title.equals(f.getTitle()) ? TestIde.find(f, JTextArea.class, a -> true) : null;
                // While no frame has that title, the text read earlier is kept.
                text = area == null ? text : area.getText();
            }
            if (text.contains(expected))
                return text;
        }
        throw new AssertionError("no '" + expected + "' in the log:\n" + text);
    }

    /** Stops the hosts the commands started (children of this process). */
    private static void stopHosts()
    {
        // Only direct children whose command line mentions oracle.ide.Launcher are stopped; a
        // process with no readable command line is skipped, and join waits for each one to exit
        // before the next test.
        ProcessHandle.current().children()
            .filter(p -> p.info().commandLine().orElse("").contains("oracle.ide.Launcher"))
            .forEach(p ->
            {
                p.destroy();
                p.onExit().join();
            });
    }
}
