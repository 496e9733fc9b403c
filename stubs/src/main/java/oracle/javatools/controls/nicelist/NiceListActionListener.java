// Stand-in for the IDE host: listener for a NiceList's item actions.
package oracle.javatools.controls.nicelist;

import java.util.EventListener;

/**
 * Told when a NiceList item's check box or radio button is activated.
 */
public interface NiceListActionListener extends EventListener
{
    void listActionPerformed(NiceListActionEvent event);
}
