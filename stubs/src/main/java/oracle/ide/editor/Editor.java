// Stand-in for the IDE host: an editor view for a node.
package oracle.ide.editor;

import java.io.IOException;

import oracle.ide.view.View;

/**
 * A view that edits its context's node. EditorUtil creates it, sets its context and opens it.
 */
public abstract class Editor extends View
{
    public void open()
    {
    }

    /**
     * Display hints for the host ("scrollable", "background_color", scroll bar policies); null
     * means the host's default.
     */
    public Object getEditorAttribute(String attribute)
    {
        return null;
    }

    /**
     * Saves what the editor edits: its node.
     */
    public void save() throws IOException
    {
        getContext().getNode().save();
    }
}
