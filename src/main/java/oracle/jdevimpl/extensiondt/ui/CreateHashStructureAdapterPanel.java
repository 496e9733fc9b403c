/*
 * Builder panel with only a package-and-class picker defaulting to DataStructure. onEntry
 * configures the picker against this panel, onExit binds the chosen class to __class, and the help
 * id comes from getHelpID.
 */
package oracle.jdevimpl.extensiondt.ui;

final class CreateHashStructureAdapterPanel extends AbstractBuilderPanel {
    private static final String HELP_ID =
        "f1_idedextcreatedatamodel_html";
    private final PackageAndClassPicker picker =
        new PackageAndClassPicker.Builder().defaultClassName("DataStructure")
            .build();

    public CreateHashStructureAdapterPanel() {
        picker.add(createLayoutBuilder());
    }

    public void onEntry() {
        picker.configure(this);
    }

    public void onExit() {
        bind(picker, "__class");
    }

    public String getHelpID() {
        return HELP_ID;
    }
}
