/*
 * Opens the session's socket on its own thread: it starts a ConnectWatcher thread, marks the
 * session connecting and running, opens the socket and its data streams, then starts the session's
 * reader and writer threads. After that it records the connect time, hands a packet of type c[1]
 * to Session.writePacket, clears connecting and reports onConnected. Any exception resets the
 * session and reports onConnectFailed if a listener is set.
 */
import javax.microedition.io.Connector;
import javax.microedition.io.InputConnection;
import javax.microedition.io.OutputConnection;
import javax.microedition.io.SocketConnection;

public final class SessionConnector implements Runnable {

SessionConnector(Session session, String addr) {
    this.session = session;
    url = addr;
}

public void run() {
	InputConnection inputConnection;

    try {
        Thread watchThread = new Thread(new ConnectWatcher(this));
        Session.setWatchThread(session, watchThread);
        Session.getWatchThread(session).start();

        session.lastActivity = System.currentTimeMillis();
        session.connecting = c[0] == 1;
        session.running = c[0] == 1;

        session.socket = (SocketConnection) Connector.open(url);
        session.output = ((OutputConnection) session.socket).openDataOutputStream();
        inputConnection = ((javax.microedition.io.InputConnection) session.socket);
        session.input = inputConnection.openDataInputStream();
        Thread readerThread = new Thread(Session.getReader(session));
        Session.setReaderThread(session, readerThread);
        Thread writerThread = new Thread(Session.getWriter(session));
        Session.setWriterThread(session, writerThread);
        // Both streams are opened before the threads start, since the reader reads session.input
        // as soon as it runs.
        Session.getReaderThread(session).start();
        Session.getWriterThread(session).start();
        // PacketReader compares this time against 500 ms to tell a lost connection from a failed
        // connect.
        Session.setConnectTime(session,System.currentTimeMillis());
        Session.writePacket(session,new Class_Message((byte) c[1]));
        // c[2] is 0, so connecting is cleared only once the streams and threads are up.
        session.connecting = c[2] == 1;
        session.listener.onConnected();
    } catch (Exception e) {
        session.reset();
        if (session.listener != null)
        	session.listener.onConnectFailed();
    }
}

final Session session;
private final String url;
// 0. 1
// 1. -27
// 2. 0
private static int[] c;
static {
	c = new int[3];
	c[0] = 1;
	c[1] = -27;
	c[2] = 0;
}
}
