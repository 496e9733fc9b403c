/*
 * XmlGui that hosts the manifest panel and builds it on the first getComponent call, passing in
 * itself and the owning IDE view. setOwningJDevView must come before that first call, since the
 * panel gets the view only at construction.
 */
package oracle.jdevimpl.extensiondt.editor;

import oracle.bali.xml.gui.XmlGui;
import oracle.bali.xml.gui.jdev.JDevViewHostedGui;
import oracle.bali.xml.gui.swing.ComponentXmlGui;
import oracle.bali.xml.model.XmlView;
import oracle.ide.view.View;

/**
 * XmlGui hosting the extension manifest panel, created lazily.
 */
class ExtensionManifestGui extends XmlGui 
  implements JDevViewHostedGui, ComponentXmlGui<ExtensionManifestPanel>
{
    private ExtensionManifestPanel _gui;
    private View _view;
    
    public ExtensionManifestGui(XmlView view)
    {
        super(view);
    
    }
    
    public void setOwningJDevView(View view)
    {
        _view = view;
    }
    
    public View getOwningJDevView()
    {
        return _view;
    }
    
    public ExtensionManifestPanel getComponent()
    {
        if (_gui == null)
            _gui = new ExtensionManifestPanel(this, _view);
        
        return _gui;
    }
    
    String getHelpTopicId()
    {
        return getComponent().getHelpTopicId();
    }
    
    /**
     * Disposes the panel only if it was ever built, then lets the base class dispose.
     */
    public void dispose()
    {
        if (_gui != null)
            _gui.dispose();
        super.dispose();
    }

}
