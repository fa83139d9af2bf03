/**
 * A fixed point on the map (a training dummy) that effects can fly to; width and height hold
 * its x and y.
 */
public final class AnchorPoint {
    public int width;
    public int height;
    public boolean visible = true;

    /**
     * x is stored in width and y in height, and readers take them back that way.
     */
    public AnchorPoint(int x, int y) {
        this.width = x;
        this.height = y;
    }
}
