// Stand-in for the IDE host: a problem found in a document.
package oracle.javatools.status;

/**
 * A problem with a severity and the object it is about (e.g. a DOM node).
 */
public interface Issue
{
    Severity getSeverity();

    Object getLocation();
}
