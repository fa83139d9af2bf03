/**
 * Redraws the screen after the auto helpers changed what it shows.
 */
public final class ScreenState {
    public static void refresh() {
        // Before the canvas exists, refresh does nothing.
        if (MainCanvas.instance != null) {
            MainCanvas.instance.repaint();
        }
    }
}
