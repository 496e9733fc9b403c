// Stand-in for the IDE host: an XML edit that could not be committed.
package oracle.bali.xml.model;

public class XmlCommitException extends Exception
{
    public XmlCommitException(String message)
    {
        super(message);
    }
}
