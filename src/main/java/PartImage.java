/**
 * One frame of a body part: the image id and where it sits against the part's anchor.
 */
public final class PartImage {
    public int image;
    /**
     * Added to the pose position when Player.paint draws this frame.
     */
    public int offsetX;
    public int offsetY;

    public PartImage(int image, int offsetX, int offsetY) {
        this.image = image;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }
}
