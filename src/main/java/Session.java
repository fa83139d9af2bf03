import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import javax.microedition.io.SocketConnection;

/**
 * The connection to the game server. A SessionConnector thread opens it; then a PacketReader
 * thread hands each message to the listener and a PacketWriter thread sends the queued ones.
 * Frames are [cmd][u16 size][payload]; once the server's key has come, every byte is XOR-ed with
 * the key, the reader and the writer each going through it with an index of its own.
 */
public final class Session {
    /**
     * Made on the first getInstance call and shared by every static helper below.
     */
    private static Session instance;
    public boolean running;
    public boolean connecting;
    public SocketConnection socket;
    public DataInputStream input;
    public DataOutputStream output;
    public byte[] key;
    public int bytesReceived;
    public int bytesSent;
    public String trafficText = "";
    public long lastActivity;
    public PacketHandler listener;
    /** Whether the game is logged in and online. */
    public boolean online;
    private boolean replied;
    /**
     * Gates only the outgoing XOR. decode checks key itself, so incoming bytes are decoded as soon
     * as key is set, even before this flag is.
     */
    private boolean keyReady;
    /**
     * Each direction keeps its own place in the key. Both go back to 0 on reset, so the key stream
     * restarts with every connection.
     */
    private int readIndex;
    private int writeIndex;
    private long connectTime;
    private Thread watchThread;
    private Thread readerThread;
    private Thread writerThread;
    private PacketReader reader;
    private PacketWriter writer;

    /** Notes that a server message has arrived (the handler calls it). */
    public static void replyArrived() {
        getInstance().replied = true;
    }

    public static boolean hasReply() {
        return getInstance().replied;
    }

    /** Waits up to three seconds for the server's next message. */
    public static void waitReply() {
        Session session = getInstance();
        // Cleared first so that a message that came before this call does not end the wait.
        session.replied = false;
        // 30 polls of 100 ms is about 3 s. Nothing signals a timeout, so callers check hasReply
        // afterwards.
        for (int i = 0; i < 30 && !session.replied; ++i) {
            ThreadUtil.sleep(100L);
        }
    }

    public static Session getInstance() {
        return instance == null ? (instance = new Session()) : instance;
    }

    public Session() {
        this.reader = new PacketReader(this);
        this.writer = new PacketWriter(this);
    }

    /** Opens "socket://host:port" in a thread of its own; the listener hears the result. */
    public void connect(String host, int port) {
        // Drops the last connection's key, indexes and queued messages before the new socket is
        // opened.
        this.reset();
        this.connecting = true;
        new Thread(new SessionConnector(this, "socket://" + host + ":" + port)).start();
    }

    /** Queues a message; the writer sends it once the key is ready. */
    public void send(Class_Message message) {
        this.writer.enqueue(message);
    }

    public static void writePacket(Session session, Class_Message message) {
        try {
            byte[] payload = message.toBytes();
            byte[] frame = new byte[3 + payload.length];
            frame[0] = message.type;
            // The size is big-endian and keeps only the low 16 bits: a 300-byte payload gives
            // 0x01, 0x2C.
            frame[1] = (byte)(payload.length >> 8);
            frame[2] = (byte)payload.length;
            System.arraycopy(payload, 0, frame, 3, payload.length);
            if (session.keyReady) {
                // The command and size bytes are XOR-ed too, and the index runs on across frames:
                // with a 4-byte key and writeIndex 6, this frame starts at key[2].
                for (int i = 0; i < frame.length; ++i) {
                    frame[i] ^= session.key[session.writeIndex++ % session.key.length];
                }
            }
            // Locked so that frames written from different threads never interleave on the stream.
            synchronized (session) {
                session.output.write(frame);
                session.output.flush();
            }
            session.bytesSent += frame.length;
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static byte decode(Session session, byte b) {
        // With no key the byte passes unchanged and readIndex stays put. Call it once per byte, in
        // arrival order.
        if (session.key == null) {
            return b;
        }
        return (byte)(b ^ session.key[session.readIndex++ % session.key.length]);
    }

    public static void setKeyReady(Session session, boolean ready) {
        session.keyReady = ready;
    }

    public static boolean isKeyReady(Session session) {
        return session.keyReady;
    }

    public static long getConnectTime(Session session) {
        return session.connectTime;
    }

    public static void setConnectTime(Session session, long time) {
        session.connectTime = time;
    }

    public static Thread getWatchThread(Session session) {
        return session.watchThread;
    }

    public static void setWatchThread(Session session, Thread thread) {
        session.watchThread = thread;
    }

    public static PacketReader getReader(Session session) {
        return session.reader;
    }

    public static PacketWriter getWriter(Session session) {
        return session.writer;
    }

    public static Thread getReaderThread(Session session) {
        return session.readerThread;
    }

    public static void setReaderThread(Session session, Thread thread) {
        session.readerThread = thread;
    }

    public static Thread getWriterThread(Session session) {
        return session.writerThread;
    }

    public static void setWriterThread(Session session, Thread thread) {
        session.writerThread = thread;
    }

    /** Closes the connection; the reader and writer threads end. */
    public void disconnect() {
        // Both flags are cleared before the close. A close error is ignored, and socket is nulled
        // so a second call does nothing.
        this.running = false;
        this.connecting = false;
        try {
            if (this.socket != null) {
                this.socket.close();
            }
        } catch (IOException e) {
        }
        this.socket = null;
    }

    /** Drops the connection and all its state, ready for a new connect. */
    public void reset() {
        // The counters go back to 0, so bytesReceived and bytesSent cover one connection only.
        this.disconnect();
        this.writer.clearQueue();
        this.key = null;
        this.keyReady = false;
        this.readIndex = 0;
        this.writeIndex = 0;
        this.bytesReceived = 0;
        this.bytesSent = 0;
    }
}
