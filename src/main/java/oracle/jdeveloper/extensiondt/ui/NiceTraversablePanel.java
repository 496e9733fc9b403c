package oracle.jdeveloper.extensiondt.ui;

import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JTextArea;
import javax.swing.text.JTextComponent;

import oracle.ide.Context;
import oracle.ide.panels.DefaultTraversablePanel;
import oracle.ide.panels.TraversableContext;
import oracle.ide.panels.TraversalException;
import oracle.javatools.ui.layout.FieldLayoutBuilder;
import oracle.javatools.ui.plaf.IconicButtonUI;

/**
 * Base of the builder pages: remembers the dialog's data, offers the IDE context, required
 * fields and binding of field values into the data under a key.
 */
public abstract class NiceTraversablePanel extends DefaultTraversablePanel
{
    private TraversableContext _context;
    private MandatoryFieldController _mandatoryFields;

    @Override
    public void onEntry(TraversableContext tc)
    {
        _context = tc;
        onEntry();
    }

    @Override
    public void onExit(TraversableContext tc) throws TraversalException
    {
        onExit();
    }

    /**
     * Called on entry, with context() set.
     */
    protected abstract void onEntry();

    /**
     * Called on exit, to bind the fields' values into context().
     */
    protected abstract void onExit();

    /**
     * The dialog's data, as given to onEntry.
     */
    protected TraversableContext context()
    {
        return _context;
    }

    /**
     * The IDE context the launcher put in the data under Context's class name, or null.
     */
    public Context ideContext()
    {
        return _context == null ? null : (Context)_context.get(Context.class.getName());
    }

    /**
     * The controller of this page's required fields, which gates the dialog's OK button.
     */
    protected MandatoryFieldController mandatoryFields()
    {
        if (_mandatoryFields == null)
        {
            _mandatoryFields = new MandatoryFieldController(_context);
        }
        return _mandatoryFields;
    }

    protected FieldLayoutBuilder createLayoutBuilder()
    {
        return new FieldLayoutBuilder(this);
    }

    /**
     * Gives a text area the given number of rows and word wrapping.
     */
    protected void setupTextArea(JTextArea ta, int rows)
    {
        ta.setRows(rows);
        ta.setLineWrap(true);
        ta.setWrapStyleWord(true);
    }

    /**
     * Makes the fields required and updates the OK button.
     */
    protected void setupRequiredFields(JTextComponent[] fields)
    {
        for (JTextComponent f : fields)
        {
            mandatoryFields().addField(f);
        }
        mandatoryFields().update();
    }

    /**
     * Makes the button show only its icon; the tooltip is then its only text.
     */
    protected void setupIconicButton(AbstractButton b, Icon icon, String tooltip)
    {
        IconicButtonUI.install(b);
        b.setIcon(icon);
        b.setToolTipText(tooltip);
    }

    /**
     * Puts the field's text into the data under key, and names the field after the key.
     */
    protected void bind(JTextComponent c, String key)
    {
        c.setName(key);
        _context.put(key, c.getText());
    }

    /**
     * Puts the combo box's value into the data under key: for an editable box the editor's
     * current item, else the selected item.
     */
    protected void bind(JComboBox c, String key)
    {
        c.setName(key);
        _context.put(key, c.isEditable() ? c.getEditor().getItem() : c.getSelectedItem());
    }

    /**
     * Puts the check box's state into the data under key as a Boolean.
     */
    protected void bind(JCheckBox c, String key)
    {
        c.setName(key);
        _context.put(key, Boolean.valueOf(c.isSelected()));
    }
}
