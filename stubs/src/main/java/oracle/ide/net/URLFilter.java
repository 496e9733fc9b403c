// Stand-in for the IDE host: a filter of URLs offered in a chooser.
package oracle.ide.net;

import java.net.URL;

/**
 * Accepts or rejects a URL; toString is the description a chooser shows.
 */
public interface URLFilter
{
    boolean accept(URL url);
}
