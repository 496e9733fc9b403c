package oracle.jdeveloper.extensiondt.model;

import java.net.URL;

import oracle.bali.xml.addin.XMLSourceNode;
import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.jdeveloper.extensiondt.ExtensionDesignTime;

/**
 * The node of an extension manifest (extension.xml). Its XML context gets the view and GUI
 * factories of the registered ExtensionNodeRegistration.
 */
public class ExtensionManifestNode extends XMLSourceNode
{
    public ExtensionManifestNode(URL url)
    {
        super(url);
    }

    @Override
    protected void initializeXmlContext(JDevXmlContext context)
    {
        super.initializeXmlContext(context);
        ExtensionNodeRegistration registration =
            ExtensionDesignTime.get().getService(ExtensionNodeRegistration.class);
        if (registration != null)
        {
            registration.registerServiceProviders(this, context);
            registration.registerViewFactories(this, context);
            registration.registerGuiFactories(this, context);
        }
    }
}
