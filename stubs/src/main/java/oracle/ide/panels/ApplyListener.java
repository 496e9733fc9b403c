// Stand-in for the IDE host: hears a dialog's OK (apply) or Cancel.
package oracle.ide.panels;

public interface ApplyListener
{
    void apply(ApplyEvent event);

    void cancel(ApplyEvent event);
}
