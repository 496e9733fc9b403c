package oracle.jdeveloper.extensiondt.ui;

import java.util.ArrayList;
import java.util.List;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.JTextComponent;

import oracle.ide.panels.DialogCallbacks;
import oracle.ide.panels.TraversableContext;

/**
 * Enables the dialog's OK button only while every added field holds non-blank text.
 */
public final class MandatoryFieldController
{
    private final TraversableContext _context;
    private final List<JTextComponent> _fields = new ArrayList<JTextComponent>();
    private final DocumentListener _listener = new DocumentListener()
    {
        public void insertUpdate(DocumentEvent e)
        {
            update();
        }

        public void removeUpdate(DocumentEvent e)
        {
            update();
        }

        public void changedUpdate(DocumentEvent e)
        {
            update();
        }
    };

    public MandatoryFieldController(TraversableContext tc)
    {
        _context = tc;
    }

    /**
     * Makes f required; every change of its text updates the OK button.
     */
    public void addField(JTextComponent f)
    {
        if (!_fields.contains(f))
        {
            _fields.add(f);
            f.getDocument().addDocumentListener(_listener);
        }
    }

    /**
     * Enables or disables OK now, through the context's dialog callbacks.
     */
    public void update()
    {
        boolean ok = true;
        for (JTextComponent f : _fields)
        {
            ok &= f.getText().trim().length() > 0;
        }
        DialogCallbacks callbacks = _context.getDialogCallbacks();
        if (callbacks != null)
        {
            callbacks.enableOKButton(ok);
        }
    }
}
