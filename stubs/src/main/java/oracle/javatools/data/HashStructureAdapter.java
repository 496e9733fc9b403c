// Stand-in for the IDE host: base of typed views over property storage.
package oracle.javatools.data;

/**
 * A typed data model over a PropertyStorage.
 */
public abstract class HashStructureAdapter
{
    private final PropertyStorage _storage;

    protected HashStructureAdapter(PropertyStorage storage)
    {
        _storage = storage;
    }

    protected PropertyStorage getPropertyStorage()
    {
        return _storage;
    }
}
