/**
 * Load-time chain step: the argument is unused and the body is empty.
 */
public final class ClassActivator {
    /**
     * Called by initWorld. It has no effect, so that call changes nothing.
     */
    public static void activate(int id) {
    }
}
