import static org.junit.Assert.*;

import java.awt.Event;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import javax.imageio.ImageIO;
import org.junit.Test;

public class AppletViewerTest {
  /** Opens a page 200 pixels high, as high as the example image, and waits until it shows. */
  static AppletViewer open(int width, String params) throws Exception {
    Path page = Path.of("target/test.html");
    Files.writeString(page, "<applet width=\"" + width + "\" height=\"200\">"
        + "<param name=\"image\" value=\"../example/pano.png\">" + params);
    AppletViewer applet = (AppletViewer) AppletFrame.open(page.toString());
    while (paint(applet).getRGB(0, 0) == 0xff000000) Thread.sleep(10);
    return applet;
  }

  static VcPanoramaController pan(AppletViewer applet) {
    return ((Animator) applet.getComponent(0)).getPan();
  }

  static BufferedImage paint(AppletViewer applet) {
    BufferedImage view = new BufferedImage(pan(applet).size().width, 200, BufferedImage.TYPE_INT_RGB);
    pan(applet).paint(view.getGraphics());
    return view;
  }

  static boolean turns(AppletViewer applet) throws Exception {
    int before = paint(applet).getRGB(0, 0);
    Thread.sleep(200);
    return paint(applet).getRGB(0, 0) != before;
  }

  /** Asserts that a 300 pixel wide view shows the panorama from (x0, y0) at the scale. */
  static void assertView(AppletViewer applet, int x0, int y0, int scale) throws Exception {
    BufferedImage view = paint(applet), pano = ImageIO.read(new File("example/pano.png"));
    for (int x = 0; x < 300; x++) {
      for (int y = 0; y < 200; y++) {
        assertEquals(pano.getRGB((x0 + x / scale) % 800, y0 + y / scale), view.getRGB(x, y));
      }
    }
  }

  static void send(AppletViewer applet, int id, int x, int y, int key, int times) {
    Animator animator = (Animator) applet.getComponent(0);
    for (int i = 0; i < times; i++) animator.handleEvent(new Event(animator, 0, id, x, y, key, 0));
  }

  @Test(timeout = 20000)
  public void paintsTheTurnedPanoramaAcrossTheSeam() throws Exception {
    AppletViewer applet = open(300, "");
    ((Animator) applet.getComponent(0)).stop();
    Thread.sleep(100);
    pan(applet).setRotate(-100);
    pan(applet).step();
    pan(applet).step();
    assertView(applet, 600, 0, 1);
  }

  @Test(timeout = 20000)
  public void startPanKeepsTurningAndStopPanStops() throws Exception {
    AppletViewer applet = open(300, "<param name=\"rotate\" value=\"3\">");
    applet.startPan();
    assertEquals(3, pan(applet).getRotate());
    assertTrue(turns(applet));
    applet.stopPan();
    assertFalse(turns(applet));
    applet.startPan();
    assertEquals(3, pan(applet).getRotate());
    assertTrue(turns(applet));
  }

  @Test(timeout = 20000)
  public void dragKeysAndZoomMoveTheView() throws Exception {
    AppletViewer applet = open(300, "");
    send(applet, Event.MOUSE_DOWN, 10, 100, 0, 1);
    send(applet, Event.MOUSE_DRAG, 60, 150, 0, 1);
    assertView(applet, 750, 0, 1);
    send(applet, Event.KEY_ACTION, 0, 0, Event.RIGHT, 1);
    send(applet, Event.KEY_PRESS, 0, 0, '+', 20);
    send(applet, Event.KEY_ACTION, 0, 0, Event.DOWN, 20);
    assertView(applet, 760, 150, 4);
    send(applet, Event.KEY_PRESS, 0, 0, '-', 20);
    assertView(applet, 760, 0, 1);
  }
}
