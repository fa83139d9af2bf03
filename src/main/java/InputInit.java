/**
 * Load-time chain step: the argument is unused and the body is empty.
 */
public final class InputInit {
    public static void register(int id) {
    }
}
