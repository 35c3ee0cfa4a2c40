package question1;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.TextArea;
import java.io.IOException;
import java.net.Socket;

/**
 * Starts and stops the simulator in a test as its host would, on port 8999.
 */
class SimulatorHost {

    final SimulateurDS2438 applet = new SimulateurDS2438();
    final TextArea zone;

    SimulatorHost() throws Exception {
        applet.init();
        zone = (TextArea) applet.getContentPane().getComponent(1);
        for (int tries = 0; ; tries++) {
            try (Socket probe = new Socket("127.0.0.1", 8999)) {
                return;
            } catch (IOException e) {
                if (tries == 100) throw e;
                Thread.sleep(50);
            }
        }
    }

    /** stops the service and waits until it has closed its port */
    void stop() throws InterruptedException {
        applet.stop();
        for (int tries = 0; tries < 100 && !zone.getText().endsWith("fin de service\n"); tries++) {
            Thread.sleep(50);
        }
        assertTrue(zone.getText().endsWith("fin de service\n"), zone.getText());
    }
}
