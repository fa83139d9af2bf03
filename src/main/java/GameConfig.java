/**
 * Timing settings of the game loop.
 */
public final class GameConfig {
    /** Milliseconds one frame of GameCanvas.run lasts at the least. */
    public static long frameTime = 50L;
}
