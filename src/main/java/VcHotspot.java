/*
 * Clickable region that, when executed, has the viewer open its URL, resolved against the document
 * base, in the named target. Subclasses supply the shape through setArea and inside.
 */
import java.awt.Point;
import java.net.URL;

/**
 * base Hotspot class
 */

public abstract class VcHotspot {
  protected String url;
  protected String target;
  protected Animator jut;

  protected String desc ;

  public abstract boolean inside(Point p);

  public void execute() {
    if (url == null) return;
    try {
      // Does nothing until setExecuteInfo supplies the Animator, and any malformed URL or display
      // error is ignored.
      if (jut != null) {
        jut.getViewer().showDocument(
          new URL(jut.getViewer().getDocumentBase(), url), target);
      }
    } catch (Exception e) {
    }
  }

  public abstract void setArea(String area);

  public void setExecuteInfo(Animator jut) {
    this.jut = jut;
  }

  public void setURL(String url, String target) {
    this.url = url;
    this.target = target;
  }

  public String getDesc() {
    return desc ;
  }

  public void setDesc(String _desc) {
    desc = _desc ;
  }

}
