// Stand-in for a browser that runs applets (none can be had here): shows a page's applet in a
// window and calls the applet methods that standard input names, as a page's scripts would.
import java.applet.*;
import java.awt.*;
import java.awt.event.*;
import java.io.File;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;

@SuppressWarnings("removal")
public class AppletFrame {
  public static void main(String[] args) throws Exception {
    Applet applet = open(args[0]);
    for (Scanner in = new Scanner(System.in); in.hasNextLine(); ) {
      applet.getClass().getMethod(in.nextLine().trim()).invoke(applet);
    }
  }

  /** Shows the page's applet in a window, then calls init() and start() as a browser does. */
  public static Applet open(String page) throws Exception {
    String html = Files.readString(Path.of(page));
    Map<String, String> params = new HashMap<>();
    Matcher m = Pattern.compile("<param name=\"(.*?)\" value=\"(.*?)\"").matcher(html);
    while (m.find()) params.put(m.group(1), m.group(2));
    m = Pattern.compile("<applet[^>]* width=\"(\\d+)\" height=\"(\\d+)\"").matcher(html);
    m.find();
    Applet applet = new AppletViewer();
    host(applet, new File(page).toURI().toURL(), params);
    applet.setPreferredSize(new Dimension(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2))));
    Frame frame = new Frame(applet.getAppletInfo());
    frame.add(applet);
    frame.addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        applet.stop();
        System.exit(0);
      }
    });
    frame.pack();
    frame.setVisible(true);
    applet.init();
    applet.start();
    return applet;
  }

  /** Gives the applet the page at base with its parameters, and the browser's services. */
  public static void host(Applet applet, URL base, Map<String, String> params) {
    applet.setStub((AppletStub) Proxy.newProxyInstance(AppletFrame.class.getClassLoader(),
        new Class<?>[] {AppletStub.class, AppletContext.class}, (self, method, a) -> {
          switch (method.getName()) {
            case "getParameter": return params.get(a[0]);
            case "getDocumentBase": case "getCodeBase": return base;
            case "getAppletContext": return self;
            case "getImage": return Toolkit.getDefaultToolkit().getImage((URL) a[0]);
            // This stub only prints these calls, where the applet API has the browser show the
            // status text or open the page.
            case "showStatus": case "showDocument":
              System.out.println(method.getName() + ": " + a[0] + (a.length > 1 ? " " + a[1] : ""));
          }
          return null;
        }));
  }
}
