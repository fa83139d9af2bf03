/**
 * Load-time chain step: the argument is unused and the body is empty.
 */
public final class ClassTracker {
    /**
     * Has no effect, so the call order around it does not matter.
     */
    public static void track(int id) {
    }

    /**
     * Called by initSound. It has no effect, so that call changes nothing.
     */
    public static void noop(int id) {
    }
}
