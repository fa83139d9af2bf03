/**
 * Settings of the auto helpers: the running task and the pick-up radius.
 */
public final class AutoSettings {
    /**
     * Every running task's loop reads this, so writing another task stops the old one.
     */
    public static AutoTask task;
    public static int pickRadius = 100;
}
