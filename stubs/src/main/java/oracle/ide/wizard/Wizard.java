// Stand-in for the IDE host: a gallery wizard.
package oracle.ide.wizard;

import javax.swing.Icon;

import oracle.ide.Context;

/**
 * A gallery item's wizard: offered when isAvailable, run by invoke.
 */
public abstract class Wizard
{
    public boolean isAvailable(Context context)
    {
        return true;
    }

    /**
     * Runs the wizard; true when it completed.
     */
    public abstract boolean invoke(Context context);

    public String getShortLabel()
    {
        return getClass().getSimpleName();
    }

    public String getLongLabel()
    {
        return getShortLabel();
    }

    public Icon getIcon()
    {
        return null;
    }
}
