/**
 * The item panel of the world screen: selectedIndex is the chosen tab.
 */
public final class Class_Panel {
    private static Class_Panel instance;
    public static int selectedIndex;
    public boolean visible;

    public static Class_Panel getInstance() {
        // Created on the first call and reused on every call after it.
        return instance == null ? (instance = new Class_Panel()) : instance;
    }

    public void hide() {
        this.visible = false;
    }
}
