/*
 * Wraps a one-byte message type around Java data streams over byte arrays: the one-argument
 * constructor prepares output and the two-argument one reads a given array. Callers write fields
 * through writer() and collect them with toBytes(), or read them through getInput(), then call
 * cleanup() to close the streams.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Typed message backed by an in-memory buffer, either for writing or for reading.
 */
public final class Class_Message {
    public byte type;
    private ByteArrayOutputStream outBuffer;
    private DataOutputStream output;
    private ByteArrayInputStream inBuffer;
    private DataInputStream input;

    public Class_Message(final byte type) {
        this.outBuffer = null;
        this.output = null;
        this.inBuffer = null;
        this.input = null;
        this.type = type;
        this.outBuffer = new ByteArrayOutputStream();
        this.output = new DataOutputStream(this.outBuffer);
    }

    public Class_Message(final byte type, final byte[] array) {
        this.outBuffer = null;
        this.output = null;
        this.inBuffer = null;
        this.input = null;
        this.type = type;
        this.inBuffer = new ByteArrayInputStream(array);
        this.input = new DataInputStream(this.inBuffer);
    }

    public final DataOutputStream writer() {
        return this.output;
    }

    public final DataInputStream getInput() {
        return this.input;
    }

    public final void cleanup() {
        try {
            if (isNotNull(this.input)) {
                this.input.close();
            }
            if (isNotNull(this.output)) {
                this.output.close();
            }
        }
        catch (IOException ex) {
            // closing in-memory streams can be ignored
        }
    }

    private static boolean isNotNull(final Object o) {
        return o != null;
    }

    /**
     * Returns everything written so far; on a message built for reading or with no arguments it
     * throws NullPointerException, since outBuffer stays null there.
     */
    public final byte[] toBytes() {
        return this.outBuffer.toByteArray();
    }

    /**
     * Leaves type at 0 and every stream null, so writer() and getInput() return null.
     */
    public Class_Message() {
        this.outBuffer = null;
        this.output = null;
        this.inBuffer = null;
        this.input = null;
    }
}
