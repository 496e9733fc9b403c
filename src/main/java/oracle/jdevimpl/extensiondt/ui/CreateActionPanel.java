/*
 * Builder panel that gathers an extension action's name, id, tooltip, icon, controller class and
 * command class. The constructor only lays out the controls. onEntry adds the required-field
 * checks, wires defaulters so the typed name drives the id, tooltip, controller and command, and
 * connects the icon picker. onExit writes every value into the builder context under
 * double-underscore keys.
 */
package oracle.jdevimpl.extensiondt.ui;

import javax.swing.JButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.text.JTextComponent;

import oracle.bali.ewt.help.HelpUtils;
import oracle.ide.Context;
import oracle.javatools.ui.layout.FieldLayoutBuilder;
import oracle.jdeveloper.extensiondt.ui.TextDefaulter;

public final class CreateActionPanel extends AbstractBuilderPanel {
    private final JTextField _tfId = new JTextField();
    private final JTextField _tfName = new JTextField();
    private final JTextArea _taToolTip = new JTextArea();
    private final IconTextField _ifIcon = new IconTextField();
    private final JButton _btnIcon = new JButton();
    private final JTextField _tfController = new JTextField();
    private final JTextField _tfCommand = new JTextField();
    
    public CreateActionPanel() {
        FieldLayoutBuilder b = createLayoutBuilder();
        // The name comes first because each defaulter set up in setupDefaulters uses it as its
        // source text.
        b.add(b.field().label().withText(__("ACTION_NAME"))
            .component(_tfName));
        b.add(b.field().label().withText(__("ACTION_ID"))
            .component(_tfId));
        b.add(b.field().label().withText(__("ACTION_TOOLTIP"))
            .component(new JScrollPane(_taToolTip)));
        // The button gets empty text here; setupIconField later attaches it to the icon field so
        // that it opens the picker.
        b.add(b.field().label().withText(__("ACTION_ICON"))
            .component(_ifIcon).button(_btnIcon).withText(""));
        b.add(b.field().label().withText(__("ACTION_CONTROLLER"))
            .component(_tfController));
        b.add(b.field().label().withText(__("ACTION_COMMAND"))
            .component(_tfCommand));
        
        b.setMinimumWidth(500);

        setupTextArea(_taToolTip, 3);
        HelpUtils.setHelpID(this, "f1_idedextcreateaction_html");
    }

    public void onEntry() {
        setupRequiredFields();
        setupDefaulters();
        setupIconField();
    }

    private void setupIconField() {
        // The icon loader and the picker button both need the IDE context, so it is fetched once
        // and passed to both.
        Context ideContext = ideContext();
        _ifIcon.setIconLoader(IconLoader.getInstance(ideContext));

        // Let the button pick an icon for this field.
        _ifIcon.attachButton(_btnIcon, ideContext);
        // Warn the user about how the icon is referenced from the manifest.
        _ifIcon.setWarnAboutManifestReference(true);
    }


    private void setupDefaulters() {
        // The id, tooltip, controller and command take their defaults from the name, and the
        // tooltip's identity default passes the name through unchanged.
        textDefault(idDefault(), _tfName, _tfId);
        textDefault(TextDefaulter.identityDefault(), _tfName, _taToolTip);
        textDefault(classDefault("Controller"), _tfName, _tfController);
        textDefault(classDefault("Command"), _tfName, _tfCommand);
    }

    /**
     * The tooltip and icon are not passed here, so they are not among the required fields.
     */
    private void setupRequiredFields() {
        setupRequiredFields(new JTextComponent[] { _tfId, _tfName,
            _tfCommand, _tfController});
    }

    public void onExit() {
        // Each key must match what the action builder reads from the context; the tooltip and icon
        // are bound even when empty.
        bind(_tfId, "__id");
        bind(_tfName, "__name");
        bind(_tfCommand, "__command");
        bind(_tfController, "__controller");
        bind(_taToolTip, "__tooltip");
        bind(_ifIcon, "__icon");
    }
}
