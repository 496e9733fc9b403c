// Stand-in for the IDE host: a text field that offers completions as the user types.
package oracle.javatools.controls.completionfield;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Point;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.Popup;
import javax.swing.PopupFactory;

/**
 * A text field whose popup handler asks its registered providers for completions as the user
 * types, shows them in a popup list and completes the one chosen (click, or arrows and Enter;
 * Escape closes the popup).
 */
public class CompletionTextField extends JTextField
{
    private final PopupHandler _popupHandler = new PopupHandler();

    public CompletionTextField()
    {
    }

    public PopupHandler getPopupHandler()
    {
        return _popupHandler;
    }

    /**
     * Shows the completions of the registered providers under the field.
     */
    public final class PopupHandler
    {
        private final List<FieldInsightProvider> _providers = new CopyOnWriteArrayList<>();
        private final JList<Object> _list = new JList<>();
        private final JScrollPane _scroll = new JScrollPane(_list);
        private FieldInsightProvider _active;
        private Popup _popup;

        PopupHandler()
        {
            _list.setFocusable(false);
            _list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
            _scroll.setFocusable(false);
            _scroll.getVerticalScrollBar().setFocusable(false);
            _list.addMouseListener(new MouseAdapter()
            {
                @Override
                public void mousePressed(MouseEvent e)
                {
                    int row = _list.locationToIndex(e.getPoint());
                    if (row >= 0)
                    {
                        _list.setSelectedIndex(row);
                        complete();
                    }
                }
            });
            addKeyListener(new KeyAdapter()
            {
                @Override
                public void keyPressed(KeyEvent e)
                {
                    if (_popup == null)
                    {
                        return;
                    }
                    int size = _list.getModel().getSize();
                    int sel = _list.getSelectedIndex();
                    switch (e.getKeyCode())
                    {
                        case KeyEvent.VK_DOWN:
                            select(Math.min(sel + 1, size - 1));
                            break;
                        case KeyEvent.VK_UP:
                            select(Math.max(sel - 1, 0));
                            break;
                        case KeyEvent.VK_ENTER:
                            complete();
                            break;
                        case KeyEvent.VK_ESCAPE:
                            hide();
                            break;
                        default:
                            return;
                    }
                    e.consume();
                }

                @Override
                public void keyTyped(KeyEvent e)
                {
                    char c = e.getKeyChar();
                    if (!e.isControlDown() && !e.isAltDown() && !e.isMetaDown() && c != '\n' && c != 27)
                    {
                        // Runs once the typed character is in the document.
                        EventQueue.invokeLater(() -> typed(c));
                    }
                }
            });
            addFocusListener(new FocusAdapter()
            {
                @Override
                public void focusLost(FocusEvent e)
                {
                    hide();
                }
            });
        }

        public void registerInsightProvider(FieldInsightProvider provider)
        {
            _providers.add(provider);
        }

        private void typed(char c)
        {
            if (!isShowing())
            {
                return;
            }
            int pos = getCaretPosition();
            for (FieldInsightProvider p : _providers)
            {
                if ((_popup != null || p.isAutoPopupChar(c)) && p.handlesInsight(getDocument(), pos))
                {
                    Object[] data = p.getInsightData(getDocument(), pos);
                    if (data != null && data.length > 0)
                    {
                        show(p, data);
                        return;
                    }
                }
            }
            hide();
        }

        @SuppressWarnings("unchecked")
        private void show(FieldInsightProvider provider, Object[] data)
        {
            hide();
            _active = provider;
            _list.setCellRenderer(provider.getCellRenderer());
            _list.setListData(data);
            _list.setVisibleRowCount(Math.min(data.length, 8));
            select(0);
            JPanel content = new JPanel(new BorderLayout());
            content.add(_scroll);
            content.setPreferredSize(new Dimension(Math.max(getWidth(), _scroll.getPreferredSize().width),
                _scroll.getPreferredSize().height));
            Point p = getLocationOnScreen();
            _popup = PopupFactory.getSharedInstance().getPopup(CompletionTextField.this, content, p.x,
                p.y + getHeight());
            _popup.show();
        }

        private void select(int row)
        {
            _list.setSelectedIndex(row);
            _list.ensureIndexIsVisible(row);
        }

        private void complete()
        {
            Object chosen = _list.getSelectedValue();
            FieldInsightProvider provider = _active;
            hide();
            if (chosen != null && provider != null)
            {
                provider.completeInsight(getDocument(), getCaretPosition(), chosen);
            }
        }

        private void hide()
        {
            if (_popup != null)
            {
                _popup.hide();
                _popup = null;
            }
        }
    }
}
