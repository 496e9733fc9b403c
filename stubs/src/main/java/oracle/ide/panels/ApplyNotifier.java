// Stand-in for the IDE host: a dialog that reports OK and Cancel.
package oracle.ide.panels;

public interface ApplyNotifier
{
    void addApplyListener(ApplyListener listener);

    void removeApplyListener(ApplyListener listener);
}
