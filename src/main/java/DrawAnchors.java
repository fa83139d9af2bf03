/**
 * Anchor of a monster's sprite: drawn from its feet.
 */
public final class DrawAnchors {
    /**
     * 33 is Graphics.HCENTER | Graphics.BOTTOM: centred above the feet point.
     */
    public static int defaultAnchor = 33;
}
