/**
 * Load-time chain step: the argument is unused and the body is empty.
 */
public final class LoadOrder {
    /**
     * It has no effect, so calling it in any order changes nothing.
     */
    public static void mark(int id) {
    }
}
