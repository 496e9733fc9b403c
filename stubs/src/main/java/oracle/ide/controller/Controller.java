// Stand-in for the IDE host: handles actions for a view or globally.
package oracle.ide.controller;

import oracle.ide.Context;

/**
 * Handles IdeActions; true from handleEvent means handled, true from update means the action's
 * state was set.
 */
public interface Controller
{
    boolean handleEvent(IdeAction action, Context context);

    boolean update(IdeAction action, Context context);
}
