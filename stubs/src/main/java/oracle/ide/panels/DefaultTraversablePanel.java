// Stand-in for the IDE host: a page that is itself a Swing panel.
package oracle.ide.panels;

import java.awt.Component;

import javax.swing.JPanel;

/**
 * A JPanel page; entry and exit do nothing until overridden.
 */
public class DefaultTraversablePanel extends JPanel implements Traversable
{
    public Component getComponent()
    {
        return this;
    }

    public void onEntry(TraversableContext tc)
    {
    }

    public void onExit(TraversableContext tc) throws TraversalException
    {
    }
}
