/**
 * A body part (head, leg, body): its frames, indexed by the pose tables of Player.partOffsets.
 */
public final class Part {
    public PartImage[] frames;

    public Part(PartImage[] frames) {
        // The array is stored as given, so later changes to it show through.
        this.frames = frames;
    }
}
