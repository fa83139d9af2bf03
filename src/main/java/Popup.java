/**
 * An information popup over the screen; current is the one shown.
 */
public final class Popup {
    public static Popup current;
}
