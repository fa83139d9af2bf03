/**
 * Holds a placed skill entry with its template, timing and position, and draws its icon with a
 * shrinking cooldown overlay. startTime and duration, in milliseconds of System.currentTimeMillis,
 * define the running period that both isExpired and draw test; getX, getY and getZ return
 * ForcedPosition's value instead whenever its matching has flag is set.
 */
public final class SkillSlot {
    public short id;
    public int x;
    public int y;
    public int z;
    public int width;
    public int height;
    public SkillTemplate def;
    public Attribute[] labels;
    public long startTime;
    public int duration;
    public int phase;
    /**
     * Starts false; while the period runs, true makes the overlay blink, and draw sets it back to
     * false once the period is over.
     */
    public boolean visible;

    public SkillSlot() {
        this.visible = (constants[0x0] != 0);
    }

    /**
     * Returns true while less than duration has passed since startTime and false afterwards; e.g.
     * started 1000 ms ago with duration 1500 gives true.
     */
    public final boolean isExpired() {
        if (isNegative(compareLong(System.currentTimeMillis() - this.startTime, (long) this.duration))) {
            return constants[0x7] != 0;
        }
        return constants[0x0] != 0;
    }

    public final int getX() {
        if (compareInt(ForcedPosition.hasX ? 1 : 0, constants[0x0])) {
            return ForcedPosition.x;
        }
        return this.x;
    }

    public final int getY() {
        if (compareInt(ForcedPosition.hasY ? 1 : 0, constants[0x0])) {
            return ForcedPosition.y;
        }
        return this.y;
    }

    public final int getZ() {
        if (compareInt(ForcedPosition.hasZ ? 1 : 0, constants[0x0])) {
            return ForcedPosition.z;
        }
        return this.z;
    }

    public final void draw(final int left, final int top, final GraphicsContext graphics) {
        SpriteRenderer.drawSprite(graphics, this.def.width, left, top, constants[0x0], Layout.anchor);
        final long elapsed;
        if (isNegative(compareLong(elapsed = System.currentTimeMillis() - this.startTime, (long) this.duration))) {
            graphics.setColor(constants[0x1]);
            if (compareInt(this.visible ? 1 : 0, constants[0x0])) {
                // Visible overlays lighten to 0x444444 when ticks % 6 is 3, 4 or 5.
                if (isGreaterThan(Clock.ticks % constants[0x2], constants[0x3])) {
                    graphics.setColor(constants[0x4]);
                }
            }
            // the overlay shrinks from the top while the time runs out
            final int offset = (int) (elapsed * 18L / this.duration);
            // The 18 by 18 square is centred on (left, top); duration 1000 with 500 elapsed gives
            // offset 9, an 18 by 9 box starting at top.
            graphics.fillScaledRect(left - constants[0x5], top - constants[0x5] + offset, constants[0x6], constants[0x6] - offset);
            return;
        }
        this.visible = (constants[0x0] != 0);
    }

    private static int compareLong(final long n, final long other) {
        return n < other ? -1 : n == other ? 0 : 1;
    }

    private static boolean compareInt(final int n, final int other) {
        return n != other;
    }

    private static boolean isGreaterThan(final int n, final int other) {
        return n > other;
    }

    private static boolean isNegative(final int n) {
        return n < 0;
    }

    private static void initConstants() {
        constants = new int[0x8];
        constants[0x0] = 0;
        constants[0x1] = 0x333333;
        constants[0x2] = 6;
        constants[0x3] = 2;
        constants[0x4] = 0x444444;
        constants[0x5] = 9;
        constants[0x6] = 18;
        constants[0x7] = 1;
    }

    private static int[] constants;

    static {
        initConstants();
    }
}
