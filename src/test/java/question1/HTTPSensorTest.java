/*
 * Tests HTTPSensor against one simulator that starts before all tests and stops after them, so
 * each test reads the live service on port 8999.
 */
package question1;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class HTTPSensorTest {

    private static SimulatorHost simulator;

    @BeforeAll
    static void start() throws Exception {
        simulator = new SimulatorHost();
    }

    @AfterAll
    static void stop() throws Exception {
        simulator.stop();
    }

    @Test
    void readsTheSimulatedValue() throws Exception {
        // The simulator's reply ends in '=42.5', so the number after the last '=' parses to
        // exactly 42.5.
        assertEquals(42.5f, new HTTPSensor("http://localhost:8999/ds2438?value=42.5").value());
        float random = new HTTPSensor().value();
        assertTrue(random >= 0 && random < 100, "" + random);
    }

    @Test
    void wrongPrefixThrows() {
        // In the ignored-command reply, the last '=' is followed by '3 HTTP/1.0 ...', which
        // Float.parseFloat rejects.
        assertThrows(NumberFormatException.class,
            () -> new HTTPSensor("http://localhost:8999/other?value=3").value());
    }

    @Test
    void localServiceIsReadPastMainsProxy() throws Exception {
        try {
            Main.main(new String[0]);
            assertEquals(12f, new HTTPSensor("http://localhost:8999/ds2438?value=12").value());
        } finally {
            // Clearing these JVM-wide properties keeps later tests from inheriting a proxy.
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
        }
    }
}
