// Stand-in for the IDE host: a problem found in a document.
package oracle.javatools.status;

/**
 * A problem with a severity, a message and the object it is about (e.g. a DOM node).
 */
public class Issue
{
    private final Severity _severity;
    private final String _message;
    private final Object _location;

    public Issue(Severity severity, String message, Object location)
    {
        _severity = severity;
        _message = message;
        _location = location;
    }

    public Severity getSeverity()
    {
        return _severity;
    }

    public String getMessage()
    {
        return _message;
    }

    public Object getLocation()
    {
        return _location;
    }

    @Override
    public String toString()
    {
        return _severity + ": " + _message;
    }
}
