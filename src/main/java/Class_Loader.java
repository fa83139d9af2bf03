/**
 * Load-time chain step: the argument is unused and the body is empty.
 */
public final class Class_Loader {
    /**
     * Does nothing. Effect's load chain calls it with a constant id.
     */
    public static void noop(int id) {
    }

    /**
     * Does nothing. Nothing shown here calls it.
     */
    public static void register(int id) {
    }
}
