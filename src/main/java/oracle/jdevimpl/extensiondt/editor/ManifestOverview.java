/*
 * Runs the overview page of an extension manifest editor: a Swing form whose fields mirror the
 * manifest's id, name, owner, version, loader type, SDK version, required toolkits and feature
 * details. Edits go from the fields to the model through document and action listeners, which run
 * transaction tasks against the editor's XML view. DOM change events come back through
 * synchronizeModel, which rereads the document into the fields. The flag _updating, backed by a
 * reference count, keeps these two paths from feeding each other: each writer or reader wraps its
 * work in beginUpdate and endUpdate, and every listener returns early while the flag is set. After
 * each DOM change checkForErrors turns the model's issues into field borders, and a focus change
 * selects the matching node in the XML view.
 */
package oracle.jdevimpl.extensiondt.editor;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.ide.extension.LoaderType;
import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.JTextComponent;

import oracle.bali.ewt.help.HelpUtils;
import oracle.bali.xml.dom.position.DomPosition;
import oracle.bali.xml.dom.position.DomPositionFactory;
import oracle.bali.xml.dom.util.DomUtils;
import oracle.bali.xml.metadata.XmlKey;
import oracle.bali.xml.model.AbstractModel;
import oracle.bali.xml.model.XmlCommitException;
import oracle.bali.xml.model.XmlModelEvent;
import oracle.bali.xml.model.XmlView;
import oracle.bali.xml.model.event.XmlModelAdapter;
import oracle.bali.xml.model.message.MessageUtils;
import oracle.bali.xml.model.task.FixedNameTransactionTask;
import oracle.bali.xml.model.task.NonDomMutationTransactionTask;
import oracle.bali.xml.util.XmlModelUtils;
import oracle.ide.Context;
import oracle.ide.util.ResourceUtils;
import oracle.javatools.controls.SimpleComboBoxModel;
import oracle.javatools.controls.completionfield.CompletionTextField;
import oracle.javatools.status.Issue;
import oracle.javatools.status.IssueList;
import oracle.javatools.status.Severity;
import oracle.javatools.ui.Borders;
import oracle.javatools.ui.Header;
import oracle.javatools.ui.HeaderPanel;
import oracle.javatools.ui.TransparentPanel;
import oracle.javatools.ui.layout.VerticalFlowLayout;
import oracle.javatools.ui.plaf.IconicButtonUI;
import oracle.jdeveloper.extensiondt.AbstractDTExtension;
import oracle.jdeveloper.extensiondt.EDTXmlModelUtils;
import oracle.jdeveloper.extensiondt.IconReference;
import oracle.jdeveloper.extensiondt.Platform;
import oracle.jdeveloper.extensiondt.PlatformDefinitions;
import oracle.jdeveloper.extensiondt.XPathUtil;
import oracle.jdeveloper.extensiondt.XmlKeys;
import oracle.jdevimpl.extensiondt.ExtensionDTUIBundle;
import oracle.jdevimpl.extensiondt.ui.BrowseExtensionsAction;
import oracle.jdevimpl.extensiondt.ui.ExtensionIdFieldInsightProvider;
import oracle.jdevimpl.extensiondt.ui.IconLoader;
import oracle.jdevimpl.extensiondt.ui.IconTextField;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Panel made of three header sections; the constructor wires the listeners, maps components to XML
 * keys, then loads the model once.
 */
public final class ManifestOverview extends TransparentPanel
{
  //-------------------------------------------------------------
  // Public
  //-------------------------------------------------------------
  /**
   * Creates an instance of ManifestOverview
   * @param gui the extension manifest editor gui context
   */
  public ManifestOverview (ExtensionManifestGui gui)
  {
    super( );
    HelpUtils.setHelpID( this, "f1_ideextmanifestoverview_html" );
    // the icon field needs its button created first for initialization
    _gui = gui;
    _bIcon = new JButton( );
    _browseIcons = _tfIcon.attachButton( _bIcon, null );
    // _browseExtensions is a field initializer, and those run before this constructor body, so the
    // action already exists when the button is built from it.
    _bPartOf = iconicButton( _browseExtensions );
    initComponents( );
    // Fields are reloaded on a DOM tree change only when the change did not come from this panel's
    // own write, which runs with _updating set. Borders are recomputed in both cases, since the
    // panel's own edits can add or clear issues.
    gui.addModelListener( new XmlModelAdapter( )
      {
        public void modelChanged( XmlModelEvent event )
        {
          if ( event.isDomTreeChanged( ) )
          {
            if ( !_updating )
            {
              synchronizeModel( );
            }
            checkForErrors( );
          }
        }
      } );
    // Each plain text field writes its whole current text to its key through a TextSettingTask;
    // the listener skips the write while a load is running.
    _tfExtensionId.getDocument( )
      .addDocumentListener( new TextSettingDocumentListener(
        new TextSettingTask( XmlKeys.KEY_ID, __( "ACTION_EDIT_EXTENSION_ID" ) ) ) );
    _tfVersion.getDocument( )
      .addDocumentListener( new TextSettingDocumentListener(
        new TextSettingTask( XmlKeys.KEY_VERSION, __( "ACTION_EDIT_EXTENSION_VERSION" ) ) ) );
    _tfName.getDocument( )
      .addDocumentListener( new TextSettingDocumentListener(
        new TextSettingTask( XmlKeys.KEY_NAME, __( "ACTION_EDIT_EXTENSION_NAME" ) ) ) );
    _tfOwner.getDocument( )
      .addDocumentListener( new TextSettingDocumentListener(
        new TextSettingTask( XmlKeys.KEY_OWNER, __( "ACTION_EDIT_EXTENSION_OWNER" ) ) ) );

    // The loader choices are the LoaderType names in enum order, and index 0 is selected until the
    // model is read.
    SimpleComboBoxModel<String> loaderTypeModel = new SimpleComboBoxModel<String>( );

    for ( LoaderType loaderType : LoaderType.values( ) )
    {
      loaderTypeModel.addElement( loaderType.toString( ) );
    }

    _cmbLoader.setModel( loaderTypeModel );
    _cmbLoader.setSelectedIndex( 0 );
    _cmbLoader.addActionListener( new ActionListener( )
      {
        public void actionPerformed( ActionEvent event )
        {
          // synchronizeModel selects items through code, which fires this listener too; the flag
          // check keeps that load from being written back as a user edit.
          if ( _updating )
          {
            return;
          }
          try
          {
            // The flag is set before the task runs, so the model event the task raises skips
            // synchronizeModel and does not overwrite the field being edited.
            beginUpdate( );
            TextSettingTask task =
                new TextSettingTask( XmlKeys.KEY_LOADER, __( "ACTION_EDIT_LOADER_TYPE" ) );
            task.setValue( ( String )_cmbLoader.getSelectedItem( ) );
            task.run( _gui.getView( ) );
          }
          finally
          {
            endUpdate( );
          }
        }
      } );
    // Feature fields use FeatureHookChildTask, which removes the element when its value is emptied
    // and then drops the feature element once it has no element children left.
    _taDescription.getDocument( )
      .addDocumentListener( new TextSettingDocumentListener(
        new FeatureHookChildTask( XmlKeys.KEY_FEATURE_DESCRIPTION,
                                  __( "ACTION_EDIT_EXTENSION_DESCRIPTION" ) ) ) );
    _taCopyright.getDocument( )
      .addDocumentListener( new TextSettingDocumentListener(
        new FeatureHookChildTask( XmlKeys.KEY_FEATURE_COPYRIGHT,
                                  __( "ACTION_EDIT_EXTENSION_COPYRIGHT" ) ) ) );
    _taLicense.getDocument( )
      .addDocumentListener( new TextSettingDocumentListener(
        new FeatureHookChildTask( XmlKeys.KEY_FEATURE_LICENSE,
                                  __( "ACTION_EDIT_EXTENSION_LICENSE" ) ) ) );
    _tfPartOf.getDocument( )
      .addDocumentListener( new TextSettingDocumentListener(
        new FeatureHookChildTask( XmlKeys.KEY_FEATURE_PARTOF,
                                  __( "ACTION_EDIT_EXTENSION_PARTOF" ) ) ) );
    // The icon field has its own listener, which converts the typed text to its manifest form
    // before writing.
    _tfIcon.getDocument( )
      .addDocumentListener( new IconFieldDocumentListener(
        new FeatureHookChildTask( XmlKeys.KEY_FEATURE_ICONPATH,
                                  "Set Icon" ) ) );
    _cbOptional.addActionListener( new ActionListener( )
      {
        public void actionPerformed( ActionEvent ae )
        {
          if ( _updating )
          {
            return;
          }

          try
          {
            beginUpdate( );
            TextSettingTask task =
                new FeatureHookChildTask( XmlKeys.KEY_FEATURE_OPTIONAL,
                                          __( "ACTION_EDIT_EXTENSION_OPTIONAL" ) );
            // Stored as the literal "true" or "false"; synchronizeModel checks only for "true", so
            // any other stored text reads back as unchecked.
            task.setValue( _cbOptional.isSelected( ) ? "true" : "false" );
            task.run( _gui.getView( ) );
          }
          finally
          {
            endUpdate( );
          }
        }
      } );
    // The SDK combo lists _allowedSDKVersions, with "1.0" selected until the model is read.
    SimpleComboBoxModel<String> model = new SimpleComboBoxModel<String>( );
    for( String s : _allowedSDKVersions )
    {
      model.asList( ).add( s );
    }
    _cmbSDKVersion.setModel( model );
    _cmbSDKVersion.setSelectedItem( _allowedSDKVersions[ 0 ] );
    _cmbSDKVersion.addActionListener( new ActionListener( )
    {
      public void actionPerformed( ActionEvent ae )
      {
        if ( _updating )
        {
          return;
        }

        try
        {
          beginUpdate( );
          TextSettingTask task = new TextSettingTask( XmlKeys.KEY_ESDK_VERSION, __( "ACTION_EDIT_EXTENSION_ESDK_VERSION" ) );
          task.setValue( String.valueOf( _cmbSDKVersion.getSelectedItem( ) ) );
          task.run( _gui.getView( ) );
        }
        finally
        {
          endUpdate( );
        }
      }
    } );
    // Each toolkit box adds or removes only its own toolkit element, so both boxes can be checked
    // together.
    _cbSwing.addActionListener( new ActionListener( )
      {
        public void actionPerformed( ActionEvent e )
        {
          if ( _updating )
          {
            return;
          }
          try
          {
            beginUpdate( );
            ToolkitSettingTransactionTask task =
                new ToolkitSettingTransactionTask( "swing", _cbSwing.isSelected( ) );
            task.run( _gui.getView( ) );
          }
          finally
          {
            endUpdate( );
          }
        }
      } );
    _cbSWT.addActionListener( new ActionListener( )
      {
        public void actionPerformed( ActionEvent e )
        {
          if ( _updating )
          {
            return;
          }
          try
          {
            beginUpdate( );
            ToolkitSettingTransactionTask task =
                new ToolkitSettingTransactionTask( "swt", _cbSWT.isSelected( ) );
            task.run( _gui.getView( ) );
          }
          finally
          {
            endUpdate( );
          }
        }
      } );
    // This map drives checkForErrors and FocusTracker. Both toolkit boxes share KEY_TOOLKIT, so an
    // issue found for that key marks both boxes.
    _componentToXmlKey.put( _tfOwner, XmlKeys.KEY_OWNER );
    _componentToXmlKey.put( _tfName, XmlKeys.KEY_NAME );
    _componentToXmlKey.put( _cbSwing, XmlKeys.KEY_TOOLKIT );
    _componentToXmlKey.put( _cbSWT, XmlKeys.KEY_TOOLKIT );
    _componentToXmlKey.put( _tfPartOf, XmlKeys.KEY_FEATURE_PARTOF );
    _componentToXmlKey.put( _tfIcon, XmlKeys.KEY_FEATURE_ICONPATH );
    _componentToXmlKey.put( _taDescription, XmlKeys.KEY_FEATURE_DESCRIPTION );
    _componentToXmlKey.put( _taCopyright, XmlKeys.KEY_FEATURE_COPYRIGHT );
    _componentToXmlKey.put( _taLicense, XmlKeys.KEY_FEATURE_LICENSE );
    _componentToXmlKey.put( _cbOptional, XmlKeys.KEY_FEATURE_OPTIONAL );
    _componentToXmlKey.put( _tfExtensionId, XmlKeys.KEY_ID );
    _componentToXmlKey.put( _tfVersion, XmlKeys.KEY_VERSION );
    _componentToXmlKey.put( _cmbLoader, XmlKeys.KEY_LOADER );
    _componentToXmlKey.put( _cmbSDKVersion, XmlKeys.KEY_ESDK_VERSION );
    // Fills the fields once the combo boxes have their models and the keys are mapped; _updating
    // keeps the listeners above from writing this first load back.
    synchronizeModel( );
    // Sets the first borders from the issues already present in the model.
    checkForErrors( );
  }

  //-------------------------------------------------------------
  // Package
  //-------------------------------------------------------------
  void contextChanged( Context context )
  {
    // Each new context is stored on both browse actions under the Context class name. The active
    // platform definition supplies _platform for the part-of insight provider, and the icon field
    // gets a loader for this context. Multi-select is turned off because extensionsSelected uses
    // only one extension.
    _browseExtensions.putValue( Context.class.getName( ), context );
    _browseExtensions.putValue( BrowseExtensionsAction.IS_MULTI_SELECT, Boolean.FALSE );
    _browseIcons.putValue( Context.class.getName( ), context );
    _platform =
        PlatformDefinitions.getActiveDefinition( context ).getPlatform( context );
    _tfIcon.setIconLoader( IconLoader.getInstance( context ) );
    _tfIcon.setWarnAboutManifestReference( true );
  }

  //-------------------------------------------------------------
  // Fields
  //-------------------------------------------------------------
  /**
   * There are components on the panel for the following substructures:
   * <pre>
   * <icon-path>
   * <description>
   * <license>
   * <copyright>
   */
  private final HeaderPanel _hPage = new HeaderPanel( );

  private final JLabel _lbExtensionId = new JLabel( );
  private final JTextField _tfExtensionId = new JTextField( );
  private final JLabel _lbName = new JLabel( );
  private final JTextField _tfName = new JTextField( );
  private final JLabel _lbOwner = new JLabel( );
  private final JTextField _tfOwner = new JTextField( );
  private final JLabel _lbVersion = new JLabel( );
  private final JTextField _tfVersion = new JTextField( );
  private final JLabel _lbLoader = new JLabel( );
  private final JComboBox _cmbLoader = new JComboBox<String>( );

  private final HeaderPanel _hPlatformRequirements = new HeaderPanel( );
  private final JLabel _lbSDKVersion = new JLabel( );
  private final JComboBox _cmbSDKVersion = new JComboBox<String>( );
  private final JLabel _lbRequiredToolkits = new JLabel( );
  private final JCheckBox _cbSwing = new JCheckBox( );
  private final JCheckBox _cbSWT = new JCheckBox( );

  private final HeaderPanel _hFeatureInformation = new HeaderPanel( );
  private final JLabel _lbPartOf = new JLabel( );
  private final CompletionTextField _tfPartOf = new CompletionTextField( );
  private final AbstractButton _bPartOf;
  private final JLabel _lbIcon = new JLabel( );
  private final IconTextField _tfIcon = new IconTextField( );
  private final AbstractButton _bIcon;
  private final JLabel _lbDescription = new JLabel( );
  private final JTextArea _taDescription = new JTextArea( );
  private final JLabel _lbCopyright = new JLabel( );
  private final JTextArea _taCopyright = new JTextArea( );
  private final JLabel _lbLicense = new JLabel( );
  private final JTextArea _taLicense = new JTextArea( );
  private final JCheckBox _cbOptional = new JCheckBox( );

  /**
   * Editor that owns the XML view; every read, write and lock here goes through its view.
   */
  private final transient ExtensionManifestGui _gui;
  /**
   * Null until contextChanged runs; read by the part-of insight provider each time it is used.
   */
  private transient Platform _platform;
  /**
   * True while this panel is loading from or writing to the model; kept by beginUpdate and
   * endUpdate.
   */
  private boolean _updating = false;

  /**
   * The set used by clearAllFields, setReadOnly and focus tracking; the two browse buttons are
   * handled apart in setReadOnly.
   */
  private final Component[] _allEditableComponents =
    { _tfExtensionId, _tfName, _tfOwner, _tfVersion, _cmbLoader, _cmbSDKVersion, _cbSwing,
     _cbSWT, _tfPartOf, _tfIcon, _taDescription, _taCopyright, _taLicense, _cbOptional };

  private final String[] _allowedSDKVersions = new String[] { "1.0", "2.0" };

  /**
   * Component to XML key, used to find the node whose issues and selection belong to each field.
   */
  private Map<Component, XmlKey> _componentToXmlKey = new HashMap<Component, XmlKey>( );
  private Action _browseExtensions = new BrowseExtensionsAction( )
      {
        protected void extensionsSelected( Collection<AbstractDTExtension> extensions )
        {
          // Takes only the first extension, which matches the single-select flag set in
          // contextChanged.
          final AbstractDTExtension extension = extensions.iterator( ).next( );
          // The extension is read before its id is used, and the id is set in the callback.
          // Setting the part-of text fires that field's document listener, which writes
          // KEY_FEATURE_PARTOF.
          extension.read( new Runnable( )
            {
              public void run( )
              {
                // we are now loaded, the following code requires that
                _tfPartOf.setText( extension.getID( ) );
              }
            } );
        }
      };
  /**
   * Action returned when the icon field attached _bIcon; it receives the context in
   * contextChanged.
   */
  private final Action _browseIcons;

  //-------------------------------------------------------------
  // Private - methods
  //-------------------------------------------------------------
  private void checkForErrors( )
  {
    // A read lock on the base model is held over all lookups, so the DOM cannot change between
    // finding a node and reading its issues.
    _gui.getView( ).getBaseModel( ).acquireReadLock( );
    try
    {
      IssueList issueList = _gui.getView( ).getContext( ).getIssueList( );
      for ( Map.Entry<Component, XmlKey> entry : _componentToXmlKey.entrySet( ) )
      {
        // A key with no node in the document has nothing to flag, so its component's border is
        // restored.
        Node node = EDTXmlModelUtils.findNode( _gui.getView( ), entry.getValue( ) );
        if ( node != null )
        {
          List<Issue> issuesForNode = MessageUtils.getIssuesForNode( issueList, node );

          if ( ( issuesForNode != null ) && !issuesForNode.isEmpty( ) )
          {
            hiliteIssues( entry.getKey( ), issuesForNode );
          }
          else
          {
            clearIssues( entry.getKey( ) );
          }
        }
        else
        {
          clearIssues( entry.getKey( ) );
        }
      }
    }
    finally
    {
      _gui.getView( ).getBaseModel( ).releaseReadLock( );
    }
  }

  private void hiliteIssues( Component c, List<Issue> issues )
  {
    if ( c instanceof JComponent )
    {
      // Error wins over warning: a list holding one warning and one error gives the error border.
      // Issues of any other severity leave the border as it is.
      boolean warnings = false;
      boolean errors = false;

      for ( Issue issue : issues )
      {
        if ( issue.getSeverity( ) == Severity.WARNING )
        {
          warnings = true;
        }
        if ( issue.getSeverity( ) == Severity.ERROR )
        {
          errors = true;
        }
      }
      if ( errors )
      {
        Borders.attachErrorBorder( ( JComponent )c );
      }
      else if ( warnings )
      {
        Borders.attachWarningBorder( ( JComponent )c );
      }
    }
  }

  private void clearIssues( Component c )
  {
    if ( c instanceof JComponent )
    {
      // Puts back the border that was in place before an error or warning border was attached.
      Borders.restoreBorder( ( JComponent )c );
    }
  }

  /**
   * Clears all the editable JTextComponents. Components that are not
   * JTextComponents are left unchanged.
   */
  private void clearAllFields( )
  {
    // Combo boxes and checkboxes keep their last values; synchronizeModel only calls this before
    // making the whole form read-only.
    for ( Component c : _allEditableComponents )
    {
      if ( c instanceof JTextComponent )
      {
        ( ( JTextComponent )c ).setText( "" );
      }
    }
  }

  private void synchronizeModel( )
  {
    // Runs inside updateRead, so each setText and setSelected below fires listeners that return at
    // once instead of writing back to the model.
    updateRead( new Runnable( )
      {
        @Override
        public void run( )
        {
          XmlView view = _gui.getView( );
          Element docElement = view.getDocument( ).getDocumentElement( );
          // With no root element there is nothing to show, so the form is emptied and locked.
          if ( docElement == null )
          {
            clearAllFields( );
            setReadOnly( true );
            return;
          }
          // DOM getAttribute returns "" for an absent attribute, so a missing id or version clears
          // the field.
          _tfExtensionId.setText( docElement.getAttribute( "id" ) );

          _tfVersion.setText( docElement.getAttribute( "version" ) );

          String loaderType = docElement.getAttribute( "loader" );

          // "" and "GLOBAL" both select the global loader, and "ISOLATED" selects isolated. Any
          // other text matches neither branch and leaves the previous selection.
          if ( loaderType == null || "".equals( loaderType ) ||
               LoaderType.GLOBAL.toString( ).equals( loaderType ) )
          {
            _cmbLoader.setSelectedItem( LoaderType.GLOBAL.toString( ) );
          }
          else if ( LoaderType.ISOLATED.toString( ).equals( loaderType ) )
          {
            _cmbLoader.setSelectedItem( LoaderType.ISOLATED.toString( ) );
          }
          // A non-editable JComboBox ignores an item that is not in its list, so a missing or
          // unlisted version keeps the current selection.
          _cmbSDKVersion.setSelectedItem( docElement.getAttribute( "esdk-version" ) );
          // Owner and name are found by XPath under the extension root; the other values are found
          // by their XmlKey.
          final Node owner =
              XPathUtil.selectSingleNode( view.getDocument( ), "ext:extension/ext:owner" );
          _tfOwner.setText( getNodeText( owner ) );
          final Node name =
              XPathUtil.selectSingleNode( view.getDocument( ), "ext:extension/ext:name" );
          _tfName.setText( getNodeText( name ) );
          final Node optional =
              EDTXmlModelUtils.findNode( view, XmlKeys.KEY_FEATURE_OPTIONAL );
          final String optionalText = getNodeText( optional );
          _cbOptional.setSelected( "true".equals( optionalText ) );
          final Node description =
              EDTXmlModelUtils.findNode( view, XmlKeys.KEY_FEATURE_DESCRIPTION );
          // Text areas are filled untrimmed, so they show the stored text with its surrounding
          // whitespace.
          _taDescription.setText( getNodeText( description, false ) );
          final Node copyright =
              EDTXmlModelUtils.findNode( view, XmlKeys.KEY_FEATURE_COPYRIGHT );
          _taCopyright.setText( getNodeText( copyright, false ) );
          final Node license = EDTXmlModelUtils.findNode( view, XmlKeys.KEY_FEATURE_LICENSE );
          _taLicense.setText( getNodeText( license, false ) );
          final Node icon =
              EDTXmlModelUtils.findNode( view, XmlKeys.KEY_FEATURE_ICONPATH );
          // Turns the stored manifest text into field text, the reverse of what
          // IconFieldDocumentListener writes.
          _tfIcon.setText( IconReference.fromManifestText( getNodeText( icon ) ).getIconFieldText( ) );
          final Node platformInfo = EDTXmlModelUtils.findNode( view, XmlKeys.KEY_PLATFORM_INFO );
          if ( platformInfo == null )
          {
            _cbSwing.setSelected( false );
            _cbSWT.setSelected( false );
          }
          else
          {
            // Both boxes are cleared first, then set only by child toolkit elements whose trimmed
            // text is exactly "swing" or "swt"; other values are ignored.
            _cbSwing.setSelected( false );
            _cbSWT.setSelected( false );
            for ( Element e : getChildElements( view, platformInfo, XmlKeys.KEY_TOOLKIT ) )
            {
              String text = getNodeText( e, true );
              if ( "swing".equals( text ) )
              {
                _cbSwing.setSelected( true );
              }
              else if ( "swt".equals( text ) )
              {
                _cbSWT.setSelected( true );
              }
            }
          }
          final Node partOf =
              EDTXmlModelUtils.findNode( view, XmlKeys.KEY_FEATURE_PARTOF );
          _tfPartOf.setText( getNodeText( partOf ) );
          // Editability follows the view's read-only state once the values are loaded.
          ManifestOverview.this.setReadOnly( _gui.getView( ).isReadOnly( ) );
        }
      } );
  }

  private Collection<Element> getChildElements( AbstractModel model,
                                                Node node,
                                                XmlKey key )
  {
    // Scans direct children only and keeps elements whose model key equals key, skipping text and
    // comment nodes. The result is empty when nothing matches.
    Collection<Element> results = new ArrayList<Element>( );
    NodeList children = node.getChildNodes( );
    for ( int i = 0; i < children.getLength( ); i++ )
    {
      Node n = children.item( i );
      if ( n.getNodeType( ) == Node.ELEMENT_NODE && key.equals( model.getNodeXmlKey( n ) ) )
      {
        results.add( ( Element )n );
      }
    }
    return results;
  }

  private String getNodeText( Node node )
  {
    return getNodeText( node, true );
  }

  private String getNodeText( Node node, boolean trim )
  {
    // A null node or null text content gives "", so callers can pass the result straight to
    // setText.
    if ( node == null )
    {
      return "";
    }
    String text = node.getTextContent( );
    if ( text == null )
    {
      return "";
    }
    return trim ? text.trim( ) : text;
  }

  private void setReadOnly( boolean readOnly )
  {
    // Text components stay enabled but not editable, so their text can still be selected; other
    // components are disabled.
    for ( Component c : _allEditableComponents )
    {
      if ( c instanceof JTextComponent )
      {
        ( ( JTextComponent )c ).setEditable( !readOnly );
      }
      else
      {
        c.setEnabled( !readOnly );
      }
    }
    // The browse buttons are not in _allEditableComponents, so they are switched here.
    _bIcon.setEnabled( !readOnly );
    _bPartOf.setEnabled( !readOnly );
  }

  private void updateRead( Runnable r )
  {
    // The flag is raised before the lock is taken and lowered after it is released, so listeners
    // fired while reading always see _updating set.
    beginUpdate( );
    _gui.getView( ).acquireReadLock( );
    try
    {
      r.run( );
    }
    finally
    {
      _gui.getView( ).releaseReadLock( );
      endUpdate( );
    }
  }

  /**
   * Initialize the contents of the panel.
   */
  private void initComponents( )
  {
    setLayout( new BorderLayout( ) );
    add( _hPage, BorderLayout.CENTER );
    GridBagConstraints gbc = new GridBagConstraints( );
    // addField increments gridy before placing a row, so the first row of this panel lands at
    // gridy 1.
    gbc.gridx = 0;
    gbc.gridy = 0;
    gbc.gridwidth = 1;
    gbc.gridheight = 1;

    TransparentPanel general = new TransparentPanel( );
    general.setLayout( new GridBagLayout( ) );
    addField( general, gbc, __( "EXTENSION_ID" ), _lbExtensionId, _tfExtensionId, null );
    addField( general, gbc, __( "NAME" ), _lbName, _tfName, null );
    addField( general, gbc, __( "OWNER" ), _lbOwner, _tfOwner, null );
    addField( general, gbc, __( "VERSION" ), _lbVersion, _tfVersion, null );
    addField( general, gbc, __( "LOADER_TYPE" ), _lbLoader, _cmbLoader, null );

    _hPage.getHeader( ).setText( __( "OVERVIEW" ) );
    TransparentPanel pageContent = new TransparentPanel( );
    pageContent.setLayout( new VerticalFlowLayout( ) );
    pageContent.add( general );
    pageContent.add( _hPlatformRequirements );
    pageContent.add( _hFeatureInformation );
    _hPage.setHostedComponent( pageContent );

    _hPlatformRequirements.getHeader( ).setText( __( "PLATFORM_REQUIREMENTS" ) );
    _hPlatformRequirements.getHeader( ).setLevel( Header.Level.SUB );
    // A fresh GridBagConstraints has gridy RELATIVE, which is -1, so the first addField call moves
    // it to row 0.
    gbc = new GridBagConstraints( );
    TransparentPanel platform = new TransparentPanel( );
    platform.setLayout( new GridBagLayout( ) );
    addField( platform, gbc, __( "SDK_VERSION" ), _lbSDKVersion, _cmbSDKVersion, null );
    addField( platform, gbc, __( "REQUIRED_TOOLKITS" ), _lbRequiredToolkits, _cbSwing, null );
    // With no label, the SWT box takes column 1 of the next row, under the Swing box.
    addField( platform, gbc, null, null, _cbSWT, null );
    ResourceUtils.resButton( _cbSwing, __( "SWING" ) );
    ResourceUtils.resButton( _cbSWT, __( "SWT" ) );
    _hPlatformRequirements.setHostedComponent( platform );

    _hFeatureInformation.getHeader( ).setText( __( "FEATURE_INFORMATION" ) );
    _hFeatureInformation.getHeader( ).setLevel( Header.Level.SUB );
    gbc = new GridBagConstraints( );
    TransparentPanel featureInfo = new TransparentPanel( );
    featureInfo.setLayout( new GridBagLayout( ) );
    addField( featureInfo, gbc, __( "PART_OF" ), _lbPartOf, _tfPartOf, _bPartOf );
    addField( featureInfo, gbc, __( "ICON" ), _lbIcon, _tfIcon, _bIcon );
    addField( featureInfo, gbc, __( "DESCRIPTION" ), _lbDescription, _taDescription, null );
    addField( featureInfo, gbc, __( "COPYRIGHT" ), _lbCopyright, _taCopyright, null );
    addField( featureInfo, gbc, __( "LICENSE" ), _lbLicense, _taLicense, null );
    addField( featureInfo, gbc, null, null, _cbOptional, null );
    ResourceUtils.resButton( _cbOptional, __( "IS_OPTIONAL" ) );
    _hFeatureInformation.setHostedComponent( featureInfo );

    _hPage.getHeader( ).setExpanded( true );
    _hPlatformRequirements.getHeader( ).setExpanded( true );
    _hFeatureInformation.getHeader( ).setExpanded( true );
    // Each text area shows three rows and wraps at word boundaries.
    _taDescription.setRows( 3 );
    _taDescription.setWrapStyleWord( true );
    _taDescription.setLineWrap( true );
    _taCopyright.setRows( 3 );
    _taCopyright.setWrapStyleWord( true );
    _taCopyright.setLineWrap( true );
    _taLicense.setRows( 3 );
    _taLicense.setWrapStyleWord( true );
    _taLicense.setLineWrap( true );
    // The provider reads _platform each time it is asked, so it follows the latest contextChanged
    // call.
    _tfPartOf.getPopupHandler( ).registerInsightProvider( new ExtensionIdFieldInsightProvider( )
      {
        protected Platform getPlatform( )
        {
          return _platform;
        }
      } );

    // One tracker serves every editable component, because it finds the XML key from the event's
    // component.
    FocusTracker t = new FocusTracker( );
    for ( Component c : _allEditableComponents )
    {
      c.addFocusListener( t );
    }
  }

  private AbstractButton iconicButton( Action action )
  {
    // The button takes its text, icon and enabled state from the action, then gets the iconic
    // look.
    JButton button = new JButton( action );
    IconicButtonUI.install( button );
    return button;
  }

  private void addField( JPanel container,
                         GridBagConstraints gbc,
                         String labelText,
                         JLabel label,
                         JComponent component,
                         AbstractButton button/*nullable*/)
  {
    // Each call fills one row: an optional label in column 0, the component in column 1, and an
    // optional button in column 2.
    gbc.gridy++;
    gbc.gridx = 0;
    gbc.gridwidth = 1;
    gbc.weightx = 0.0;
    gbc.anchor = GridBagConstraints.WEST;
    gbc.fill = GridBagConstraints.NONE;
    gbc.insets = new Insets( 0, 0, 5, 5 );
    if ( label != null )
    {
      // Sets the label text and ties the label to the component it describes.
      ResourceUtils.resLabel( label, component, labelText );
      container.add( label, gbc );
    }
    gbc.gridx++;
    gbc.weightx = 1.0;
    gbc.anchor = GridBagConstraints.WEST;
    gbc.fill = GridBagConstraints.HORIZONTAL;
    gbc.insets = new Insets( 0, 0, 5, 0 );
    // Without a button the component spans columns 1 and 2, so its right edge lines up with rows
    // that have a button.
    gbc.gridwidth = button == null ? 2 : 1;
    container.add( component, gbc );
    if ( button != null )
    {
      gbc.gridx++;
      gbc.weightx = 0.0;
      gbc.insets = new Insets( 0, 5, 5, 0 );
      gbc.gridwidth = 1;
      container.add( button, gbc );
    }
  }

  private static String __( String key )
  {
    // Looks up the UI string for key in ExtensionDTUIBundle.
    return ExtensionDTUIBundle.get( key );
  }

  //-------------------------------------------------------------
  // Inner Classes
  //-------------------------------------------------------------
  /** Applies changes to the icon field to the XML model. */
  private class IconFieldDocumentListener extends CoalescingDocumentListener
  {
    IconFieldDocumentListener( TextSettingTask task )
    {
      super( );
      _task = task;
    }

    public void update( Document doc )
    {
      if ( _updating )
      {
        return;
      }

      try
      {
        beginUpdate( );
        // The whole text is read and trimmed, then turned into an IconReference whose manifest
        // text is stored. Whitespace alone is therefore stored the same way as an empty field.
        String text = doc.getText( 0, doc.getLength( ) ).trim( );
        IconReference iconReference = IconReference.getInstance( text );
        _task.setValue( iconReference.getManifestText( ) );
        _task.run( _gui.getView( ) );
      }
      catch ( BadLocationException ble )
      {
        // The range asked for is the whole document, so this exception is treated as an illegal
        // state, not as user input.
        throw new IllegalStateException( ble );
      }
      finally
      {
        endUpdate( );
      }
    }

    private final TextSettingTask _task;
  }

  private class TextSettingDocumentListener extends CoalescingDocumentListener
  {
    TextSettingDocumentListener( TextSettingTask task )
    {
      super( );
      _task = task;
    }

    public void update( Document document )
    {
      if ( _updating )
      {
        return;
      }

      try
      {
        beginUpdate( );
        // The text is stored untrimmed, unlike the icon field.
        String text = document.getText( 0, document.getLength( ) );
        _task.setValue( text );
        _task.run( _gui.getView( ) );
      }
      catch ( BadLocationException e )
      {
        throw new IllegalStateException( e );
      }
      finally
      {
        endUpdate( );
      }
    }

    private final TextSettingTask _task;
  }

  /**
   * Monitors component focus changes and synchronizes selection in the XML view.
   */
  private class FocusTracker implements FocusListener
  {
    protected Node getSelectionForComponent( AbstractModel model,
                                             Component c )
    {
      // A component with no key selects the extension element.
      XmlKey key = _componentToXmlKey.get( c );
      if ( key == null )
      {
        key = XmlKeys.KEY_EXTENSION;
      }
      Node node = EDTXmlModelUtils.findNode( model, key );
      // Keys that resolve to an attribute, such as id, version or loader, select the element that
      // owns it, since an attribute cannot be the selection.
      if ( node != null && node.getNodeType( ) == Node.ATTRIBUTE_NODE )
      {
        return node.getParentNode( );
      }
      return node;
    }

    public void focusGained( final FocusEvent e )
    {
      // Runs as a non-DOM-mutation task: only the model's selection changes, not the document.
      new NonDomMutationTransactionTask( )
      {
        protected void performTask( AbstractModel model )
        {
          Node selection = getSelectionForComponent( model, e.getComponent( ) );
          if ( selection == null )
          {
            // Falls back to the root element; in an empty document this is also null and nothing
            // is selected.
            selection = model.getDocument( ).getDocumentElement( );
          }
          if ( selection != null )
          {
            model.getSelection( ).set( selection );
          }
        }
      }.run( _gui.getView( ) );
    }

    public void focusLost( FocusEvent e )
    {
      // ignore
    }
  }

  private void beginUpdate( )
  {
    // Nested calls are counted: two beginUpdate calls followed by one endUpdate leave _updating
    // true until the second endUpdate.
    _updating = true;
    _updateRefCount++;
  }

  private void endUpdate( )
  {
    _updateRefCount--;
    if ( _updateRefCount == 0 )
    {
      _updating = false;
    }
  }

  private int _updateRefCount = 0;

  private class ToolkitSettingTransactionTask extends FixedNameTransactionTask
  {
    ToolkitSettingTransactionTask( String toolkitName, boolean selected )
    {
      // The transaction name comes from the bundle; the task receives the toolkit name and the new
      // checked state.
      super( __( "ACTION_EDIT_EXTENSION_TOOLKIT" ) );
      _toolkitName = toolkitName;
      _selected = selected;
    }

    protected void performTask( AbstractModel model )
    {
      try
      {
        // The platform-info element is created if absent, even when unchecking; it is removed
        // again below if it is left empty.
        Node platformInfo =
            EDTXmlModelUtils.findOrCreateNode( model,
                                               XmlKeys.KEY_PLATFORM_INFO );
        Node child = findChildElementWithText( model, platformInfo, XmlKeys.KEY_TOOLKIT, _toolkitName );
        // Adds the toolkit element only when it is checked and absent, and deletes it only when it
        // is unchecked and present. Other cases change nothing.
        if ( child == null && _selected )
        {
          child = DomUtils.createNodeFromKey( model.getDocument( ), XmlKeys.KEY_TOOLKIT );
          DomUtils.setTextNodeValue( child, _toolkitName );
          DomPosition pos = DomPositionFactory.inside( platformInfo );
          DomUtils.insertNodeAtPosition( pos, child );
        }
        else if ( child != null && !_selected )
        {
          XmlModelUtils.deleteNodesOrRange( model,
                                            getTransactionNameWithoutModelAccess( ),
                                            Collections.singleton( child ),
                                            null, true );
        }
        // For example, unchecking Swing when it is the only toolkit deletes that child, leaves
        // platform-info empty, and so removes platform-info as well.
        if ( DomUtils.getFirstElementChild( platformInfo ) == null )
        {
          platformInfo.getParentNode( ).removeChild( platformInfo);
        }
      }
      catch ( XmlCommitException e )
      {
        // A commit failure is passed to the base class handler along with this task's transaction
        // name.
        super.handleThrownXmlCommitException( model, e, getTransactionNameWithoutModelAccess( ) );
      }
    }

    private final String _toolkitName;
    private final boolean _selected;
  }

  private Element findChildElementWithText( AbstractModel model, Node parent, XmlKey key, String textToFind )
  {
    // Compares trimmed element text to textToFind exactly, case included, and returns the first
    // match, or null.
    for ( Element e : getChildElements( model, parent, key ) )
    {
      String text = getNodeText( e, true );
      if ( textToFind.equals( text ) )
      {
        return e;
      }
    }
    return null;
  }

  private class FeatureHookChildTask extends TextSettingTask
  {
    FeatureHookChildTask(XmlKey key, String description)
    {
      super( key, description );
      // With remove-if-empty set, clearing the field removes the element instead of leaving it
      // empty.
      setRemoveIfEmpty( true );
    }

    protected void afterPerformed (AbstractModel model) throws XmlCommitException
    {
      // After the value is set, the feature element is removed if it has no element children left,
      // so clearing the last feature field leaves no empty feature element.
      Node node = EDTXmlModelUtils.findNode( model, XmlKeys.KEY_FEATURE );
      if (node!= null && !hasElementChildren( node ))
      {
        node.getParentNode( ).removeChild( node );
      }
    }
  }

  private boolean hasElementChildren( Node node )
  {
    // Null counts as having no children; only direct Element children count, so a node holding
    // only text or comments gives false.
    if ( node == null )
    {
      return false;
    }

    NodeList children = node.getChildNodes( );

    for ( int i = 0; i < children.getLength( ); i++ )
    {
      if ( children.item( i ) instanceof Element )
      {
        return true;
      }
    }

    return false;
  }
}
