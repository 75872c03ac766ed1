/*
 * Polygon hotspot whose vertices are parsed from text.
 */
import java.awt.Point;
import java.awt.Polygon;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

/**
 * Polygon Hotspot class
 */

public class VcPolyHotspot extends VcHotspot {
  private Polygon poly = new Polygon();

  public boolean inside(Point p) {
    return poly.inside(p.x, p.y);
  }

  public void setArea(String area) {
    try {
      // Expects a count followed by that many x,y pairs, so "3 (0,0) (10,0) (5,8)" gives a
      // triangle. On bad numbers, too few tokens or a negative count, the previous polygon stays.
      StringTokenizer st = new StringTokenizer(area, "(), ");
      int n = Integer.parseInt(st.nextToken());
      int[] x = new int[n];
      int[] y = new int[n];
      for (int i = 0; i < n; i++) {
        x[i] = Integer.parseInt(st.nextToken());
        y[i] = Integer.parseInt(st.nextToken());
      }
      poly = new Polygon(x,y,n);
    } catch (NumberFormatException e) {
    } catch (NoSuchElementException e) {
    } catch (NegativeArraySizeException e) {
    }
  }
}
