// Stand-in for the IDE host: the running host's global services.
package oracle.ide;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * The host's static entry points: its home, its main window, command ids and properties.
 */
public final class Ide
{
    private static final Map<String, Integer> CMD_IDS = new HashMap<>();
    private static volatile MainWindow _mainWindow;

    private Ide()
    {
    }

    /**
     * The absolute path of the host's home (system property ide.home), or null when it is unset.
     */
    public static String getOracleHomeDirectory()
    {
        String home = System.getProperty("ide.home");
        return home == null ? null : new File(home).getAbsoluteFile().toPath().normalize().toString();
    }

    /**
     * The main window, or null when the host was not started by the Launcher.
     */
    public static MainWindow getMainWindow()
    {
        return _mainWindow;
    }

    static void setMainWindow(MainWindow window)
    {
        _mainWindow = window;
    }

    /**
     * The command id of a name: the same name always gives the same id.
     */
    public static synchronized int findOrCreateCmdID(String name)
    {
        Integer id = CMD_IDS.get(name);
        if (id == null)
            CMD_IDS.put(name, id = CMD_IDS.size() + 1000);
        return id;
    }

    public static boolean isRunning()
    {
        return _mainWindow != null;
    }

    public static String getProperty(String key, String defaultValue)
    {
        return System.getProperty(key, defaultValue);
    }
}
