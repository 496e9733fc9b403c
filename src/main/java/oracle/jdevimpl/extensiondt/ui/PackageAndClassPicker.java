/*
 * Provides a class-name field and a package field with a browse button, created through the nested
 * Builder with optional prompts and a default class name. Callers place the fields with add, bind
 * them to a builder panel's project, default package and mandatory-field tracking with configure,
 * and then read the combined name with className.
 */
package oracle.jdevimpl.extensiondt.ui;

import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.text.JTextComponent;

import oracle.javatools.icons.OracleIcons;
import oracle.javatools.ui.layout.FieldLayoutBuilder;
import oracle.javatools.ui.plaf.IconicButtonUI;
import oracle.jdeveloper.controls.PackagePopup;
import oracle.jdeveloper.extensiondt.JavaClassName;
import oracle.jdevimpl.extensiondt.ExtensionDTUIBundle;

/**
 * Fields for picking a package and class name.
 */
public final class PackageAndClassPicker {
    private final String _packagePrompt;
    private final String _classPrompt;
    private final String _defaultClassName;
    
    private final JLabel _lbClassName = new JLabel();
    private final JTextField _tfClassName = new JTextField();
    private final JLabel _lbPackage = new JLabel();
    private final PackagePopup _tfPackage = new PackagePopup();
    private final JButton _packageBrowse = new JButton();

    
    private PackageAndClassPicker(String packagePrompt, String classPrompt, String defaultClassName) {
        _packagePrompt = packagePrompt;
        _classPrompt = classPrompt;
        _defaultClassName = defaultClassName;
        
        setupIconicButton(_packageBrowse, OracleIcons.getIcon("lov.png"),
                          ExtensionDTUIBundle.get("PACKAGE_TIP"));
        // The PackagePopup is the browse button's ActionListener, so a button press is handled by
        // the package field itself.
        _packageBrowse.addActionListener(_tfPackage);
    }

    public void add(FieldLayoutBuilder b) {
        b.add(b.field()
               .label(_lbClassName)
               .withText(_classPrompt)
               .component(_tfClassName));
        
        b.add(b.field()
               .label(_lbPackage)
               .withText(_packagePrompt)
               .component(_tfPackage)
               .button(_packageBrowse)
               .withText(null));
    }
    
    public void configure(AbstractBuilderPanel panel) {
        _tfPackage.setProject(panel.ideContext().getProject());
        // The package field starts with the panel's default package on every configure call.
        _tfPackage.setText(panel.getDefaultPackage());

        // Without a default class name, the class field keeps whatever text it already holds.
        if (_defaultClassName != null)
            _tfClassName.setText(_defaultClassName);

        // Both fields are registered as mandatory, and update refreshes the panel's
        // mandatory-field state right away, before the user types.
        panel.myMandatoryFields().addField(_tfClassName);
        panel.myMandatoryFields().addField(_tfPackage);
        panel.myMandatoryFields().update();
    }
    
    public JavaClassName className() {
        // Both parts are trimmed, so stray spaces typed by the user do not reach the returned
        // name.
        return JavaClassName.fromPackageAndClass(_tfPackage.getText().trim(), _tfClassName.getText().trim());
    }

    /**
     * Package-private access to the class field for other classes in this package.
     */
    JTextComponent classField() {
        return _tfClassName;
    }
    
    public static final class Builder {
        /**
         * Prompts default to bundle strings; the setters replace them, and each setter returns
         * this so calls can be chained before build.
         */
        private String _classPrompt = ExtensionDTUIBundle.get("CLASS_NAME");
        private String _packagePrompt = ExtensionDTUIBundle.get("PACKAGE_NAME");
        
        private String _defaultClassName = null;
        
        public Builder() {
        }

        public Builder classPrompt(final String prompt) {
            _classPrompt = prompt;
            return this;
        }
        
        public Builder packagePrompt(final String prompt) {
            _packagePrompt = prompt;
            return this;
        }
        
        public Builder defaultClassName(final String className) {
            _defaultClassName = className;
            return this;
        }
        
        public PackageAndClassPicker build() {
            return new PackageAndClassPicker(_packagePrompt, _classPrompt, _defaultClassName);
        }
    }
    
    private static final void setupIconicButton(final AbstractButton b, final Icon icon, final String tip) {
        IconicButtonUI.install(b);
        b.setIcon(icon);
        b.setToolTipText(tip);
    }
    
}
