import java.awt.Event;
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
  private int rotate, zoom = 100, widthOffset, heightOffset, lastX, lastY;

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

  /** Events wait for the image too. */
  public boolean deliverEvent(Event e) {
    return loaded() && super.deliverEvent(e);
  }

  public boolean mouseDown(Event e, int x, int y) {
    lastX = x;
    lastY = y;
    return true;
  }

  /** Moves the panorama with the pointer; what is less than an image pixel waits for more. */
  public boolean mouseDrag(Event e, int x, int y) {
    float scale = shrink * zoom / 100;
    int dx = (int) ((x - lastX) / scale), dy = (int) ((y - lastY) / scale);
    lastX += Math.round(dx * scale);
    lastY += Math.round(dy * scale);
    move(-dx, -dy);
    return true;
  }

  /** Arrow keys move the view 10 image pixels; + and - zoom by 25. */
  public boolean keyDown(Event e, int key) {
    zoom = mode.setZoom(zoom + (key == '+' ? 25 : key == '-' ? -25 : 0));
    move(key == Event.RIGHT ? 10 : key == Event.LEFT ? -10 : 0,
         key == Event.DOWN ? 10 : key == Event.UP ? -10 : 0);
    return true;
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
