/**
 * Frame counter: the hub adds one to ticks every frame; animations read it for their timing.
 */
public final class Clock {
    /**
     * After overflow, readers testing ticks % n == 0 still match every n frames.
     */
    public static int ticks;
}
