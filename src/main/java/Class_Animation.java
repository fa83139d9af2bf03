/**
 * A server animation: its frames; frameIndex is the effect id.
 */
public final class Class_Animation {
    public int frameIndex;
    public AnimationFrame[] frames;

    /**
     * frames is stored as given. AttachedEffect indexes it, so it needs at least one frame.
     */
    public Class_Animation(int id, AnimationFrame[] frames) {
        this.frameIndex = id;
        this.frames = frames;
    }
}
