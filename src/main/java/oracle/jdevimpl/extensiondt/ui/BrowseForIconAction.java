package oracle.jdevimpl.extensiondt.ui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableModel;

import oracle.bali.ewt.dialog.JEWTDialog;
import oracle.bali.ewt.help.HelpUtils;
import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.index.Index;
import oracle.ide.index.IndexManager;
import oracle.ide.index.LockFailedException;
import oracle.ide.index.QueryCriteria;
import oracle.ide.index.QueryFailedException;
import oracle.ide.model.Project;
import oracle.ide.net.URLFileSystem;
import oracle.ide.net.URLPath;
import oracle.ide.util.SwingWorker;
import oracle.javatools.icons.OracleIcons;
import oracle.javatools.ui.Header;
import oracle.javatools.ui.HeaderPanel;
import oracle.javatools.ui.layout.VerticalFlowLayout;
import oracle.jdeveloper.extensiondt.ExtensionProjectProperties;
import oracle.jdeveloper.extensiondt.IconReference;
import oracle.jdeveloper.extensiondt.Platform;
import oracle.jdeveloper.extensiondt.PlatformDefinition;
import oracle.jdeveloper.extensiondt.PlatformDefinitions;
import oracle.jdeveloper.model.PathsConfiguration;
import oracle.jdevimpl.extensiondt.ExtensionDTUIBundle;

//-----------------------------------------------------------------------------
/**
 * An action that shows a dialog from which an image can be browsed for.
 * That is, the icon produced by this class is clickable, offering the user
 * the dialog described earlier.
 */
class BrowseForIconAction
  extends AbstractAction
{
  private static final int CELL_SIZE = 25;
  
  private transient IconLoader                    _iconLoader;
  
  private transient MultiListSelectionController  _selectionController;
  
  private transient Context                       _context;
  
  private JEWTDialog                              _dialog;

  private final JLabel                            _working = new JLabel();
  
  public static final String MAX_SIZE = "browseForIconMaxSize";

  private static final String RECENT_ICONS = "recentIcons";
  
  private static final Dimension DEFAULT_MAX_SIZE = new Dimension(16, 16);
  
  private static final int MAX_COLUMNS = 25;

  //---------------------------------------------------------------------------
  /**
   * Constructor for the BrowseForIconAction. If a larger icon is used, it will
   * be downscaled.
   */
  public BrowseForIconAction()
  {
    super("", OracleIcons.getIcon("lov.png"));
    
    putValue(Action.SHORT_DESCRIPTION, ExtensionDTUIBundle.get("BROWSE_FOR_ICON"));
  }
  
  //---------------------------------------------------------------------------
  /* (non-Javadoc)
   * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
   */
  public final void actionPerformed(
    ActionEvent e)
  {
    // The context arrives as an action value keyed by the Context class name, set by whoever hosts
    // this action.
    _context = (Context) getValue(Context.class.getName());
    
    if(_context == null)
    {
      // We can, and likely will, construct this action before it has a context.
      // But we mustn't show anything until we actually have one.
      throw new IllegalStateException("No context!");
    }
    
    try
    {
      // The loader must be set before any table paints, because the cell renderer reads it through
      // getIconForList and throws without it.
      _iconLoader = IconLoader.getInstance(_context);
      
      // This controller must exist before the add* calls below, since createIconList registers
      // every table with it.
      _selectionController = new MultiListSelectionController();
      
      JPanel pseudoListPanel = new JPanel();
      
      // Taking the background from a fresh JList makes the stacked tables look like one list.
      pseudoListPanel.setBackground(new JList().getBackground());
      
      pseudoListPanel.setLayout(new VerticalFlowLayout());
      
      // Sections are stacked top to bottom in call order: recent, then project, then standard.
      addRecentIcons(pseudoListPanel, _context);
      
      addProjectIcons(pseudoListPanel, _context);
      
      addStandardIcons(pseudoListPanel, _context);

      JPanel mainPanel = new JPanel();
      mainPanel.setLayout(new BorderLayout());
      
      _working.setText("Searching for icons...");
      _working.setIcon(OracleIcons.getIcon("throbber.gif"));
      mainPanel.add(_working, BorderLayout.NORTH);

      JScrollPane sp = new JScrollPane(pseudoListPanel);
      
      // Columns are capped at MAX_COLUMNS cells of CELL_SIZE pixels, so only vertical scrolling is
      // offered.
      sp.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
      sp.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
      // One wheel or arrow step scrolls exactly one icon row.
      sp.getVerticalScrollBar().setUnitIncrement(CELL_SIZE);
      
      mainPanel.add(sp, BorderLayout.CENTER);
      
      HelpUtils.setHelpID(mainPanel, "f1_idedextselecticon_html");
      
      _dialog = JEWTDialog.createDialog(Ide.getMainWindow(), "Select Icon",
        JEWTDialog.BUTTON_OK | JEWTDialog.BUTTON_CANCEL | JEWTDialog.BUTTON_HELP);
  
      _dialog.setResizable(true);
      
      _dialog.setContent(mainPanel);
  
      // OK stays disabled until the selection controller sees a cell holding an icon.
      _dialog.setOKButtonEnabled(false);
      
      if(_dialog.runDialog())
      {
        IconReference chosen = _selectionController.getSelection();
        if(_context.getProject() != null)
        {
          // Newest first, the order addRecentIcons lists them in; a repeated icon moves up.
          Map props = _context.getProject().getTransientProperties();
          Collection<IconReference> recent = new LinkedHashSet<IconReference>(Collections.singleton(chosen));
          if(props.get(RECENT_ICONS) != null)
          {
            recent.addAll((Collection<IconReference>) props.get(RECENT_ICONS));
          }
          props.put(RECENT_ICONS, recent);
        }
        iconSelected(_selectionController.getSelection());
      }
      else
      {
        iconSelected(null);
      }
    }
    finally
    {
      // Fields are cleared even if building or running the dialog throws, so a later run cannot
      // see a stale context or loader.
      _iconLoader = null;
      _selectionController = null;
      _context = null;
    }
  }
  
  private void updateTableColumnWidth(
    JTable table)
  {
    // Needed again after every setModel, because JTable rebuilds its columns from the new model
    // and drops their widths.
    for(int i = 0; i < table.getColumnCount(); i++)
    {
      table.getColumnModel().getColumn(i).setPreferredWidth(CELL_SIZE);
    }
  }
  
  private void setWorking(
    boolean working)
  {
    _working.setVisible(working);
  }
  
  private Component createTitledList(
    String label,
    JComponent list)
  {
    // The header starts expanded so the icons are visible without a click.
    HeaderPanel headerPanel = new HeaderPanel();
    headerPanel.getHeader().setText(label);
    headerPanel.getHeader().setLevel(Header.Level.SUB);
    headerPanel.getHeader().setExpanded(true);
    headerPanel.setComponentIndented(false);
    headerPanel.setHostedComponent(list);

    return headerPanel;
  }
  
  private void addStandardIcons(
    JPanel pseudoListPanel,
    Context context)
  {
    JComponent standardIcons = createIconList(findOracleIcons(context));
    pseudoListPanel.add(createTitledList("Standard Icons", standardIcons));
  }
  
  //---------------------------------------------------------------------------
  /**
   * Adds the title and the list of project images to the pseudo-list.
   * 
   * @param pseudoListPanel The pseudo-list panel.
   * @param context The current action context.
   */
  private void addProjectIcons(
    JPanel pseudoListPanel,
    Context context)
  {
    setWorking(true);
    
    // Create the table
    final JTable projectIcons = createIconList(Collections.<IconReference>emptySet());
    pseudoListPanel.add(createTitledList("Project Icons", projectIcons));
    
    // Do the search at our leisure so the dialog can appear immeditely.
    SwingWorker worker = new SwingWorker() {
      public Object construct()
      {
        // Runs off the event thread; the index query here may block.
        return findProjectIcons(context);
      }

      public void finished()
      {
        Collection<IconReference> icons = (Collection<IconReference>) getValue();
        // The table object stays the same, so its renderer, listeners and registration with the
        // selection controller carry over to the new model.
        projectIcons.setModel(createIconTableModel(icons));
        updateTableColumnWidth(projectIcons);
        setWorking(false);
      }
    };
    
    worker.start();
  }

  //---------------------------------------------------------------------------
  /**
   * Adds the title and the list of recently-used images as the first item in the pseudo-list.
   * 
   * @param pseudoListPanel The pseudo-list panel.
   * @param context The current action context.
   */
  private void addRecentIcons(
    JPanel pseudoListPanel,
    Context context)
  {
    Project project = context.getProject();
    
    // Without a project there is nowhere to keep recent icons, so the section is left out.
    if(project == null)
    {
      return;
    }
    
    Map transientProperties = project.getTransientProperties();
    
    @SuppressWarnings("unchecked")
    Collection<IconReference> recentIcons = (Collection<IconReference>) transientProperties.get(RECENT_ICONS);

    // An empty or absent list adds no section at all, not an empty header.
    if(recentIcons == null || recentIcons.isEmpty())
    {
      return;
    }

    HeaderPanel recent = new HeaderPanel();
    recent.getHeader().setText("Recently used icons");
    recent.setComponentIndented(false);
    recent.setHostedComponent(createIconList(recentIcons));

    pseudoListPanel.add(recent);
  }
  
  //---------------------------------------------------------------------------
  /**
   * Creates an icon selection list.
   * 
   * @param icons The icons to use.
   * 
   * @return A list panel.
   */
  private JTable createIconList(
    Collection<IconReference> icons)
  {
    TableModel model = createIconTableModel(icons);
    final JTable table = new JTable(model);

    // The model reports IconReference as every column's class, so this renderer handles every
    // cell.
    table.setDefaultRenderer(IconReference.class, new IconListCellRenderer());
    table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    table.setRowSelectionAllowed(false);
    table.setIntercellSpacing(new Dimension(0, 0));
    table.setCellSelectionEnabled(true);
    table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
    table.setRowHeight(CELL_SIZE);

    updateTableColumnWidth(table);
    
    // The user can click an empty padding cell past the last icon; this clears that selection so
    // it never counts as a choice.
    table.getSelectionModel().addListSelectionListener(
      new ListSelectionListener()
      {
        // The user can click on an empty cell of the table. If we detect that,
        // the selection is cleared so only cells holding icons stay selected.
        public void valueChanged(ListSelectionEvent e)
        {
          Object selectedItem = getSelectedItem(table);
          
          if(selectedItem == null)
          {
            table.clearSelection();
          }
        }
      });
    
    _selectionController.add(table);
    
    return table;
  }
  
  private Object getSelectedItem(JTable table)
  {
    int selRow = table.getSelectedRow();
    int selCol = table.getSelectedColumn();

    // Either index is -1 when nothing is selected.
    if(selRow >= 0 && selCol >= 0)
    {
      return table.getModel().getValueAt(selRow, selCol);
    }
    else
    {
      return null;
    }
  }
  
  //---------------------------------------------------------------------------
  /**
   * Creates a collection of icons found in the source path of the context's project.
   * 
   * @param context The current action context.
   * 
   * @return The references to the images, relative to the source path.
   */
  private Collection<IconReference> findProjectIcons(
    Context context)
  {
    // With no project there is no source path, so no project icons.
    if(context.getProject() == null)
    {
      return Collections.emptySet();
    }
    
    URL[] urls = findIconURLsInProject(context.getProject());

    Project project = context.getProject();
    PathsConfiguration paths = PathsConfiguration.getInstance(project);
    URLPath sourcePath = paths.getSourcePath();

    Collection<IconReference> icons = new HashSet<IconReference>();
    
    for(URL url : urls)
    {
      // A URL is checked against every source root, so one file under two nested roots yields two
      // references, one per relative path.
      for(URL sourcePathEntry : sourcePath)
      {
        if(URLFileSystem.isBaseURLFor(sourcePathEntry, url))
        {
          String relativePath = URLFileSystem.toRelativeSpec(url, sourcePathEntry);
          icons.add(IconReference.getProjectIconInstance(relativePath));
        }
      }
    }

    return icons;
  }

  //---------------------------------------------------------------------------
  /**
   * Locates all of the icons in the specified project's index.
   * 
   * @param project The project.
   * @return The URL array
   */
  private URL[] findIconURLsInProject(
    Project project)
  {
    // On a missing project or any index failure, the empty array is returned, not null.
    URL[] urls = new URL[0];
    
    if(project == null)
    {
      return urls;
    }

    IndexManager im = IndexManager.getIndexManager();
    Index index = im.getIndex(project);

    try
    {
      // Lock and unlock are nested inside the outer try, so unlock runs only after a lock
      // succeeded, while release runs on every path.
      index.lock();

      try
      {
        urls = index.blockingQuery(getProjectIconQueryCriteria());
      }
      finally
      {
        index.unlock();
      }
    }
    catch(InterruptedException ie)
    {
      // Restores the interrupt flag so the calling thread can still see the interruption.
      Thread.currentThread().interrupt();
    }
    catch(LockFailedException lf)
    {
      lf.printStackTrace();
    }
    catch(QueryFailedException qfe)
    {
      qfe.printStackTrace();
    }
    finally
    {
      index.release();
    }

    return urls;
  }

  //---------------------------------------------------------------------------
  /**
   * Creates a query criteria for finding icons in an index.
   * 
   * @return A criteria.
   */
  private QueryCriteria getProjectIconQueryCriteria()
  {
    QueryCriteria criteria = new QueryCriteria();
    
    // The extension criterion is an alternation, here ".png|.gif|.jpg|.jpeg".
    criteria.put("file.extension", buildCriteriaList(".png", ".gif", ".jpg", ".jpeg"));

    return criteria;
  }

  //---------------------------------------------------------------------------
  /**
   * Creates a query criteria against the index as a regular expression with
   * a list of logical ORs between each of the passed Strings.
   * 
   * @param strings The strings (which are also criteria).
   * @return A criteria list.
   */
  private String buildCriteriaList(
    String... strings)
  {
    // With no arguments the result is empty; without this guard the trim below would set a
    // negative length.
    if(strings.length == 0)
    {
      return "";
    }
    
    StringBuilder builder = new StringBuilder();
    
    for(String s : strings)
    {
      builder.append(s);
      builder.append('|');
    }
    
    // Drops the trailing separator: for ".png" and ".gif" the builder holds ".png|.gif|" and the
    // result is ".png|.gif".
    builder.setLength(builder.length() - 1);

    return builder.toString();
  }

  //---------------------------------------------------------------------------
  /**
   * Locates the Oracle icons by reflecting on SDK-provided class
   * <code>oracle.javatools.icons.OracleIcons</code> field names.
   * 
   * @return The references to the standard icons.
   */
  private Collection<IconReference> findOracleIcons(
    Context context)
  {
    ExtensionProjectProperties props = ExtensionProjectProperties.getInstance(context.getProject());

    // No extension properties for the project means no standard icons are offered.
    if(props == null)
    {
      return Collections.emptySet();
    }

    Collection<IconReference> icons = new ArrayList<IconReference>();

    PlatformDefinition def = PlatformDefinitions.getActiveDefinition(context);

    Platform platform = def.getPlatform(context);

    ClassLoader cl = platform.getClassLoader();

    try
    {
      // Loaded through the active platform's class loader, so the field names listed are those of
      // that platform's OracleIcons.
      Class oracleIcons = Class.forName("oracle.javatools.icons.OracleIcons", true, cl);

      Field[] fields = oracleIcons.getFields();

      for(Field f : fields)
      {
        String fieldName = f.getName();

        // Every public field name, inherited ones included, becomes a reference; its type is not
        // checked.
        icons.add(IconReference.getStandardIconInstance(fieldName));
      }

      return icons;
    }
    catch(Exception e)
    {
      // Any failure is printed, and whatever was collected so far is returned.
      e.printStackTrace();
    }
    
    return icons;
  }

  /**
   * Gets the icon for use with an icon list, scaled to fit a list cell.
   * 
   * @param ref The reference of the icon.
   * @return The icon to use in the list.
   */
  private Icon getIconForList(
    IconReference ref)
  {
    if(ref == null)
    {
      throw new NullPointerException("ref is null");
    }

    if(_iconLoader == null)
    {
      throw new IllegalStateException("No icon loader");
    }

    // Each icon is scaled to 16 pixels so it fits a CELL_SIZE cell.
    return new ScaledIcon(_iconLoader.loadIcon(ref), 16);
  }
  
  protected void iconSelected(
    IconReference iconReference)
  {
  }

  private boolean isIconNoBiggerThan(
    Dimension size,
    Icon icon)
  {
    return icon.getIconWidth() <= size.width && icon.getIconHeight() <= size.height;
  }
  
  private Dimension getMaxSize()
  {
    Dimension result = (Dimension) getValue(MAX_SIZE);
    
    if(result == null)
    {
      result = DEFAULT_MAX_SIZE;
    }
    
    return result;
  }

  private class MultiListSelectionController
  {
    private Collection<JTable>               _tables   = new ArrayList<JTable>();
    
    private final ListSelectionListener      _selectionListener = new SelectionListener();
    
    private boolean                          _adjusting = false;

    // ---------------------------------------------------------------------------
    /**
     * Constructor for the multi-list selection controller.
     * 
     */
    public MultiListSelectionController()
    {
    }

    // ---------------------------------------------------------------------------
    /**
     * Adds a JTable to manage selections across.
     * 
     * @param list The table to add.
     */
    public void add(
      JTable list)
    {
      _tables.add(list);
      list.getSelectionModel().addListSelectionListener(_selectionListener);
    }

    // ---------------------------------------------------------------------------
    /**
     * Removes a JTable from the currently managed tables.
     * 
     * @param list The JTable.
     */
    public void remove(
      JTable list)
    {
      _tables.remove(list);
      list.getSelectionModel().removeListSelectionListener(_selectionListener);
    }

    // ---------------------------------------------------------------------------
    /**
     * Returns the selected item or <code>null</code> if no selection has been made.
     * 
     * @return The selection.
     */
    public IconReference getSelection()
    {
      for(JTable list : _tables)
      {
        Object sel = getSelectedItem(list);

        if(sel != null)
        {
          return (IconReference) sel;
        }
      }

      return null;
    }

    // ---------------------------------------------------------------------------
    /**
     * The listener implementation.
     */
    private class SelectionListener
      implements ListSelectionListener
    {
      // ---------------------------------------------------------------------------
      /**
       * Constructor for the listener.
       */
      public SelectionListener()
      {
      }

      // ---------------------------------------------------------------------------
      /* (non-Javadoc)
       * @see javax.swing.event.ListSelectionListener#valueChanged(javax.swing.event.ListSelectionEvent)
       */
      public void valueChanged(
        ListSelectionEvent e)
      {
        // Clearing the other tables fires this same listener on them; the flag stops that nested
        // call from acting again.
        if(_adjusting)
        {
          return;
        }

        try
        {
          _adjusting = true;

          ListSelectionModel changedModel = (ListSelectionModel) e.getSource();

          // Only a real selection clears the others; a clear event, where the max index is -1,
          // leaves them alone.
          if(changedModel.getMaxSelectionIndex() != -1)
          {
            for(JTable otherList : _tables)
            {
              ListSelectionModel otherModel = otherList.getSelectionModel();

              if(otherModel == changedModel)
              {
                continue;
              }

              otherList.clearSelection();
            }
          }
        }
        finally
        {
          _adjusting = false;
          
          // Runs after every handled change, so OK tracks whether any table now holds an icon.
          _dialog.setOKButtonEnabled(getSelection() != null);
        }
      }
    }
  }

  private class IconListCellRenderer
    extends DefaultTableCellRenderer
  {
    public Component getTableCellRendererComponent(
      JTable table, 
      Object value, 
      boolean isSelected,
      boolean hasFocus, 
      int row, 
      int column)
    {
      Component c = super
        .getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

      // The renderer is shared by all cells, so text, icon and background are set on every call to
      // avoid leftovers from the previous cell.
      setText(null);
      setHorizontalAlignment(CENTER);
      
      IconReference iconRef = (IconReference) value;
     
      // null values end up as white space
      if(iconRef == null)
      {
        // Padding cells past the last icon render blank, even when selected.
        setIcon(null);
        setBackground(null);
        setBorder(null);
        setToolTipText(null);
      }
      else
      {
        setIcon(getIconForList(iconRef));
      
        setToolTipText(iconRef.getIconFieldText());
      }
      
      return c;
    }
  }
  
  private TableModel createIconTableModel(Collection<IconReference> icons)
  {
    // Icons fill rows left to right, MAX_COLUMNS per row. For 60 icons: remainder 10, rows 3, and
    // cells 60 to 74 return null.
    final int items = icons.size();
    final int remainder = items % MAX_COLUMNS;
    final int rows = (items / MAX_COLUMNS) + (remainder == 0 ? 0 : 1);
    final List iconsList = new ArrayList(icons);
    
    return new AbstractTableModel()
    {
      public Object getValueAt(int rowIndex, int columnIndex)
      {
        int index = columnIndex + rowIndex * MAX_COLUMNS;
        
        if(index < items)
        {
          return iconsList.get(index);
        }
        else
        {
          return null;
        }
      }
      
      public int getColumnCount()
      {
        // Fewer icons than MAX_COLUMNS gives a single row with no padding; zero icons gives no
        // rows and no columns.
        return Math.min(MAX_COLUMNS, items);
      }

      public int getRowCount()
      {
        return rows;
      }

      public Class getColumnClass(int columnIndex)
      {
        return IconReference.class;
      }
    };
  }
}
