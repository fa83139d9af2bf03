/**
 * A notice line shown over the world screen; an empty text hides it.
 */
public final class Class_Notice {
    public static String text = "";

    /**
     * Replaces the shown text at once. Nothing is queued.
     */
    public static void showText(String s) {
        text = s;
    }
}
