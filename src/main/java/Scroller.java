/**
 * The world screen's horizontal scroll, which parallax layers follow.
 */
public final class Scroller {
    /**
     * Null until assigned; check it before reading posX.
     */
    public static Scroller current;
    public int posX;
}
