package oracle.jdeveloper.extensiondt.builder;

/**
 * Hands out builders by id.
 */
public interface BuilderFactory
{
    /**
     * The builder with the given id.
     */
    Builder getBuilder(String builderId);
}
