/*
 * Stand-in for the applet viewer that hosts question1.SimulateurDS2438: it hands the applet
 * its parameters, shows it in a window, and stops it when the window closes. No more.
 * Run after the build: java -cp target/classes stubs/AppletViewer.java PORT=8999 PREFIX=ds2438
 */
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JFrame;

import question1.SimulateurDS2438;

@SuppressWarnings("removal")
public class AppletViewer implements AppletStub {

    private final Map<String, String> parameters = new HashMap<>();

    public static void main(String[] args) {
        AppletViewer viewer = new AppletViewer();
        for (String arg : args) {
            int equals = arg.indexOf('=');
            viewer.parameters.put(arg.substring(0, equals), arg.substring(equals + 1));
        }
        SimulateurDS2438 applet = new SimulateurDS2438();
        applet.setStub(viewer);
        JFrame frame = new JFrame("SimulateurDS2438");
        frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        frame.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosed(WindowEvent e) {
                applet.stop();
            }
        });
        frame.add(applet);
        applet.init();
        applet.start();
        frame.pack();
        frame.setVisible(true);
    }

    @Override
    public String getParameter(String name) {
        return parameters.get(name);
    }

    @Override
    public boolean isActive() {
        return true;
    }

    @Override
    public URL getDocumentBase() {
        return null;
    }

    @Override
    public URL getCodeBase() {
        return null;
    }

    @Override
    public AppletContext getAppletContext() {
        return null;
    }

    @Override
    public void appletResize(int width, int height) {
    }
}
