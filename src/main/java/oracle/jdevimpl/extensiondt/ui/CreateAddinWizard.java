/*
 * Wizard hooks for creating an addin: localized labels, header and title, the builder id
 * edt.addinBuilder, and a new CreateAddinPanel for input.
 */
package oracle.jdevimpl.extensiondt.ui;

import oracle.ide.panels.Traversable;

public final class CreateAddinWizard extends AbstractBuilderWizard {
    public String getShortLabel() {
        return __("ADDIN");
    }

    public String getLongLabel() {
        return __("ADDIN_DESCRIPTION");
    }

    @Override
    protected String getHeaderText() {
        return __("ADDIN_DESCRIPTION_HEADER");
    }

    @Override
    protected String getDialogTitle() {
        return __("CREATE_ADDIN");
    }

    @Override
    protected String getBuilderId() {
        return "edt.addinBuilder";
    }

    @Override
    protected Traversable createPanel() {
        return new CreateAddinPanel();
    }
}
