/**
 * The connect timeout: if the connector is still connecting after TIMEOUT milliseconds, the
 * attempt is closed and reported as failed.
 */
public final class ConnectWatcher implements Runnable {
    /**
     * Read once when each watcher starts. A change affects later attempts only.
     */
    public static long TIMEOUT = 10000L;
    private final SessionConnector connector;

    public ConnectWatcher(SessionConnector connector) {
        this.connector = connector;
    }

    public void run() {
        long end = System.currentTimeMillis() + TIMEOUT;
        // The full TIMEOUT always elapses, even if the connect succeeds early.
        while (System.currentTimeMillis() < end) {
            ThreadUtil.sleep(100L);
        }
        Session session = this.connector.session;
        // Only the session's current watch thread may reset it, so an older attempt's watcher
        // leaves a newer attempt alone.
        if (session.connecting && Session.getWatchThread(session) == Thread.currentThread()) {
            session.reset();
            if (session.listener != null) {
                session.listener.onConnectFailed();
            }
        }
    }
}
