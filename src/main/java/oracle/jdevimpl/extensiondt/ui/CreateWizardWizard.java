/*
 * Wizard that shows one CreateWizardPanel and supplies AbstractBuilderWizard with its localized
 * labels, header and dialog title, plus the builder id "edt.wizardBuilder".
 */
package oracle.jdevimpl.extensiondt.ui;

import oracle.ide.panels.Traversable;

public final class CreateWizardWizard extends AbstractBuilderWizard
{
    public String getShortLabel()
    {
        return __("WIZARD_SHORT_LABEL");
    }

    public String getLongLabel()
    {
        return __("WIZARD_LONG_LABEL");
    }

    protected String getHeaderText()
    {
        return __("WIZARD_HEADER");
    }

    protected String getDialogTitle()
    {
        return __("WIZARD_DIALOG_TITLE");
    }

    protected String getBuilderId()
    {
        return "edt.wizardBuilder";
    }

    protected Traversable createPanel()
    {
        return new CreateWizardPanel();
    }
}
