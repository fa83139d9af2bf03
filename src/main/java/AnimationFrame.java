/**
 * One frame of a server animation: the image id and its offset.
 */
public final class AnimationFrame {
    public int image;
    public int dx;
    public int dy;

    /**
     * dx and dy are added to the draw point, as AttachedEffect.paint does.
     */
    public AnimationFrame(int image, int dx, int dy) {
        this.image = image;
        this.dx = dx;
        this.dy = dy;
    }
}
