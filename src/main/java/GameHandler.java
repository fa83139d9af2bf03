import java.io.DataInputStream;
import java.io.IOException;

/**
 * The session listener: hears the connection's results and hands each server message, by its
 * command byte, to the code that reads it. The key exchange (-27) is read by PacketReader itself.
 * The commands below are the server's replies; each layout is read field by field in its method.
 */
public final class GameHandler implements PacketHandler {
    /** [byte n] n x {UTF name, byte gender, short head, leg, body, weapon, short level, UTF class} */
    public static final byte CHAR_LIST = 1;
    /** [short n] n x {short id, byte n, n x {short image, byte dx, byte dy}} */
    public static final byte PARTS = 2;
    /** [int id, UTF name, short x, short y, short map, UTF map name, byte zone] */
    public static final byte ENTER_WORLD = 3;
    /** [UTF text] */
    public static final byte INFO = 4;
    private static GameHandler instance;

    public static GameHandler getInstance() {
        return instance == null ? (instance = new GameHandler()) : instance;
    }

    /** Logs in with what the login screen holds. */
    public void onConnected() {
        LoginScreen login = LoginScreen.getInstance();
        login.status = Texts.connectedText;
        Service.getInstance().sendAccountLogin(login.user.getText(), login.password.getText(), "");
    }

    public void onPacket(Class_Message message) {
        try {
            DataInputStream in = message.getInput();
            switch (message.type) {
                case CHAR_LIST:
                    readCharacters(in);
                    break;
                case PARTS:
                    readParts(in);
                    break;
                case ENTER_WORLD:
                    readWorld(in);
                    break;
                case INFO:
                    MainCanvas.showMessage(in.readUTF());
                    break;
                default:
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            message.cleanup();
            Session.replyArrived();
        }
    }

    static void readCharacters(DataInputStream in) throws IOException {
        CharacterSelectScreen screen = CharacterSelectScreen.getInstance();
        screen.names = new String[3];
        screen.kinds = new byte[3];
        screen.topIds = new int[3];
        screen.bottomIds = new int[3];
        screen.leftIds = new int[3];
        screen.rightIds = new int[3];
        screen.counts = new int[3];
        screen.descriptions = new String[3];
        int count = Math.min(3, in.readByte());
        for (int i = 0; i < count; ++i) {
            screen.names[i] = in.readUTF();
            screen.kinds[i] = in.readByte();
            screen.topIds[i] = in.readShort();
            screen.bottomIds[i] = in.readShort();
            screen.leftIds[i] = in.readShort();
            screen.rightIds[i] = in.readShort();
            screen.counts[i] = in.readShort();
            screen.descriptions[i] = in.readUTF();
        }
        screen.selectedIndex = 0;
        screen.hasEntries = true;
        MainCanvas.hideAll();
        screen.show();
    }

    static void readParts(DataInputStream in) throws IOException {
        int count = in.readShort();
        for (int i = 0; i < count; ++i) {
            int id = in.readShort();
            PartImage[] frames = new PartImage[in.readByte()];
            for (int f = 0; f < frames.length; ++f) {
                frames[f] = new PartImage(in.readShort(), in.readByte(), in.readByte());
            }
            if (id >= GameScreen.parts.length) {
                Part[] grown = new Part[id + 1];
                System.arraycopy(GameScreen.parts, 0, grown, 0, GameScreen.parts.length);
                GameScreen.parts = grown;
            }
            GameScreen.parts[id] = new Part(frames);
        }
    }

    static void readWorld(DataInputStream in) throws IOException {
        Player me = new Player();
        me.charId = me.id = in.readInt();
        me.name = in.readUTF();
        me.x = in.readShort();
        me.y = in.readShort();
        Player.setCurrent(me);
        GameMap.mapId = in.readShort();
        GameMap.mapName = in.readUTF();
        GameMap.zoneId = in.readByte();
        MainCanvas.loading = false;
        Session.getInstance().online = true;
        GameScreen.getInstance().show();
    }

    public void onConnectionLost() {
        Session.getInstance().online = false;
        LoginScreen.getInstance().status = Texts.connectionLostText;
        LoginScreen.getInstance().show();
    }

    public void onConnectFailed() {
        LoginScreen.getInstance().status = Texts.connectFailedText;
    }
}
