package oracle.jdevimpl.extensiondt.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.Document;

/**
 * A DocumentListener that coalesces its notifications, so that a sequence
 * of insertions/deletions ultimately results in a single notification.
 * Useful for living components that modify their own document as part of
 * their operation.
 */
abstract class CoalescingDocumentListener implements DocumentListener
{
    /**
     * Quiet period in milliseconds. Each event restarts the timer, so update runs 200 ms after the
     * last event of a burst.
     */
    private final static int TIMER_DELAY = 200;

    /**
     * A Swing Timer fires on the event dispatch thread. The timer then passes update only the most
     * recently seen document.
     */
    private final Timer _timer = new Timer(TIMER_DELAY, new ActionListener() {
        public void actionPerformed(ActionEvent e)
        {
            update(_lastDocumentSeen);
        }
    });
    
    private Document _lastDocumentSeen;
    
    /**
     * If true, updates are coalesced. If false, updates are NOT coalesced
     */
    private boolean _coalesce = false;

    /**
     * Constructs a CoalescingDocumentListener with the default coalesce
     * period, {@link #TIMER_DELAY}.
     */
    public CoalescingDocumentListener()
    {
        // One-shot timer: it fires once per burst, not every 200 ms while events continue.
        _timer.setRepeats(false);
        _timer.setCoalesce(true); // in case the delay is too short
    }
    
    public void setCoalesce(boolean coalesce)
    {
        // Turning coalescing off does not stop a pending timer, so an update that is already
        // scheduled still fires. While coalescing is off, every event calls update immediately.
        _coalesce = coalesce;
    }
        
    /**
     * Perform the actual update. This method is invoked either directly from
     * one of the DocumentListener methods, or it is invoked from an internal
     * Timer's ActionListener. It should perform the necessary updating based
     * on the document specified.
     */
    public abstract void update(Document document);
        
    public final void insertUpdate(DocumentEvent e)
    {
        // Events at 0, 100 and 250 ms restart the timer each time and produce a single update at
        // 450 ms.
        if (_coalesce)
        {
            _lastDocumentSeen = e.getDocument();
            _timer.restart();
        }
        else
        {
            update(e.getDocument());
        }
    }
        
    public final void removeUpdate(DocumentEvent e)
    {
        if (_coalesce)
        {
            _lastDocumentSeen = e.getDocument();
            _timer.restart();
        }
        else
        {
            update(e.getDocument());
        }
    }
        
    public final void changedUpdate(DocumentEvent e)
    {
        if (_coalesce)
        {
            _lastDocumentSeen = e.getDocument();
            _timer.restart();
        }
        else
        {
            update(e.getDocument());
        }
    }    
}
