/**
 * Load-time chain step: the argument is unused and the body is empty.
 */
public final class Bootstrap {
    /**
     * Has no effect, so the call order around it does not matter.
     */
    public static void init(int id) {
    }

    /**
     * Has no effect, so the call order around it does not matter.
     */
    public static void run(int id) {
    }
}
