/**
 * The in-game world screen.
 */
public class GameScreen extends BaseScr implements ActionHandler {
    private static GameScreen instance;
    /** Private chats with unread lines are marked in the menu while this is set. */
    public static boolean highlightNew;

    public static GameScreen getInstance() {
        return instance == null ? (instance = new GameScreen()) : instance;
    }

    /** Runs a menu command that the world screen owns. */
    public void runCommand(int code, Object data) {
        this.onEvent(code, data);
    }

    public void onEvent(int code, Object data) {
    }
}
