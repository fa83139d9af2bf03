/**
 * Animates a sprite effect held in Scene.effects, which removes itself from that list when
 * finished. State 1 follows a Player target: it first rises to a random height above its spawn,
 * then closes in with fractional steps until it arrives or runs out of life. State 2 moves five
 * points that climb while zigzagging within 20 of a centre x. update advances one frame from
 * Clock.ticks and render draws it with two alternating images.
 */
public final class Particle {
    private int x;
    private int y;
    private int startX;
    private int startY;
    /**
     * Parallel per-point arrays used only in state 2; velocities hold +1 or -1 as the horizontal
     * direction.
     */
    private int[] xs;
    private int[] ys;
    private int[] velocities;
    /**
     * 1 selects target-following, 2 the rising points; update does nothing for other values.
     */
    private int state;
    /**
     * In state 1, the homing frames left; refilled to 100 on every rising frame.
     */
    private int life;
    /**
     * In state 1, 1 while rising and 2 once homing.
     */
    private int delay;
    private Player target;
    private static int[] constants;

    public Particle(final int x, final int y, final Player target) {
        this.delay = Particle.constants[0x2];
        this.x = x;
        this.y = y;
        this.startX = x;
        // The rise height is randomInt(40) plus 20 above the spawn y.
        this.startY = y - (MathUtil.randomInt(Particle.constants[0x0]) + Particle.constants[0x1]);
        this.state = Particle.constants[0x2];
        this.target = target;
    }

    /**
     * Five points spread by randomRange over startX ± 20, all 10 above startY; even indices start
     * moving right, odd ones left.
     */
    public Particle(final int startX, final int startY) {
        this.delay = Particle.constants[0x2];
        this.state = Particle.constants[0x3];
        this.startX = startX;
        this.startY = startY;
        this.xs = new int[Particle.constants[0x4]];
        this.ys = new int[Particle.constants[0x4]];
        this.velocities = new int[Particle.constants[0x4]];
        this.life = Particle.constants[0x5];
        for (int i = Particle.constants[0x6]; !isAtLeast(i, this.xs.length); i++) {
            this.xs[i] = MathUtil.randomRange(startX - Particle.constants[0x1], startX + Particle.constants[0x1]);
            this.ys[i] = startY - Particle.constants[0x7];
            this.velocities[i] = isZero(i % Particle.constants[0x3]) ? Particle.constants[0x2] : Particle.constants[0x8];
        }
    }

    public final void update() {
        if (isEqual(this.state, Particle.constants[0x2])) {
            if (isNull(this.target)) {
                Scene.effects.removeElement(this);
                return;
            }
            if (isEqual(this.delay, Particle.constants[0x2])) {
                // rise to the start height first, then home in on the target
                if (isGreaterThan(this.y, this.startY)) {
                    this.y -= Particle.constants[0x3];
                    // Each rising frame climbs 2 while x jitters by 1 - ticks % 3, that is +1, 0
                    // or -1.
                    this.x += Particle.constants[0x2] - Clock.ticks % Particle.constants[0x9];
                } else {
                    this.delay = Particle.constants[0x3];
                }
                this.life = Particle.constants[0xA];
                return;
            }
            this.life -= Particle.constants[0x2];
            // Only when both axes are at least 50 apart is a tenth of the gap used, otherwise a
            // quarter; e.g. a gap of 200 moves 20 and a gap of 40 moves 10, and truncation leaves
            // gaps under 4 unmoved.
            if (isAtLeast(MathUtil.abs(this.target.x - this.x), Particle.constants[0xB]) && isAtLeast(MathUtil.abs(this.target.y - this.y), Particle.constants[0xB])) {
                this.x += (this.target.x - this.x) / Particle.constants[0x7];
                this.y += (this.target.y - this.y) / Particle.constants[0x7];
            } else {
                this.x += (this.target.x - this.x) / Particle.constants[0xC];
                this.y += (this.target.y - this.y) / Particle.constants[0xC];
            }
            // From 100, life first turns negative on the 101st homing frame; the particle then
            // stays pinned at the target's x and its y minus half its height, and is removed when
            // life reaches -6.
            if (isNegative(this.life)) {
                this.x = this.target.x;
                this.y = this.target.y - this.target.height / Particle.constants[0x3];
                if (isLessThan(this.life, Particle.constants[0xD])) {
                    Scene.effects.removeElement(this);
                    return;
                }
            } else if (isLessThan(MathUtil.abs(this.target.x - this.x), Particle.constants[0x7]) && isLessThan(MathUtil.abs(this.target.y - this.y), Particle.constants[0x7])) {
                Scene.effects.removeElement(this);
                return;
            }
        } else if (isEqual(this.state, Particle.constants[0x3])) {
            for (int i = Particle.constants[0x6]; !isAtLeast(i, this.xs.length); i++) {
                // Points climb 0 to 4 per frame, following Clock.ticks % 5.
                this.ys[i] -= Clock.ticks % Particle.constants[0x4];
                if (isEqual(this.velocities[i], Particle.constants[0x8])) {
                    this.xs[i] -= Particle.constants[0x2];
                } else {
                    this.xs[i] += Particle.constants[0x2];
                }
                // The direction flips at or beyond startX - 20 and startX + 20.
                if (!isGreaterThan(this.xs[i], this.startX - Particle.constants[0x1]) || isAtLeast(this.xs[i], this.startX + Particle.constants[0x1])) {
                    this.velocities[i] = -this.velocities[i];
                }
                // Any single point reaching a negative y removes the whole effect; the loop still
                // updates the remaining points.
                if (isNegative(this.ys[i])) {
                    Scene.effects.removeElement(this);
                }
            }
        }
    }

    public final void render(final GraphicsContext graphics) {
        // two images alternate to make the particle flicker
        if (isEqual(this.state, Particle.constants[0x2])) {
            // ticks % 5 of 3 or 4 draws image 1433, and 0 to 2 draws 1434.
            if (isGreaterThan(Clock.ticks % Particle.constants[0x4], Particle.constants[0x3])) {
                SpriteRenderer.drawSprite(graphics, Particle.constants[0xE], this.x, this.y, Particle.constants[0x6], Particle.constants[0x9]);
                return;
            }
            SpriteRenderer.drawSprite(graphics, Particle.constants[0xF], this.x, this.y, Particle.constants[0x6], Particle.constants[0x9]);
            return;
        }
        for (int i = Particle.constants[0x6]; !isAtLeast(i, this.xs.length); i++) {
            if (isGreaterThan(Clock.ticks % Particle.constants[0x4], Particle.constants[0x3])) {
                SpriteRenderer.drawSprite(graphics, Particle.constants[0xE], this.xs[i], this.ys[i], Particle.constants[0x6], Particle.constants[0x9]);
            } else {
                SpriteRenderer.drawSprite(graphics, Particle.constants[0xF], this.xs[i], this.ys[i], Particle.constants[0x6], Particle.constants[0x9]);
            }
        }
    }

    private static boolean isEqual(final int n, final int other) {
        return n == other;
    }

    private static boolean isZero(final int n) {
        return n == 0;
    }

    private static boolean isNull(final Object o) {
        return o == null;
    }

    private static boolean isLessThan(final int n, final int other) {
        return n < other;
    }

    private static boolean isGreaterThan(final int n, final int other) {
        return n > other;
    }

    private static boolean isAtLeast(final int n, final int other) {
        return n >= other;
    }

    private static boolean isNegative(final int n) {
        return n < 0;
    }

    /**
     * Entries 2 and 3 (1 and 2) double as state codes and step sizes; entry 8 is -1, the leftward
     * direction.
     */
    private static void initConstants() {
        Particle.constants = new int[0x10];
        Particle.constants[0x0] = 40;
        Particle.constants[0x1] = 20;
        Particle.constants[0x2] = " ".length();
        Particle.constants[0x3] = "  ".length();
        Particle.constants[0x4] = 5;
        Particle.constants[0x5] = 300;
        Particle.constants[0x6] = 0;
        Particle.constants[0x7] = 10;
        Particle.constants[0x8] = -" ".length();
        Particle.constants[0x9] = 3;
        Particle.constants[0xA] = 100;
        Particle.constants[0xB] = 50;
        Particle.constants[0xC] = 4;
        Particle.constants[0xD] = -5;
        Particle.constants[0xE] = 1433;
        Particle.constants[0xF] = 1434;
    }

    static {
        initConstants();
    }
}
