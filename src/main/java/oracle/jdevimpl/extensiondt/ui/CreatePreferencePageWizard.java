/*
 * Wizard that shows one CreatePreferencePagePanel and supplies AbstractBuilderWizard with its
 * localized labels, header and dialog title, plus the builder id "edt.prefPageBuilder".
 */
package oracle.jdevimpl.extensiondt.ui;

import oracle.ide.panels.Traversable;

public final class CreatePreferencePageWizard extends AbstractBuilderWizard
{
    public String getShortLabel()
    {
        return __("PREFERENCE_PAGE");
    }

    public String getLongLabel()
    {
        return __("PREFERENCE_PAGE_DESCRIPTION");
    }

    protected String getHeaderText()
    {
        return __("PREFERENCE_PAGE_HEADER");
    }

    protected String getDialogTitle()
    {
        return __("PREFERENCE_PAGE_TITLE");
    }

    protected String getBuilderId()
    {
        return "edt.prefPageBuilder";
    }

    protected Traversable createPanel()
    {
        return new CreatePreferencePagePanel();
    }



}
