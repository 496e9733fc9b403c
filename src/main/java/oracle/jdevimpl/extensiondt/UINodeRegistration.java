/*
 * Supplies the manifest editor's view factory and GUI factory to a node's XML context. A single
 * instance of each is shared through the ExtensionDesignTime service registry. Each factory is
 * looked up first, and on the first call it is created and registered, so later nodes get the same
 * object. Service-provider registration adds nothing.
 */
package oracle.jdevimpl.extensiondt;

import oracle.bali.xml.addin.XMLSourceNode;
import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.jdeveloper.extensiondt.ExtensionDesignTime;
import oracle.jdeveloper.extensiondt.model.ExtensionNodeRegistration;
import oracle.jdevimpl.extensiondt.editor.ManifestEditorGuiFactory;
import oracle.jdevimpl.extensiondt.editor.ManifestEditorViewFactory;

final class UINodeRegistration extends ExtensionNodeRegistration
{
    public void registerServiceProviders(XMLSourceNode node, 
                                          JDevXmlContext context)
    {
        // nothing to do
    }

    public void registerViewFactories(XMLSourceNode node, JDevXmlContext context)
    {
        ManifestEditorViewFactory factory = 
            ExtensionDesignTime.get().getService(
                ManifestEditorViewFactory.class);
        
        // The first call finds no factory, so it creates one and registers it; every later call
        // reuses that registered instance.
        if (factory == null)
        {
            factory = new ManifestEditorViewFactory();
            ExtensionDesignTime.get().registerService(
                ManifestEditorViewFactory.class, factory);
        }
        
        context.registerViewFactory(factory);
    }

    public void registerGuiFactories(XMLSourceNode node, JDevXmlContext context)
    {
        context.registerGuiFactory(getManifestEditorGuiFactory());
    }
    
    /**
     * Uses the same lookup, create-once and register steps as the view factory, so all nodes share
     * one GUI factory.
     */
    private static ManifestEditorGuiFactory getManifestEditorGuiFactory()
    {
        ManifestEditorGuiFactory factory =
            ExtensionDesignTime.get().getService(
                ManifestEditorGuiFactory.class);
        
        if (factory == null)
        {
            factory = new ManifestEditorGuiFactory();
            ExtensionDesignTime.get().registerService(
                ManifestEditorGuiFactory.class, factory);
        }
        
        return factory;
    }
}
