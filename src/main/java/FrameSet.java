import javax.microedition.lcdui.Image;

/**
 * A monster template: its images and the frame tables its states play.
 */
public final class FrameSet {
    /** Template id. */
    public int width;
    /**
     * Filled later by MONSTER_IMAGES as blank images of the sent sizes.
     */
    public Image[] images;
    /**
     * Null when a template sends no parts. layouts is then null too.
     */
    public Class_Frame[] parts;
    public Class_MeshFrame[] layouts;
    /** Boss move row: the images the move state cycles through. */
    public byte[] frames;
    /** Attack rows, one per attack animation. */
    public byte[][] tileRows;
    /** Move type: non-zero for monsters that fly. */
    public int depth;
    /** How far the monster patrols from its anchor. */
    public int range;
    public byte speed;
    public int hp;
}
