/**
 * Load-time chain step: the argument is unused and the body is empty.
 */
public final class Resources {
    public static void load(int id) {
    }

    public static void noop(int id) {
    }
}
