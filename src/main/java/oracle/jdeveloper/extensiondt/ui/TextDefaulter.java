package oracle.jdeveloper.extensiondt.ui;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.JTextComponent;

/**
 * Keeps a target field at the default derived from a source field, until the target is edited
 * by anything else. Emptying the target makes it follow again.
 */
public final class TextDefaulter
{
    private final Default _default;

    public TextDefaulter(Default d)
    {
        _default = d;
    }

    /**
     * A default that copies the source text unchanged.
     */
    public static Default identityDefault()
    {
        return new Default()
        {
            public String generate(String sourceText)
            {
                return sourceText;
            }
        };
    }

    /**
     * Makes to follow from. Each change of from's text, typed or set, writes the default into to;
     * that write fires to's listeners, so defaulters can be chained.
     */
    public void attach(JTextComponent from, JTextComponent to)
    {
        Link link = new Link(from, to);
        from.getDocument().addDocumentListener(link);
        to.getDocument().addDocumentListener(link);
    }

    private final class Link implements DocumentListener
    {
        private final JTextComponent _from;
        private final JTextComponent _to;
        private boolean _writing;
        private boolean _edited;

        Link(JTextComponent from, JTextComponent to)
        {
            _from = from;
            _to = to;
        }

        public void insertUpdate(DocumentEvent e)
        {
            changed(e);
        }

        public void removeUpdate(DocumentEvent e)
        {
            changed(e);
        }

        public void changedUpdate(DocumentEvent e)
        {
            changed(e);
        }

        private void changed(DocumentEvent e)
        {
            if (e.getDocument() == _to.getDocument())
            {
                if (!_writing)
                {
                    _edited = _to.getText().length() > 0;
                }
            }
            else if (!_edited)
            {
                String text = _default.generate(_from.getText());
                if (!text.equals(_to.getText()))
                {
                    _writing = true;
                    try
                    {
                        _to.setText(text);
                    }
                    finally
                    {
                        _writing = false;
                    }
                }
            }
        }
    }
}
