package oracle.jdeveloper.extensiondt;

import java.util.HashMap;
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
    private final Map<String, BuilderFactory> _factories = new HashMap<String, BuilderFactory>();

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
     * The builder factory with the given id ("edt.galleryBuilders" or "edt.coreBuilders"),
     * created on first use; null for any other id.
     */
    public synchronized BuilderFactory getBuilderFactory(String factoryId)
    {
        BuilderFactory factory = _factories.get(factoryId);
        if (factory == null)
        {
            if ("edt.galleryBuilders".equals(factoryId))
            {
                factory = new GalleryBuilders();
            }
            else if ("edt.coreBuilders".equals(factoryId))
            {
                factory = new CoreBuilders();
            }
            else
            {
                return null;
            }
            _factories.put(factoryId, factory);
        }
        return factory;
    }
}
