package oracle.jdeveloper.extensiondt.ui;

/**
 * Derives a field's default text from another field's text.
 */
public interface Default
{
    String generate(String sourceText);
}
