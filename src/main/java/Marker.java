/**
 * The egg a monster leaves at its anchor; owner is the monster it belongs to.
 */
public final class Marker {
    /**
     * Static, so every marker shares one owner.
     */
    public static Creature owner;
    public int x;
    public int y;

    public Marker(int x, int y) {
        this.x = x;
        this.y = y;
    }
}
