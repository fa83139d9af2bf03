/**
 * Opens the box and takes the sold item out of it into the bag, then hands back to the task that
 * started it.
 */
public final class WithdrawTask extends AutoTask {
    /**
     * Read when this task is built, so the task that started it is resumed, not whatever runs when
     * update ends.
     */
    private final AutoTask previous = AutoSettings.task;

    protected void update() {
        Service.getInstance().requestBox(0);
        sleep(500L);
        // The box is read once, after a 500 ms wait for the listing.
        Class_Item[] box = Player.current().boxItems;
        // Stops when the bag has no free slot; matching items left in the box stay there.
        for (int i = 0; box != null && i < box.length && Player.freeBagSlots() > 0; ++i) {
            if (box[i] != null && box[i].owner.id == AutoSell.slot) {
                Service.getInstance().sendTwoBytes(i, 0);
                sleep(200L);
            }
        }
        // Handing back happens even when nothing was taken. With no previous task, none is
        // started.
        AutoSettings.task = this.previous;
        if (this.previous != null) {
            new Thread(this.previous).start();
        }
    }
}
