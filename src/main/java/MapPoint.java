/**
 * Record of a map position with flags and timing counters. Both constructors set timeout, and the
 * no-argument one also x and y, to the single entry of the constants table; flags, delay and count
 * start at 0.
 */
public final class MapPoint {
    public int x;
    public int y;
    public int flags;
    public int timeout;
    public int delay;
    public int count;

    public MapPoint() {
        this.x = constants[0x0];
        this.y = constants[0x0];
        this.timeout = constants[0x0];
    }

    public MapPoint(final int x, final int y) {
        this.timeout = constants[0x0];
        this.x = x;
        this.y = y;
    }

    static {
        initConstants();
    }
    
    private static void initConstants() {
        constants = new int[0x1];
        constants[0x0] = ((0x37 ^ 0x33 ^ (0xF ^ 0x6A)) & (0x19 ^ 0x46 ^ (0x4 ^ 0x3A) ^ (-" ".length())));
    }

    private static int[] constants;
}
