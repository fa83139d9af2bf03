/**
 * Load-time chain step: the argument is unused and the body is empty.
 */
public final class ResourceTable {
    public static void init(int id) {
    }
}
