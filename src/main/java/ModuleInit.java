/**
 * Load-time chain step: the argument is unused and the body is empty.
 */
public final class ModuleInit {
    public static void init(int id) {
    }
}
