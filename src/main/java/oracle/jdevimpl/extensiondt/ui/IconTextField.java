package oracle.jdevimpl.extensiondt.ui;

import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import oracle.ide.Context;
import oracle.javatools.dialogs.MessageDialog;
import oracle.javatools.ui.plaf.IconicButtonUI;
import oracle.jdeveloper.extensiondt.Compatibility;
import oracle.jdeveloper.extensiondt.IconReference;
import oracle.jdeveloper.extensiondt.Platform;
import oracle.jdeveloper.extensiondt.PlatformDefinitions;
import oracle.jdevimpl.extensiondt.ExtensionDTUIBundle;

/**
 * Text field extended to load/render icons, as well as a method to attach
 * a button that brings up an icon browser.
 */
public class IconTextField extends JTextField {
    
    /**
     * The size of an icon. We always render the icon at this size, no matter what the text
     * field size ends up to be.
     */
    private static final int ICON_SIZE = 16;
    
    private transient IconLoader _iconLoader;
    private transient IconReference _currentIconReference;
    
    /**
     * Insets of the original border, measured before the compound border is installed. The icon is
     * drawn at their left and top offsets.
     */
    private final Insets _oldBorderInsets;
    
    private boolean warnAboutManifestReference = false;
    
    
    /**
     * Construct an IconTextField. You may register an IconLoader to get the icon itself to
     * render.
     */
    public IconTextField() {
        super();
        Border currentBorder = getBorder();
        if(currentBorder == null) {
            currentBorder = BorderFactory.createEmptyBorder();
        }
        _oldBorderInsets = currentBorder.getBorderInsets( this);
        // Adds ICON_SIZE + 5 = 21 pixels of left padding so the text starts after the icon.
        setBorder( BorderFactory.createCompoundBorder( currentBorder, 
                                                       BorderFactory.createEmptyBorder( 0, ICON_SIZE + 5, 0, 0)));
        // Any edit drops the cached reference so the next paint parses the text again. Only the
        // icon square is repainted.
        getDocument().addDocumentListener( new DocumentListener() {
            public void changedUpdate(DocumentEvent e) {
                IconTextField.this._currentIconReference = null;
                repaintIcon();
            }
            public void removeUpdate(DocumentEvent e) {
                IconTextField.this._currentIconReference = null;
                repaintIcon();
            }
            public void insertUpdate(DocumentEvent e) {
                IconTextField.this._currentIconReference = null;
                repaintIcon();
            }
        });
    }
    
    /**
     * Make this field pop up messages about manifest (non-installer) and deployed icon
     * usage
     */
    public void setWarnAboutManifestReference( boolean warn) {
        this.warnAboutManifestReference = warn;
    }
    
    private static String bundleString( String key) {
      return ExtensionDTUIBundle.get( key);
    }
    
    /**
     * Use the given button to browse for icons - the selected icon will be placed into this text field.
     * @param b the button
     * @param context the context
     * @return the Action attached to the button. This Action allows for the context to be changed.
     */
    public Action attachButton( AbstractButton b, Context context) {
        IconicButtonUI.install( b);
        
        // A null selection leaves the text unchanged.
        BrowseForIconAction action = new BrowseForIconAction() {
            @Override
            protected void iconSelected( IconReference ref) {
                if( ref == null)
                    return;
                
                // The check applies only to standard icons and only when warnings are on. The
                // context comes from the action value, so a later putValue changes which platform
                // is checked.
                if(IconTextField.this.warnAboutManifestReference && ref.isStandardIcon()) {
                    Context context = (Context)getValue( Context.class.getName());
                    Platform p = PlatformDefinitions.getActiveDefinition(context).getPlatform(context);
                    if(Compatibility.hasBug6040767(p)) {
                        // The confirmation can be suppressed through its "edt.manifestIconBug"
                        // key. If the user declines, the text is left unchanged.
                        if(!MessageDialog.optionalConfirm("edt.manifestIconBug", b, // NOI18N
                                                     bundleString( "ICON_COMPAT"),
                                                     bundleString( "ICON_COMPAT_TITLE"), null)) {
                            return;
                        }
                    }
                }
                
                setText(ref.getIconFieldText());
            }
        };
        b.setAction( action);
        // Stored under the Context class name, which is the key iconSelected reads it back with.
        action.putValue( Context.class.getName(), context);
        return action;
    }
    
    
    private void repaintIcon() {
        // Repaints only the 16x16 square at the original border's top-left corner.
        repaint( _oldBorderInsets.left, _oldBorderInsets.top, ICON_SIZE, ICON_SIZE);
    }
    

    /**
     * Set the icon loader. It will be consulted to load the icon.
     * @param loader the loader, may be null
     */
    public void setIconLoader(IconLoader loader) {
        this._iconLoader = loader;
    }
    
    
    /**
     * Returns null without a loader or when nothing loads. The loader is consulted on every paint
     * and relies on its cache.
     */
    private Icon getScaledIcon() {
        if( this._iconLoader == null) {
            return null;
        }
        
        Icon baseIcon = this._iconLoader.loadIcon(getIconReference());
        if( baseIcon == null) {
            return null;
        }
        
        return new ScaledIcon( baseIcon, ICON_SIZE);
    }

    /**
     * Obtain an IconReference object for the text currently in the
     * field. As multiple objects may be created by calls to this method,
     * consider caching the return value.
     */
    public IconReference getIconReference() {
        if(this._currentIconReference == null) {
            // Parses the trimmed text. The result is cached until the next document change.
            this._currentIconReference = IconReference.getInstance(this.getText().trim());
        }
        return this._currentIconReference;
    }
    
    
    @Override
    protected void paintComponent( Graphics g) {
        // The icon is painted after the field itself, into the reserved left padding.
        super.paintComponent(g);
        
        Icon icon = getScaledIcon();
        if( icon == null)
            return;
        
        icon.paintIcon( this, g, _oldBorderInsets.left, _oldBorderInsets.top );
    }
    
}
