/*
 * Builder panel for a new addin, with a package-and-class picker defaulting to MyAddin, a load set
 * field and a headless check box. onEntry configures the picker against this panel. onExit binds
 * the picker, the load set and the headless flag into the builder context under __addinclass,
 * __loadset and __headless.
 */
package oracle.jdevimpl.extensiondt.ui;

import javax.swing.JCheckBox;
import javax.swing.JTextField;

import oracle.bali.ewt.help.HelpUtils;
import oracle.javatools.ui.layout.FieldLayoutBuilder;

final class CreateAddinPanel extends AbstractBuilderPanel {
    private final PackageAndClassPicker picker =
        new PackageAndClassPicker.Builder().classPrompt(__("ADDIN_CLASS"))
            .defaultClassName("MyAddin").build();
    private final JTextField loadset = new JTextField();
    private final JCheckBox headless = new JCheckBox();

    public CreateAddinPanel() {
        FieldLayoutBuilder b = new FieldLayoutBuilder(this);
        picker.add(b);
        // The gap separates the class choice from the load set and headless options.
        b.addVerticalGap();
        b.add(b.field().label().withText(__("LOAD_SET")).component(loadset));
        b.add(b.field().component(headless).withText(__("HEADLESS")));

        HelpUtils.setHelpID(this, "f1_idedextcreateaddin_html");
    }

    public void onEntry() {
        picker.configure(this);
    }

    public void onExit() {
        bind(picker, "__addinclass");
        bind(loadset, "__loadset");
        bind(headless, "__headless");
    }
}
