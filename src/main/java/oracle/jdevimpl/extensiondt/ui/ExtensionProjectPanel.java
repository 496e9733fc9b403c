/*
 * Project settings page that edits the extension project properties: the manifest URL, the target
 * platform, a deployment directory relative to the platform's installation root, and a
 * classpath-management flag. The constructor lays out and labels the controls. onProjectPanelEntry
 * wires the listeners on first entry, then loads the stored values from
 * ExtensionProjectProperties. It rebuilds the platform combo first and the deployment combo
 * second, because the deployment choices come from the selected platform. Changing the platform,
 * or confirming the manage-platforms dialog, rebuilds the deployment list. onExit refuses an
 * invalid platform by throwing TraversalException; otherwise it writes every value back.
 */
package oracle.jdevimpl.extensiondt.ui;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;
import java.text.MessageFormat;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import oracle.ide.Context;
import oracle.ide.dialogs.DialogUtil;
import oracle.ide.model.panels.ProjectSettingsTraversablePanel;
import oracle.ide.net.URLFileSystem;
import oracle.ide.net.URLFilter;
import oracle.ide.net.URLTextField;
import oracle.ide.panels.TraversableContext;
import oracle.ide.panels.TraversalException;
import oracle.ide.util.ResourceUtils;
import oracle.javatools.controls.SimpleComboBoxModel;
import oracle.jdeveloper.extensiondt.ExtensionProjectProperties;
import oracle.jdeveloper.extensiondt.Res;
import oracle.jdeveloper.extensiondt.ui.Alert;
import oracle.jdevimpl.extensiondt.ExtensionDTUIBundle;

/**
 * Panel for textual configuration of extension properties, such as the location of the manifest.
 */
public final class ExtensionProjectPanel extends ProjectSettingsTraversablePanel {

    /**
     * Keys reported by getPropertyKeys, which hands out a clone so callers never receive this
     * shared array itself.
     */
    private static final String[] KEYS = new String[] {"extensiondt.manifest",
                                               "extensiondt.deploymentdir",
                                               "extensiondt.platform",
                                               "extensiondt.manageclasspath"};
    
    private final JLabel _lbExtensionManifest = new JLabel();    
    private final URLTextField _tfExtensionManifest = new URLTextField();
    private final JButton _btnExtensionManifestBrowse = new JButton();
    
    private final JLabel _lbTargetPlatform = new JLabel();
    private final JComboBox _cmbTargetPlatform = new JComboBox();
    private final JButton _btnManagePlatforms = new JButton();
    
    private final JLabel _lbDeploymentDestination = new JLabel();
    private final JComboBox _cmbDeploymentDestination = new JComboBox();
    
    private final JCheckBox _cbManageClasspath = new JCheckBox();
    
    /**
     * Guards initControls so listeners, the renderer and the manifest filter are attached on the
     * first panel entry only, not again on each visit.
     */
    private boolean _initialized = false; 
    /**
     * Refreshed on every entry; populatePlatformCombo builds its model from it, so it must be set
     * before that method runs.
     */
    private transient Context _context;
    
    
    public ExtensionProjectPanel() {
        layoutControls();
        resControls();
    }
    
    
    private void initControls(final TraversableContext tc) {
        if(!this._initialized) {
            
            // set up buttons
            this._btnExtensionManifestBrowse.addActionListener(this._tfExtensionManifest);
            // When showDialog returns true the platforms are reloaded, then the deployment
            // destinations, which depend on the platform now selected.
            this._btnManagePlatforms.addActionListener(new ActionListener() {
                public void actionPerformed( ActionEvent e) {
                    ManagePlatformsPanel panel = new ManagePlatformsPanel();
                    if(panel.showDialog( ExtensionProjectPanel.this, (Context)tc.get(Context.class))) {
                        populatePlatformCombo();
                        populateDeploymentTargetCombo();
                    }
                }
            });
            
            // set up URL text field
            this._tfExtensionManifest.setDirectoryOnly(false);
            // Accepts only files named extension.xml, in any letter case; toString gives the
            // filter's label in the chooser.
            URLFilter manifestFilter = new URLFilter() {
                public boolean accept( URL url) {
                    String fileName = URLFileSystem.getFileName(url);
                    return "extension.xml".equalsIgnoreCase(fileName);
                }
                public String toString() {
                    return bundleString("EXTENSION_MANIFEST_FILES");
                }
            };
            this._tfExtensionManifest.setValidateExistingFile( true);
            this._tfExtensionManifest.setChooserInit(DialogUtil.getURLChooserInit((Context)tc.get(Context.class)));
            // Removing the chooser's existing filters before adding this one leaves extension.xml
            // as the only choosable file type.
            this._tfExtensionManifest.clearChooseableURLFilters();
            this._tfExtensionManifest.setFilter( manifestFilter);
            this._tfExtensionManifest.addChooseableURLFilter(manifestFilter);
            
            this._initialized = true;
            
            this._cmbTargetPlatform.setRenderer( new PlatformEntryListCellRenderer());
            
            // add listener to update the deployment combo
            this._cmbTargetPlatform.addActionListener( new ActionListener() {
                // JComboBox fires an action event on setSelectedItem as well as on user picks, so
                // the programmatic selections made during entry also rebuild the deployment list.
                public void actionPerformed( ActionEvent e) {
                    populateDeploymentTargetCombo();
                }
            });
        }
    }
    
    
    /**
     * Two-column GridBag. Each label spans both columns on its own row. The field or combo under
     * it sits in column 0 with horizontal weight, and its button sits in column 1 with zero
     * weight. The deployment combo and the checkbox use fill NONE, so they keep their preferred
     * width. The trailing empty JPanel with weighty 1 takes the extra height and keeps the
     * controls at the top.
     */
    private void layoutControls() {
        
        setLayout( new GridBagLayout());
        
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridy = 0;
        gbc.gridx = 0;
        gbc.gridheight = 1;
        gbc.gridwidth = 1;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = new Insets( 0, 0, 5, 0);
        
        gbc.gridwidth = 2;
        gbc.weightx = 1.0;
        add( this._lbExtensionManifest, gbc);
        gbc.gridy++;
        gbc.gridwidth = 1;
        gbc.insets = new Insets( 0, 0, 15, 0);
        add( this._tfExtensionManifest, gbc);
        gbc.gridx++;
        gbc.weightx = 0.0;
        gbc.insets = new Insets( 0, 5, 15, 0);
        add( this._btnExtensionManifestBrowse, gbc);
        gbc.gridy++;
        gbc.gridx = 0;
        gbc.weightx = 1.0;
        gbc.gridwidth = 2;
        gbc.insets = new Insets( 0, 0, 5, 0);
        add( this._lbTargetPlatform, gbc);
        gbc.gridy++;
        gbc.gridwidth = 1;
        gbc.insets = new Insets( 0, 0, 5, 0);
        add( this._cmbTargetPlatform, gbc);
        gbc.gridx++;
        gbc.weightx = 0.0;
        gbc.insets = new Insets( 0, 5, 5, 0);
        add( this._btnManagePlatforms, gbc);
        
        gbc.gridy++;
        gbc.gridx = 0;
        gbc.gridwidth = 2;
        gbc.weightx = 1.0;
        gbc.insets = new Insets( 0, 0, 0, 0);
        add( this._lbDeploymentDestination, gbc);
        gbc.gridy++;
        gbc.fill = GridBagConstraints.NONE;
        gbc.insets = new Insets( 5, 0, 0, 0);
        add( this._cmbDeploymentDestination, gbc);
        
        gbc.gridy++;
        gbc.fill = GridBagConstraints.NONE;
        gbc.insets = new Insets( 15, 0, 0, 0);
        add( this._cbManageClasspath, gbc);
        
        gbc.gridy++;
        gbc.gridx = 0;
        gbc.weighty = 1.0;
        add( new JPanel(), gbc);
    }
    

    
    private static String bundleString( String key) {
      return ExtensionDTUIBundle.getBundle().getString( key);
    }
    
    /**
     * Takes all label and button texts from the UI bundle and passes each label the control it
     * describes; the checkbox gets its text through resButton like a button.
     */
    private void resControls() {
        ResourceUtils.resLabel( this._lbExtensionManifest, this._tfExtensionManifest, bundleString("EXTENSION_MANIFEST"));
        ResourceUtils.resButton( this._btnExtensionManifestBrowse, bundleString("BROWSE"));
        
        ResourceUtils.resLabel( this._lbTargetPlatform, this._cmbTargetPlatform, bundleString("TARGET_PLATFORM"));
        ResourceUtils.resButton( this._btnManagePlatforms, bundleString("MANAGE"));
        
        ResourceUtils.resLabel( this._lbDeploymentDestination, this._cmbDeploymentDestination, bundleString("DEPLOYMENT_DESTINATION"));
        
        ResourceUtils.resButton( this._cbManageClasspath, bundleString("MANAGE_CLASSPATH"));
    }
    

    public void onProjectPanelEntry( TraversableContext tc) {
        this._context = (Context)tc.get( Context.class);
        initControls(tc);
        
        ExtensionProjectProperties props = ExtensionProjectProperties.getInstance(getPropertyData(tc));
        this._tfExtensionManifest.setURL(props.getManifestURL());
        
        populatePlatformCombo();
        // The selection is cleared first so that the null check after the loop can tell whether
        // any entry matched.
        this._cmbTargetPlatform.setSelectedItem(null);
        PlatformEntry dtEntry = null;
        final String platformId = props.getTargetPlatformId();
        // With no stored ID, the default entry is picked. With a stored ID, only a non-default
        // entry with that ID is picked. If the stored ID names the default entry or an entry that
        // is no longer listed, nothing matches here, and the fallback below selects the default.
        for(PlatformEntry e: getPlatformEntries()) {
            if(e.getDefinition().isDefault()) {
                dtEntry = e;
                if(platformId == null) {
                    this._cmbTargetPlatform.setSelectedItem(e);
                }
            } else {
                if(platformId != null) {
                    if(platformId.equals(e.getDefinition().getID())) {
                        this._cmbTargetPlatform.setSelectedItem(e);
                    }
                }
            }
        }
        // If no entry is marked default, dtEntry stays null and the combo is left without a
        // selection.
        if(this._cmbTargetPlatform.getSelectedItem() == null) {
            this._cmbTargetPlatform.setSelectedItem(dtEntry);
        }
        

        populateDeploymentTargetCombo();
        this._cmbDeploymentDestination.setSelectedItem(null);
        final String selection = props.getRelativeDeploymentDirectory();
        // Stored directories end in "/" while combo entries do not; for example, a stored "a/b/"
        // matches the entry "a/b".
        for(String entry: getDeploymentEntries()) {
            if((entry + "/").equals(selection)) {
                this._cmbDeploymentDestination.setSelectedItem(entry);
            }
        }
        
        // The list is non-empty only when a valid platform is selected, because
        // populateDeploymentTargetCombo installs an empty model otherwise, so the cast entry here
        // has a platform to ask for its default.
        if((this._cmbDeploymentDestination.getSelectedItem() == null) && ( !getDeploymentEntries().isEmpty())) {
            // in this case, we've not successfully parsed the selection. Use the default.
            selectDefaultDeploymentDestination( (PlatformEntry)this._cmbTargetPlatform.getSelectedItem());
        }
        
        this._cbManageClasspath.setSelected( props.isManagingClasspath());
    }
    
    public void onExit( TraversableContext tc) throws TraversalException {
        ExtensionProjectProperties props = ExtensionProjectProperties.getInstance(getPropertyData(tc));
        
        PlatformEntry selectedEntry = (PlatformEntry)this._cmbTargetPlatform.getSelectedItem();
        // The validity check runs before any setter, so an invalid platform writes nothing. The
        // alert shows the platform's reasons, focus returns to the combo, and the
        // TraversalException keeps the user on this page.
        if( !selectedEntry.getPlatform().isValidPlatform()) {
            new Alert( Res.get("INVALID_PLATFORM_TITLE"), Res.get("INVALID_PLATFORM_HEAD"), 
                       MessageFormat.format(Res.get("INVALID_PLATFORM"), 
                                            new Object[] {selectedEntry.getPlatform().getInvalidReasonsAsString()})).run( this);
            this._cmbTargetPlatform.requestFocus();
            throw new TraversalException( null);
        } 
        
        props.setManifestURL(this._tfExtensionManifest.getURL());
        props.setTargetPlatformId( selectedEntry.getDefinition().getID());
        // The trailing "/" is added back to match the stored form read on entry; with no
        // selection, the stored directory is left unchanged.
        String selectedDeployDir = (String)this._cmbDeploymentDestination.getSelectedItem();
        if(selectedDeployDir != null) {
            props.setRelativeDeploymentDirectory(selectedDeployDir + "/");
        }
        props.setManagingClasspath(this._cbManageClasspath.isSelected());
    }

    public String getDataKey() {
        return "extensiondtProperties";
    }

    public String[] getPropertyKeys() {
        return KEYS.clone();
    }
    
    /**
     * Both helpers cast to SimpleComboBoxModel; the callers run only after a populate method has
     * replaced the combo's default model.
     */
    private List<PlatformEntry> getPlatformEntries() {
        return((SimpleComboBoxModel<PlatformEntry>)this._cmbTargetPlatform.getModel()).asList();
    }
    
    private List<String> getDeploymentEntries() {
        return((SimpleComboBoxModel<String>)this._cmbDeploymentDestination.getModel()).asList();
    }
    
    /**
     * Installs a fresh platform model. The new entries are different objects, so the old selection
     * is restored by matching definition IDs rather than by identity. If the old ID is gone, no
     * restore is attempted.
     */
    private void populatePlatformCombo() {
        SimpleComboBoxModel<PlatformEntry> model = PlatformEntry.createComboBoxModel(this._context);
        // take a snapshot of the current.
        PlatformEntry currentSelection = (PlatformEntry)this._cmbTargetPlatform.getSelectedItem();
        this._cmbTargetPlatform.setModel(model);
        
        // set current selection based on the ID of the old selection, if any.
        if(currentSelection != null) {
            for(int i = 0; i < model.getSize(); i++) {
                PlatformEntry entry = model.getElementAt(i);
                if(entry.getDefinition().getID().equals( currentSelection.getDefinition().getID())) {
                    this._cmbTargetPlatform.setSelectedItem(entry);
                    break;
                }
            }
        }
    }
    
    /**
     * With no platform, or an invalid one, the destination list becomes empty. Otherwise it holds
     * the platform's deployment directories, sorted and relative to the definition's installation
     * root. The previous choice is kept if it is still listed; otherwise the platform default is
     * selected when the list has any entries.
     */
    private void populateDeploymentTargetCombo() {
        PlatformEntry selectedEntry = (PlatformEntry)this._cmbTargetPlatform.getSelectedItem();
        if((selectedEntry == null) || ( !selectedEntry.getPlatform().isValidPlatform())) {
            this._cmbDeploymentDestination.setModel(new SimpleComboBoxModel<String>());
          
        } else {
            Collection<URL> directories = selectedEntry.getPlatform().getDeploymentDirectories();
            SimpleComboBoxModel<String> model = new SimpleComboBoxModel<String>();
            for(URL directory: directories) {
                String relativePath = URLFileSystem.toRelativeSpec(directory, selectedEntry.getDefinition().getInstallationRoot());
                // This assumes the relative spec of a directory ends in "/" and drops the last
                // character; for example, "x/y/" becomes "x/y".
                model.addElement(relativePath.substring(0, relativePath.length() - 1)); // strip off the trailing slash
            }
            Collections.sort(model.asList());
            // Read before setModel replaces the model that still holds the previous selection.
            String oldSelection = (String)this._cmbDeploymentDestination.getSelectedItem();
            this._cmbDeploymentDestination.setModel(model);
            if((oldSelection != null) && (model.asList().contains(oldSelection))) {
                this._cmbDeploymentDestination.setSelectedItem(oldSelection);
            } else if(model.getSize() > 0){
                selectDefaultDeploymentDestination(selectedEntry);
            }
        }
    }
    
    /**
     * Uses the same relative-then-strip conversion as the list entries, so the default is selected
     * by plain string equality with one of them.
     */
    private void selectDefaultDeploymentDestination( PlatformEntry entry) {
        URL defaultURL = entry.getPlatform().getDefaultDeploymentDirectory();
        String relative = URLFileSystem.toRelativeSpec( defaultURL, entry.getDefinition().getInstallationRoot());
        this._cmbDeploymentDestination.setSelectedItem( relative.substring( 0, relative.length() - 1));
    }
    
    public String getHelpID() {
        return "f1_idedextensionproject_html"; // NOI18N
    }
    
}
