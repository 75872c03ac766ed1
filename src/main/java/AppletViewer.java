/*
 * Hosts an Animator inside the applet and passes the applet context to it through ViViewer. start
 * builds a fresh Animator sized to the applet under absolute layout and starts it. stop removes
 * and stops it and clears the reference, so the pan methods do nothing until start runs again.
 * stopPan saves the pan's rotation and sets it to zero, and startPan puts the saved value back.
 */
import java.applet.Applet;
import java.awt.Image;
import java.net.MalformedURLException;
import java.net.URL;

public class AppletViewer extends Applet implements ViViewer {

  private Animator jutvision = null;
  private int storedRotate = 0 ;
  private boolean alreadyStopped = false ;

  public synchronized void stop () {
    alreadyStopped = true ;
    remove (jutvision) ;
    jutvision.stop();
    jutvision=null ;
  }

  public void showDocument(URL u, String target) {
    getAppletContext().showDocument(u, target);
  }

  public URL getDocumentBase() {
    URL u = super.getDocumentBase();
    String file = u.getFile();
    if (file != null) {
      // Strips any query or fragment, so /tour/view.html?a=1 becomes /tour/view.html and relative
      // image and link names resolve against the page path alone.
      file = file.replaceAll("[?#].*", "");
    }
    try {
      return new URL(u.getProtocol(), u.getHost(), u.getPort(), file);
    } catch (MalformedURLException e) {
      throw new IllegalArgumentException("improper url form ("+u.toString()+")");

    }
  }

  public void startPan() {
    // Restores the rotation saved by stopPan; before any stopPan none is saved, so a turning pan
    // keeps turning.
    if (jutvision!=null && storedRotate!=0) if (jutvision.getPan()!=null) jutvision.getPan().setRotate(storedRotate);
  }

  public void stopPan() {
    if (jutvision!=null ) if (jutvision.getPan()!=null) {
      storedRotate=jutvision.getPan().getRotate() ;
      jutvision.getPan().setRotate(0);
    }
  }

  public synchronized void start(){
    alreadyStopped = false ;
    setLayout(null);
    jutvision = new Animator(this) ;
    jutvision.reshape(0,0,size().width, size().height);
    add (jutvision);
    jutvision.start();
  }

  public String getAppletInfo(){
    return "Panoramic Virtual Tour Viewer 1.34A - (C) 1999-2000 Example Imaging Ltd.  All Rights Reserved." ;
  }


  public Image getImage(String filename) {
      return getImage(getDocumentBase(), filename);
  }

}
