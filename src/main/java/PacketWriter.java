/**
 * Runs as a polling thread that sends queued messages through Session.writePacket while
 * session.running stays true. enqueue appends to the queue; whenever Session.isKeyReady reports
 * ready, run drains it oldest first, then sleeps 10 ms before polling again. Interrupting the
 * thread ends the loop.
 */
public final class PacketWriter implements Runnable {

    public PacketWriter(Session session) {
        this.session = session;
        queue = new Class_ObjectList();
    }

    public void run() {
        try {
            do {
                if (!session.running)
                    break;
                // While not ready, messages stay queued rather than being dropped.
                if (Session.isKeyReady(session)) {
                    for (; !(queue.size() <= 0);) {
                        Class_Message packet = (Class_Message) queue.elementAt(c[0]);
                        queue.removeElementAt(c[0]);
                        Session.writePacket(session, packet);
                    }

                }
                Thread.sleep(10L);
            } while (true);
        } catch (InterruptedException interruptedexception) {
        }
    }

    public void enqueue(Class_Message packet) {
        queue.addElement(packet);
    }

    public void clearQueue() {
        queue.removeAllElements();
    }

    private Session session;
    private Class_ObjectList queue;
// int[] constants
    // 0. 0
    private static int[] c;
    static {
        c = new int[1];
        c[0] = 0;
    }
}
