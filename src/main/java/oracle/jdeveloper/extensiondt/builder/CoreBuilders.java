/*
 * Maps the manifest editor's single builder id to a new HookHandlerBuilder and rejects any other
 * id.
 */
package oracle.jdeveloper.extensiondt.builder;

/**
 * The builders of the manifest editor: edt.hookHandlerBuilder.
 */
public final class CoreBuilders implements BuilderFactory
{
    public Builder getBuilder(String builderId)
    {
        if ("edt.hookHandlerBuilder".equals(builderId))
        {
            return new HookHandlerBuilder();
        }
        // An unknown id fails at once instead of returning null.
        throw new IllegalArgumentException("No core builder " + builderId);
    }
}
