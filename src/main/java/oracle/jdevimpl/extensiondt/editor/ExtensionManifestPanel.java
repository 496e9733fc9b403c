/*
 * Builds the manifest editor's tabbed panel, with overview, dependencies and hooks pages, each
 * wrapped in a borderless scroll pane inside a flat-styled JTabbedPane. One mouse listener,
 * wrapped in a RecursiveMouseListener and attached starting at this panel, selects the list row
 * under a press. When the event is a popup trigger, it asks JDevXmlContext to show the manifest
 * GUI's context menu. Context changes reach only the overview page, and the help topic comes from
 * whichever tab is selected. dispose detaches the mouse listener from the same root it was
 * attached to.
 */
package oracle.jdevimpl.extensiondt.editor;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.event.MouseInputAdapter;
import javax.swing.event.MouseInputListener;

import oracle.bali.ewt.help.HelpUtils;
import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.ide.Context;
import oracle.ide.view.View;
import oracle.javatools.ui.TransparentPanel;
import oracle.javatools.ui.plaf.FlatTabbedPaneUI;
import oracle.jdevimpl.extensiondt.ExtensionDTUIBundle;

/**
 * Composite component that hosts sub-panels full of relevant GUI.
 */
public class ExtensionManifestPanel
    extends TransparentPanel
{
  public ExtensionManifestPanel(final ExtensionManifestGui manifestGui, final View view)
  {
    setLayout(new BorderLayout());

    _tabbedPane = new JTabbedPane();
    _tabbedPane.setUI(new FlatTabbedPaneUI());
    _tabbedPane.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

    _overview = new ManifestOverview(manifestGui);
    _dependencies = new ManifestDependencies(view, manifestGui);
    _hooks = new ManifestHooks(view, manifestGui);

    _tabbedPane.addTab(__("OVERVIEW"), createScrollPane(_overview));
    _tabbedPane.addTab(__("DEPENDENCIES"), createScrollPane(_dependencies));
    _tabbedPane.addTab(__("HOOKS"), createScrollPane(_hooks));

    add(_tabbedPane, BorderLayout.CENTER);


    MouseInputListener contextMenuListener = new MouseInputAdapter()
    {
      @Override
      public void mousePressed(MouseEvent e) 
      {
        // Select the list row under the mouse before any popup is shown
        Component source = (Component)e.getSource();
        source.requestFocus();

        if (source instanceof JList)
        {
          JList list = (JList)source;
          // locationToIndex gives the nearest row even for a point below the last row, and -1 only
          // for an empty list, so the bounds check is what stops a click in the blank area from
          // selecting the last row.
          int row = list.locationToIndex(e.getPoint());
          if (row >=0 )
          {
            Rectangle bounds = list.getCellBounds(row, row);
            if (bounds.contains(e.getPoint()))
            {
              list.setSelectedIndex(row);
            }
          }
        }
        // The popup is shown only after the selection step, so the menu's context sees the row
        // that was just pressed.
        if (e.isPopupTrigger()) 
        {
          JDevXmlContext.showContextMenu(manifestGui, e);
        } 
      } 

      // Some platforms report the popup trigger on release instead of press.
      @Override
      public void mouseReleased(MouseEvent e)
      {
        if (e.isPopupTrigger())
        {
          JDevXmlContext.showContextMenu(manifestGui, e);
        }
      }
    };
   
    // attach and detach both take this panel as the root, so dispose must pass the same component
    // used here.
    _mouseListener = new RecursiveMouseListener(contextMenuListener);
    _mouseListener.attach(this);
  }

  /**
   * Gives each page a white viewport, no border and 20-pixel scroll steps, and never shows a
   * horizontal scrollbar.
   */
  private JScrollPane createScrollPane(JComponent c)
  {
    JScrollPane sp = new JScrollPane(c);
    sp.setBorder(null);
    sp.getViewport().setBackground(Color.WHITE);
    sp.getVerticalScrollBar().setUnitIncrement(20);
    sp.getHorizontalScrollBar().setUnitIncrement(20);
    sp.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);

    return sp;
  }

  /**
   * Looks up a localized UI string by key in ExtensionDTUIBundle.
   */
  private static String __(String key)
  {
    return ExtensionDTUIBundle.get(key);
  }

  /**
   * Notify sub components if the context changed.
   */
  final void contextChanged(Context context)
  {
    // Only the overview page is told; the dependencies and hooks pages receive no context from
    // this method.
    _overview.contextChanged(context);
  }

  /**
   * Tabs hold scroll panes, so the help ID is read from the page inside the viewport; for example,
   * with the Dependencies tab selected this yields the ID that ManifestDependencies sets in its
   * constructor.
   */
  String getHelpTopicId()
  {
    Component selected = _tabbedPane.getSelectedComponent();
    if (selected instanceof JScrollPane)
    {
      selected = ((JScrollPane)selected).getViewport().getView();
    }
    return HelpUtils.getHelpID(selected);
  }

  void dispose()
  {
    if (_mouseListener != null)
    {
      _mouseListener.detach(this);
    }
  }

  private final ManifestOverview _overview;
  private final ManifestDependencies _dependencies;
  private final ManifestHooks _hooks;
  private final JTabbedPane _tabbedPane;
  /**
   * Transient, so Java serialization skips the listener.
   */
  private final transient RecursiveMouseListener _mouseListener;
}
