package oracle.jdeveloper.extensiondt.model;

import oracle.bali.xml.addin.XMLSourceNode;
import oracle.bali.xml.gui.jdev.JDevXmlContext;

/**
 * Sets up the XML context of each manifest node. Registered as a service on ExtensionDesignTime;
 * ExtensionManifestNode calls all three methods, in this order, once per XML context.
 */
public abstract class ExtensionNodeRegistration
{
    public abstract void registerServiceProviders(XMLSourceNode node, JDevXmlContext context);

    public abstract void registerViewFactories(XMLSourceNode node, JDevXmlContext context);

    public abstract void registerGuiFactories(XMLSourceNode node, JDevXmlContext context);
}
