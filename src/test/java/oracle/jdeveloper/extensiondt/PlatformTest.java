/*
 * Checks that a Platform reports why it is invalid. A missing installation folder and a missing
 * boot file each add one reason naming the path, in that order, and once both exist the platform
 * is valid.
 */
package oracle.jdeveloper.extensiondt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;

public class PlatformTest
{
    @Test
    public void anInvalidPlatformGivesItsReasons() throws Exception
    {
        File root = Files.createTempDirectory("p2-platform").toFile();
        File gone = new File(root, "gone");
        PlatformDefinitions defs = PlatformDefinitions.getInstance(null);

        // Both the root and its bin/x.boot are missing, which gives two reasons.
        Platform noFolder = new Platform(defs.createDefinition("a", gone.toURI().toURL(),
            new File(gone, "bin/x.boot").toURI().toURL()));
        assertFalse(noFolder.isValidPlatform());
        List<String> reasons = noFolder.getInvalidReasons();
        assertEquals(2, reasons.size());
        assertTrue(reasons.get(0), reasons.get(0).contains("installation directory " + gone));
        assertTrue(reasons.get(1), reasons.get(1).contains("boot file " + new File(gone, "bin/x.boot")));

        // The root exists but bin/x.boot does not, so there is one reason, and getName still gives
        // the boot file's name, x.boot.
        Platform noBoot = new Platform(defs.createDefinition("b", root.toURI().toURL(),
            new File(root, "bin/x.boot").toURI().toURL()));
        assertEquals(1, noBoot.getInvalidReasons().size());
        assertTrue(noBoot.getInvalidReasonsAsString().contains("boot file"));
        assertEquals("x.boot", noBoot.getName());

        new File(root, "bin").mkdirs();
        // The boot file holds one name=Valid line; with root and boot file present, validation
        // passes.
        Files.writeString(new File(root, "bin/x.boot").toPath(), "name=Valid\n");
        assertTrue(new Platform(defs.createDefinition("c", root.toURI().toURL(),
            new File(root, "bin/x.boot").toURI().toURL())).isValidPlatform());
    }
}
