/*
 * Preference page panel whose parent pages are listed under "/Project", with its own help id.
 */
package oracle.jdevimpl.extensiondt.ui;

final class CreateProjectPagePanel extends CreatePreferencePagePanel
{
    public String getHelpID()
    {
        return HELP_ID;
    }

    protected String defaultParent()
    {
        return "/Project";
    }

    private static final String HELP_ID = "f1_idedextcreateprojectproperties_html";
}
