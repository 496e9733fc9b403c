/*
 * Offers extension ids as completions for a text field, filtered by the text before the caret.
 * getInsightData builds the id list on its first call by reading each extension's id inside
 * ext.read. It keeps that list for the life of the instance, so later calls only filter and sort.
 * Choosing a completion replaces the whole field text.
 */
package oracle.jdevimpl.extensiondt.ui;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import javax.swing.DefaultListCellRenderer;
import javax.swing.ListCellRenderer;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;

import oracle.javatools.controls.completionfield.FieldInsightProvider;
import oracle.jdeveloper.extensiondt.AbstractDTExtension;
import oracle.jdeveloper.extensiondt.Platform;

/** Lists the IDs of all extensions known to the platform
 * and lets the user pick one of them as a completion.
 */
public abstract class ExtensionIdFieldInsightProvider implements FieldInsightProvider
{
    abstract protected Platform getPlatform();

    public ListCellRenderer getCellRenderer()
    {
        return _renderer;
    }
    
    public boolean handlesInsight(Document doc, int pos)
    {
        // Insight is offered whenever the field holds any text; the caret position is ignored.
        return doc.getLength() > 0;
    }

    public Object[] getInsightData(Document doc, int pos)
    {
        // Filled once and cached, so extensions added to the platform later are not listed by this
        // instance.
        if (_allKnownExtensionIds == null)
        {
            final Collection<AbstractDTExtension> extensions = getPlatform().getExtensions();
            _allKnownExtensionIds = new ArrayList<String>(extensions.size());
            for (final AbstractDTExtension ext : getPlatform().getExtensions())
            {
                ext.read(new Runnable()
                {
                    public void run()
                    {
                        _allKnownExtensionIds.add(ext.getID());
                    }
                });
            }
        }

        try
        {
            // The prefix is the text from the start up to the caret, trimmed. For example, "
            // oracle.ide" matches "oracle.ide.foo". With the caret at 0 the prefix is empty and
            // every id matches.
            String textSoFar = doc.getText(0, pos);
            List<String> matches = new ArrayList<String>();
            for (String s : _allKnownExtensionIds)
            {
                if (s.startsWith(textSoFar.trim()))
                    matches.add(s);
            }
            Collections.sort(matches);
            return matches.toArray();
        }
        catch (BadLocationException e)
        {
            // A caret position outside the document yields null instead of an empty array.
            return null;
        }
    }

    public void completeInsight(Document doc, int pos, Object insightObject)
    {
        try
        {
            // The whole document is replaced, including any text after the caret.
            doc.remove(0, doc.getLength());
            doc.insertString(0, String.valueOf(insightObject), null);
        }
        catch (BadLocationException ble)
        {
            throw new IllegalStateException(ble);
        }
    }

    /**
     * Every typed character may open the popup.
     */
    public boolean isAutoPopupChar(char c)
    {
        return true;
    }

    private List<String> _allKnownExtensionIds;
    private final DefaultListCellRenderer _renderer = new DefaultListCellRenderer();
}
