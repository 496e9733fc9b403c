/*
 * Wizard that supplies the labels, header, title and builder id for creating an action, and hands
 * the input step to a new CreateActionPanel.
 */
package oracle.jdevimpl.extensiondt.ui;

import oracle.ide.panels.Traversable;

public class CreateActionWizard extends AbstractBuilderWizard {
    public String getShortLabel() {
        return __("ACTION");
    }

    public String getLongLabel() {
        return __("ACTION_DESCRIPTION");
    }

    @Override
    protected String getHeaderText() {
        return __("ACTION_HEADER");
    }

    @Override
    protected String getDialogTitle() {
        return __("ACTION_TITLE");
    }

    @Override
    protected String getBuilderId() {
        // Selects the builder that consumes the values the panel binds.
        return "edt.actionBuilder";
    }

    @Override
    protected Traversable createPanel() {
        return new CreateActionPanel();
    }
}
