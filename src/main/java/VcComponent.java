/*
 * Base for drawable regions that keep their own position and size instead of being AWT components.
 * handleEvent sends an old-style AWT Event, by its id, to the matching key or mouse hook with the
 * event's coordinates. Every hook here returns false, so a subclass overrides the hooks it handles
 * and returns true to consume the event.
 */
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Graphics;
import java.awt.Point;

/**
 * base component class
 */

public class VcComponent {
  protected int x, y, width, height ;

  public  VcComponent() {
    this.x=0;
    this.y=0;
    this.width=0 ;
    this.height=0;
  }

  public void reshape(int x, int y, int width, int height) {
    this.x=x;
    this.y=y;
    this.width=width;
    this.height=height;
  }

  public void stop() {
  }

  public boolean mouseMove(Event e, int x, int y) {
    return false;
  }

  public boolean keyDown(Event e, int key) {
    return false;
  }

  public boolean deliverEvent(Event e) {
    return handleEvent(e);
  }

  public boolean inside(int x, int y) {
    // Takes coordinates relative to the component and counts both edges, so a component 10 wide
    // accepts x from 0 to 10.
    return (x >= 0 && x <= width && y >=0 && y <= height);
  }

  public void paint(Graphics g) {
  }

  public boolean mouseUp(Event e, int x, int y) {
    return false;
  }

  public Dimension size() {
    return new Dimension(width, height);
  }

  public VcComponent locate(int x, int y) {
    return inside(x, y) ? this : null ;
  }

  public boolean keyUp(Event e, int key) {
    return false;
  }

  public void start() {
  }

  public boolean mouseDown(Event e, int x, int y) {
    return false;
  }

  public boolean handleEvent(Event e) {
    switch (e.id) {
      case Event.KEY_PRESS:
      case Event.KEY_ACTION:
        return keyDown(e, e.key);
      case Event.KEY_RELEASE:
      case Event.KEY_ACTION_RELEASE:
        return keyUp(e, e.key);
      case Event.MOUSE_DOWN:
        return mouseDown(e, e.x, e.y);
      case Event.MOUSE_UP:
        return mouseUp(e, e.x, e.y);
      case Event.MOUSE_DRAG:
        return mouseDrag(e, e.x, e.y);
      case Event.MOUSE_MOVE:
        return mouseMove(e, e.x, e.y);
    }
    // Event ids other than the listed key and mouse kinds count as not handled.
    return false;
  }

  public boolean mouseDrag(Event e, int x, int y) {
    return false;
  }

  public Point location() {
    return new Point(x, y);
  }

}
