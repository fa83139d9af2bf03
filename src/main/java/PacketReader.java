/*
 * Runs on the session's reader thread, pulling framed packets from session.input until the session
 * stops running or a read throws. Each frame is an id byte, then a size in one of three forms,
 * then a body; once the session key is ready, id and body bytes go through Session.decode. Packets
 * of type c[10] carry the key and are consumed here, and all others go to the session listener. A
 * thrown exception ends the loop; if the session was still running, it is disconnected and the
 * listener is told whether the link was lost or never came up.
 */
import java.io.IOException;

public final class PacketReader implements Runnable {

    // Reads the session key; each byte is XOR-chained with the one before it.
    private void readPayload(Class_Message packet) throws IOException {
        session.key = new byte[packet.getInput().readByte()];
        for (int i = c[5]; !(i >= session.key.length); i++)
            session.key[i] = packet.getInput().readByte();
        // Runs forward, so each byte is combined with its already-chained predecessor: raw bytes
        // 1, 2, 4 become 1, 3, 7.
        for (int i = c[5]; !(i >= session.key.length - c[11]); i++)
            session.key[i + c[11]] ^= session.key[i];
        // Passes true because c[11] is 1, which turns on decoding for the bytes that follow.
        Session.setKeyReady(session, c[11] != 0);
    }

    public void run() {
        try {
            do {
                if (!session.running)
                    break;
                // readByte returns a signed value, so ids are compared with negative constants
                // such as c[0], which is -32.
                int packetId = session.input.readByte();
                if (Session.isKeyReady(session))
                    packetId = Session.decode(session, (byte) packetId);
                int packetSize;
                if (packetId == c[0]) {
                    // extended header: real id followed by a 4-byte size
                    packetId = session.input.readByte();
                    if (Session.isKeyReady(session))
                        packetId = Session.decode(session, (byte) packetId);
                    byte byte1 = session.input.readByte();
                    byte byte2 = session.input.readByte();
                    byte byte3 = session.input.readByte();
                    byte byte4 = session.input.readByte();
                    byte1 = Session.decode(session, byte1);
                    byte2 = Session.decode(session, byte2);
                    byte3 = Session.decode(session, byte3);
                    byte4 = Session.decode(session, byte4);
                    // Big-endian 32-bit size from the four decoded bytes: 0x00, 0x01, 0x02, 0x03
                    // gives 66051.
                    packetSize = (byte1 & c[1]) << c[2] |
                            (byte2 & c[1]) << c[3] |
                            (byte3 & c[1]) << c[4] |
                            (byte4 & c[1]);
                } else if(Session.isKeyReady(session)) {
                    byte byte1 = session.input.readByte();
                    byte byte2 = session.input.readByte();
                    byte1 = Session.decode(session, byte1);
                    byte2 = Session.decode(session, byte2);
                    // Two decoded bytes form a big-endian 16-bit size in the range 0 to 65535.
                    packetSize = ((byte1 & c[1]) << c[4]) |
                            (byte2 & c[1]);
                } else {
                    // Before the key is ready, the size is a plain unsigned short with no
                    // decoding.
                    packetSize = session.input.readUnsignedShort();
                }
                byte[] body = new byte[packetSize];
                int j = c[5];
                // read may return fewer bytes than requested, so j tracks the fill position; the
                // loop stops when the body is full or read returns -1 (c[9]).
                for (int k = c[5]; k != c[9] && !(j >= body.length);)
                    if ((k = session.input.read(body, j, body.length - j)) > 0) {
                        j += k;
                        // Each successful read adds its byte count plus 5 (c[6]) to the received
                        // total.
                        session.bytesReceived += k + c[6];
                        int l = session.bytesReceived + session.bytesSent;
                        // Total traffic in Kb with one rough decimal digit: 3000 bytes gives
                        // 3000/1024 = 2 and 952/102 = 9, shown as 2.9Kb.
                        session.trafficText = (new StringBuffer()).append(l / c[7]).append(".").append(l % c[7] / c[8]).append("Kb").toString();
                    }
                if (Session.isKeyReady(session)) {
                    for (int i = c[5]; !(i >= body.length); i++)
                        body[i] = Session.decode(session, body[i]);

                }
                session.lastActivity = System.currentTimeMillis();
                Class_Message packet = new Class_Message((byte) packetId, body);
                // Packets of type -27 (c[10]) carry the key and are never passed to the listener.
                if (packet.type == c[10]) {
                    readPayload(packet);
                } else
                    session.listener.onPacket(packet);
            } while (true);
        } catch (Exception e) {
            if (session.running) {
                if (session.socket != null)
                    session.disconnect();
                if (session.listener != null)
                    if (System.currentTimeMillis() - Session.getConnectTime(session) > 500L)
                        session.listener.onConnectionLost();
                    else
                        session.listener.onConnectFailed();
            }
        }
    }

    PacketReader(Session session) {
        this.session = session;
    }

    private Session session;
// int[] constants
    // 0. -32
    // 1. 0xFF
    // 2. 24
    // 3. 16
    // 4. 8
    // 5. 0
    // 6. 5
    // 7. 1024
    // 8. 102
    // 9. -1
    // 10. -27
    // 11. 1
    private static int[] c;
    static {
        int i = 0;
        c = new int[12];
        c[i++] = 0 - (1 << 5);
        c[i++] = 255;
        c[i++] = 24;
        c[i++] = 16;
        c[i++] = 8;
        c[i++] = 0;
        c[i++] = 5;
        c[i++] = 1 << 10;
        c[i++] = 102;
        c[i++] = -1;
        c[i++] = -27;
        c[i++] = 1;
    }
}
