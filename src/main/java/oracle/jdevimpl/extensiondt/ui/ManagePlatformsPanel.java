/*
 * Dialog panel that lists extension platforms and shows the selected platform's install directory,
 * boot file and extension IDs. It lets the user add platforms from a chosen directory and remove
 * platforms that are not the DT platform. showDialog puts a copy of the workspace's
 * PlatformDefinitions into the dialog namespace under KEY_PLATFORMS and copies it back only on
 * apply. onEntry builds the sorted list from that copy, and the Add and Remove buttons change only
 * the list model. onExit then rewrites the copy from the list, leaving out DT platforms. Each new
 * platform gets an ID made from the MD5 hex of its boot file URL.
 */
package oracle.jdevimpl.extensiondt.ui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import oracle.bali.ewt.button.ButtonBar;
import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.dialogs.DialogUtil;
import oracle.ide.net.URLChooser;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.ide.panels.ApplyEvent;
import oracle.ide.panels.ApplyListener;
import oracle.ide.panels.DefaultTraversablePanel;
import oracle.ide.panels.TDialogLauncher;
import oracle.ide.panels.TraversableContext;
import oracle.ide.util.Namespace;
import oracle.ide.util.ResourceUtils;
import oracle.javatools.controls.SimpleListModel;
import oracle.jdeveloper.extensiondt.AbstractDTExtension;
import oracle.jdeveloper.extensiondt.Platform;
import oracle.jdeveloper.extensiondt.PlatformDefinition;
import oracle.jdeveloper.extensiondt.PlatformDefinitions;
import oracle.jdeveloper.extensiondt.ui.Alert;
import oracle.jdevimpl.extensiondt.ExtensionDTUIBundle;

public final class ManagePlatformsPanel extends DefaultTraversablePanel {
    /**
     * Namespace key shared by showDialog, which stores the copy, and by onEntry and onExit, which
     * read and rewrite it.
     */
    private static final String KEY_PLATFORMS = "platforms";

    private final JSplitPane _splitPane = new JSplitPane();
    
    private final JList _lstPlatforms = new JList();
    private final JLabel _lbInstallDirectory = new JLabel();
    private final JTextField _tfInstallDirectory = new JTextField();
    private final JLabel _lbBootFile = new JLabel();
    private final JTextField _tfBootFile = new JTextField();
    private final JLabel _lbExtensions = new JLabel();
    private final JList _lstExtensions = new JList();
    private final JButton _btnAddPlatform = new JButton();
    private final JButton _btnRemovePlatform = new JButton();
    
    /**
     * The copy being edited, set in onEntry; addPlatform creates new definitions through it.
     */
    private PlatformDefinitions _definitions;
    /**
     * Makes initControls run its body once, so repeated onEntry calls do not attach duplicate
     * listeners.
     */
    private boolean _initializedControls = false;
    
    public ManagePlatformsPanel() {
        layoutControls();
        resControls();
    }

    /**
     * The add listener closes over this first TraversableContext; later calls return early, so
     * addPlatform keeps using this context's Context.
     */
    private void initControls(final TraversableContext tc) {
        if (_initializedControls)
            return;
        
        _tfInstallDirectory.setEditable(false);
        _tfBootFile.setEditable(false);
        
        _lstPlatforms.setCellRenderer(new PlatformEntryListCellRenderer());
        _lstPlatforms.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        _lstPlatforms.addListSelectionListener(new ListSelectionListener() {
                    @Override public void valueChanged(ListSelectionEvent e) {
                        listSelectionChanged();
                    }
                });
        
        _btnAddPlatform.addActionListener(new ActionListener() {
                    @Override public void actionPerformed(ActionEvent e) {
                        addPlatform((Context)tc.get(Context.class));
                    }
                });
        
        _btnRemovePlatform.addActionListener(new ActionListener() {
                    @Override public void actionPerformed(ActionEvent e) {
                        // Passes the selected entry; listSelectionChanged keeps the button
                        // disabled when nothing is selected or the selection is the DT platform.
                        removePlatform((PlatformEntry)_lstPlatforms.getSelectedValue());
                    }
                });
        
        _splitPane.setBorder(null);
        
        _initializedControls = true;
    }

    private void layoutControls() {
        setLayout(new BorderLayout());
        
        add(_splitPane, BorderLayout.CENTER);
        
        // Left side -- platforms list
        JPanel left = new JPanel();
        // A 5-pixel vertical gap separates the platform list from the button bar below it.
        left.setLayout(new BorderLayout(0, 5));
        left.add(new JScrollPane(_lstPlatforms), BorderLayout.CENTER);
        
        ButtonBar buttonBar = new ButtonBar();
        buttonBar.setOrientation(SwingConstants.HORIZONTAL);
        buttonBar.setAlignment(SwingConstants.RIGHT);
        buttonBar.add(_btnAddPlatform);
        buttonBar.add(_btnRemovePlatform);
        left.add(buttonBar, BorderLayout.SOUTH);

        _splitPane.setLeftComponent(left);
        
        // Right side -- selected platform details
        JPanel right = new JPanel();
        right.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 0));
        right.setLayout(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        // REMAINDER puts each component on its own row, stretched across the full width by weightx
        // and horizontal fill.
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.gridheight = 1;
        gbc.weightx = 1;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = new Insets(0, 0, 5, 0);
        right.add(_lbInstallDirectory, gbc);
        
        gbc.gridy++;
        right.add(_tfInstallDirectory, gbc);
        
        gbc.gridy++;
        right.add(_lbBootFile, gbc);
        
        gbc.gridy++;
        right.add(_tfBootFile, gbc);
        
        gbc.gridy++;
        right.add(_lbExtensions, gbc);
        
        gbc.gridy++;
        // Only the extensions list gets vertical weight and fills both ways, so it takes all the
        // extra height; its bottom inset is zero because it is the last row.
        gbc.weighty = 1;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.insets = new Insets(0, 0, 0, 0);
        right.add(new JScrollPane(_lstExtensions), gbc);
        
        _splitPane.setRightComponent(right);
    }

    private void resControls() {
        ResourceUtils.resButton(_btnAddPlatform, __("ADD_PLATFORM"));
        ResourceUtils.resButton(_btnRemovePlatform, __("REMOVE_PLATFORM"));
        ResourceUtils.resLabel(_lbExtensions, _lstExtensions, __("INSTALLED_EXTENSIONS"));
        ResourceUtils.resLabel(_lbInstallDirectory, _tfInstallDirectory, __("INSTALL_DIR"));
        ResourceUtils.resLabel(_lbBootFile, _tfBootFile, __("BOOT_FILE"));
    }

    /**
     * Looks up a UI string by key in ExtensionDTUIBundle.
     */
    private String __(final String key) {
        return ExtensionDTUIBundle.get(key);
    }
    
    public boolean showDialog(final Component parent, final Context context) {
        // Construct a fresh definitions, which we can edit and then copy to
        // the global one if the dialog is applied
        final Namespace namespace = new Namespace();
        
        final PlatformDefinitions definitions = PlatformDefinitions.getInstance(context.getWorkspace());
        final PlatformDefinitions copy = (PlatformDefinitions)definitions.copyTo(null);
        
        namespace.put(KEY_PLATFORMS, copy);
        namespace.put(Context.class.getName(), context);
        
        final TDialogLauncher launcher =
            new TDialogLauncher(parent, __("MANAGE_PLATFORMS"), this, namespace);
        launcher.addApplyListener(new ApplyListener() {
                    @Override public void apply(ApplyEvent apply) {
                        // Apply copies the edited copy into the workspace instance; cancel does
                        // nothing, so the workspace definitions stay as they were.
                        copy.copyTo(definitions);
                    }

                    @Override public void cancel(ApplyEvent event) {
                    }
                });
        return launcher.showDialog();
    }

    @Override
    public void onEntry(final TraversableContext tc) {
        initControls(tc);

        // A fresh model on each entry, so the list always reflects the current contents of the
        // namespace copy.
        final SimpleListModel<PlatformEntry> listModel = new SimpleListModel<PlatformEntry>();
        
        final List<PlatformEntry> entries = new ArrayList<PlatformEntry>();
        _definitions = (PlatformDefinitions)tc.get(KEY_PLATFORMS);
        
        for (PlatformDefinition p : _definitions.getDefinitions())
            entries.add(new PlatformEntry(p.getPlatform((Context)tc.get(Context.class))));
        
        // Sorted by PlatformEntry's natural ordering before the entries are added to the model.
        Collections.sort(entries);

        listModel.asList().addAll(entries);
        _lstPlatforms.setModel(listModel);

        // Selecting the first row fires listSelectionChanged, which fills the details and sets the
        // Remove button state; an empty list selects nothing.
        if (listModel.getSize() > 0)
            _lstPlatforms.setSelectedIndex(0);
    }

    @Override
    public void onExit(TraversableContext tc) {
        final PlatformDefinitions platforms = (PlatformDefinitions)tc.get(KEY_PLATFORMS); 
        // The copy is cleared and refilled from the list, so additions and removals made in the
        // list reach it; DT platform entries are never written back.
        platforms.clear();
        for (PlatformEntry entry : getPlatformListModel().asList()) {
            if (!entry.getDefinition().isDTPlatform())
                platforms.addDefinition(entry.getDefinition());
            
        }
    }
    
    private void listSelectionChanged() {
        final PlatformEntry entry = (PlatformEntry)_lstPlatforms.getSelectedValue();
        
        // Remove is enabled only for a selected non-DT platform; a DT selection disables it and
        // sets a tooltip giving the reason.
        if (_lstPlatforms.getSelectedIndex() >= 0) {
            PlatformEntry selection = (PlatformEntry)_lstPlatforms.getSelectedValue();
            if (selection.getPlatform().getDefinition().isDTPlatform()) {
                _btnRemovePlatform.setEnabled(false);
                _btnRemovePlatform.setToolTipText(__("CANNOT_REMOVE_PLATFORM"));
            }
            else {
                _btnRemovePlatform.setEnabled(true);
                _btnRemovePlatform.setToolTipText(null);
            }
        }
        else
            _btnRemovePlatform.setEnabled(false);
        
        // With no selection, the detail fields and the extensions list are emptied.
        if (entry == null) {
            _tfInstallDirectory.setText("");
            _tfBootFile.setText("");
            _lstExtensions.setModel(new SimpleListModel<String>());
        }
        else {
            final URL installRoot = entry.getDefinition().getInstallationRoot();
            final URL bootFile = entry.getDefinition().getProductBootFile();
            
            _tfInstallDirectory.setText(URLFileSystem.getPlatformPathName(installRoot));
            
            // The boot file is shown as the toRelativeSpec result with '/' turned into the
            // platform separator, so "bin/x.boot" shows as "bin\x.boot" on Windows.
            String relativeBootFile = URLFileSystem.toRelativeSpec(bootFile, installRoot);
            relativeBootFile = relativeBootFile.replace('/', File.separatorChar);
            _tfBootFile.setText(relativeBootFile);
            
            final SimpleListModel<String> extensions = new SimpleListModel<String>();
            // Each extension's ID is added through the Runnable given to its read call.
            for (final AbstractDTExtension ext : entry.getPlatform().getExtensions())
                ext.read(new Runnable() {
                            @Override public void run() {
                                extensions.addElement(ext.getID());
                            }
                        });
            
            // The backing list is sorted directly, which fires no model events; that is fine
            // because the model is not yet installed on the list.
            Collections.sort(extensions.asList());
            _lstExtensions.setModel(extensions);
        }
    }

    private void addPlatform(final Context context) {
        final URLChooser chooser = DialogUtil.newURLChooser(context);
        chooser.setSelectionScope(1);
        chooser.setSelectionMode(0);
        
        // Starts the chooser at the selected platform's install root, if a platform is selected.
        if (_lstPlatforms.getSelectedIndex() != -1) {
            final PlatformEntry entry = (PlatformEntry)_lstPlatforms.getSelectedValue();
            chooser.setSelectedURL(entry.getDefinition().getInstallationRoot());
        }
        
        final int result = chooser.showOpenDialog(this, __("ADD_PLATFORM_DIALOG"));
        if (result == 0) {
            final URL installRootURL = chooser.getSelectedURL();
            if (installRootURL != null) {
                // Check to see if the user picked the currently running DT instances
                URL dtPlatformInstallRoot = URLFactory.newDirURL(Ide.getOracleHomeDirectory());
                if (URLFileSystem.equals(dtPlatformInstallRoot, installRootURL)) {
                    final Alert alert = new Alert("Cannot Add Platform",
                                                  "The selected directory is the current product",
                                                  "You do not need to add the current product as a platform." +
                                                  " To build an extension for this installation of JDeveloper," +
                                                  " use the default platform.");
                    alert.run(this);
                    return;
                }

                // Each boot file found under the chosen root becomes its own platform entry; if
                // none is found, an alert is shown and nothing is added.
                List<URL> bootFiles = PlatformDefinitions.findBootFiles(installRootURL);
                
                if (bootFiles.isEmpty()) {
                    final Alert alert = new Alert("Invalid Platform",
                                                 "The selected directory is not a valid extension platform",
                                                 "No product boot file could be located in the selected " +
                                                 "directory. Check that it contains an Oracle development" +
                                                 " tool such as JDeveloper or SQL Developer.");
                    alert.run(this);
                    return;
                }
                
                // Remembers the last entry added so it can be selected and scrolled to after
                // sorting.
                PlatformEntry last = null;

                // There may be several boot files; add a platform for each
                for (URL bootFileURL: bootFiles) {
                    // The ID comes from the boot file URL, not the root, so two boot files in one
                    // root get distinct IDs.
                    String id = generateIdForUrl(bootFileURL);

                    final PlatformDefinition pd =
                        _definitions.createDefinition(id, installRootURL, bootFileURL);
                    
                    final PlatformEntry entry = new PlatformEntry(new Platform(pd));
                    getPlatformListModel().addElement(entry);
                    last = entry;
                }
                
                // Sorting moves the new entries, so the index of last is looked up again after the
                // sort.
                Collections.sort(getPlatformListModel().asList());
                final int index = getPlatformListModel().asList().indexOf(last);
                _lstPlatforms.setSelectedIndex(index);
                _lstPlatforms.ensureIndexIsVisible(index);
            } // URL not null
        } // approved
    }

    private String generateIdForUrl(URL url) {
        String id;
        try {
            // Use a short key derived from the URL rather than the URL itself
            id = getMD5Checksum(url.toString());
        } catch (IOException e) {
            id = stripNonAlpha(url.toString());
        }
        return id;
    }
    
    /**
     * Length is preserved and each non-letter becomes '_'. For example, "file:/a1" becomes
     * "file__a_".
     */
    private String stripNonAlpha(String value) {
        StringBuilder in = new StringBuilder(value);
        final StringBuilder out = new StringBuilder();
        for (int i = 0; i < in.length(); i++) {
            final char c = in.charAt(i);
            // Character.isLetter also accepts letters outside ASCII, so those are kept as they
            // are.
            if (!Character.isLetter(c))
                out.append('_');
            else
                out.append(c);
        }
        return out.toString();
    }

    public static byte[] createChecksum(String text) throws IOException {
        MessageDigest digest = null;
        try {
            // Every Java platform must support MD5, so this checked exception is turned into an
            // unchecked one.
            digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException nse) {
            throw new IllegalStateException(nse);
        }
        // The string's bytes use the platform default charset, so a non-ASCII text can hash
        // differently between platforms.
        return digest.digest(text.getBytes());
    }

    public static String getMD5Checksum(String text) throws IOException {
        byte[] checksum = createChecksum(text);
        String result = "";
        for (int i = 0; i < checksum.length; i++) {
            // Adding 0x100 forces three hex digits, and substring(1) keeps the last two. For
            // example, byte 0x0A gives 266, "10a" and then "0a", and byte -1 gives 255 + 256 =
            // 511, "1ff" and then "ff". The 16 MD5 bytes become 32 lowercase hex characters.
            result += Integer.toString((checksum[i] & 0xff) + 0x100, 16).substring(1);
        }
        return result;
    }
    
    private void removePlatform(final PlatformEntry platformEntry) {
        // The index is taken before removal, so the same index then selects the next entry. For
        // example, with 3 entries, removing index 1 selects the former third entry. Removing index
        // 2 leaves size 2, so selection falls back to index 0, and an emptied list selects
        // nothing.
        int index = getPlatformListModel().asList().indexOf(platformEntry);
        getPlatformListModel().asList().remove(platformEntry);
        if (getPlatformListModel().getSize() > index)
            _lstPlatforms.setSelectedIndex(index);
        else if (getPlatformListModel().getSize() > 0)
            _lstPlatforms.setSelectedIndex(0);
    }
    
    private SimpleListModel<PlatformEntry> getPlatformListModel() {
        // An unchecked cast that holds only after onEntry has installed a SimpleListModel; the
        // list's default model would make it throw ClassCastException.
        return (SimpleListModel<PlatformEntry>)_lstPlatforms.getModel();
    }
    
    public String getHelpID() {
        // Help topic ID returned to the panel framework for this panel.
        return "f1_idedextmanageplatforms_html";
    }
}
