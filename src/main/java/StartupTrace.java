/**
 * Load-time chain step: the argument is unused and the body is empty.
 */
public final class StartupTrace {
    /**
     * Any id is accepted and ignored; calling this changes no state.
     */
    public static void record(int id) {
    }
}
