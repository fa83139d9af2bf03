/**
 * Load-time chain step: the argument is unused and the body is empty.
 */
public final class CloneInit {
    /**
     * Does nothing. Nothing shown here calls it.
     */
    public static void register(int id) {
    }

    public static void mark(int id) {
    }
}
