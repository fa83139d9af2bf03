public final class Projectile extends ActorLayer {
    public static FrameSet[] frameSets;
    public int dir = constants[4];
    public int state;
    public int posX;
    public int posY;
    public int anchorX;
    public int anchorY;
    public int height;
    public boolean flipped;
    public boolean active;
    public boolean paused;
    public int frameIndex3;
    public int counter;
    private int kind;
    public short iconType;
    public short offset;
    private byte animIndex;
    private byte frameIndex2;
    private byte moveFlagB;
    public boolean aggressive;
    public Player target;
    private AnchorPoint sourceMap;
    private Class_ObjectList children;
    private Projectile followTarget;
    private Player client;
    private Player lockedPlayer;
    public int layer;
    public boolean airborne;
    public int collisionFlags;

    public int barWidth;

    private int fallTicks;

    private int animation;

    private int frameIndex;

    public boolean blocked;

    public static Class_ObjectList registry;
    public short itemType;
    public int hitX;
    private boolean flagged;
    public boolean active2;
    private int accel;
    public boolean done;
    public int dir2;
    private static int[] constants;
    private int cooldown;
    private int cooldown2;
    private int stepCount;
    private short subType;
    public static Player activePlayer;
    private static Marker cache;
    private static long lastTick;
    private long startTime;
    private long elapsed;
    private static byte[][] bitmapTablesA;
    private static byte[][] anims;
    private static byte[][] altAnims;

    static {
        initConstants4();
        NHQuyet.regClass(constants[28]);
        _cinitclone();
    }

    public final void initTimer() {
        this.collisionFlags = constants[1];
        // startTime is wall-clock milliseconds, so elapsed time derived from it follows system
        // clock changes.
        this.startTime = System.currentTimeMillis();
        // When a target is already set, only the done flag, collisionFlags and startTime are
        // reset. Counter, cooldown and motion keep their current values.
        if (isNotNull4(this.target)) {
            this.done = (constants[4] != 0);
        } else {
            this.done = (constants[4] != 0);
            this.collisionFlags = constants[1];
            this.counter = constants[4];
            this.cooldown = constants[146];

            // The initial acceleration is the negated direction shifted left by constants[5], so
            // it points opposite to dir and is scaled by a power of two.
            this.accel = -this.dir << constants[5];
            this.fallTicks = constants[1];
        }
    }

    public final boolean isReady() {
        // Each of the four camera tests rejects a position outside the visible rectangle. The
        // bottom edge is widened by constants[31], so a projectile slightly below the view still
        // counts.
        if (lessThan(this.posX, GameScreen.cameraX)) return constants[1] != 0;
        if (isGreater(this.posX, GameScreen.cameraX + GameScreen.viewWidth)) return constants[1] != 0;
        if (lessThan(this.posY, GameScreen.cameraY)) return constants[1] != 0;
        if (isGreater(this.posY, GameScreen.cameraY + GameScreen.viewHeight + constants[31])) return constants[1] != 0;
        // Indexing frameSets by state assumes state is a valid index into the static array. An
        // out-of-range state throws instead of returning false.
        if (isNull((frameSets[this.state]))) return constants[1] != 0;
        // Frame bounds and the null frame are only checked when the projectile is not aggressive.
        // An aggressive projectile is judged only by camera bounds, a present frame set and its
        // counter.
        if (isZero3((this.aggressive ? 1 : 0))) {
            // The frameIndex must be inside the current state's frames array before it is
            // dereferenced on the next line.
            if (isAtLeast2(this.frameIndex, (frameSets[this.state]).frames.length)) return constants[1] != 0;
            if (isNull((frameSets[this.state]).frames[this.frameIndex])) return constants[1] != 0;
            if ((notEqual(this.state, constants[56])) && (notEqual(this.state, constants[57])) && (notEqual(this.state, constants[59]))) {
                if ((isEqual2(this.state, constants[68])) && (
                        (!notEqual(this.frameIndex, constants[4])) || isZero3(this.frameIndex))) {
                    return constants[1] != 0;
                }
            } else if (isEqual2(this.counter, constants[8])) {
                return constants[1] != 0;
            }
        }
        // Once every check passes, readiness depends only on counter: a nonzero counter returns
        // the constants[4] result and zero returns the constants[1] result.
        if (isNonZero3(this.counter)) return constants[4] != 0;
        return constants[1] != 0;
    }

    /**
     * The client, cooldown, acceleration, counter and animation are reset on every call, whatever
     * the previous owner was.
     */
    public final void setOwner(Player client) {
        this.active = (constants[4] != 0);

        this.client = client;

        this.cooldown = constants[1];

        this.accel = constants[1];

        this.counter = constants[3];

        // States constants[66] and constants[67] skip every per-state branch and always take the
        // default kind.
        if (notEqual(this.state, constants[66]) && notEqual(this.state, constants[67])) {
            if (!notEqual(this.state, constants[55]) || !notEqual(this.state, constants[68]) || !notEqual(this.state, constants[58]) || !notEqual(this.state, constants[56]))
                this.kind = constants[7];
            else if (!notEqual(this.state, constants[142]) || !notEqual(this.state, constants[143]) || !notEqual(this.state, constants[144]) || !notEqual(this.state, constants[145]))
                this.kind = constants[5];
            else if (isEqual2(this.state, constants[57]))
                this.kind = constants[9];
            else if (!notEqual(this.state, constants[72]) || !notEqual(this.state, constants[74]) || !notEqual(this.state, constants[75]) || !notEqual(this.state, constants[77]) || !notEqual(this.state, constants[76]))
                this.kind = constants[3];
            else if (!notEqual(this.state, constants[73]) || !notEqual(this.state, constants[80]) || !notEqual(this.state, constants[88]))
                this.kind = constants[2];
            else if (!notEqual(this.state, constants[87]) || !notEqual(this.state, constants[55]) || !notEqual(this.state, constants[57]) || !notEqual(this.state, constants[68]) || !notEqual(this.state, constants[56]) || isEqual2(this.state, constants[89]))
                this.kind = lookupValue(Clock.ticks);
            else {
                this.kind = constants[1];
            }
        } else {
            this.kind = constants[1];
        }
        this.animation = constants[1];
    }

    public static void start() {
        Resources.noop(constants[40]);
        startLevel();
    }

    /**
     * Static state must be cleared so a restart does not reuse frame sets, the registry or the
     * player reference from a previous session.
     */
    public static void clearStatics() {
        frameSets = null;
        activePlayer = null;
        registry = null;
        cache = null;
        lastTick = 0L;
        bitmapTablesA = null;
        anims = null;
        altAnims = null;
    }

    /**
     * This clears the same fields as clearStatics. After either call, frameSets is null, so
     * isReady and anything indexing frameSets needs a reload first.
     */
    public static void resetStatics() {
        frameSets = null;
        activePlayer = null;
        registry = null;
        cache = null;
        lastTick = 0L;
        bitmapTablesA = null;
        anims = null;
        altAnims = null;
    }

    // Picks a per-state variant from the value taken modulo constants[6]
    private int lookupValue(int value) {
        // Java's % keeps the sign of the dividend, so a negative value gives a negative remainder
        // that matches no case and yields constants[1].
        int i = value % constants[6];

        if (isEqual2(this.state, constants[71])) {
            switch (i) {
                case 0:
                    return constants[6];
                case 1:
                    return constants[7];
                case 2:
                    return constants[9];
                case 3:
                    return constants[8];
            }
        } else if (isEqual2(state, constants[55])) {
            switch (i) {
                case 0:
                    return constants[4];
                case 1:
                    return constants[5];
                case 2:
                    return constants[3];
                case 3:
                    return constants[2];
                case 4:
                    return constants[6];
            }
        } else if (state == constants[56]) {
            switch (i) {
                case 0:
                    return constants[1];
                case 1:
                    return constants[5];
                case 2:
                    return constants[3];
                case 3:
                    return constants[2];
                case 4:
                    return constants[6];
            }
        } else if (state == constants[57]) {
            switch (i) {
                case 0:
                    return constants[1];
                case 1:
                    return constants[5];
                case 2:
                    return constants[3];
                case 3:
                    return constants[2];
                case 4:
                    return constants[6];
            }
        } else if (state == constants[68]) {
            switch (i) {
                case 0:
                    return constants[5];
                case 1:
                    return constants[3];
                case 2:
                    return constants[2];
                case 3:
                    return constants[6];
                case 4:
                    return constants[7];
            }
        } else if (state == constants[58]) {
            switch (i) {
                case 0:
                    return constants[4];
                case 1:
                    return constants[5];
                case 2:
                    return constants[3];
                case 3:
                    return constants[2];
                case 4:
                    return constants[6];
            }
        } else if (state == constants[89]) {
            switch (i) {
                case 0:
                    return constants[6];
                case 1:
                    return constants[7];
                case 2:
                    return constants[9];
                case 3:
                    return constants[8];
                case 4:
                    return constants[10];
                default:
                    break;
            }
        }
        return constants[1];
    }

    /**
     * The locked player is only stored here. The client and target fields are left unchanged.
     */
    public final void setTarget(Player player) {
        this.lockedPlayer = player;
    }

    private static boolean isSameRef(Object a, Object b) {
        return a == b;
    }

    private static boolean isAtLeast2(int a, int b) { return a >= b; }
    private static boolean isPositive(int a) { return a > 0; }

    private static int compareLongs(long a, long b) {
        return a < b ? -1 : a == b ? 0 : 1;
    }

    private static boolean isNotNull4(Object r) { return r != null; }

}
