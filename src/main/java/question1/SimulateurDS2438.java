package question1;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.TextArea;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.net.Socket;
import java.text.DateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.StringTokenizer;

import javax.swing.JApplet;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRootPane;

/**
 * <b>
 * current value request<br>
 * HTTP GET: /ds2438?value=28 on port 8999<br>
 * </b>
 * <p>
 * it is the responsibility of the interface architect to developed the parameters with
 * a GET request
 * </p>
 * <p>
 * warrant : you have to use exactly the same name server and port as specified
 * so that your interface can connect to the standardized service available here
 * </p>
 */

public class SimulateurDS2438 extends JApplet implements Runnable {

	private Thread local;
	private String urlPrefix = "ds2438";
	private int port = 8999;
	private TextArea zone = new TextArea(40, 100);

	private static final String RESPONSE =
		"# ibutton: DS2438; Adapter: DS9097U; Port: COM2;<br>"
			+ "1C0000000D536B26="; // + value



	/**
	 * instanciation
	 */
	public void init() {
		JRootPane root = getRootPane();
		root.putClientProperty("defeatSystemEventQueueCheck", Boolean.TRUE);
                
		try {
			String paramUrlPrefix = getParameter("PREFIX");
			if (paramUrlPrefix != null)
				urlPrefix = paramUrlPrefix;
			String paramPort = getParameter("PORT");
			// A non-numeric PORT parameter keeps the default 8999.
			try {
				if (paramPort != null)
					port = Integer.parseInt(paramPort);
			} catch (NumberFormatException e) {
			}

		} catch (Exception e) {
		}

		setLayout(new BorderLayout(5, 5));
		JPanel p = new JPanel(new FlowLayout(FlowLayout.LEFT));
                
                p.add(new JLabel("from | "));
                p.add(new JLabel("date | "));
                p.add(new JLabel("response"));
                add("North", p);
                
                add("Center", zone);
                
		local = new Thread(this);
		local.setPriority(Thread.MAX_PRIORITY);
		local.start();
	}

	/**
	 * halt the service
	 */
	public void stop() {
		// The service ends within about one accept timeout after this call.
		local.interrupt();
	}

	/**
	 * internet service
	 */
	public void run() {
		final int TIME_OUT = 500;
		try {
                  // Only the thread created in init() runs the service; a direct call to run()
                  // from any other thread returns at once.
                  if (local == Thread.currentThread()) {

			ServerSocket listen = new ServerSocket(port);
			// The accept timeout wakes the loop every 500 ms so the interrupt flag set by stop()
			// is checked; each timeout lands in the inner catch.
			listen.setSoTimeout(TIME_OUT);
			while (!local.isInterrupted()) {
				Socket socket = null;
				BufferedReader in = null;
				DataOutputStream out = null;
				try {

					socket = listen.accept();
					in = new BufferedReader(
						new InputStreamReader(socket.getInputStream()));
					out =
						new DataOutputStream(
							socket.getOutputStream());

					// from request
					String request = in.readLine(); // sample GET /ds2438?value=8
					// A client that closes without sending a line gives a null request, and an
					// empty line gives no token. Either throws, the inner catch handles it, and no
					// reply is sent.
					StringTokenizer st = new StringTokenizer(request);
					String token = st.nextToken();
					if (token.equals("GET")) {

                                                // from parameters
						String paramUrl = st.nextToken();
						// Default reading when no value parameter is given: a random float in [0,
						// 100).
						String value = Float.toString((float) Math.random() * 100);

						// from parameters
						st = new StringTokenizer(paramUrl, "/&?= ");
						// For "/ds2438?value=28" the first token is "ds2438", which must equal the
						// prefix.
						token = st.nextToken();
                                                
						// prefix filter
						if (token.equals(urlPrefix)) {
							while (st.hasMoreTokens()) {
								// The delimiters no longer include "/", so a value such as "1/2"
								// is kept whole. If "value" appears twice, the last one wins;
								// a "value" with nothing after it keeps the default reading.
								token = st.nextToken(" &?=");
								if (token.equals("value") && st.hasMoreTokens())
									value = st.nextToken(" &?=");
							}

                                                        // date
                                                        Calendar c = Calendar.getInstance();
                                                        DateFormat df = DateFormat
                                                          .getDateInstance(DateFormat.SHORT,
                                                                Locale.FRANCE);
                                                        DateFormat dt = DateFormat
                                                          .getTimeInstance(DateFormat.SHORT,
                                                                Locale.FRANCE);
                                                        String date = df.format(c.getTime()) + "-"+dt.format(c.getTime());
                                                        
                                                        // from (ip)
                                                        String from = socket.getInetAddress().getHostAddress();
                                                        
                                                        // message (display)
							zone.append(from+" | "+date+" | "+RESPONSE + value + "\n");

                                                        // message (response)
                                                        send(out, RESPONSE + escapeHtml(value));
						}
						else send(out, escapeHtml(request) + " <b>commande ignorée</b><br>" +
                                                        "préfixe attendu : <b>"+urlPrefix+"</b> ");
					}

				} catch (Exception e) {
					// time out...
				} finally {
					if (in != null)  in.close();
					if (out != null) out.close();
					if (socket != null) socket.close();
				}
			}
			if (listen != null)
				listen.close();
                        zone.append("  fin de service\n");
                        
                  }
		} catch (Exception e) {
                  e.printStackTrace();
		}
	}

	/**
	 * escapes client text before it is echoed into the html response
	 */
	private static String escapeHtml(String text) {
		// The ampersand is replaced first so the entities added afterwards are not escaped twice.
		return text.replace("&", "&amp;").replace("<", "&lt;")
			.replace(">", "&gt;").replace("\"", "&quot;");
	}

	
        /**
         * html responder
         * @param os
         * @param message 
         */
	public void send(DataOutputStream os, String message)	throws Exception 
	{

          try {
            // Content-Length is the byte count in the default charset, not the character count; an
            // accented character may count as two bytes.
            byte[] body = message.getBytes();
            os.write("HTTP/1.0 200 OK\r\n".getBytes());
            os.write(
                      ("Content-Length: "+body.length+"\r\n").getBytes());
            os.write("Content-Type: text/html\r\n\r\n".getBytes());

            os.write(body);
            os.flush();
          } catch (Exception e) {
            // Write errors are printed here and never reach the caller.
            e.printStackTrace();
          }
	}

}
// end of file
