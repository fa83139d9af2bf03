/**
 * Load-time chain step: the argument is unused and the body is empty.
 */
public final class DataLoader {
    public static void preload(int id) {
    }
}
