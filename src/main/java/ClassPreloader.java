/**
 * Load-time chain step: the argument is unused and the body is empty.
 */
public final class ClassPreloader {
    /**
     * Called first by initClone. It has no effect, so that call changes nothing.
     */
    public static void preload(int id) {
    }
}
