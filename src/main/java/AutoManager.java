/**
 * Runs the auto helpers: the running task, and the pick-up of wanted items.
 */
public final class AutoManager {
    public static boolean autoPickup;

    /** Makes task the running one and starts its thread. */
    public static void runTask(AutoTask task) {
        // Set before the thread starts, because its run loop exits once task is no longer itself.
        // This also stops any earlier task after its current pass.
        AutoSettings.task = task;
        new Thread(task).start();
    }

    /** Whether items of this template are worth picking up. */
    public static boolean isWanted(Tile template) {
        return template != null && template.stackable;
    }
}
