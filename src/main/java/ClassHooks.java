/**
 * Load-time chain step: the argument is unused and the body is empty.
 */
public final class ClassHooks {
    /**
     * Has no effect, so the call order around it does not matter.
     */
    public static void noop(int id) {
    }
}
