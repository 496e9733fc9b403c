// Stand-in for the IDE host: what a completion field asks for its completions.
package oracle.javatools.controls.completionfield;

import javax.swing.ListCellRenderer;
import javax.swing.text.Document;

/**
 * Supplies the completions a CompletionTextField offers while the user types.
 */
public interface FieldInsightProvider
{
    /**
     * Renders the items of getInsightData in the popup.
     */
    @SuppressWarnings("rawtypes")
    ListCellRenderer getCellRenderer();

    /**
     * Whether completions are offered for the document with the caret at pos.
     */
    boolean handlesInsight(Document doc, int pos);

    /**
     * The completions for the caret at pos; null or empty for none.
     */
    Object[] getInsightData(Document doc, int pos);

    /**
     * Applies the chosen completion to the document.
     */
    void completeInsight(Document doc, int pos, Object chosen);

    /**
     * Whether typing this character opens the popup.
     */
    boolean isAutoPopupChar(char c);
}
