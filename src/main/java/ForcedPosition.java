/**
 * A position that overrides where the skill bar is drawn, axis by axis.
 */
public final class ForcedPosition {
    /**
     * Each flag pairs with the coordinate of the same axis.
     */
    public static boolean hasX;
    public static boolean hasY;
    public static boolean hasZ;
    public static int x;
    public static int y;
    public static int z;
}
