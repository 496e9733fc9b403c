/*
 * Wizard hooks for creating a hash structure adapter: localized labels, header and title, the
 * builder id edt.hsaBuilder, and a new CreateHashStructureAdapterPanel for input.
 */
package oracle.jdevimpl.extensiondt.ui;

import oracle.ide.panels.Traversable;

public class CreateHashStructureAdapterWizard extends AbstractBuilderWizard {
    public String getShortLabel() {
        return __("HSA");
    }

    public String getLongLabel() {
        return __("HSA_DESCRIPTION");
    }

    @Override
    protected String getHeaderText() {
        return __("HSA_HEADER");
    }

    @Override
    protected String getDialogTitle() {
        return __("HSA_TITLE");
    }

    @Override
    protected String getBuilderId() {
        return "edt.hsaBuilder";
    }


    @Override
    protected Traversable createPanel() {
        return new CreateHashStructureAdapterPanel();
    }
}
