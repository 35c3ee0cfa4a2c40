package question1;

import java.io.InputStream;
import java.net.URL;

/**
 * Reads the humidity from the DS2438 service over HTTP (GET /ds2438?value=28 on port 8999).
 */
public class HTTPSensor extends HumiditySensor {

    private static final String DEFAULT_URL = "http://localhost:8999/ds2438";
    private static final long MINIMAL_PERIOD = 1000;

    private final String url;

    public HTTPSensor() {
        this(DEFAULT_URL);
    }

    public HTTPSensor(String url) {
        this.url = url;
    }

    /**
     * Sends the program's HTTP requests through this proxy (local hosts stay direct)
     */
    public static void setHttpProxy(String host, int port) {
        System.setProperty("http.proxyHost", host);
        System.setProperty("http.proxyPort", Integer.toString(port));
    }

    /**
     * Get the humidity value: the number after the last '=' of the reply
     * @return the value
     * @throws Exception when the service can't be read or sends no number
     */
    @Override
    public float value() throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            String reply = new String(in.readAllBytes());
            return Float.parseFloat(reply.substring(reply.lastIndexOf('=') + 1).trim());
        }
    }

    @Override
    public long minimalPeriod() {
        return MINIMAL_PERIOD;
    }
}
