/**
 * Whether the game is paused: monsters then skip their update.
 */
public final class GameState {
    /**
     * A single static flag, so it holds for every monster at once.
     */
    public static boolean paused;
}
