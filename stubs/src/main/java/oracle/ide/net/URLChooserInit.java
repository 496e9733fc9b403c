// Stand-in for the IDE host: how a URL chooser is prepared before it shows.
package oracle.ide.net;

/**
 * Prepares a chooser, e.g. its starting folder.
 */
public interface URLChooserInit
{
    void initialize(URLChooser chooser);
}
