// Stand-in for the IDE host: what a page may ask of its dialog.
package oracle.ide.panels;

public interface DialogCallbacks
{
    void enableOKButton(boolean ok);
}
