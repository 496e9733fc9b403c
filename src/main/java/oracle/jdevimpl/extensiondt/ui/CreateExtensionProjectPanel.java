/*
 * First step of creating an extension project, collecting the project file name, directory,
 * identifier, display name, version, resource bundle path and target platform. On first entry,
 * initControls fills in a default name and version, chains defaulters so the name fills the
 * identifier, directory and display name and the identifier fills the bundle path, and loads the
 * platform list. The _initialized flag keeps later entries from repeating this setup. The selected
 * platform decides whether bundles can be used; when they cannot, the bundle field is disabled and
 * cleared. onExit binds the text values and the chosen platform into the builder context.
 */
package oracle.jdevimpl.extensiondt.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.text.JTextComponent;

import oracle.bali.ewt.help.HelpUtils;
import oracle.ide.Context;
import oracle.ide.model.Project;
import oracle.ide.model.Workspace;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.ide.net.URLTextField;
import oracle.javatools.controls.SimpleComboBoxModel;
import oracle.javatools.ui.layout.FieldLayoutBuilder;
import oracle.jdeveloper.extensiondt.Compatibility;
import oracle.jdeveloper.extensiondt.ui.Default;
import oracle.jdeveloper.extensiondt.ui.TextDefaulter;
import oracle.jdeveloper.extensiondt.util.StringUtils;

final class CreateExtensionProjectPanel extends AbstractBuilderPanel {
    /**
     * Kept as a field so the platform listener can disable the label and set its tooltip together
     * with the bundle field.
     */
    private final JLabel _lbResourceBundle = new JLabel();
    private final JTextField _tfName = new JTextField();
    private final URLTextField _tfDirectory = new URLTextField();
    private final JButton _btnDirectory = new JButton();
    private final JTextField _tfIdentifier = new JTextField();
    private final JTextField _tfDisplayName = new JTextField();
    private final JTextField _tfVersion = new JTextField();
    private final JTextField _tfResourceBundle = new JTextField();
    /**
     * Holds PlatformEntry items; selectedPlatform casts the selection back to that type.
     */
    private final JComboBox _cbTargetPlatform = new JComboBox();
    private final JButton _btnManagePlatforms = new JButton();
    
    /**
     * Set once initControls completes, so listeners and defaulters are not attached a second time
     * when the user returns to this step.
     */
    private boolean _initialized = false;
    
    public CreateExtensionProjectPanel() {
        FieldLayoutBuilder b = new FieldLayoutBuilder(this);
        b.add(b.field().label().withText(__("PROJECT_NAME"))
            .component(_tfName));
        b.add(b.field().label().withText(__("PROJECT_DIRECTORY"))
            .component(_tfDirectory).button(_btnDirectory).withText(__("BROWSE")));
        b.addVerticalGap();
        b.add(b.field().label().withText(__("PROJECT_IDENTIFIER"))
              .component(_tfIdentifier));
        b.add(b.field().label().withText(__("PROJECT_DISPLAY_NAME"))
              .component(_tfDisplayName));
        b.add(b.field().label().withText(__("PROJECT_VERSION"))
            .component(_tfVersion));
        b.addVerticalGap();
        b.add(b.field().label(_lbResourceBundle)
              .withText(__("PROJECT_BUNDLE"))
              .component(_tfResourceBundle));
        b.add(b.field().label().withText(__("TARGET_PLATFORM"))
            .component(_cbTargetPlatform).button(_btnManagePlatforms)
            .withText(__("MANAGE")));

        HelpUtils.setHelpID(this, "f1_idedcreateextensionproject_html");
    }

    public void onEntry() {
        initControls();
        // The identifier and bundle are not in this list; the identifier is filled in from the
        // name.
        setupRequiredFields(new JTextComponent[] { _tfName, _tfDirectory,
            _tfDisplayName, _tfVersion });

    }

    public void onExit() {
        bind(_tfIdentifier, "__id");
        bind(_tfVersion, "__version");
        bind(_tfDisplayName, "__displayName");
        bind(_tfName, "__name");
        bind(_tfDirectory, "__directory");
        // A disabled bundle field means the platform cannot use bundles, so __bundle is left unset
        // instead of being bound to the cleared text.
        if (_tfResourceBundle.isEnabled()) {
            bind(_tfResourceBundle, "__bundle");
        }
        // The platform itself, not the list entry wrapping it, is stored for the builder.
        context().put("__targetPlatform", selectedPlatform().getPlatform());
    }

    private void initControls() {
        if (_initialized) return;
        
        // The parent of the workspace file is the base under which the default project directory
        // is built.
        final URL workspaceDirectory = URLFileSystem.getParent(
            ideContext().getWorkspace().getURL());

        initAutoDefaulters(workspaceDirectory);
        initDefaultNameAndVersion();
        initDirectoryBrowser();
        initPlatformPicker();
        
        _initialized = true;
    }
    
    private void initPlatformPicker() {
        SimpleComboBoxModel<PlatformEntry> model =
            PlatformEntry.createComboBoxModel(ideContext());
        _cbTargetPlatform.setModel(model);
        _cbTargetPlatform.setRenderer(new PlatformEntryListCellRenderer());
        _btnManagePlatforms.addActionListener(createManagePlatformsAction(ideContext()));
        // The picker listener is added before the first item is selected, so that selection fires
        // it and sets the bundle field's initial enabled state.
        _cbTargetPlatform.addActionListener(createPlatformPickerAction());
        selectFirstItem(_cbTargetPlatform);
    }
    
    private static void selectFirstItem(JComboBox box) {
        // With an empty model nothing is selected, and platformCanUseResourceBundles then treats
        // bundles as usable.
        if (box.getModel().getSize() > 0) box.setSelectedIndex(0);
    }
    
    private PlatformEntry selectedPlatform() {
        return (PlatformEntry) _cbTargetPlatform.getSelectedItem();
    }

    private ActionListener createPlatformPickerAction() {
        return new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                boolean canUseBundles = platformCanUseResourceBundles();
                // If the chosen platform cannot use bundles, the field and its label are disabled,
                // both get a NO_BUNDLES tooltip naming the platform, and any typed path is
                // cleared; otherwise a null tooltip removes the old one.
                String tooltip = canUseBundles ? null
                        : format("NO_BUNDLES",
                            selectedPlatform().getPlatform().getName());
                _tfResourceBundle.setEnabled(canUseBundles);
                _tfResourceBundle.setToolTipText(tooltip);
                _lbResourceBundle.setEnabled(canUseBundles);
                _lbResourceBundle.setToolTipText(tooltip);
                if (!canUseBundles) _tfResourceBundle.setText("");
            }
        };
    }

    private boolean platformCanUseResourceBundles() {
        PlatformEntry selection = selectedPlatform();
        // With no selection, bundles are assumed usable, so the field stays enabled.
        if (selection == null) return true;
        // Compatibility decides per platform; a true result from its check turns bundles off.
        return !Compatibility.hasBug6040767(selection.getPlatform());
    }

    private ActionListener createManagePlatformsAction(final Context context) {
        return new ActionListener() {
            @Override
            public void actionPerformed(final ActionEvent e) {
                ManagePlatformsPanel panel = new ManagePlatformsPanel();
                // The list is rebuilt only when the dialog reports success. The old selection is
                // captured first and reselected in the new model, and JComboBox finds it there by
                // equals.
                if (panel.showDialog(CreateExtensionProjectPanel.this, context)) {
                    PlatformEntry selection = selectedPlatform();
                    _cbTargetPlatform.setModel(PlatformEntry.createComboBoxModel(context));
                    if (selection != null) _cbTargetPlatform.setSelectedItem(selection);
                }
            }
        };
    }

    private void initDirectoryBrowser() {
      // The URLTextField is itself the button's ActionListener, so the field handles a press of
      // Browse.
      _btnDirectory.addActionListener(_tfDirectory);
    }

    private void initDefaultNameAndVersion() {
        // generateDefaultProjectName returns a name not yet used in the workspace, and .jpr is
        // appended to it.
        _tfName.setText(generateDefaultProjectName(ideContext()) + ".jpr");
        _tfVersion.setText("1.0");
    }

  private void initAutoDefaulters(final URL workspaceDirectory) {
        // The resource bundle path is derived from the identifier, unless
        // the selected platform cannot use resource bundles.
        textDefault(new Default() {
            public String generate(String sourceText) {
                // Example: identifier a.b.c gives a/b/c/Res.properties; a platform that cannot use
                // bundles yields an empty path.
                if (!platformCanUseResourceBundles()) return "";
                return sourceText.replace('.', '/') + "/Res.properties";
            }
        }, _tfIdentifier, _tfResourceBundle);
        new TextDefaulter(new Default() {
            public String generate(String sourceText) {
                // The name has its file extension stripped, is converted by toIdentifier and
                // lowercased, and is prefixed with the localized PROJECT_YOUR_COMPANY text and a
                // dot.
                return __("PROJECT_YOUR_COMPANY") + "."
                        + toIdentifier(StringUtils.stripFileExtension(sourceText));
            }
        }).attach(_tfName, _tfIdentifier);
        new TextDefaulter(new Default() {
            public String generate(String sourceText) {
                // The directory is the workspace parent URL plus the name without its extension
                // and a trailing slash, converted to a platform path name.
                return URLFileSystem.getPlatformPathName(
                    URLFactory.newURL(workspaceDirectory
                        + StringUtils.stripFileExtension(sourceText)
                        + "/"));
            }
        }).attach(_tfName, _tfDirectory);
        new TextDefaulter(new Default() {
            public String generate(String sourceText) {
                // The display name is the name with its extension stripped, run through
                // initCapsToSpaces.
                return StringUtils.initCapsToSpaces(
                    StringUtils.stripFileExtension(sourceText));
            }
        }).attach(_tfName, _tfDisplayName);
    }
  
    /**
     * Make a lower-case Java identifier from the passed-in string.
     * @param s The string to convert
     * @return a Java identifier like the original string
     */
    private String toIdentifier(String s) {
        // Lowercasing follows the Java identifier conversion, so the result is all lower case.
        return StringUtils.toJavaIdentifier(s).toLowerCase();
    }

    private String generateDefaultProjectName(Context context) {
        // Tries the bare localized name first, then appends 1, 2, 3 and so on until no project in
        // the workspace matches; i only advances after a clash.
        String candidateName = __("PROJECT_DEFAULT_NAME");
        int i = 1;
        while (workspaceContainsProject(context.getWorkspace(), candidateName)) {
            candidateName = __("PROJECT_DEFAULT_NAME") + Integer.toString(i++);
        }
        return candidateName;
    }
    
    private boolean workspaceContainsProject(Workspace workspace, String projectName) {
        for (Project project : workspace.projects()) {
            // Compares each project's URL file name against the candidate with case-sensitive
            // equals.
            if (URLFileSystem.getName(project.getURL()).equals(projectName)) return true;
        }
        return false;
    }
}
