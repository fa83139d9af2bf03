/**
 * An animation that plays on a character for a number of loops; the layer updates it and paints
 * it behind (draw) or in front of (render) its owner.
 */
public final class AttachedEffect {
    public Class_Animation animation;
    public boolean front;
    public boolean finished;
    private int frame;
    private int loops;

    public AttachedEffect(Class_Animation animation, int loops, boolean front) {
        this.animation = animation;
        this.loops = loops;
        this.front = front;
    }

    /**
     * Call once per tick. finished turns true when the last frame wraps on the last loop, so loops
     * of 0 and 1 both play once.
     */
    public void update() {
        if (++this.frame >= this.animation.frames.length) {
            this.frame = 0;
            this.finished = --this.loops <= 0;
        }
    }

    /**
     * Indexes frames directly, so the animation needs at least one frame.
     */
    private void paint(GraphicsContext g, int x, int y) {
        AnimationFrame f = this.animation.frames[this.frame];
        SpriteRenderer.drawSprite(g, f.image, x + f.dx, y + f.dy, 0, 3);
    }

    /**
     * render and draw split effects by front, so calling both paints each effect exactly once.
     */
    public void render(GraphicsContext g, int x, int y) {
        if (this.front) {
            this.paint(g, x, y);
        }
    }

    public void draw(GraphicsContext g, int x, int y) {
        if (!this.front) {
            this.paint(g, x, y);
        }
    }
}
