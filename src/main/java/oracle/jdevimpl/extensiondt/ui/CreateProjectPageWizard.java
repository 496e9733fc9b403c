/*
 * Wizard that shows one CreateProjectPagePanel and supplies AbstractBuilderWizard with its
 * localized labels, header and dialog title, plus the builder id "edt.projPageBuilder".
 */
package oracle.jdevimpl.extensiondt.ui;

import oracle.ide.panels.Traversable;

public final class CreateProjectPageWizard extends AbstractBuilderWizard
{
    public String getShortLabel()
    {
        return __("PROJECT_PAGE");
    }

    public String getLongLabel()
    {
        return __("PROJECT_PAGE_DESCRIPTION");
    }

    protected String getHeaderText()
    {
        return __("PROJECT_PAGE_HEADER");
    }

    protected String getDialogTitle()
    {
        return __("PROJECT_PAGE_TITLE");
    }

    protected String getBuilderId()
    {
        return "edt.projPageBuilder";
    }

    protected Traversable createPanel()
    {
        return new CreateProjectPagePanel();
    }
}
