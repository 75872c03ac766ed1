/*
 * Runs a panorama view on a canvas: start launches a thread that steps the VcPanoramaController
 * and requests a repaint every 40 ms until stop clears the thread field. Each paint draws the
 * controller into an off-screen image and then copies that image to the screen, and every event
 * goes to the controller.
 */
import java.awt.Canvas;
import java.awt.Event;
import java.awt.Graphics;
import java.awt.Image;

/**
 * Canvas that turns the panorama controller about 25 times a second and paints it off-screen
 * first, so nothing flickers.
 */
public class Animator extends Canvas implements Runnable {
  private ViViewer viewer;
  private VcPanoramaController pan;
  /**
   * run loops only while this field holds its own thread, so stop ends it by setting null;
   * volatile lets that write reach the loop.
   */
  private volatile Thread thread;
  private Image buffer;

  public Animator(ViViewer viewer) {
    this.viewer = viewer;
    pan = new VcPanoramaController(this);
  }

  public ViViewer getViewer() {
    return viewer;
  }

  public VcPanoramaController getPan() {
    return pan;
  }

  public void reshape(int x, int y, int width, int height) {
    super.reshape(x, y, width, height);
    pan.reshape(0, 0, width, height);
  }

  public void start() {
    pan.start();
    thread = new Thread(this);
    thread.start();
  }

  public void stop() {
    thread = null;
    pan.stop();
  }

  public void run() {
    while (thread == Thread.currentThread()) {
      pan.step();
      repaint();
      try {
        Thread.sleep(40);
      } catch (InterruptedException e) {
        return;
      }
    }
  }

  public void update(Graphics g) {
    paint(g);
  }

  public void paint(Graphics g) {
    if (buffer == null) buffer = createImage(size().width, size().height);
    Graphics b = buffer.getGraphics();
    pan.paint(b);
    b.dispose();
    g.drawImage(buffer, 0, 0, this);
  }

  public boolean handleEvent(Event e) {
    return pan.deliverEvent(e);
  }

}
