import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Vector;

/** Catches what Service sends: the shared session writes its frames into a buffer. */
final class Wire {
    private static ByteArrayOutputStream bytes;

    static synchronized void capture() {
        if (bytes == null) {
            bytes = new ByteArrayOutputStream();
            Session session = Session.getInstance();
            session.output = new DataOutputStream(bytes);
            session.key = new byte[] {0};
            Session.setKeyReady(session, true);
            session.running = true;
            new Thread(Session.getWriter(session)).start();
        }
        bytes.reset();
    }

    /** The frames sent since capture(), each as {cmd, payload...}. */
    static Vector frames() throws Exception {
        // The writer thread drains its queue every 10 ms; wait until nothing more comes.
        int size = -1;
        for (int i = 0; i < 40 && size != bytes.size(); ++i) {
            size = bytes.size();
            Thread.sleep(100);
        }
        Vector frames = new Vector();
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(bytes.toByteArray()));
        while (in.available() > 0) {
            byte cmd = in.readByte();
            byte[] payload = new byte[in.readUnsignedShort()];
            in.readFully(payload);
            byte[] frame = new byte[1 + payload.length];
            frame[0] = cmd;
            System.arraycopy(payload, 0, frame, 1, payload.length);
            frames.addElement(frame);
        }
        return frames;
    }

    /** A frame's payload as a stream. */
    static DataInputStream payload(byte[] frame) {
        return new DataInputStream(new ByteArrayInputStream(frame, 1, frame.length - 1));
    }

    /** A server message as the reader would hand it on. */
    static Class_Message message(byte cmd, ByteArrayOutputStream payload) {
        return new Class_Message(cmd, payload.toByteArray());
    }
}
