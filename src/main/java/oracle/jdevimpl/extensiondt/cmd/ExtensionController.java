/*
 * Runs, debugs or deploys an extension project from three IDE actions. handleEvent and update act
 * only on those command ids and only on projects whose properties name a manifest. handleEvent
 * starts a thread that calls perform, which deploys and, for run or debug, then launches the
 * target product. Deploying compiles against the platform's class path and jars the manifest, the
 * compiled output and the non-Java files of the source roots; launching copies the product's
 * merged output into a per-action log window until it exits.
 */
package oracle.jdevimpl.extensiondt.cmd;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.stream.Stream;

import oracle.ide.Context;
import oracle.ide.controller.Controller;
import oracle.ide.controller.IdeAction;
import oracle.ide.log.LogWindow;
import oracle.ide.model.Project;
import oracle.ide.net.URLFileSystem;
import oracle.jdeveloper.compiler.ProjectCompiler;
import oracle.jdeveloper.extensiondt.AbstractDTExtension;
import oracle.jdeveloper.extensiondt.ExtensionProjectProperties;
import oracle.jdeveloper.extensiondt.Platform;
import oracle.jdeveloper.extensiondt.PlatformDefinitions;
import oracle.jdeveloper.model.PathsConfiguration;

/**
 * Handles Run Extension, Debug Extension and Deploy to Target for an extension project. The work
 * runs off the event thread and reports to a log window.
 */
public final class ExtensionController implements Controller
{
    public boolean handleEvent(IdeAction action, Context context)
    {
        int id = action.getCommandId();
        Project project = getProject(context);
        // Returning false leaves foreign actions, and projects without a manifest, unhandled.
        if (!isOwnAction(id) || !isExtensionProject(project))
        {
            return false;
        }
        // A copy with the resolved project set, because the worker thread uses it after this event
        // returns, and the project may have come from the selected node rather than from the
        // context's own project.
        Context ctx = new Context(context);
        ctx.setProject(project);
        LogWindow log = new LogWindow(action.getLabel() + " - " +
                                      URLFileSystem.getFileName(project.getURL()));
        // Compiling, copying and waiting for the product can block for a long time, so they run on
        // their own thread and handleEvent returns at once.
        new Thread(() -> perform(id, project, ctx, log), "edt.runExtension").start();
        return true;
    }

    /**
     * Enables the three actions when the context's project is an extension project.
     */
    public boolean update(IdeAction action, Context context)
    {
        if (!isOwnAction(action.getCommandId()))
        {
            return false;
        }
        action.setEnabled(isExtensionProject(getProject(context)));
        return true;
    }

    private static boolean isOwnAction(int id)
    {
        return id == Actions.RUN_EXTENSION_ID || id == Actions.DEBUG_EXTENSION_ID ||
               id == Actions.DEPLOY_TO_TARGET_ID;
    }

    private static Project getProject(Context context)
    {
        // A selected project node wins over the context's current project.
        return context.getNode() instanceof Project ? (Project)context.getNode() : context.getProject();
    }

    private static boolean isExtensionProject(Project project)
    {
        ExtensionProjectProperties props = ExtensionProjectProperties.getInstance(project);
        return props != null && props.getManifestURL() != null;
    }

    private static void perform(int id, Project project, Context context, LogWindow log)
    {
        try
        {
            Platform platform = PlatformDefinitions.getActiveDefinition(context).getPlatform(context);
            // A launch only follows a successful deploy; Deploy to Target stops after the deploy.
            if (deploy(project, platform, log) && id != Actions.DEPLOY_TO_TARGET_ID)
            {
                launch(project, platform, id == Actions.DEBUG_EXTENSION_ID, log);
            }
        }
        catch (Exception e)
        {
            // Any failure, including in the platform lookup, ends the work with one log line;
            // nothing is rethrown from the thread.
            log.println("Failed: " + e);
        }
    }

    /**
     * Compiles the project and packs its manifest, classes and resources into a jar in the
     * platform's deployment folder, named after the extension id (else the project).
     */
    private static boolean deploy(Project project, Platform platform, LogWindow log)
        throws Exception
    {
        if (!platform.isValidPlatform())
        {
            log.println("The target platform is not valid: " + platform.getInvalidReasonsAsString());
            return false;
        }
        log.println("Compiling " + URLFileSystem.getFileName(project.getURL()) + "...");
        if (!ProjectCompiler.compile(project, platform.getClassPath(), log))
        {
            log.println("Compilation failed; nothing was deployed.");
            return false;
        }
        ExtensionProjectProperties props = ExtensionProjectProperties.getInstance(project);
        String relative = props.getRelativeDeploymentDirectory();
        // A relative directory is resolved against the installation directory by java.net.URL
        // rules; with no relative setting, the platform's default is used.
        URL dir = relative == null ? platform.getDefaultDeploymentDirectory()
                                   : new URL(platform.getInstallationDirectory(), relative);
        File manifest = toFile(props.getManifestURL());
        String name = AbstractDTExtension.readManifest(props.getManifestURL()).getAttribute("id");
        // The jar is named after the manifest's id, so my.ext gives my.ext.jar; an empty id falls
        // back to the project file's name.
        File jar = new File(toFile(dir), (name.isEmpty() ? URLFileSystem.getName(project.getURL()) : name) + ".jar");
        jar.getParentFile().mkdirs();
        PathsConfiguration paths = PathsConfiguration.getInstance(project);
        // Holds the entry names already written. The manifest goes first, then the compiled
        // output, then each source root in order, so for a shared path the earlier copy is kept.
        Set<String> entries = new HashSet<>();
        try (JarOutputStream out = new JarOutputStream(new FileOutputStream(jar)))
        {
            add(out, entries, "META-INF/extension.xml", manifest.toPath());
            addTree(out, entries, toFile(paths.getOutputDirectory()).toPath());
            for (URL root : paths.getSourcePath())
            {
                addTree(out, entries, toFile(root).toPath());
            }
        }
        log.println("Deployed " + jar);
        return true;
    }

    private static void addTree(JarOutputStream out, Set<String> entries, Path root)
        throws IOException
    {
        // A missing output folder or source root adds nothing.
        if (!Files.isDirectory(root))
        {
            return;
        }
        List<Path> files = new ArrayList<>();
        try (Stream<Path> walk = Files.walk(root))
        {
            walk.filter(Files::isRegularFile).forEach(files::add);
        }
        for (Path f : files)
        {
            // Entry names are relative to the root and use '/' separators, as jar names need:
            // root/a/b.properties gives a/b.properties.
            String name = root.relativize(f).toString().replace(File.separatorChar, '/');
            // Java sources stay out of the jar; resources kept in source roots go in.
            if (!name.endsWith(".java"))
            {
                add(out, entries, name, f);
            }
        }
    }

    private static void add(JarOutputStream out, Set<String> entries, String name, Path file)
        throws IOException
    {
        // The first entry of a name wins, so the manifest put first is not replaced by a copy.
        if (entries.add(name))
        {
            out.putNextEntry(new JarEntry(name));
            Files.copy(file, out);
            out.closeEntry();
        }
    }

    /**
     * Starts the platform's product on a workspace beside the project file, optionally with the
     * debug agent on a free port, and copies its output to the log until it exits.
     */
    private static void launch(Project project, Platform platform, boolean debug, LogWindow log)
        throws Exception
    {
        List<String> command = new ArrayList<>(platform.getLaunchCommand());
        if (debug)
        {
            int port;
            // Port 0 lets the system choose a free port, which is read and then released before
            // the product starts.
            try (ServerSocket socket = new ServerSocket(0))
            {
                port = socket.getLocalPort();
            }
            // Inserted right after the command's first element, ahead of the remaining arguments;
            // suspend=n lets the product start without waiting for a debugger.
            command.add(1, "-agentlib:jdwp=transport=dt_socket,server=y,suspend=n,address=localhost:" + port);
            log.println("Debugger port: " + port);
        }
        // The last argument is the workspace path, a run-workspace folder beside the project file.
        command.add(new File(toFile(project.getURL()).getParentFile(), "run-workspace").getPath());
        log.println(String.join(" ", command));
        // Standard error is merged into standard output, so the single reader below drains both
        // and the log shows them in order.
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        try (BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream())))
        {
            // Reading ends when the product closes its output, normally when it exits; waitFor
            // then returns its exit code.
            for (String line = in.readLine(); line != null; line = in.readLine())
            {
                log.println(line);
            }
        }
        log.println("Exited with code " + process.waitFor());
    }

    private static File toFile(URL url)
    {
        return new File(URLFileSystem.getPlatformPathName(url));
    }
}
