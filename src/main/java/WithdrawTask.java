/**
 * Opens the box, then hands back to the task that started it.
 */
public final class WithdrawTask extends AutoTask {
    private final AutoTask previous = AutoSettings.task;

    protected void update() {
        Service.getInstance().requestBox(0);
        sleep(500L);
        AutoSettings.task = this.previous;
        if (this.previous != null) {
            new Thread(this.previous).start();
        }
    }
}
