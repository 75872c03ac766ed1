import java.awt.Event;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.util.Vector;

/**
 * Reads the page's parameters and keeps the rotation, offsets and zoom that the mode returns.
 */
public class VcPanoramaController extends VcComponent {
  private Animator jut;
  private ViPanorama mode = new VcCylinderPanorama();
  private Image image;
  private Vector<VcHotspot> hotspots = new Vector<>();
  private VcHotspot over;
  private float shrink;
  private int rotate, zoom = 100, widthOffset, heightOffset, lastX, lastY, downX, downY;

  public VcPanoramaController(Animator jut) {
    this.jut = jut;
    ViViewer v = jut.getViewer();
    image = v.getImage(v.getParameter("image"));
    String s = v.getParameter("rotate");
    rotate = s == null ? 0 : Integer.parseInt(s);
    // Hotspots are read from index 0 upward and stop at the first missing one.
    for (int i = 0; (s = v.getParameter("hotspot" + i)) != null; i++) {
      // substring(4) drops the four-letter kind word; any value not starting with poly is taken as
      // a rectangle.
      VcHotspot h = s.startsWith("poly") ? new VcPolyHotspot() : new VcRectHotspot();
      h.setArea(s.substring(4));
      h.setURL(v.getParameter("url" + i), v.getParameter("target" + i));
      h.setDesc(v.getParameter("desc" + i));
      h.setExecuteInfo(jut);
      hotspots.addElement(h);
    }
    mode.init(this);
  }

  /** Hands the mode the shrink factor once the image has loaded. */
  private boolean loaded() {
    // A shrink of 0 means not yet loaded; once loaded it scales the image height to height,
    // computed only once.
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
    // Nothing is handled before shrink is set, since mouseDrag divides by the scale.
    return loaded() && super.deliverEvent(e);
  }

  private VcHotspot hotspotAt(int x, int y) {
    Point p = mode.translate(x, y);
    for (VcHotspot h : hotspots) if (h.inside(p)) return h;
    return null;
  }

  /** Shows the description of the hotspot under the pointer when it changes. */
  public boolean mouseMove(Event e, int x, int y) {
    VcHotspot h = hotspotAt(x, y);
    // Status is set only on a change; an empty string clears it.
    if (h != over) jut.getViewer().showStatus(h == null ? "" : h.getDesc());
    over = h;
    return true;
  }

  public boolean mouseDown(Event e, int x, int y) {
    lastX = downX = x;
    lastY = downY = y;
    return true;
  }

  /** A click, not a drag, opens the hotspot's page. */
  public boolean mouseUp(Event e, int x, int y) {
    VcHotspot h = hotspotAt(x, y);
    // Any movement between down and up counts as a drag, so no page opens.
    if (h != null && x == downX && y == downY) h.execute();
    return true;
  }

  /** Moves the panorama with the pointer; what is less than an image pixel waits for more. */
  public boolean mouseDrag(Event e, int x, int y) {
    float scale = shrink * zoom / 100;
    // Casts truncate toward zero; lastX advances only by what became whole image pixels: at scale
    // 4 a 10 pixel drag moves 2 and keeps 2 for later.
    int dx = (int) ((x - lastX) / scale), dy = (int) ((y - lastY) / scale);
    lastX += Math.round(dx * scale);
    lastY += Math.round(dy * scale);
    // Dragging right lowers the offset, so the image follows the pointer.
    move(-dx, -dy);
    return true;
  }

  /** Arrow keys move the view 10 image pixels; + and - zoom by 25. */
  public boolean keyDown(Event e, int key) {
    zoom = mode.setZoom(zoom + (key == '+' ? 25 : key == '-' ? -25 : 0));
    // Other keys move by 0, which still clamps the height offset to the new zoom.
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
