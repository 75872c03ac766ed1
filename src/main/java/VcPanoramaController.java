import java.awt.Graphics;
import java.awt.Image;

/**
 * Reads the page's parameters, keeps the rotation, offsets and zoom that the panorama mode
 * returns, and paints through the mode once the image has loaded.
 */
public class VcPanoramaController extends VcComponent {
  private Animator jut;
  private ViPanorama mode = new VcCylinderPanorama();
  private Image image;
  private float shrink;
  private int rotate, widthOffset, heightOffset;

  public VcPanoramaController(Animator jut) {
    this.jut = jut;
    ViViewer v = jut.getViewer();
    image = v.getImage(v.getParameter("image"));
    String s = v.getParameter("rotate");
    rotate = s == null ? 0 : Integer.parseInt(s);
    mode.init(this);
  }

  /** Hands the mode the shrink factor once the image has loaded. */
  private boolean loaded() {
    if (shrink == 0 && jut.prepareImage(image, jut))
      shrink = mode.setShrink(height / (float) image.getHeight(null));
    return shrink > 0;
  }

  private void move(int dx, int dy) {
    widthOffset = mode.setWidthOffset(widthOffset + dx);
    heightOffset = mode.setHeightOffset(heightOffset + dy);
  }

  /** One frame of auto-rotation. */
  public void step() {
    if (loaded()) move(rotate, 0);
  }

  public void paint(Graphics g) {
    if (loaded()) mode.paint(g);
  }

  public Image getImage() {
    return image;
  }

  public int getRotate() {
    return rotate;
  }

  public void setRotate(int rotate) {
    this.rotate = rotate;
  }

  public void start() {
    mode.start();
  }

  public void stop() {
    mode.stop();
  }

}
