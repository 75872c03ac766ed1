/*
 * Rectangular hotspot set from two corner points given as text.
 */
import java.awt.Point;
import java.awt.Rectangle;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

/**
 * Rectangle Hotspot class
 */

public class VcRectHotspot extends VcHotspot {
  private Rectangle rect = new Rectangle();

  public boolean inside(Point p) {
    return rect.inside(p.x, p.y);
  }

  public void setArea(String area) {
    try {
      StringTokenizer st = new StringTokenizer(area, "(), ");
      int x1 = Integer.parseInt(st.nextToken());
      int y1 = Integer.parseInt(st.nextToken());
      int x2 = Integer.parseInt(st.nextToken());
      int y2 = Integer.parseInt(st.nextToken());
      // Treats both corners as inclusive, so (10,20,30,40) gives a 21 by 21 rectangle at 10,20.
      // Malformed or short input keeps the old rectangle.
      rect = new Rectangle(x1, y1, x2-x1+1, y2-y1+1);
    } catch (NumberFormatException e) {
    } catch (NoSuchElementException e) {
    }
  }
}
