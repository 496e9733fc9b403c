// Stand-in for the IDE host: a help topic reference.
package oracle.ide.help;

/**
 * Names a help topic by its id.
 */
public class HelpInfo
{
    private final String _topicId;

    public HelpInfo(String topicId)
    {
        _topicId = topicId;
    }

    public String getTopicId()
    {
        return _topicId;
    }
}
