public final class PacketWriter implements Runnable {

    public PacketWriter(Session session) {
        this.session = session;
        queue = new ObjectList();
    }

    public void run() {
        try {
            do {
                if (!session.running)
                    break;
                if (Session.isKeyReady(session)) {
                    for (; !(queue.size() <= 0);) {
                        Packet packet = (Packet) queue.elementAt(c[0]);
                        queue.removeElementAt(c[0]);
                        Session.writePacket(session, packet);
                    }

                }
                Thread.sleep(10L);
            } while (true);
        } catch (InterruptedException interruptedexception) {
        }
    }

    public void enqueue(Packet packet) {
        queue.addElement(packet);
    }

    public void clearQueue() {
        queue.removeAllElements();
    }

    private Session session;
    private ObjectList queue;
// int[] constants
    // 0. 0
    private static int[] c;
    static {
        c = new int[1];
        c[0] = 0;
    }
}
