/**
 * Callbacks for a connection: connect success or failure, each received message, and loss.
 */
public interface PacketHandler {

    void onConnected();

    void onPacket(final Class_Message message);

    void onConnectionLost();

    void onConnectFailed();
}
