/*
 * Handles the Go To Declaration command. With exactly one XML selection element, it reads the
 * active GUI's first selected node under the view's read lock. If that node is an import entry, it
 * looks up the extension named by the node's trimmed text on the active platform. The extension's
 * manifest is opened in an editor, or an alert says none was found. update returns false for every
 * action.
 */
package oracle.jdevimpl.extensiondt.editor;

import java.net.URL;

import oracle.bali.xml.gui.XmlGui;
import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.bali.xml.gui.jdev.selection.XmlSelectionElement;
import oracle.bali.xml.metadata.XmlKey;
import oracle.bali.xml.model.Selection;
import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.controller.Controller;
import oracle.ide.controller.IdeAction;
import oracle.ide.editor.EditorUtil;
import oracle.jdeveloper.extensiondt.AbstractDTExtension;
import oracle.jdeveloper.extensiondt.Platform;
import oracle.jdeveloper.extensiondt.PlatformDefinition;
import oracle.jdeveloper.extensiondt.PlatformDefinitions;
import oracle.jdeveloper.extensiondt.XmlKeys;
import oracle.jdeveloper.extensiondt.ui.Alert;

import org.w3c.dom.Node;

/**
 * Handles navigation to extension(s)
 */
final class ManifestEditorController
  implements Controller
{
  public boolean handleEvent(final IdeAction action, final Context context)
  {
   // Modify any data to perform the action
   int id = action.getCommandId();
   // Returns true whenever the ID matches, even when the selection does not fit or the node is not
   // an import.
   if (GO_TO_DECL_ID == id)
   {
     if (context.getSelection() != null && context.getSelection().length == 1 &&
       (context.getSelection()[0] instanceof XmlSelectionElement))
     {
       XmlSelectionElement se = (XmlSelectionElement)context.getSelection()[0];
       JDevXmlContext xmlContext  = se.getXmlContext();
       XmlGui gui = xmlContext.getActiveGui();
       try
       {
         // The read lock covers reading the selection and the node; the finally block releases it
         // on every path, including the alert.
         gui.getView().acquireReadLock();
         Selection selection = gui.getView().getSelection();
         Node node = selection.getFirstSelectedNode();
         if (node != null)
         {
           XmlKey key = gui.getView().getNodeXmlKey(node);        
           if (XmlKeys.KEY_IMPORT.equals(key))
           {
             // Trimming lets an import written as "  my.ext  " be looked up as "my.ext".
             String extensionId = node.getTextContent().trim();
              
             PlatformDefinition def = PlatformDefinitions.getActiveDefinition(context);
             Platform platform = def.getPlatform(context);
             AbstractDTExtension ext = platform.findExtension(extensionId);   
             if (ext == null)
             {
               new Alert("Extension Not Found", "Extension " + extensionId  + " was not found",
                 "No extension could be found in the target platform with the specified id. Check that the id is correct.").run(context.getView().getGUI());                                  
             }
             else
             {
               URL extUrl = ext.getManifestURL();
               EditorUtil.openDefaultEditorInFrame(extUrl);                             
             }
           }
         }
       }
       finally
       {
         gui.getView().releaseReadLock();
       }
     }

      // Return true to indicate that the event was successfully processed
      return true;
    }

    // Return false to indicate that the event was not handled
    return false;
  }

  public boolean update(final IdeAction action, final Context context)
  {
    return false;
  }

  /**
   * Resolved once when the class loads, from the same command name ManifestDependencies adds to
   * the menu.
   */
  private static final int GO_TO_DECL_ID =
    Ide.findOrCreateCmdID("edt.GoToDeclaration");
  
}
