/**
 * The chat bar; while visible its panels take the soft keys.
 */
public final class ActionBar {
    private static ActionBar instance;
    public boolean visible;
    public MenuItem textPanel;
    public MenuItem pendingPanel;
    public MenuItem titlePanel;

    public static ActionBar getInstance() {
        return instance == null ? (instance = new ActionBar()) : instance;
    }
}
