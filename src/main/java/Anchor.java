/**
 * Anchor of the arrows on the character creation screen.
 */
public final class Anchor {
    /**
     * This is a static, so a change applies to every creation screen.
     */
    public static int defaultAnchor = 3;
}
