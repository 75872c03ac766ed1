import static org.junit.Assert.*;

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

  @Test(timeout = 20000)
  public void paintsTheTurnedPanoramaAcrossTheSeam() throws Exception {
    AppletViewer applet = open(300, "");
    ((Animator) applet.getComponent(0)).stop();
    Thread.sleep(100);
    pan(applet).setRotate(-100);
    pan(applet).step();
    pan(applet).step();
    BufferedImage view = paint(applet), pano = ImageIO.read(new File("example/pano.png"));
    for (int x = 0; x < 300; x++) {
      for (int y = 0; y < 200; y++) assertEquals(pano.getRGB((600 + x) % 800, y), view.getRGB(x, y));
    }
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
}
