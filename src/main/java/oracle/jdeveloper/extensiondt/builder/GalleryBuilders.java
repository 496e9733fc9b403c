/*
 * Maps each gallery wizard's builder id to a newly created builder, one instance per call. The
 * preference and project page ids share SettingsPageBuilder and differ only in the settings root
 * passed to it.
 */
package oracle.jdeveloper.extensiondt.builder;

/**
 * The builders of the gallery wizards: edt.projectBuilder, edt.actionBuilder, edt.addinBuilder,
 * edt.hsaBuilder, edt.prefPageBuilder, edt.projPageBuilder and edt.wizardBuilder.
 */
public final class GalleryBuilders implements BuilderFactory
{
    public Builder getBuilder(String builderId)
    {
        // A null id makes the string switch throw NullPointerException; unknown ids reach default.
        switch (builderId)
        {
            case "edt.projectBuilder":
                return new ProjectBuilder();
            case "edt.actionBuilder":
                return new ActionBuilder();
            case "edt.addinBuilder":
                return new AddinBuilder();
            case "edt.hsaBuilder":
                return new HsaBuilder();
            case "edt.prefPageBuilder":
                // The root limits the parent paths validate accepts; "/Project" also changes the
                // context key read by the generated model helper.
                return new SettingsPageBuilder("/preferences");
            case "edt.projPageBuilder":
                return new SettingsPageBuilder("/Project");
            case "edt.wizardBuilder":
                return new WizardBuilder();
            default:
                throw new IllegalArgumentException("No gallery builder " + builderId);
        }
    }
}
