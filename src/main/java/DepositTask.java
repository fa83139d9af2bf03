/**
 * Puts the bag's items into the box, then hands back to the task that started it.
 */
public final class DepositTask extends AutoTask {
    /**
     * Captured at construction: the task set when this one was built.
     */
    private final AutoTask previous = AutoSettings.task;

    protected void update() {
        Player player = Player.current();
        for (int i = 0; i < player.inventory.length; ++i) {
            if (player.inventory[i] != null) {
                Service.getInstance().storeItem(i, 0);
                // Waits 200 ms between store requests. Empty slots send nothing.
                sleep(200L);
            }
        }
        AutoSettings.task = this.previous;
        if (this.previous != null) {
            // The previous task restarts on a thread of its own.
            new Thread(this.previous).start();
        }
    }
}
