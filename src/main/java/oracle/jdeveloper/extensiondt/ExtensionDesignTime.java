package oracle.jdeveloper.extensiondt;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import oracle.jdeveloper.extensiondt.builder.BuilderFactory;
import oracle.jdeveloper.extensiondt.builder.CoreBuilders;
import oracle.jdeveloper.extensiondt.builder.GalleryBuilders;

/**
 * The facade of Extension Design-Time: a registry of services keyed by type, and the builder
 * factories.
 */
public final class ExtensionDesignTime
{
    private static final ExtensionDesignTime INSTANCE = new ExtensionDesignTime();

    private final Map<Class<?>, Object> _services = new ConcurrentHashMap<Class<?>, Object>();
    private final BuilderFactory _galleryBuilders = new GalleryBuilders();
    private final BuilderFactory _coreBuilders = new CoreBuilders();

    private ExtensionDesignTime()
    {
    }

    /**
     * The one instance.
     */
    public static ExtensionDesignTime get()
    {
        return INSTANCE;
    }

    /**
     * Registers impl as the service for type, replacing any earlier registration.
     */
    public <T> void registerService(Class<T> type, T impl)
    {
        _services.put(type, impl);
    }

    /**
     * The service registered for type, or null when there is none.
     */
    public <T> T getService(Class<T> type)
    {
        return type.cast(_services.get(type));
    }

    /**
     * The builder factory with the given id ("edt.galleryBuilders" or "edt.coreBuilders"); null
     * for any other id.
     */
    public BuilderFactory getBuilderFactory(String factoryId)
    {
        if ("edt.galleryBuilders".equals(factoryId))
        {
            return _galleryBuilders;
        }
        return "edt.coreBuilders".equals(factoryId) ? _coreBuilders : null;
    }
}
