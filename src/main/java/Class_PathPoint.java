/**
 * A point of a lightning path; parent is the index of the point it branches from.
 */
public final class Class_PathPoint {
    public int x;
    public int y;
    public byte parent;
    /** Marks the points of the main path. */
    public short flag;

    public Class_PathPoint(int x, int y, int parent) {
        this.x = x;
        this.y = y;
        // Stored as a byte, so values outside -128..127 wrap. GameHandler passes -1.
        this.parent = (byte)parent;
    }
}
