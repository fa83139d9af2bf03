/*
 * Tests Session's wire format, its writer queue and its connect path. keyed() gives a session with
 * a fixed five-byte key already marked ready, and readAll runs that session's reader on the
 * calling thread over given bytes, gathering its messages in a Listener. A frame is a command
 * byte, a two-byte size and the payload, with every byte XORed with the key cycled over the
 * stream; a long form sends -32, the real command and a four-byte size. The last test starts a
 * GameServer, connects, then closes it and connects again to see the failure callback.
 */
import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Vector;
import org.junit.Test;

public class NetTest {
    /**
     * Cycled over the whole stream, so byte i of the wire is XORed with KEY[i % 5].
     */
    private static final byte[] KEY = {5, -3, 77, 0, 120};

    /** Collects what a session's reader hands on. */
    static final class Listener implements PacketHandler {
        /**
         * Messages in arrival order; the flags are volatile because the connect test polls them
         * from the test thread.
         */
        final Vector packets = new Vector();
        volatile boolean connected;
        volatile boolean failed;
        public void onConnected() { this.connected = true; }
        public void onPacket(Class_Message message) { this.packets.addElement(message); }
        public void onConnectionLost() { }
        public void onConnectFailed() { this.failed = true; }
    }

    private static Session keyed() {
        Session session = new Session();
        // A clone, so a session can never change the shared KEY array.
        session.key = (byte[])KEY.clone();
        Session.setKeyReady(session, true);
        session.running = true;
        return session;
    }

    private static Listener readAll(byte[] wire) {
        Session reader = keyed();
        Listener listener = new Listener();
        reader.listener = listener;
        reader.input = new DataInputStream(new ByteArrayInputStream(wire));
        // run() is called directly, not on a new thread, so readAll returns only once the reader
        // stops at the end of the bytes.
        Session.getReader(reader).run();
        return listener;
    }

    @Test
    public void framesWrittenWithTheKeyAreReadBackAcrossFrames() throws Exception {
        Session writer = keyed();
        ByteArrayOutputStream wire = new ByteArrayOutputStream();
        writer.output = new DataOutputStream(wire);
        Class_Message first = new Class_Message((byte)12);
        first.writer().writeUTF("hello");
        Class_Message second = new Class_Message((byte)-40);
        second.writer().writeInt(123456);
        Session.writePacket(writer, first);
        Session.writePacket(writer, second);

        byte[] bytes = wire.toByteArray();
        // Each frame has a 3-byte header; writeUTF("hello") is a 2-byte length plus 5 bytes = 7,
        // and the int is 4, giving 17 bytes.
        assertEquals(3 + 7 + 3 + 4, bytes.length);
        // The first byte is the command 12 XORed with KEY[0], since the key starts at the first
        // byte of the stream.
        assertEquals((byte)(12 ^ KEY[0]), bytes[0]);
        Listener listener = readAll(bytes);
        assertEquals(2, listener.packets.size());
        Class_Message a = (Class_Message)listener.packets.elementAt(0);
        Class_Message b = (Class_Message)listener.packets.elementAt(1);
        assertEquals(12, a.type);
        assertEquals("hello", a.getInput().readUTF());
        assertEquals(-40, b.type);
        assertEquals(123456, b.getInput().readInt());
    }

    @Test
    public void theLongFormCarriesTheRealCommandAndAFourByteSize() throws Exception {
        // -32 marks the long form, 9 is the real command, and 0, 0, 1, 2 is the big-endian size
        // 258.
        byte[] plain = {-32, 9, 0, 0, 1, 2};
        byte[] payload = new byte[258];
        payload[257] = 42;
        byte[] wire = new byte[plain.length + payload.length];
        System.arraycopy(plain, 0, wire, 0, plain.length);
        System.arraycopy(payload, 0, wire, plain.length, payload.length);
        for (int i = 0; i < wire.length; ++i) {
            wire[i] ^= KEY[i % KEY.length];
        }
        Listener listener = readAll(wire);
        Class_Message message = (Class_Message)listener.packets.elementAt(0);
        assertEquals(9, message.type);
        assertEquals(258, message.getInput().available());
        message.getInput().skipBytes(257);
        assertEquals(42, message.getInput().readByte());
    }

    @Test
    public void theWriterHoldsMessagesUntilTheKeyIsReady() throws Exception {
        Session session = new Session();
        ByteArrayOutputStream wire = new ByteArrayOutputStream();
        session.output = new DataOutputStream(wire);
        session.running = true;
        // The writer runs on its own thread; with no key ready after 100 ms the queued message
        // must still be unwritten.
        new Thread(Session.getWriter(session)).start();
        session.send(new Class_Message((byte)7));
        Thread.sleep(100);
        assertEquals(0, wire.size());
        session.key = new byte[] {1};
        Session.setKeyReady(session, true);
        Thread.sleep(100);
        session.running = false;
        // With key {1}: command 7 ^ 1 = 6, and the two size bytes 0, 0 become 1, 1.
        assertArrayEquals(new byte[] {6, 1, 1}, wire.toByteArray());
    }

    @Test
    public void connectingExchangesTheKeyAndAWrongPortReportsFailure() throws Exception {
        GameServer server = new GameServer(0);
        new Thread(server).start();
        try {
            Session session = new Session();
            Listener listener = new Listener();
            session.listener = listener;
            session.connect("localhost", server.getPort());
            // Polls for at most 100 * 20 ms = 2 s.
            for (int i = 0; i < 100 && !Session.isKeyReady(session); ++i) {
                Thread.sleep(20);
            }
            assertTrue(listener.connected);
            assertTrue(Session.isKeyReady(session));
            session.disconnect();

            Session wrong = new Session();
            Listener refused = new Listener();
            wrong.listener = refused;
            // Closing the server first makes the second connect to the same port fail, so only
            // onConnectFailed may fire.
            server.close();
            wrong.connect("localhost", server.getPort());
            for (int i = 0; i < 100 && !refused.failed; ++i) {
                Thread.sleep(20);
            }
            assertTrue(refused.failed);
            assertFalse(refused.connected);
        } finally {
            // Closes again here so the server stops even when an assertion above failed.
            server.close();
        }
    }
}
