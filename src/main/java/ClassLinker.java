/**
 * Load-time chain step: the argument is unused and the body is empty.
 */
public final class ClassLinker {
    /**
     * Called by initGraphics. It has no effect, so that call changes nothing.
     */
    public static void link(int id) {
    }
}
