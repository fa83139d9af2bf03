/**
 * Time of the player's last request; the session counts idle time from it.
 */
public final class ActivityTimer {
    public long last = System.currentTimeMillis();

    /**
     * Call on each request so the idle time restarts from now.
     */
    public void reset() {
        this.last = System.currentTimeMillis();
    }
}
