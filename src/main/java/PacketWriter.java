/**
 * Sink that takes one whole packet at a time.
 */
public interface PacketWriter {

    void write(final Packet message);
}
