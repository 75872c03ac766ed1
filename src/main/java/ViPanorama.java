/*
 * Contract for a panorama display mode that is initialised with a controller, started, stopped and
 * painted, with setters for zoom, shrink and view offsets.
 */
import java.awt.Graphics;
import java.awt.Point;

/**
 * Basic Panorama mode interface.
 */

public interface ViPanorama {
  String getModeName();

  Point  translate(int x1,
                   int y1);

  int    setZoom(int newZoom);
  float  setShrink(float newshrink);

  int    setHeightOffset(int y);
  int    setWidthOffset(int x);

  void   init (VcPanoramaController p);

  void   stop();

  void   start();

  void   paint(Graphics g);

}
