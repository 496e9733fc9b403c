package oracle.jdevimpl.extensiondt.gui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.AbstractListModel;
import javax.swing.Action;
import javax.swing.DefaultListCellRenderer;
import javax.swing.Icon;
import javax.swing.JList;
import javax.swing.KeyStroke;
import javax.swing.ListCellRenderer;
import javax.swing.ListModel;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.text.JTextComponent;

import oracle.bali.xml.gui.XmlGui;
import oracle.bali.xml.gui.jdev.JDevViewHostedGui;
import oracle.bali.xml.gui.swing.ComponentXmlGui;
import oracle.bali.xml.model.AbstractModel;
import oracle.bali.xml.model.Selection;
import oracle.bali.xml.model.XmlCommitException;
import oracle.bali.xml.model.XmlModelEvent;
import oracle.bali.xml.model.XmlView;
import oracle.bali.xml.model.event.XmlModelAdapter;
import oracle.bali.xml.model.message.MessageUtils;
import oracle.bali.xml.model.task.FixedNameTransactionTask;
import oracle.bali.xml.model.task.NonDomMutationTransactionTask;
import oracle.ide.view.View;
import oracle.javatools.editor.highlight.UnderlinePainter;
import oracle.javatools.editor.highlight.ZigZagLinePainter;
import oracle.javatools.icons.OracleIcons;
import oracle.javatools.status.Issue;
import oracle.javatools.status.IssueList;
import oracle.javatools.status.Severity;
import oracle.javatools.ui.Header;
import oracle.javatools.ui.HeaderEvent;
import oracle.javatools.ui.HeaderListener;
import oracle.javatools.ui.HeaderPanel;
import oracle.jdevimpl.extensiondt.ui.ListCellEditor;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * Editable GUI for editing a "list" of attributes.
 */
public class EditableListGui extends XmlGui
  implements JDevViewHostedGui, ComponentXmlGui<HeaderPanel<JList>> {
    private static final String ACTION_ID_PROPERTY = "id";
    private static final String ADD_ACTION_ID      = "add";
    private static final String EDIT_ACTION_ID     = "edit";
    private static final String DELETE_ACTION_ID   = "delete";

    private View _owningJDevView;
    private final HeaderPanel<JList> _header = new HeaderPanel();
    private final List<Action> _actions      = new ArrayList<>();
    private final ListWithEmptyMessage _list = new ListWithEmptyMessage();
    /**
     * Declared after _list, so the editor is attached to a list that is already constructed.
     */
    private final ListCellEditor _listEditor = createListCellEditor(_list);


    public EditableListGui(XmlView view) {
        super(view);

        // Configure header.
        _header.getHeader().setText(getTitle());
        _header.getHeader().setLevel(Header.Level.SUB);
        _header.getHeader().setExpanded(true);
        _header.setHostedComponent(_list);
        _header.getHeader().addHeaderListener(
            new HeaderListener() {
                public void headerExpanded(HeaderEvent event) {
                    updateActions(_actions);
                }

                public void headerCollapsed(HeaderEvent event) {
                    updateActions(_actions);
                }
            });

        // Configure list.
        _list.setEmptyMessage(getEmptyMessage());
        // setModel calls update, which may lay out the list and read the empty message, so the
        // message must be set first. Building the model here also takes the view's read lock.
        _list.setModel(createListModel(view));
        _list.setCellRenderer(createListCellRenderer(_list));

        // Keep selection of model nodes in sync with selection of elements in this list.
        new NodeListSelectionTracker(view, _list);

        // Update model if editing in this list

        if (_listEditor != null) {
            ActionListener editorAction = createEditActionListener(_listEditor);
            if (editorAction != null) {
                _listEditor.addActionListener(editorAction);
            }
        }

        // Create actions and buttons.
        _actions.addAll(createActions(view));

        // createActions may be overridden, so the edit and delete actions are found by id rather
        // than by position.
        Action deleteAction = null;
        Action editAction = null;
        for (Action action : _actions) {
            // Add action button to header.
            _header.getHeader().addActionControl(action);


            // Save off edit and delete actions for registration with list.
           
            if (getId(action) == EDIT_ACTION_ID) {
                editAction = action;
            }
            if (getId(action) == DELETE_ACTION_ID) {
                deleteAction = action;
            }
        }

        // Associate the keystrokes with list actions.
        _list.getInputMap().put(KeyStroke.getKeyStroke("DELETE"), "delete");
        _list.getInputMap().put(KeyStroke.getKeyStroke("BACK_SPACE"), "delete");
        _list.getInputMap().put(KeyStroke.getKeyStroke("F2"), "edit");
        _list.getInputMap().put(KeyStroke.getKeyStroke("ENTER"), "edit");

        if (editAction != null) {
            _list.getActionMap().put("edit", editAction);
        }
        if (deleteAction != null) {
            _list.getActionMap().put("delete", deleteAction);
        }

        // Arrange for the actions enablement to track list selection changes.
        _list.addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                updateActions(_actions);
            }
        });

        // Sets the initial enablement before any selection or header event arrives.
        updateActions(_actions);
    }

  
    public final void setOwningJDevView(View view) {
        _owningJDevView = view;
    }

    public View getOwningJDevView() {
        return _owningJDevView;
    }

    public HeaderPanel<JList> getComponent() {
        return _header;
    }


    /**
     * Creates the actions supported by this list GUI.
     *
     * @param view
     *          the context for the actions
     *
     * @return  the actions
     */
    protected Collection<Action> createActions(final XmlView view) {
        // Create the action collection and add a button for each.
        Collection<Action> actions = new ArrayList<>();
        Action action;

        action = createAddAction(view);
        if (action != null) {
            actions.add(action);
        }

        action = createEditAction(view);
        if (action != null) {
            actions.add(action);
        }

        action = createDeleteAction(view);
        if (action != null) {
            actions.add(action);
        }
        return actions;
    }

    /**
     * Creates the action that is invoked when adding an element.
     *
     * @param view
     *
     * @return  the action
     */
    protected Action createAddAction(XmlView view) {
        Action action = new IconicAction(OracleIcons.getIcon("add.png"));
        action.putValue(ACTION_ID_PROPERTY, ADD_ACTION_ID);
        return action;
    }

    /**
     * Creates the action that is invoked when editing an element.By default, the action implements in-place editing
     * using the registered {@link javax.swing.text.JTextComponent} instance from {@link
     * #createListEditorComponent()}.
     *
     * @param view
     *
     * @return  the action
     */
    protected Action createEditAction(XmlView view) {
        if (_listEditor == null) {
        
            return null;
        }

        Action action = new IconicAction(OracleIcons.getIcon("edit.png")) {
            public void actionPerformed(ActionEvent ae) {
                int selIndex = _list.getSelectedIndex();
                if (selIndex != -1) {
                    // An index of -1 means nothing is selected, and the action then does nothing.
                    _listEditor.editCellAt(selIndex);
                }
            }
        };
        action.putValue(ACTION_ID_PROPERTY, EDIT_ACTION_ID);
        return action;
    }

    /**
     * Creates the action that is invoked when a selected element is deleted.
     *
     * @param view
     *
     * @return  the action
     */
    protected Action createDeleteAction(XmlView view) {
        Action action = new RemoveSelectedNodesAction();
        action.putValue(ACTION_ID_PROPERTY, DELETE_ACTION_ID);
        return action;
    }

    /**
     * Gets the ID of an action. This ID identifies the default actions provided by {@link
     * #createActions(oracle.bali.xml.model.XmlView)}.
     *
     * @param action
     *          the action
     *
     * @return  the ID
     */
    private String getId(Action action) {
        // An action with no id returns null and so matches none of the ids.
        return (String)action.getValue(ACTION_ID_PROPERTY);
    }

    /**
     * Gets the text to display in the message that appears when the element list is empty.
     *
     * @return  the message text
     */
    protected String getEmptyMessage() {
        return "None";
    }

    /**
     * Gets the title.
     *
     * @return  the title
     */
    protected String getTitle() {
        return "Untitled";
    }

    /**
     * Updates the enablement of the actions as the list followed by the selection within the list changes. All actions
     * are disabled when the view is read-only; the edit and delete actions also depend on the header being expanded
     * and on the list selection.
     *
     * @param actions
     *          the actions to be updated
     */
    protected void updateActions(Collection<Action> actions) {


        boolean readOnly = false;
        try {
            getView().acquireReadLock();
            readOnly = getView().isReadOnly();
        } finally {
            getView().releaseReadLock();
        }

        for (Action action : actions) {
            // Update action.
            action.setEnabled(!readOnly);
            if (readOnly) {
                // No need to do more work if action is already disabled
                continue;
            }


            String id = getId(action);
            // Edit needs the header expanded and exactly one selected item; delete needs it
            // expanded and at least one selected item. This uses the same reference comparison as
            // the constructor.
            if (id == EDIT_ACTION_ID) {
                // enable the edit action
                action.setEnabled(_header.getHeader().isExpanded() &&
                    _list.getSelectedIndices().length == 1);

            } else if (id == DELETE_ACTION_ID) {
                // enable the delete action
                action.setEnabled(_header.getHeader().isExpanded() &&
                    _list.getSelectedIndices().length > 0);
            }
        }
    }

    private ListCellEditor createListCellEditor(JList list) {
        return new ListCellEditor(list) {
            @Override
            protected boolean isEditingEnabled(int row) {
                // This is checked on each edit attempt, independently of whether the edit action
                // is enabled.
                try {
                    getView().acquireReadLock();
                    return !getView().isReadOnly();
                } finally {
                    getView().releaseReadLock();
                }
            }

            protected JTextComponent createEditorComponent() {
                JTextComponent editorComponent = createListEditorComponent();
                // A null from createListEditorComponent falls back to the ListCellEditor default
                // component.
                return editorComponent != null ? editorComponent : super.createEditorComponent();
            }
        };
    }

    /**
     * Creates the component used for inline editing.
     *
     * @return  the editor component, or <code>null</code> to use the default {@link javax.swing.text.JTextComponent}
     */
    protected JTextComponent createListEditorComponent() {
        return null;
    }

    private ListCellRenderer createListCellRenderer(JList list) {
        return new NodeTextListCellRenderer();
    }

    private ListModel createListModel(AbstractModel xmlModel) {
        return new NodeListModel(xmlModel);
    }

    /**
     * Create an action listener to handle the action of an inline editor.
     *
     * @param editor
     *          the {@link ListCellEditor}
     *
     * @return  the action listener
     */
    private ActionListener createEditActionListener(final ListCellEditor editor) {
        return new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                // Leading and trailing whitespace is trimmed. The node is looked up at the edited
                // index in the list model as it is now.
                final String newText = editor.getText().trim();
                final Node node = (Node)_list.getModel().getElementAt(editor.getEditedIndex());

                // Note: for a more helpful transaction name we could go a bit further and delegate
                // deriving the name to a protected method and add a second "short description" method
                // that has access to the new text.
                final Action editAction = getEditAction();
                // The default edit action sets no SHORT_DESCRIPTION, so the name here is null
                // unless one is put on it. "EDIT" is used only when no edit action exists.
                final String txnName =
                    editAction == null ? "EDIT" : (String)editAction.getValue(AbstractAction.SHORT_DESCRIPTION);

                new FixedNameTransactionTask(txnName) {
                    public void performTask(AbstractModel model) {
                        applyInlineEdit(model, node, newText);
                    }
                }.run(getView());
            }
        };
    }

    /**
     * Applies the new text generated from the inline editing of the selected node to this node model. The default
     * implementation applies the new text to the selected node's content as is.
     *
     * @param model
     *          the model
     * @param selectedNode
     *          the selected node
     * @param newText
     *          the new text
     */
    protected void applyInlineEdit(AbstractModel model, Node selectedNode, String newText) {
        selectedNode.setTextContent(newText);
    }

    /**
     * Gets the edit action defined for this GUI.
     *
     * @return  the edit action or <code>null</code> if no edit action exists
     */
    protected final Action getEditAction() {
        for (Action action : _actions) {
            if (getId(action) == EDIT_ACTION_ID) {
                return action;
            }
        }
        return null;
    }

    /**
     * Copies all values from one action to another. Values are only copied when the source action is an
     * {@link javax.swing.AbstractAction}.
     *
     * @param srcAction
     *          the source action
     * @param dstAction
     *          the target action
     */
    protected final void copyActionValues(Action srcAction, Action dstAction) {
        // Copying also carries ACTION_ID_PROPERTY, so a replacement action keeps the id used for
        // keystroke binding and enablement. A source that is not an AbstractAction copies nothing.
        if (srcAction instanceof AbstractAction) {
            Object[] keys = ((AbstractAction)srcAction).getKeys();
            for (Object key : keys) {
                dstAction.putValue((String)key, srcAction.getValue((String)key));
            }
        }
    }

    /**
     * Associates a {@link javax.swing.Action} with an {@link java.awt.event.ActionListener}. Only actions of which the
     * delegate can be changed using {@link IconicAction#setDelegate(java.awt.event.ActionListener)} are
     * supported by this method.
     *
     * @param action
     *          the action
     * @param listener
     *          the action listener
     */
    protected final void associateAction(Action action, ActionListener listener) {
        // Any other action type is left unchanged, without error.
        if (action instanceof IconicAction) {
            ((IconicAction)action).setDelegate(listener);
        }
    }

    /**
     * Handles the model changed events. The actions are updated when the read-only property changes.
     *
     *
     * @param event
     *          the model changed event
     */
    @Override
    protected void handleModelChangeEvent(XmlModelEvent event) {
       
        // If this is not a property change for readonly we don't care about it
        if (!event.isPropertyChanged()) {
            return;
        }
        if (event.getReadOnlyPropertyChange() == null) {
            return;
        }

        // This is a read-only property change
        updateActions(_actions);
    }

    private class IconicAction extends AbstractAction {
        private ActionListener _delegate;

        public IconicAction(Icon icon) {
            super("", icon);
        }

        public void actionPerformed(ActionEvent e) {
            // Without a delegate the action does nothing. The default add action stays inert until
            // associateAction gives it a listener.
            if (_delegate != null) {
                _delegate.actionPerformed(e);
            }
        }

        public void setDelegate(ActionListener listener) {
            _delegate = listener;
        }
    }

    
    private class NodeListModel extends AbstractListModel {
        private final AbstractModel _model;
        private List<Node> _items;
        private IssueList _issueList;

        NodeListModel(AbstractModel model) {
            _model = model;
            _model.addModelListener(new XmlModelAdapter() {
                public void modelChanged(XmlModelEvent event) {
                    // Only process DOM events if the list has been built.
                    if (_items == null) {
                        return;
                    }


                    if (!event.isDomStructureChanged()) {
                        return;
                    }

                    // Rebuild the list when the DOM structure has changed.
                    // The list is rebuilt synchronously inside the model listener, but it replaces
                    // the shown items only later on the event thread, together with the events
                    // that tell the list's listeners of it.
                    final List<Node> items = NodeListModel.this.build();


                    // Fire changed events for the items that changed adhering to the semantics of the
                    // DefaultListModel and DefaultListSelectionModel classes.
                    EventQueue.invokeLater(new Runnable() {
                        public void run() {
                            final int oldSize = _items.size();
                            _items = items;
                            final int newSize = _items.size();
                            // With 5 items before and 3 after, this fires intervalRemoved(3, 4)
                            // and then contentsChanged(0, 2). With 2 before and 5 after, it fires
                            // intervalAdded(2, 4) and then contentsChanged(0, 1). Equal sizes fire
                            // only contentsChanged.
                            if (newSize < oldSize) {
                                NodeListModel.this.fireIntervalRemoved(this, newSize, oldSize - 1);
                            } else if (newSize > oldSize) {
                                NodeListModel.this.fireIntervalAdded(this, oldSize, newSize - 1);
                            }
                            if (Math.min(oldSize, newSize) > 0) {
                                NodeListModel.this.fireContentsChanged(this, 0, Math.min(oldSize, newSize) - 1);
                            }
                        }
                    });
                }
            });
        }

        /**
         * Gets the issues for a node if there are any.
         *
         * @param node node being checked for warnings
         * @return collection of issues or an empty collection if none
         */
        public List<Issue> getIssues(Node node) {
            if (_issueList == null) {
                return Collections.emptyList();
            }
            return MessageUtils.getIssuesForNode(_issueList, node);
        }

        private void ensureBuilt() {
            if (_items == null) {
                _items = build();
            }
        }

        private List<Node> build() {
            List<Node> items = new ArrayList<>();


            try {
                _model.acquireReadLock();

                Document doc = _model.getDocument();
                Node firstChild = _model.getTreeTraversal().getFirstChild(doc);
                // Items are every node the tree traversal yields from the document's first child,
                // excluding that child itself.
                for (Node node : _model.getTreeTraversal().allNodes(firstChild)) {
                    if (node != firstChild) {
                        items.add(node);
                    }
                }


                // The issue list is refreshed on every build. Before the first build, getIssues
                // returns an empty list.
                _issueList = getView().getContext().getIssueList();

            } finally {
                _model.releaseReadLock();
            }

            return items;
        }

        public int getSize() {
            ensureBuilt();
            return _items.size();
        }

        public Object getElementAt(int index) {
            ensureBuilt();
            return _items.get(index);
        }
    }

    /**
     * List that adds the capability for showing a message when its model contains no elements.
     */
    private static class ListWithEmptyMessage extends JList implements ListDataListener {
        private boolean _messageVisible = true;
        private String _emptyMessage;

        public void setEmptyMessage(String emptyMessage) {
            this._emptyMessage = emptyMessage;
        }

        public void setModel(ListModel model) {
            // Detaches from the previous model so that only the current one drives update.
            // getModel() is null-checked for a call made before any model exists.
            if (getModel() != null) {
                getModel().removeListDataListener(this);
            }
            model.addListDataListener(this);
            super.setModel(model);
            // Recomputes visibility for the new model, whose size may differ from the old one's.
            update();
        }

        private void update() {
            boolean newMessageVisible = getModel().getSize() == 0;
            // Layout and repaint happen only when visibility flips, so ordinary content changes
            // cost nothing here.
            if (newMessageVisible != _messageVisible) {
                _messageVisible = newMessageVisible;
                revalidate();
                repaint();
            }
        }

        public Dimension getPreferredSize() {
            // Update the size of the component to equal the size of the message (plus some
            // padding).
            if (_messageVisible) {
                FontMetrics fm = getFontMetrics(getFont());
                // The width is the message width alone; the height is one line height plus the
                // ascent as padding. Insets are not included.
                return new Dimension(fm.stringWidth(_emptyMessage), fm.getHeight() + fm.getAscent());
            } else {
                return super.getPreferredSize();
            }
        }

        public void intervalAdded(ListDataEvent e) {
            update();
        }

        public void intervalRemoved(ListDataEvent e) {
            update();
        }

        public void contentsChanged(ListDataEvent e) {
            update();
        }

        protected void paintComponent(Graphics g) {
            super.paintComponent(g);

            Insets insets = getInsets();
            if (_messageVisible) {
                FontMetrics fm = getFontMetrics(getFont());
                // Drawn at the left inset, with its baseline one line height below the top edge.
                g.drawString(_emptyMessage, insets.left, fm.getHeight());
            }
        }
    }

    private class NodeTextListCellRenderer extends DefaultListCellRenderer {
        /**
         * One renderer instance serves every cell, so these flags describe only the cell
         * configured last, which is the one painted next.
         */
        private boolean _hasErrors = false;  // node has tooltip errors
        private boolean _hasWarnings = false; // node has tooltip warnings
        private final UnderlinePainter _underlinePainter = new ZigZagLinePainter(2, 1);

        public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
                                                      boolean cellHasFocus) {
            Component component =
                super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);

            Node node = (Node)value;

            try {
                getView().acquireReadLock();

                // Configure the cell label.

                setText(getView().getXmlMetadataResolver().getMediumDisplayName(node));
                setToolTipText(getView().getXmlMetadataResolver().getLongDisplayName(node));
                setIcon(getView().getXmlMetadataResolver().getSmallIcon(node));

                if (list.getModel() instanceof NodeListModel) {
                    NodeListModel nlm = (NodeListModel)list.getModel();
                    List<Issue> issues = nlm.getIssues(node);
                    // Reset for each cell so that marks from a previous cell do not carry over.
                    _hasErrors = false;
                    _hasWarnings = false;
                    for (Issue issue : issues) {
                        if (issue.getSeverity() == Severity.WARNING) {
                            _hasWarnings = true;
                        }
            			if (issue.getSeverity() == Severity.ERROR) {
            				_hasErrors = true;
            			}
                    }
                }
            } finally {
                getView().releaseReadLock();
            }
            return component;
        }

        protected void paintComponent(Graphics g) {
            super.paintComponent(g);
            if (_hasErrors || _hasWarnings) {
                // Compute the baseline and width of this label.
                Color color = _hasErrors ? Color.RED : Color.YELLOW;
                String text = getText();
                FontMetrics fm = getFontMetrics(getFont());
                Insets insets = getInsets();
                Icon icon = getIcon();
                int left = insets.left;
                int yTop = insets.top;
                // The baseline is taken as the font height less the bottom inset.
                int yBaseline = fm.getHeight() - insets.bottom;
                int descent = fm.getDescent();
                int width = fm.stringWidth(text);

                if (icon != null) {
                    // Shifted past the icon and the gap so that the underline starts under the
                    // text.
                    left += icon.getIconWidth() + getIconTextGap();
                }

    
                _underlinePainter.paintUnderline(g, color, left, width, yTop, yBaseline, descent);
            }
        }
    }

    /**
     * Helper that keeps the model and the list-selection of this GUI
     * synced up.
     */
    private static class NodeListSelectionTracker implements
        ListSelectionListener {
        private final AbstractModel _model;
        private boolean _updating = false;

        /**
         * Creates a new <code>NodeListSelectionTracker</code> instance.
         *
         * @param xmlModel
         *          the model to track
         * @param list
         *          the list
         */
        NodeListSelectionTracker(AbstractModel xmlModel, final JList list) {
            _model = xmlModel;
            xmlModel.addModelListener(new XmlModelAdapter() {
                public void modelChanged(XmlModelEvent event) {
                    if (event.isSelectionChanged()) {
                        // _updating is set while valueChanged pushes the list selection into the
                        // model. The resulting model selection event is therefore not mapped back
                        // onto the list.
                        if (_updating) {
                            // Prevent a cycle
                            return;
                        }
                        try {
                            _updating = true;

                            // Translate the selection of nodes to the selection of items in the list.
                            int[] sel;
                            try {
                                event.getModel().acquireReadLock();

                                Selection selection = event.getModel().getSelection();
                                ListModel listModel = list.getModel();
                                List<Integer> selectedIndices = new ArrayList<>();
                                // Only nodes present in the list model map to indices. Selected
                                // nodes that the list does not show are dropped, and an empty
                                // model selection clears the list selection.
                                for (int i = 0; i < listModel.getSize(); i++) {
                                    Node node = (Node)listModel.getElementAt(i);
                                    if (selection.getSelectedNodesList().contains(node)) {
                                        selectedIndices.add(i);
                                    }
                                }
                                sel = new int[selectedIndices.size()];
                                for (int i = 0; i < sel.length; i++) {
                                    sel[i] = selectedIndices.get(i);
                                }
                            } finally {
                                event.getModel().releaseReadLock();
                            }


                            // The selection is applied later on the event thread, after the read
                            // lock is released, with _updating set again so that valueChanged
                            // does not push it back into the model.
                            EventQueue.invokeLater(new Runnable() {
                                public void run() {
                                    _updating = true;
                                    try {
                                        list.setSelectedIndices(sel);
                                    } finally {
                                        _updating = false;
                                    }
                                }
                            });
                        } finally {
    
                            _updating = false;
                        }
                    }
                }
            });

            // Keep the nodes of the model selected and in sync with the list selection
            list.addListSelectionListener(this);
        }

        public void valueChanged(ListSelectionEvent e) {
            // Ignore events fired during a transition.
            if (e.getValueIsAdjusting() || _updating) {
                return;
            }

            try {
                // Set flag to prevent notifying ourselves that the view has changed.
                _updating = true;

                JList list = (JList)e.getSource();
                final ListModel model = list.getModel();
                final int[] sel = list.getSelectedIndices();
                // An empty list selection yields an empty node list, which clears the model
                // selection.
                final List<Node> nodeSelection = new ArrayList<Node>();

                for (int i = 0; i < sel.length; i++) {
                    Node node = (Node)model.getElementAt(sel[i]);
                    nodeSelection.add(node);
                }

                
                NonDomMutationTransactionTask task = new NonDomMutationTransactionTask() {
                    protected void performTask(AbstractModel model) {
                        model.getSelection().set(nodeSelection);
                    }
                };
                task.run(_model);

            } finally {
                // Reset flag
                _updating = false;
            }
        }
    }

 
    private class RemoveSelectedNodesAction extends IconicAction {
        RemoveSelectedNodesAction() {
            super(OracleIcons.getIcon("delete.png"));
        }

        public void actionPerformed(ActionEvent e) {
    
            // This deletes the view's node selection, which NodeListSelectionTracker keeps in step
            // with the list selection. The nodes are copied under the read lock, so this list
            // stays fixed after the lock is released.
            final List<Node> nodesToRemove = new ArrayList<>();
            try {
                getView().acquireReadLock();
                Selection sel = getView().getSelection();
                nodesToRemove.addAll(sel.getSelectedNodesList());
            } finally {
                getView().releaseReadLock();
            }

            // With nothing selected, no transaction is started.
            if (!nodesToRemove.isEmpty()) {
                FixedNameTransactionTask task =
                    new FixedNameTransactionTask((String)getValue(SHORT_DESCRIPTION)) {
                        protected void performTask(AbstractModel model) {
                            try {
                                model.deleteNodes(getTransactionNameWithoutModelAccess(),
                                    nodesToRemove, true);
                            } catch (XmlCommitException ce) {
                                // Commit failures go to the task's handler instead of propagating
                                // out of actionPerformed.
                                handleThrownXmlCommitException(model, ce,
                                    getTransactionNameWithoutModelAccess());
                            }
                        }
                    };
                task.run(getView());
            }
        }
    }
}
