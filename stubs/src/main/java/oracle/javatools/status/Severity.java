// Stand-in for the IDE host: how serious an issue is.
package oracle.javatools.status;

/**
 * The severity of an Issue.
 */
public enum Severity
{
    ERROR, WARNING
}
