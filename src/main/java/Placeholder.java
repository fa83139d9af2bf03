/**
 * Load-time chain step: the argument is unused and the body is empty.
 */
public final class Placeholder {
    public static void noop(int id) {
    }
}
