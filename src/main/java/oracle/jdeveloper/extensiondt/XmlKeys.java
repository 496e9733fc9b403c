/*
 * Declares the metadata keys for the manifest's elements and for the root element's attributes.
 * Each key is built by a helper that also appends it to ALL, so the order of ALL follows the order
 * of the field initializers. Element keys are in the manifest namespace and name their parent key;
 * attribute keys have no namespace and hang off the extension key. Static initialization order
 * matters: ALL is initialized before the keys, and KEY_EXTENSION before the attribute keys.
 */
package oracle.jdeveloper.extensiondt;

import java.util.ArrayList;
import java.util.List;

import oracle.bali.xml.metadata.XmlKey;

/**
 * Keys of the manifest's elements and root attributes. Elements are in the manifest namespace;
 * the root attributes have no namespace. Siblings are declared in their order in the manifest.
 */
public final class XmlKeys
{
    /**
     * The manifest namespace.
     */
    public static final String NAMESPACE = "urn:ide:extension";

    /**
     * Every key, in declaration order.
     */
    static final List<XmlKey> ALL = new ArrayList<XmlKey>();

    /**
     * The root, with a null parent. It must stay above the attribute keys: attribute() reads
     * KEY_EXTENSION when it is called and would get null if this field were initialized later.
     */
    public static final XmlKey KEY_EXTENSION = element("extension", null);
    public static final XmlKey KEY_ID = attribute("id");
    public static final XmlKey KEY_VERSION = attribute("version");
    public static final XmlKey KEY_ESDK_VERSION = attribute("esdk-version");
    public static final XmlKey KEY_LOADER = attribute("loader");
    public static final XmlKey KEY_NAME = element("name", KEY_EXTENSION);
    public static final XmlKey KEY_OWNER = element("owner", KEY_EXTENSION);
    public static final XmlKey KEY_DEPENDENCIES = element("dependencies", KEY_EXTENSION);
    public static final XmlKey KEY_IMPORT = element("import", KEY_DEPENDENCIES);
    public static final XmlKey KEY_CLASSPATHS = element("classpaths", KEY_EXTENSION);
    public static final XmlKey KEY_CLASSPATH = element("classpath", KEY_CLASSPATHS);
    public static final XmlKey KEY_PLATFORM_INFO = element("platform-info", KEY_EXTENSION);
    public static final XmlKey KEY_TOOLKIT = element("toolkit", KEY_PLATFORM_INFO);
    public static final XmlKey KEY_HOOKS = element("hooks", KEY_EXTENSION);
    public static final XmlKey KEY_FEATURE = element("feature-hook", KEY_HOOKS);
    public static final XmlKey KEY_FEATURE_DESCRIPTION = element("description", KEY_FEATURE);
    public static final XmlKey KEY_FEATURE_COPYRIGHT = element("copyright", KEY_FEATURE);
    public static final XmlKey KEY_FEATURE_LICENSE = element("license", KEY_FEATURE);
    public static final XmlKey KEY_FEATURE_PARTOF = element("part-of", KEY_FEATURE);
    public static final XmlKey KEY_FEATURE_ICONPATH = element("icon-path", KEY_FEATURE);
    public static final XmlKey KEY_FEATURE_OPTIONAL = element("optional", KEY_FEATURE);
    /**
     * This key sits directly under hooks; HookHandlerBuilder finds or creates its element through
     * this key.
     */
    public static final XmlKey KEY_HOOK_HANDLER_HOOK = element("hook-handler-hook", KEY_HOOKS);

    private XmlKeys()
    {
    }

    /**
     * Adding the key to ALL is a side effect; ALL is already initialized here because it is
     * declared above every key.
     */
    private static XmlKey element(String name, XmlKey parent)
    {
        XmlKey key = XmlKey.createElementKey(NAMESPACE, name, parent);
        ALL.add(key);
        return key;
    }

    private static XmlKey attribute(String name)
    {
        // A null namespace because unprefixed attributes are in no namespace, unlike the
        // manifest's elements.
        XmlKey key = XmlKey.createAttributeKey(null, name, KEY_EXTENSION);
        ALL.add(key);
        return key;
    }
}
