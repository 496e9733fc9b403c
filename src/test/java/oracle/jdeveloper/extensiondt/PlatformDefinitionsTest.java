/*
 * Tests PlatformDefinitions in three areas: finding boot files under a platform's bin folder,
 * keeping copies apart from the workspace's instance until they are copied back, and choosing the
 * active definition from the context's project.
 */
package oracle.jdeveloper.extensiondt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;

import oracle.ide.Context;
import oracle.ide.model.Project;
import oracle.ide.model.Workspace;

import org.junit.Test;

public class PlatformDefinitionsTest
{
    @Test
    public void findBootFilesListsOnlyBinBootFiles() throws Exception
    {
        // A fresh root has no bin folder, so the result must be an empty list and not an error.
        File root = Files.createTempDirectory("p2-boots").toFile();
        assertTrue(PlatformDefinitions.findBootFiles(root.toURI().toURL()).isEmpty());
        // This creates a directory with a .boot name; the expected list leaves it out, so only
        // regular files count.
        new File(root, "bin/dir.boot").mkdirs();
        for (String name : new String[] { "b.boot", "a.boot", "readme.txt" })
            Files.writeString(new File(root, "bin/" + name).toPath(), "");
        // The files are written b before a, yet a comes first, so results are sorted; readme.txt
        // is left out.
        assertEquals(List.of(new File(root, "bin/a.boot").toURI().toURL(), new File(root, "bin/b.boot").toURI().toURL()),
            PlatformDefinitions.findBootFiles(root.toURI().toURL()));
    }

    @Test
    public void copiesAreDetachedAndCopyingBackSavesTheWorkspace() throws Exception
    {
        File folder = Files.createTempDirectory("p2-ws").toFile();
        URL wsURL = new File(folder, "workspace.jws").toURI().toURL();
        PlatformDefinitions live = PlatformDefinitions.getInstance(new Workspace(wsURL));
        // Adding to the copy must leave live with its one DT platform definition and must not
        // write workspace.jws.
        PlatformDefinitions copy = (PlatformDefinitions)live.copyTo(null);
        assertNotSame(live, copy);
        PlatformDefinition def = definition(copy, folder, "p2.copy");
        copy.addDefinition(def);
        assertEquals(1, live.getDefinitions().size());
        assertTrue(live.getDefinitions().get(0).isDTPlatform());
        assertTrue(!new File(folder, "workspace.jws").exists());

        // Copying back returns live itself, appends the definition second and saves, so a fresh
        // getInstance on the same URL reads both with the same root and boot file.
        assertSame(live, copy.copyTo(live));
        assertEquals(def, live.getDefinitions().get(1));
        List<PlatformDefinition> read = PlatformDefinitions.getInstance(new Workspace(wsURL)).getDefinitions();
        assertEquals(2, read.size());
        assertEquals(def.getInstallationRoot(), read.get(1).getInstallationRoot());
        assertEquals(def.getProductBootFile(), read.get(1).getProductBootFile());
    }

    @Test
    public void theActiveDefinitionFollowsTheProjectElseTheDefault() throws Exception
    {
        File folder = Files.createTempDirectory("p2-active").toFile();
        Workspace ws = new Workspace(new File(folder, "workspace.jws").toURI().toURL());
        PlatformDefinitions defs = PlatformDefinitions.getInstance(ws);
        PlatformDefinition def = definition(defs, folder, "p2.active");
        defs.addDefinition(def);
        Project project = new Project(new File(folder, "P.jpr").toURI().toURL());
        Context ctx = new Context();
        ctx.setWorkspace(ws);
        ctx.setProject(project);

        // With no target id set, the default is active; a known id selects its definition, and an
        // unknown id or a null context falls back to the default.
        assertTrue(PlatformDefinitions.getActiveDefinition(ctx).isDefault());
        ExtensionProjectProperties.getInstance(project).setTargetPlatformId("p2.active");
        assertSame(def, PlatformDefinitions.getActiveDefinition(ctx));
        ExtensionProjectProperties.getInstance(project).setTargetPlatformId("p2.unknown");
        assertTrue(PlatformDefinitions.getActiveDefinition(ctx).isDefault());
        assertTrue(PlatformDefinitions.getActiveDefinition(null).isDefault());
    }

    private static PlatformDefinition definition(PlatformDefinitions defs, File root, String id) throws Exception
    {
        return defs.createDefinition(id, root.toURI().toURL(), new File(root, "bin/x.boot").toURI().toURL());
    }
}
