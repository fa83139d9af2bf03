/**
 * The text shown in the info panel.
 */
public final class TextPanel {
    /**
     * null means no text; resetText puts it back there.
     */
    public static String text;

    public static void resetText() {
        text = null;
    }
}
