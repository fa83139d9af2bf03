/**
 * The channel the client was distributed through.
 */
public final class Class_Distribution {
    /**
     * Stays 0 unless set before it is read.
     */
    public static byte channel = 0;
}
