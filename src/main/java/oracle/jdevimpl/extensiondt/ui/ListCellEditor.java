/*
 * Lets the user edit a JList cell's text in place by laying a text field over the cell. A single
 * left click on a row that is already the only selected row starts the edit after a 300 ms timer.
 * The click that first selects a row is swallowed through the _selectionJustChanged flag. Enter
 * commits and Escape cancels; a permanent focus loss also commits but leaves focus where it went.
 * A commit notifies the registered ActionListeners only when the text differs from the cell's
 * original text, and they read the result through getText and getEditedIndex.
 */
package oracle.jdevimpl.extensiondt.ui;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.text.JTextComponent;

public class ListCellEditor {
    private final JList _list;
    /**
     * A copy-on-write list lets a listener add or remove listeners while fireActionPerformed is
     * iterating, without a ConcurrentModificationException.
     */
    private final List<ActionListener> _listeners = new CopyOnWriteArrayList<ActionListener>();
    private final JTextComponent _editorField;
    /**
     * Label text captured when editing starts; commitEdit compares the field against it to decide
     * whether listeners fire.
     */
    private String _originalText;
    private boolean _isEditing = false;
    /**
     * Minimum editor width for the current edit; editCellAt sets it to the field's preferred width
     * for the original text, so updateSize never shrinks the field below that.
     */
    private int _initialWidth = 15;

    private boolean _selectionJustChanged = true; // Prevent editing on selection

    /**
     * Row of the most recent edit, -1 before any; it is kept after the editor hides so listeners
     * can still read it.
     */
    private int _lastEditedIndex = -1;

    /**
     * Controls whether given cell is editable.
     */
    protected boolean isEditingEnabled(int row) {
        // The default allows every row; editCellAt checks this first and does nothing for a row it
        // rejects.
        return true;
    }

    /**
     * Called from the constructor before the listeners and key bindings are attached, so a
     * replacement field gets them too; an override runs before the subclass's own fields are
     * initialized.
     */
    protected JTextComponent createEditorComponent() {
        return new JTextField();
    }

    public ListCellEditor(final JList list) {
        _list = list;
        _editorField = createEditorComponent();
        // Stays hidden until editCellAt; opaque so the cell painted underneath does not show
        // through.
        _editorField.setVisible(false);
        _editorField.setOpaque(true);
        EditorListener editorListener = new EditorListener();
        _editorField.addFocusListener(editorListener);
        _editorField.getDocument().addDocumentListener(editorListener);

        // Only an action if the text has changed
        final Action commitAction = new AbstractAction("") {
            public void actionPerformed(ActionEvent e) {
                commitEdit(true);
            }
        };
        // Escape hides the field without firing, so the typed text is discarded.
        final Action cancelAction = new AbstractAction("") {
            public void actionPerformed(ActionEvent e) {
                hideEditor(true);
            }
        };

        _editorField.getActionMap().put("__commitCellEdit", commitAction);
        _editorField.getActionMap().put("__cancelCellEdit", cancelAction);

        // These go in the field's focused-component input map, so Enter and Escape act only while
        // the editor itself has focus.
        _editorField.getInputMap().put(KeyStroke.getKeyStroke("ENTER"), "__commitCellEdit");
        _editorField.getInputMap().put(KeyStroke.getKeyStroke("ESCAPE"), "__cancelCellEdit");

        // Reset before the selection listener is attached, so a click on a row selected before any
        // observed selection change can start an edit.
        _selectionJustChanged = false;
        _list.addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                // Adjusting events and multi-row selections are ignored; only a settled single
                // selection arms the flag.
                if (!e.getValueIsAdjusting() &&
                    (_list.getSelectedIndices().length == 1)) {
                    _selectionJustChanged = true;
                }
            }
        });

        _list.addMouseListener(new MouseAdapter() {
            public void mouseClicked(final MouseEvent me) {
                if (_list.getSelectedIndices().length == 1 && SwingUtilities.isLeftMouseButton(me) &&
                            me.getClickCount() == 1) {
                    // locationToIndex returns the nearest row even for a point below the last
                    // cell, which is why the cell bounds are checked next.
                    final int clickedRow = _list.locationToIndex(me.getPoint());
                    if (clickedRow == _list.getSelectedIndex()) {
                        Rectangle cellBounds = _list.getCellBounds(clickedRow, clickedRow);
                        if (cellBounds.contains(me.getPoint())) {
                            // Example: clicking row 2 selects it and sets the flag, and this click
                            // only clears it; a later single click on row 2 reaches the timer.
                            if (_selectionJustChanged) {
                                _selectionJustChanged = false;
                            } else {
                                // A one-shot Swing timer delays the edit by 300 ms; its callback
                                // runs on the event dispatch thread.
                                Timer timer = new Timer(300, new ActionListener() {
                                            public void actionPerformed(ActionEvent ae) {
                                                editCellAt(clickedRow);
                                            }
                                        });
                                timer.setRepeats(false);
                                timer.start();
                            }
                        }
                    }
                }
            }
        });
    }

    public void addActionListener(ActionListener listener) {
        _listeners.add(listener);
    }

    public void removeActionListener(ActionListener listener) {
        _listeners.remove(listener);
    }

    private void fireActionPerformed() {
        if (!_listeners.isEmpty()) {
            ActionEvent e = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "");
            for (ActionListener listener : _listeners)
                listener.actionPerformed(e);
        }
    }

    public void editCellAt(int row) {
        if (!isEditingEnabled(row))
            return;

        // commitEdit still fires when the previous text changed, and _lastEditedIndex still holds
        // the previous row at that point, so listeners see the row that was actually edited.
        if (_isEditing) { // abandon previous edit
            commitEdit(false);
        }

        _lastEditedIndex = row;

        _isEditing = true;
        // Adding the field as a child of the list lets it paint over the cell in list coordinates,
        // so the cell bounds can be used directly.
        _list.add(_editorField);
        _editorField.setVisible(true);
        final Rectangle bounds = _list.getCellBounds(row, row);
        final Component renderer =
            _list.getCellRenderer().getListCellRendererComponent(_list, _list.getModel().getElementAt(row), row,
                                                                 _list.isSelectedIndex(row), _list.hasFocus());

        // The renderer must return a JLabel; any other component makes this cast throw
        // ClassCastException.
        final JLabel label = (JLabel)renderer;
        _originalText = label.getText();
        _editorField.setText(_originalText);

        _initialWidth = _editorField.getPreferredSize().width;

        // Lay over the label. Only account for the Icon part; otherwise the text jumps slightly when edit
        // begins
        int x =
            bounds.x + label.getInsets().left +
            (label.getIcon() != null ? (label.getIcon().getIconWidth() + label.getIconTextGap()) : 0);
        // Account for the editor field having a normal Border -- text comes a bit too far in.
        x -= _editorField.getInsets().left;
        // Example: a cell at x 0, a label left inset of 1, a 16-pixel icon with a gap of 4 and an
        // editor left inset of 2 give x = 0 + 1 + 16 + 4 - 2 = 19. The field takes the cell's full
        // height but only its preferred width.
        _editorField.setBounds(x, bounds.y, _editorField.getPreferredSize().width, bounds.height);

        // selectAll after focusing makes the first keystroke replace the whole original text.
        _editorField.requestFocus();
        _editorField.selectAll();
    }

    public String getText() {
        return _editorField.getText();
    }

    public int getEditedIndex() {
        return _lastEditedIndex;
    }

    /**
     * The finally block hides the editor even if a listener throws; the exception still propagates
     * to the caller.
     */
    private void commitEdit(boolean resetFocusToList) {
        try {
            if (!_editorField.getText().equals(_originalText)) {
                fireActionPerformed();
            }
        } finally {
            hideEditor(resetFocusToList);
        }
    }

    private void hideEditor(boolean resetFocusToList) {
        _editorField.setVisible(false);
        _list.remove(_editorField);
        // Clearing the flag before requestFocus means the focus-lost event this causes finds no
        // edit running, so the edit is not committed a second time.
        _isEditing = false;
        if (resetFocusToList)
            _list.requestFocus();
    }


    private class EditorListener implements DocumentListener, FocusListener {
        private void updateSize() {
            Rectangle bounds = _editorField.getBounds();
            // The width follows the text's preferred width but never drops below _initialWidth;
            // position and height are unchanged.
            bounds.width = Math.max(_initialWidth, _editorField.getPreferredSize().width);
            _editorField.setBounds(bounds);
        }

        public void insertUpdate(DocumentEvent e) {
            updateSize();
        }

        public void removeUpdate(DocumentEvent e) {
            updateSize();
        }

        public void changedUpdate(DocumentEvent e) {
            updateSize();
        }

        public void focusLost(FocusEvent e) {
            // Commit only when focus is lost permanently, not on a temporary focus change
            if (_isEditing && !e.isTemporary()) {
                commitEdit(false);
            }
        }

        public void focusGained(FocusEvent e) {
        }
    }
}
