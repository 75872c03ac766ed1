/*
 * Maps view pixels to image pixels for a panorama that wraps horizontally, at a scale of shrink
 * times the zoom percent. The controller keeps whatever each setter returns: zoom is held between
 * 100 and 400, the width offset wraps modulo the image width, and the height offset stays where
 * the scaled image still covers the view. paint tiles the image rightward from the scaled offset.
 */
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;

/**
 * Cylinder mode: the image is a 360 degree strip whose height fills the view at zoom 100.
 */
public class VcCylinderPanorama implements ViPanorama {
  private VcPanoramaController pan;
  private float shrink = 1;
  private int zoom = 100, widthOffset, heightOffset;

  public String getModeName() {
    return "cylinder";
  }

  private float scale() {
    return shrink * zoom / 100;
  }

  public Point translate(int x1, int y1) {
    return new Point((widthOffset + (int) (x1 / scale())) % pan.getImage().getWidth(null),
                     heightOffset + (int) (y1 / scale()));
  }

  public int setZoom(int newZoom) {
    return zoom = Math.max(100, Math.min(400, newZoom));
  }

  public float setShrink(float newshrink) {
    return shrink = newshrink;
  }

  public int setHeightOffset(int y) {
    // Example: a 200-pixel-high image in a 200-pixel view at zoom 400 shows 50 image rows, so max
    // is 200 - 50 = 150.
    int max = pan.getImage().getHeight(null) - Math.round(pan.size().height / scale());
    return heightOffset = Math.max(0, Math.min(max, y));
  }

  public int setWidthOffset(int x) {
    return widthOffset = Math.floorMod(x, pan.getImage().getWidth(null));
  }

  public void init(VcPanoramaController p) {
    pan = p;
  }

  public void stop() {
  }

  public void start() {
  }

  /** Repeats the image across the seam until the view is full. */
  public void paint(Graphics g) {
    Image img = pan.getImage();
    int w = Math.round(img.getWidth(null) * scale());
    int h = Math.round(img.getHeight(null) * scale());
    for (int x = -Math.round(widthOffset * scale()); x < pan.size().width; x += w) {
      g.drawImage(img, x, -Math.round(heightOffset * scale()), w, h, null);
    }
  }

}
