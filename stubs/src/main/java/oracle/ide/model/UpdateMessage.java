// Stand-in for the IDE host: a change notice sent to editors.
package oracle.ide.model;

/**
 * Describes a change of an observed object.
 */
public class UpdateMessage
{
}
