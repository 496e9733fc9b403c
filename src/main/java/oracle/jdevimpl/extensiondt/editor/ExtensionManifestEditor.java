/*
 * Visual editor for extension manifests, built on the flat-editor XML usage. It answers editor
 * attribute queries so the viewport around its panel stays white and never scrolls. It passes
 * context changes on to its ExtensionManifestPanel and takes help from that panel's current topic.
 * One controller instance serves the editor for its whole life.
 */
package oracle.jdevimpl.extensiondt.editor;

import java.awt.Color;
import java.awt.Component;

import javax.swing.ScrollPaneConstants;

import oracle.bali.xml.gui.jdev.StandardXmlVisualEditor;
import oracle.ide.Context;
import oracle.ide.controller.Controller;
import oracle.ide.help.HelpInfo;
import oracle.ide.model.UpdateMessage;
import oracle.jdevimpl.extensiondt.XmlUsages;

/**
 * Visual editor for extension manifests.
 */
public final class ExtensionManifestEditor
    extends StandardXmlVisualEditor
{
    private final Controller _controller = new ManifestEditorController();
    
    public ExtensionManifestEditor()
    {
        super(XmlUsages.FLAT_EDITOR_USAGE);
    }
    
    public void open()
    {
        
    }

    public void update(Object observed, UpdateMessage change)
    {        
    }    
    
    /**
     * Only these four attribute keys are overridden; any other key falls through to the base
     * editor.
     */
    public Object getEditorAttribute(String attribute)
    {
        
        if ("background_color".equals(attribute))
        {
            // keeps the viewport around the panel the same color as the
            // panel itself
            return Color.WHITE;
        }
        else if ("scrollable".equals(attribute))
        {
            // Together with the two scrollbar policies below, this leaves any scrolling to the
            // panel itself rather than the editor's viewport.
            return Boolean.FALSE;
        }
        else if ("horizontal_scrollbar_policy".equals(attribute))
        {
            return ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER;
            
        }
        else if ("vertical_scrollbar_policy".equals(attribute))
        {
            return ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER;
            
        }
        
        return super.getEditorAttribute(attribute);
    }
    
    public Controller getController()
    {
        return _controller;
    }
    
    public void setContext(Context ideContext)
    {
        super.setContext(ideContext);
        
        // getGUI can return null before the GUI exists, so the panel is told of the context only
        // once it has been built.
        ExtensionManifestPanel panel = (ExtensionManifestPanel)getGUI();
        
        if (panel != null)
            panel.contextChanged(ideContext);
    }
    
    /**
     * Falls back to the base help when the GUI is not a manifest panel or when the panel reports
     * no topic.
     */
    @Override
    public HelpInfo getHelpInfo()
    {
        Component gui = getGUI();
        
        if (!(gui instanceof ExtensionManifestPanel))
            return super.getHelpInfo();
        
        String topic = ((ExtensionManifestPanel)gui).getHelpTopicId();
        
        if (topic == null)
            return super.getHelpInfo();
        
        return new HelpInfo(topic);
    }
}
