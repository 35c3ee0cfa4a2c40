/*
 * Tests the simulator at the socket level. Each test starts a fresh simulator, stops it afterwards
 * and sends a raw HTTP/1.0 request line. The tests check the reply's status, length header and
 * body, the log line, the HTML escaping, and that stopping closes the port.
 */
package question1;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.regex.Pattern;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class SimulateurDS2438Test {

    private static final String RESPONSE =
        "# ibutton: DS2438; Adapter: DS9097U; Port: COM2;<br>1C0000000D536B26=";

    private SimulatorHost simulator;

    @BeforeEach
    void start() throws Exception {
        simulator = new SimulatorHost();
    }

    @AfterEach
    void stop() throws Exception {
        simulator.stop();
    }

    /** sends one request line and returns the whole reply */
    private static String request(String line) throws IOException {
        // readAllBytes returns only once the simulator closes the connection, so the reply is
        // complete.
        try (Socket socket = new Socket("127.0.0.1", 8999)) {
            OutputStream out = socket.getOutputStream();
            out.write((line + "\r\n").getBytes(StandardCharsets.UTF_8));
            out.flush();
            return new String(socket.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    void servesAndLogsTheValue() throws Exception {
        String reply = request("GET /ds2438?value=28 HTTP/1.0");
        // Headers and body split at the first blank line; Content-Length must equal the body's
        // UTF-8 byte count.
        String[] parts = reply.split("\r\n\r\n", 2);
        assertTrue(parts[0].startsWith("HTTP/1.0 200 OK\r\n"), parts[0]);
        assertTrue(parts[0].contains("Content-Length: "
            + parts[1].getBytes(StandardCharsets.UTF_8).length + "\r\n"), parts[0]);
        assertEquals(RESPONSE + "28", parts[1]);
        // The text area must hold a log line made of the client address, a hyphenated token and
        // the served text, separated by ' | '.
        assertTrue(Pattern.compile("127\\.0\\.0\\.1 \\| \\S+-\\S+ \\| " + Pattern.quote(RESPONSE + "28") + "\n")
            .matcher(simulator.zone.getText()).find(), simulator.zone.getText());
    }

    @Test
    void wrongPrefixIsAnsweredEscaped() throws Exception {
        String reply = request("GET /<b>?value=3 HTTP/1.0");
        // The echoed request line has < and > escaped as &lt; and &gt;, while the simulator's own
        // markup stays raw.
        assertTrue(reply.endsWith("\r\n\r\nGET /&lt;b&gt;?value=3 HTTP/1.0 <b>commande ignorée</b><br>"
            + "préfixe attendu : <b>ds2438</b> "), reply);
    }

    @Test
    void stopEndsTheService() throws Exception {
        simulator.stop();
        // After stop, a connection attempt fails with an IOException.
        assertThrows(IOException.class, () -> new Socket("127.0.0.1", 8999).close());
    }
}
