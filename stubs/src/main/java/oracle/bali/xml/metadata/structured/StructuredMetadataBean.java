// Stand-in for the IDE host: an item of global metadata (this host's grammars declare none).
package oracle.bali.xml.metadata.structured;

/**
 * An item of global metadata; evaluators here return empty lists of them.
 */
public class StructuredMetadataBean
{
}
