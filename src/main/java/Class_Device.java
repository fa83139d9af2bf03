/**
 * Facts of the phone: lowMemory when the heap is under 2 MB.
 */
public final class Class_Device {
    /**
     * Measured once at class load. totalMemory is the heap in use, not the maximum heap.
     */
    public static boolean lowMemory = Runtime.getRuntime().totalMemory() < 2000000L;
}
