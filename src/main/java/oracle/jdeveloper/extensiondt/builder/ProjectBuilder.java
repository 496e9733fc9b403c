/*
 * Creates a new extension project on disk and adds it to the workspace. validate checks a .jpr
 * file name, a directory that holds neither that project nor a manifest, an id (typed or derived
 * from the project name), a display name, a version, an optional bundle path, and a valid target
 * platform that lacks that id. build writes the manifest and the optional bundle, creates the
 * project node, records the manifest URL, the platform and the deployment directory in its
 * extension properties, saves it, adds it to the workspace, saves the workspace, and binds the
 * project and the manifest node into data. projectURL, manifestURL, id and bundle derive values
 * the same way in both phases.
 */
package oracle.jdeveloper.extensiondt.builder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

import oracle.ide.model.NodeFactory;
import oracle.ide.model.Project;
import oracle.ide.model.Workspace;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.ide.panels.TraversableContext;
import oracle.ide.util.Namespace;
import oracle.jdeveloper.extensiondt.ExtensionProjectProperties;
import oracle.jdeveloper.extensiondt.Platform;
import oracle.jdeveloper.extensiondt.Progress;
import oracle.jdeveloper.extensiondt.XmlKeys;
import oracle.jdeveloper.extensiondt.util.StringUtils;

/**
 * edt.projectBuilder: creates an extension project with its manifest (src/META-INF/extension.xml)
 * and, when asked, a resource bundle for the manifest's texts, and adds it to the workspace.
 */
final class ProjectBuilder implements Builder
{
    /**
     * The bundle key that the manifest's name element refers to through ${...} when a bundle is
     * chosen.
     */
    private static final String NAME_KEY = "EXTENSION_NAME";

    public void validate(TraversableContext data) throws BuilderException
    {
        String name = SourceBuilder.require(data, "__name", "a project name");
        // ".jpr" alone (length 4) is rejected, as are names containing a slash, a backslash or a
        // colon: "demo.jpr" passes, "a/demo.jpr" fails.
        if (!name.endsWith(".jpr") || name.length() == 4 || name.matches(".*[/\\\\:].*"))
        {
            throw new BuilderException("__name", "The project name must be a file name ending in .jpr.",
                null);
        }
        SourceBuilder.require(data, "__directory", "a directory");
        // projectURL joins the directory and the name, so the directory must be required first.
        if (URLFileSystem.exists(projectURL(data)))
        {
            throw new BuilderException("__name", "The project " + projectURL(data) + " already exists.",
                null);
        }
        if (URLFileSystem.exists(manifestURL(data)))
        {
            throw new BuilderException("__directory", "The folder already holds a manifest, "
                + manifestURL(data) + ".", null);
        }
        // An empty id falls back to one derived from the project name, and that derived id must
        // still match SourceBuilder.ID.
        String id = id(data);
        if (!id.matches(SourceBuilder.ID))
        {
            throw new BuilderException("__id", "\"" + id + "\" is not a valid id.", null);
        }
        SourceBuilder.require(data, "__displayName", "a name");
        SourceBuilder.require(data, "__version", "a version");
        // The path is checked after its leading slashes are dropped: "/com/acme/Res.properties" is
        // checked as com/acme/Res.properties and passes.
        if (!bundle(data).isEmpty() && !bundle(data).matches("([\\w$]+/)*[\\w$]+\\.properties"))
        {
            throw new BuilderException("__bundle",
                "The resource bundle must be a path such as com/acme/Res.properties.", null);
        }
        Platform platform = (Platform)data.get("__targetPlatform");
        // A null platform and an invalid one share this message; only a non-null platform adds its
        // reasons.
        if (platform == null || !platform.isValidPlatform())
        {
            throw new BuilderException("__targetPlatform", "Choose a valid target platform"
                + (platform == null ? "." : ": " + platform.getInvalidReasonsAsString()), null);
        }
        // findExtension runs only after the null and validity checks have passed.
        if (platform.findExtension(id) != null)
        {
            throw new BuilderException("__id", "The platform already has an extension " + id + ".",
                null);
        }
    }

    public void build(Progress p, TraversableContext data) throws BuilderException
    {
        URL dir = URLFactory.newDirURL(SourceBuilder.text(data, "__directory"));
        URL manifestURL = manifestURL(data);
        String bundle = bundle(data);
        String name = SourceBuilder.text(data, "__displayName");
        Platform platform = (Platform)data.get("__targetPlatform");
        SourceBuilder.step(p, 0.2);
        // The manifest always goes to src/META-INF/extension.xml under the directory, encoded as
        // UTF-8 to match its declaration.
        SourceBuilder.write(manifestURL, manifest(data, bundle, name).getBytes(StandardCharsets.UTF_8));
        if (!bundle.isEmpty())
        {
            // For example, com/acme/Res.properties is written to src/com/acme/Res.properties under
            // the directory and holds only EXTENSION_NAME.
            SourceBuilder.write(URLFactory.newURL(dir, "src/" + bundle), properties(name));
        }
        SourceBuilder.step(p, 0.5);
        try
        {
            // validate ensured that no file exists at this URL, so this creates a new project
            // node.
            Project project = (Project)NodeFactory.findOrCreate(projectURL(data));
            ExtensionProjectProperties props = ExtensionProjectProperties.getInstance(project);
            props.setManifestURL(manifestURL);
            props.setTargetPlatformId(platform.getDefinition().getID());
            URL deploy = platform.getDefaultDeploymentDirectory();
            if (deploy != null)
            {
                // The path is stored relative to the platform's installation root with a trailing
                // slash: "jdev/extensions" becomes "jdev/extensions/".
                String rel = URLFileSystem.toRelativeSpec(deploy,
                    platform.getDefinition().getInstallationRoot());
                props.setRelativeDeploymentDirectory(rel.endsWith("/") ? rel : rel + "/");
            }
            props.setManagingClasspath(true);
            project.save();
            SourceBuilder.step(p, 0.8);
            // The project is added to the workspace only after it has been saved.
            Workspace workspace = SourceBuilder.ideContext(data).getWorkspace();
            workspace.addProject(project);
            workspace.save();
            // The new project and the manifest node are handed back to the caller through data.
            data.put("__project", project);
            data.put("__manifest", NodeFactory.findOrCreate(manifestURL));
        }
        catch (IOException e)
        {
            throw new BuilderException(null, "Cannot save the project.", e);
        }
        // Progress is set to complete directly, not through step.
        p.setProgress(1);
    }

    private static URL projectURL(Namespace data)
    {
        return URLFactory.newURL(URLFactory.newDirURL(SourceBuilder.text(data, "__directory")),
            SourceBuilder.text(data, "__name"));
    }

    private static URL manifestURL(Namespace data)
    {
        return URLFactory.newURL(URLFactory.newDirURL(SourceBuilder.text(data, "__directory")),
            "src/META-INF/extension.xml");
    }

    /**
     * The typed id, or one made from the project name when none was typed.
     */
    private static String id(Namespace data)
    {
        String id = SourceBuilder.text(data, "__id");
        // Without a typed id, the project name is stripped of its extension, turned into a Java
        // identifier and lowercased.
        return id.isEmpty() ? StringUtils.toJavaIdentifier(
            StringUtils.stripFileExtension(SourceBuilder.text(data, "__name"))).toLowerCase() : id;
    }

    private static String bundle(Namespace data)
    {
        // Leading slashes are removed: "//a/B.properties" becomes "a/B.properties".
        return SourceBuilder.text(data, "__bundle").replaceFirst("^/+", "");
    }

    private static String manifest(Namespace data, String bundle, String name)
    {
        // With a bundle, rsbundle is the path without ".properties" and with dots for slashes
        // (com/acme/Res.properties gives com.acme.Res), and name holds ${EXTENSION_NAME} instead
        // of the escaped name.
        return """
            <?xml version="1.0" encoding="UTF-8"?>
            <extension xmlns="%s" id="%s" version="%s" esdk-version="2.0"%s>
              <name>%s</name>
            </extension>
            """.formatted(XmlKeys.NAMESPACE, escape(id(data)),
                escape(SourceBuilder.text(data, "__version")),
                bundle.isEmpty() ? "" : " rsbundle=\"" + escape(bundle.substring(0,
                    bundle.length() - ".properties".length()).replace('/', '.')) + "\"",
                bundle.isEmpty() ? escape(name) : "${" + NAME_KEY + "}");
    }

    private static byte[] properties(String name) throws BuilderException
    {
        Properties props = new Properties();
        props.setProperty(NAME_KEY, name);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try
        {
            props.store(out, null);
        }
        catch (IOException e)
        {
            throw new BuilderException("__bundle", "Cannot write the resource bundle.", e);
        }
        return out.toByteArray();
    }

    private static String escape(String s)
    {
        // & is replaced first so that the entities added by the later replacements are not escaped
        // a second time.
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
            .replace("\"", "&quot;");
    }
}
