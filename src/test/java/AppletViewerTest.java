/*
 * Runs the applet on a generated page and checks the painted view pixel by pixel against
 * example/pano.png, which the expected values take to be 800 pixels wide and 200 high. open writes
 * the page and waits for the first frame. pan, send and press reach the controller through the
 * applet's first child component, the Animator.
 */
import static org.junit.Assert.*;

import java.awt.Event;
import java.awt.Point;
import java.awt.image.BufferedImage;
import java.io.*;
import java.net.URL;
import java.nio.file.*;
import javax.imageio.ImageIO;
import org.junit.Test;

public class AppletViewerTest {
  /** Opens a page as high as the image with these parameter names and values, once it shows. */
  static AppletViewer open(String... params) throws Exception {
    String page = "<applet width=\"300\" height=\"200\"><param name=\"image\" value=\"../example/pano.png\">";
    for (int i = 0; i < params.length; i += 2) {
      page += "<param name=\"" + params[i] + "\" value=\"" + params[i + 1] + "\">";
    }
    Files.writeString(Path.of("target/test.html"), page);
    AppletViewer applet = (AppletViewer) AppletFrame.open("target/test.html");
    while (paint(applet).getRGB(0, 0) == 0xff000000) Thread.sleep(10);
    return applet;
  }

  static VcPanoramaController pan(AppletViewer applet) {
    return ((Animator) applet.getComponent(0)).getPan();
  }

  static BufferedImage paint(AppletViewer applet) {
    BufferedImage view = new BufferedImage(300, 200, BufferedImage.TYPE_INT_RGB);
    pan(applet).paint(view.getGraphics());
    return view;
  }

  static boolean turns(AppletViewer applet) throws Exception {
    int before = paint(applet).getRGB(0, 0);
    Thread.sleep(200);
    return paint(applet).getRGB(0, 0) != before;
  }

  static void assertView(AppletViewer applet, int x0, int y0, int scale) throws Exception {
    BufferedImage view = paint(applet), pano = ImageIO.read(new File("example/pano.png"));
    for (int x = 0; x < 300; x++) {
      for (int y = 0; y < 200; y++) {
        // View pixel (x, y) must show image pixel (x0 + x/scale, y0 + y/scale), with x wrapping at
        // 800.
        assertEquals(pano.getRGB((x0 + x / scale) % 800, y0 + y / scale), view.getRGB(x, y));
      }
    }
  }

  static void send(AppletViewer applet, int id, int x, int y) {
    applet.getComponent(0).handleEvent(new Event(null, 0, id, x, y, 0, 0));
  }

  static void press(AppletViewer applet, int id, int key, int times) {
    for (int i = 0; i < times; i++) applet.getComponent(0).handleEvent(new Event(null, 0, id, 0, 0, key, 0));
  }

  @Test(timeout = 20000)
  public void paintsTheTurnedPanoramaAcrossTheSeam() throws Exception {
    AppletViewer applet = open();
    ((Animator) applet.getComponent(0)).stop();
    Thread.sleep(100);
    pan(applet).setRotate(-250);
    pan(applet).step();
    assertView(applet, 550, 0, 1);
  }

  @Test(timeout = 20000)
  public void startPanKeepsTurningAndStopPanStops() throws Exception {
    AppletViewer applet = open("rotate", "3");
    applet.startPan();
    assertTrue(turns(applet));
    applet.stopPan();
    assertFalse(turns(applet));
    applet.startPan();
    assertEquals(3, pan(applet).getRotate());
  }

  @Test(timeout = 20000)
  public void dragKeysAndZoomMoveTheView() throws Exception {
    AppletViewer applet = open();
    send(applet, Event.MOUSE_DOWN, 10, 100);
    // A 50-pixel drag at scale 1 moves both offsets by -50: width wraps to 750, and height clamps
    // to 0 because the image is exactly as high as the view.
    send(applet, Event.MOUSE_DRAG, 60, 150);
    assertView(applet, 750, 0, 1);
    press(applet, Event.KEY_ACTION, Event.RIGHT, 1);
    // RIGHT gives 760; twenty '+' presses clamp zoom at 400, which lets the height offset reach
    // 150, where twenty DOWN steps of 10 stop.
    press(applet, Event.KEY_PRESS, '+', 20);
    press(applet, Event.KEY_ACTION, Event.DOWN, 20);
    assertView(applet, 760, 150, 4);
    // Each '-' press also calls move(0, 0), which re-clamps the height offset; back at zoom 100
    // its maximum is 0.
    press(applet, Event.KEY_PRESS, '-', 20);
    assertView(applet, 760, 0, 1);
  }

  @Test(timeout = 20000)
  public void hotspotsShowTheirDescriptionAndOpenOnClick() throws Exception {
    AppletViewer applet = open("hotspot0", "rect (100,70,159,129)", "url0", "r.html", "target0", "_top",
        "desc0", "Red", "hotspot1", "poly 3 (400,140) (460,60) (520,140)", "url1", "y.html", "desc1", "Yellow");
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    System.setOut(new PrintStream(out));
    // At offset 0, view (130,100) lies in the rectangle. The click opens r.html, the drag to
    // offset 700 is not a click, and the move at 230 maps back to 130. Thirty LEFT presses then
    // bring the offset to 400, so (60,120) maps to (460,120) in the triangle.
    send(applet, Event.MOUSE_MOVE, 130, 100);
    send(applet, Event.MOUSE_MOVE, 130, 20);
    send(applet, Event.MOUSE_DOWN, 130, 100);
    send(applet, Event.MOUSE_UP, 130, 100);
    send(applet, Event.MOUSE_DOWN, 130, 100);
    send(applet, Event.MOUSE_DRAG, 230, 100);
    send(applet, Event.MOUSE_UP, 230, 100);
    send(applet, Event.MOUSE_MOVE, 230, 100);
    press(applet, Event.KEY_ACTION, Event.LEFT, 30);
    send(applet, Event.MOUSE_MOVE, 60, 120);
    send(applet, Event.MOUSE_DOWN, 60, 120);
    send(applet, Event.MOUSE_UP, 60, 120);
    String base = "showDocument: " + new File("target").toURI();
    assertEquals("showStatus: Red\nshowStatus: \n" + base + "r.html _top\nshowStatus: Red\n"
        + "showStatus: Yellow\n" + base + "y.html null\n", out.toString());
  }

  @Test
  public void documentBaseDropsQueryAndFragmentAndBadAreaKeepsThePrevious() throws Exception {
    AppletViewer applet = new AppletViewer();
    // The assertions expect getDocumentBase to drop the query and the fragment.
    AppletFrame.host(applet, new URL("http://host/tour/page.html?x=1#a"), null);
    assertEquals("http://host/tour/page.html", applet.getDocumentBase().toString());
    AppletFrame.host(applet, new URL("http://host?x=1"), null);
    assertEquals("http://host", applet.getDocumentBase().toString());
    VcHotspot poly = new VcPolyHotspot();
    poly.setArea("3 (0,0) (10,0) (0,10)");
    // The expected result is that both malformed areas leave the first triangle, which contains
    // (2,2).
    poly.setArea("-3 (0,0) (1,1) (2,2)");
    poly.setArea("3 (0,0) (1,1)");
    assertTrue(poly.inside(new Point(2, 2)));
  }
}
