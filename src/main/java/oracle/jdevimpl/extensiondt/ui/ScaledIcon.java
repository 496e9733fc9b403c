/*
 * Builds a fixed-size icon by rendering another icon once into a new ARGB image at construction,
 * then painting that stored image at each paint call. Both constructors compute the target size
 * and delegate drawing to createImage; the reported width and height are the requested size, not
 * necessarily the size of the stored image.
 */
package oracle.jdevimpl.extensiondt.ui;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.BufferedImage;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public final class ScaledIcon
  implements Icon
{
  /**
   * Stored image is capped at the original's size, so a 32x32 icon asked for 64x64 is drawn at
   * 32x32 but reports 64x64.
   */
  public ScaledIcon(Icon original, int newWidth, int newHeight) {
    super();
    _width = newWidth;
    _height = newHeight;
    final int oldWidth = original.getIconWidth();
    final int oldHeight = original.getIconHeight();
    _image = createImage(original, Math.min(oldWidth, newWidth), Math.min(oldHeight, newHeight));
  }
  
  public ScaledIcon(Icon original, int newWidth) {
    super();
    int newHeight;
    final int oldWidth = original.getIconWidth();
    final int oldHeight  = original.getIconHeight();
    // Square originals use newWidth for both sides without the cap, so they can be enlarged.
    if (oldWidth == oldHeight) {
      newHeight = newWidth;
      _image = createImage(original, newWidth, newHeight);
    } else {
      // Keeps aspect ratio: a 32x16 original with newWidth 16 gives scale 0.5 and height 8.
      final double scale = ((double) newWidth) / oldWidth;
      newHeight = (int) (oldHeight * scale);
      _image = createImage(original, Math.min(oldWidth, newWidth), Math.min(oldHeight, newHeight));
    }
    _width = newWidth;
    _height = newHeight;
  }

  private Image createImage(Icon original, int newWidth, int newHeight) {
    final Image img;
    if (original instanceof ImageIcon)
      img = ((ImageIcon) original).getImage();
    else {
      // Icons that are not ImageIcon are first painted at their own size into a buffer.
      img = new BufferedImage(original.getIconWidth(), original.getIconHeight(), BufferedImage.TYPE_INT_ARGB);
      original.paintIcon(null, ((BufferedImage) img).createGraphics(), 0, 0);
    }
    final BufferedImage bi = new BufferedImage(newWidth, newHeight, BufferedImage.TYPE_INT_ARGB);
    bi.createGraphics().drawImage(img, 0, 0, newWidth, newHeight, null);
    return bi;
  }

  /**
   * {@inheritDoc}
   *
   * @see Icon#paintIcon(Component,Graphics,int,int) 
   */
  @Override
  public void paintIcon(Component c, Graphics g, int x, int y) {
    // Draws the prebuilt image unscaled, so no resizing happens while painting.
    g.drawImage(_image, x, y, null);
  }
  
  /**
   * {@inheritDoc}<br>
   * After instantiation and invocation of the constructor this value is a guarantee.
   * 
   * @see Icon#getIconWidth() 
   */
  @Override
  public int getIconWidth() {
    return _width;
  }
  
  /**
   * {@inheritDoc}<br>
   * After instantiation and invocation of the constructor this value is a guarantee.
   * 
   * @see Icon#getIconHeight() 
   */
  @Override
  public int getIconHeight() {
    return _height;
  }

  private final Image _image;
  private final int _width;
  private final int _height;
}
