/*
 * Wizard step that collects a namespace, local name and handler class for a hook handler. It
 * extends DefaultTraversablePanel directly, not the builder base class. On entry it marks its
 * three fields as mandatory through a MandatoryFieldController, and on exit it writes their text
 * into the traversable context.
 */
package oracle.jdevimpl.extensiondt.ui;

import javax.swing.JTextField;

import oracle.bali.ewt.help.HelpUtils;
import oracle.ide.panels.DefaultTraversablePanel;
import oracle.ide.panels.TraversableContext;
import oracle.ide.panels.TraversalException;
import oracle.javatools.ui.layout.FieldLayoutBuilder;
import oracle.jdeveloper.extensiondt.ui.MandatoryFieldController;
import oracle.jdevimpl.extensiondt.ExtensionDTUIBundle;

public final class CreateHookHandlerPanel extends DefaultTraversablePanel {
    private final JTextField _tfNamespace = new JTextField();
    private final JTextField _tfLocalName = new JTextField();
    private final JTextField _tfHandlerClass = new JTextField();

    public CreateHookHandlerPanel() {
        FieldLayoutBuilder b = new FieldLayoutBuilder(this);
        b.add(b.field().label().withText(__("NAMESPACE")).component(_tfNamespace));
        b.add(b.field().label().withText(__("LOCAL_NAME")).component(_tfLocalName));
        b.add(b.field().label().withText(__("HANDLER_CLASS"))
            .component(_tfHandlerClass).withHint(__("HANDLER_HINT")));
        b.addVerticalSpring();
        
        HelpUtils.setHelpID(this, "f1_idedcreatehookhandler_html");
    }

    @Override
    public void onEntry(TraversableContext dataContext) {
        // A new controller is made on each entry, and update is called after all three fields are
        // added so the check reflects their current text.
        MandatoryFieldController c = new MandatoryFieldController(dataContext);
        c.addField(_tfLocalName);
        c.addField(_tfHandlerClass);
        c.addField(_tfNamespace);
        c.update();
    }

    @Override
    public void onExit(TraversableContext dataContext)
        throws TraversalException {
        // Values are stored exactly as typed, without trimming, under keys that whatever reads
        // this context must use.
        dataContext.put("__handlerClass", _tfHandlerClass.getText());
        dataContext.put("__localName", _tfLocalName.getText());
        dataContext.put("__namespace", _tfNamespace.getText());
    }
    
    /**
     * Looks up a key in ExtensionDTUIBundle, because this class has no builder base class to do
     * that for it.
     */
    private String __(String s) {
        return ExtensionDTUIBundle.get(s);
    }
}
