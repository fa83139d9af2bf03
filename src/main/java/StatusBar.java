/**
 * The status bar along the bottom of the world screen.
 */
public final class StatusBar {
    /**
     * Starts at 14 and is not final, so other code may set it.
     */
    public static int height = 14;
}
