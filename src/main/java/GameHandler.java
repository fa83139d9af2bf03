/**
 * The session listener: hears the connection's results and hands each server message, by its
 * command byte, to the code that reads it. The key exchange (-27) is read by PacketReader itself.
 */
public final class GameHandler implements PacketHandler {
    private static GameHandler instance;

    public static GameHandler getInstance() {
        return instance == null ? (instance = new GameHandler()) : instance;
    }

    public void onConnected() {
        LoginScreen.getInstance().status = Texts.connectedText;
    }

    public void onPacket(Class_Message message) {
    }

    public void onConnectionLost() {
        LoginScreen.getInstance().status = Texts.connectionLostText;
        LoginScreen.getInstance().show();
    }

    public void onConnectFailed() {
        LoginScreen.getInstance().status = Texts.connectFailedText;
    }
}
