/**
 * Consumer of packets, with start, stop and destroy hooks around handle.
 */
public interface PacketHandler {

    void start();

    void handle(final Packet message);

    void stop();

    void destroy();
}
