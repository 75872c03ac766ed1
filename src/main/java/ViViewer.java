/*
 * Host services the animator relies on: opening links, status text, images, parameters and the
 * document base URL.
 */
import java.net.URL;

interface ViViewer {
    public void showDocument(URL u, String target);

    public URL getDocumentBase();
    public void showStatus(String info);
    public java.awt.Image getImage(java.net.URL url);
    public java.awt.Image getImage(String filename);
    public String getParameter(String name);

}
