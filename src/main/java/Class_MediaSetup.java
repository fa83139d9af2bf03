/**
 * Load-time chain step: the argument is unused and the body is empty.
 */
public final class Class_MediaSetup {
    /**
     * Does nothing. Effect.initMedia calls it before the lists are created.
     */
    public static void init(int id) {
    }
}
