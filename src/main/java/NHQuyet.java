/**
 * Load-time chain step: the argument is unused and the body is empty.
 */
public final class NHQuyet {
    /**
     * Service's static initializer calls this right after initOpcodes, passing opcodes[20].
     */
    public static void regClass(int id) {
    }
}
