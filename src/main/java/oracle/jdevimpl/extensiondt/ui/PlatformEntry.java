package oracle.jdevimpl.extensiondt.ui;

import java.text.MessageFormat;
import java.util.Collections;

import javax.swing.Icon;

import oracle.ide.Context;
import oracle.ide.net.URLFileSystem;
import oracle.javatools.controls.SimpleComboBoxModel;
import oracle.javatools.icons.OracleIcons;
import oracle.jdeveloper.extensiondt.Platform;
import oracle.jdeveloper.extensiondt.PlatformDefinition;
import oracle.jdeveloper.extensiondt.PlatformDefinitions;
import oracle.jdevimpl.extensiondt.ExtensionDTUIBundle;

final class PlatformEntry
  implements Comparable<PlatformEntry>
{
  PlatformEntry(Platform platform)
  {
    super();
    _platform = platform;
  }
  
  /**
   * Returns the platform.
   * 
   * @return A non-null instance.
   */
  public Platform getPlatform() {
    return _platform;
  }
  
  /**
   * Returns the platform definition.
   * 
   * @return A non-null instance.
   */
  public PlatformDefinition getDefinition() {
    return _platform.getDefinition();
  }
  
  /**
   * Returns the platform name.<br>
   * A valid return value is non-null and non-empty.
   * 
   * @return A non-null value.
   */
  public String getName() {
    // An invalid platform may not have a usable name, so the file name of its definition's boot
    // file is used instead.
    if (!_platform.isValidPlatform())
      return URLFileSystem.getFileName(getDefinition().getProductBootFile());
    return _platform.getName();
  }
  
  /**
   * Returns the platform icon.<br>
   * A valid return value is non-null.
   * 
   * @return A non-null icon.
   */
  public Icon getIcon() {
    if (!_platform.isValidPlatform())
      return OracleIcons.getIcon("warning.png");
    if (_platform.getIcon() == null)
      return OracleIcons.getIcon("unknownstatus.png");
    // Only valid platforms with their own icon reach this point; the scaled icon is built once and
    // reused.
    if (_icon == null)
      _icon = new ScaledIcon(_platform.getIcon(), 16);
    return _icon;
  }

  /**
   * Returns whether the platform is valid or not.
   * 
   * @return <b>true</b> when the platform is valid; <b>false</b> otherwise.
   */
  public boolean isValid() {
    return _platform.isValidPlatform();
  }

  /**
   * Returns the tool tip text of the platform.
   * 
   * @return A non-null string.
   */
  public String getToolTipText() {
    final String path = URLFileSystem.getPlatformPathName(getDefinition().getInstallationRoot());
    if (isValid())
      return path;
    // Only the first invalid reason is shown; an invalid platform is expected to report at least
    // one.
    return MessageFormat.format(ExtensionDTUIBundle.get("INVALID_PLATFORM"), _platform.getInvalidReasons().get(0), path);
  }
  
  /**
   * {@inheritDoc}<br>
   * Compares by platform name.
   * 
   * @see Comparable#compareTo(Object) 
   */
  @Override
  public int compareTo(PlatformEntry o) {
    // String.valueOf turns a null name into "null" so sorting never throws. Ordering uses the name
    // but equality uses the definition, so two different definitions with the same name compare as
    // 0.
    return String.valueOf(getName()).compareTo(String.valueOf(o.getName()));
  }

  @Override
  public boolean equals(Object o) {
    if (o == this)
      return true;
    if (!(o instanceof PlatformEntry))
      return false;
    final PlatformEntry other = (PlatformEntry) o;
    return other.getDefinition().equals(getDefinition());
  }
  
  @Override
  public int hashCode() {
    // Uses only the definition, to stay consistent with equals.
    return 8 * 33 + getDefinition().hashCode();
  }
  
  static final SimpleComboBoxModel<PlatformEntry> createComboBoxModel(final Context context) {
    if (context == null)
      throw new NullPointerException("context is null");
    SimpleComboBoxModel<PlatformEntry> model = new SimpleComboBoxModel<PlatformEntry>();
    final PlatformDefinitions definitions = PlatformDefinitions.getInstance(context.getWorkspace());
    for (PlatformDefinition definition : definitions.getDefinitions()) {
      model.addElement(new PlatformEntry(definition.getPlatform(context)));
    }
    // Entries are sorted by name once, after all have been added.
    Collections.sort(model.asList());
    return model;
  }

  private final Platform _platform;
  private Icon _icon;
}
