package oracle.jdevimpl.extensiondt;

import oracle.ide.Addin;
import oracle.jdeveloper.extensiondt.ExtensionDesignTime;
import oracle.jdeveloper.extensiondt.model.ExtensionNodeRegistration;

/**
 * Add-in that registers Extension Design-Time's UI services with the 
 * ExtensionDesignTime facade.
 */
public class ExtensionDTAddin implements Addin
{
    public void initialize()
    {
        // Registers UINodeRegistration as the ExtensionNodeRegistration service, so later lookups
        // of that class on the facade get this instance.
        ExtensionDesignTime.get().registerService(ExtensionNodeRegistration.class,
                                                  new UINodeRegistration());
    }
}
