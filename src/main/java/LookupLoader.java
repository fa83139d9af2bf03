/**
 * Load-time chain step: the argument is unused and the body is empty.
 */
public final class LookupLoader {
    public static void prepare(int id) {
    }
}
