/**
 * Load-time chain step: the argument is unused and the body is empty.
 */
public final class Preloader {
    public static void preload(int id) {
    }

    public static void load(int id) {
    }
}
