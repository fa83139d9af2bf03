import javax.microedition.lcdui.Image;

/**
 * A creature on the stage. It patrols around its anchor point, moves toward a
 * followed creature or a locked player, and plays its attack animation.
 */
public final class Creature extends ActorLayer {
    /**
     * Patrol frame rows read by patrolFrame, one row per state from constants4[55] upward.
     * initTables points every row at the same two-entry array. The static resetters null this
     * field, and patrolFrame then throws until startLevel rebuilds it.
     */
    private static byte[][] bitmapTablesA;
    /**
     * Spawn x, copied from the constructor's posX. Patrol, chase and attack limit posX to anchorX
     * plus or minus the frame set's range, and the return phase homes back onto it. This class
     * assigns it only in the constructor.
     */
    public int anchorX;
    /**
     * Passed unchanged, together with hitX, to Player.hit and HomingEffect.spawnTargeted; this
     * class only reads it.
     */
    public int counter;
    public int posY;
    /**
     * Index into frameSets, and after subtracting constants4[55] an index into the patrol, idle
     * and reset tables. Many branches compare it with table constants to choose poses, effects and
     * hiding rules. This class assigns it only in the constructor.
     */
    public int state;
    private byte attackAnim;
    public boolean engaged;
    /**
     * Hit points. When hp is zero or below, update forces status 1 unless kind equals
     * constants[54], and a flagged creature is removed from GameScreen.monsters. Leaving the map
     * in status 1 reloads hp from the frame set.
     */
    public int hp;
    private int damage;
    /**
     * Read only by getDisplayRank, which turns it into the fill colour of the health bar.
     */
    public int layer;
    /**
     * Area set by attachArea. While animation equals constants[4], status 3 uses this point's
     * width and height fields as the target. It then marks the area visible when close, or sends a
     * HomingEffect toward it.
     */
    private AnchorPoint sourceMap;
    private static byte[][] altAnims;
    /**
     * Shared list that receives the Marker made for state constants4[59]. It must be non-null
     * before such a creature is constructed.
     */
    public static Class_ObjectList registry;
    /**
     * Movement gate shared with paused and airact. Patrol and the return walk need it clear, while
     * the chase step in status 3 needs both it and airact set. drawHud blinks an icon while it is
     * set, and status 1 clears it.
     */
    public boolean blocked;
    /**
     * Third setMotion argument. Zero makes strikes spawn an Effects entry. One, with a
     * non-negative itemType, spawns a Projectiles entry. Any other value spawns nothing.
     */
    private byte moveFlagB;
    /**
     * Spawn y. The return walk homes onto it, status 6 clamps a falling creature onto it, and the
     * vertical patrol bounds are measured from it.
     */
    public int anchorY;
    /**
     * Vertical sign for depth 4 and 5 patrols, set to -1 or 1 at the vertical bounds and to -1 on
     * ground contact. It starts at the field default of zero, so until one of those branches sets
     * it the vertical step adds nothing.
     */
    private int verticalDir;
    /**
     * Matched by findBySeed and used as per-creature jitter. kind modulo 2 adds 0 or 1 to patrol
     * speed, and kind modulo other table constants stretches the idle and hold timers. A kind
     * equal to constants[54], which is -1, keeps update from forcing status 1 at zero hp.
     */
    public short kind;
    /**
     * Launch request raised by initTimer when a target exists. The next updatePatrol, or
     * updateCustom once its pushback has run out, turns it into a status-1 launch along the
     * target's direction.
     */
    public boolean done;
    private int currentAnim;
    /**
     * Short tag matched by findByTag and passed as the icon argument of the non-aggressive
     * HomingEffect. The constructor narrows its int argument, so 70000 is stored as 4464.
     */
    public short offset;
    /**
     * When non-null, status 1 reads this player's mount to decide how the sideways speed changes.
     * When null, Player.current() is used instead.
     */
    public static Player activePlayer;
    /**
     * Selects the case update runs: 1 ballistic flight, 2 timed idle, 3 attack, 4 timed hold, 5
     * patrol, 6 drop to anchorY, 7 updateCustom, 8 fixed pose, 9 table pose. Transitions happen
     * inside update and in setOwner, attachArea, checkDefeat and initTimer.
     */
    public int status;
    public boolean provoked;
    public int cycle;
    private static byte[][] anims;
    public int barWidth;
    /**
     * Creature to approach, set by setParent. moveTowardTargets steps toward it each tick and
     * clears it after one strike on arrival. While it is set, status 3 hands the tick to
     * updateAttack.
     */
    private Creature followTarget;
    /**
     * Stamped when the patrol pauses at random. Status 2 cannot end its idle until the current
     * time reaches startTime plus the shared lastTick delay.
     */
    private long startTime;
    /**
     * Player to approach, set by setTarget. It is handled like followTarget using the player's x
     * and y. In updateAttack it overrides followTarget as the aim point because it is read second.
     */
    private Player lockedPlayer;
    /**
     * Marker made by the latest constructor call with state constants4[59]. Each such call
     * replaces the previous one.
     */
    private static Marker cache;
    private int frame;
    /**
     * Countdown for the updateCustom shove. checkDefeat loads it, updateCustom subtracts one per
     * call and shoves only while the result stays positive, and statuses 2, 4, 5, 6 and the status
     * 1 respawn reset it.
     */
    private int pushbackTicks;
    /**
     * Effect or projectile id, taken from setMotion's first argument. For effects, -1 is swapped
     * for constants4[171], and projectiles need a non-negative value. In status 3 without a
     * target, a negative value selects the full strike logic.
     */
    public short itemType;
    /**
     * Facing sign, either 1 or -1 in most branches. Patrol adds speed times dir to posX. Effect
     * spawns pass -1 when dir is zero and 1 otherwise, and drawHud uses a different draw transform
     * unless dir is positive. The constructor assigns the same starting value again.
     */
    public int dir = Creature.constants4[4];
    /**
     * Switches the pose source: when set, action comes from the frame set's frames and tileRows
     * arrays at frameIndex instead of per-state constants. It also enables melee reach checks,
     * mesh drawing and the wider health bar, and findByTag skips creatures that have it set.
     */
    public boolean aggressive;
    /** Current animation frame index. */
    public int frameIndex;
    /**
     * Table of int constants filled once by initConstants4; constants refers to the same array.
     */
    private static int[] constants4;
    /**
     * Player whose direction drives the done launch and the updateCustom shove and settle.
     * updateCustom drops it after a launch and keeps it after a settle.
     */
    public Player target;
    /**
     * Stops patrol movement, in which case action falls to constants4[1]. It also stops the chase,
     * return and vertical approach steps in status 3. drawHud shows a two-frame icon while it is
     * set, and status 1 clears it.
     */
    public boolean paused;
    /**
     * Shared per-state animation data indexed by state. The constructor, update, isReady and
     * drawHud all index it, so it must be loaded before use and again after any static resetter.
     */
    public static FrameSet[] frameSets;
    /**
     * Extra idle delay in milliseconds used by status 2. Because it is static, every constructor
     * call re-rolls it for all creatures at once, between constants4[61] and constants4[62].
     */
    private static long lastTick;
    public int posX;
   /**
    * Used only for drawing: drawHud cycles sparkle sprites around the body while it is set. Status
    * 1 clears it.
    */
   public boolean airborne;
   /**
    * Health bar maximum. drawHud uses hp instead whenever hp is larger, so the bar never
    * overflows.
    */
   public int maxHp;
   public boolean flipped;
   /**
    * Pending-hit flag. setOwner and the constructor set it. update hits the client once it is out
    * of status 3 with the flag still set, and the strike branches of status 3 clear it.
    */
   public boolean active;
   /**
    * Used only for drawing: drawHud adds a marker sprite whose height depends on whether the bar
    * and a label are shown. Status 1 clears it.
    */
   public boolean active2;
   /**
    * When set, update removes the creature from GameScreen.monsters as soon as hp is zero or
    * below.
    */
   private boolean flagged;
   /**
    * Timestamp stamped by initTimer. Status 1 holds states constants[63] and constants[64] for
    * 1200 ms after it, and drawHud shrinks their sprite in 400 ms steps over the same span.
    */
   private long elapsed;
   /**
    * Index into Player.bobOffsets for the four bobbing states, or -1 for no vertical offset. The
    * constructor and the depth 4 patrol set it to -1.
    */
   private byte bobIndex;
   /**
    * Picks the label drawn above the creature: 1 and 2 use the regular font, 3 the highlight font.
    * Values 1 to 3 also widen the health bar, and any positive value makes a flagged creature drop
    * items when removed.
    */
   public short iconType;
   /**
    * Created in the constructor and never reassigned in this class, so update's children test
    * passes for every constructed creature.
    */
   private Class_ObjectList children;
   public int level;
   /**
    * Second setMotion argument. It is copied into animation when an attack starts and names the
    * tileRows row that aggressive creatures step through.
    */
   private byte nextAnimation;
   /**
    * Filled from the constructor's flipped argument. While it is set, patrol does nothing and the
    * chase step can run, but the return walk cannot. drawHud marks it with an icon.
    */
   public boolean airact;
   /**
    * Sideways speed in status 1, added to posX every tick. In status 3 it counts strike-phase
    * ticks, and going above constants[13] forces a strike.
    */
   private int accel;
   /**
    * Pose rows for status 9, indexed by state minus constants[55]; initTables fills every row with
    * a single zero.
    */
   private static byte[][] randomActions;
   /**
    * Multi-use counter. It is the vertical speed in statuses 1 and 6, and the phase flag in status
    * 3 (0 strike, 1 return home). In statuses 2 and 4 it counts elapsed ticks, and launches start
    * it at constants[146].
    */
   private int fallTicks;
   private byte effectMode;
   /**
    * Passed with counter to Player.hit and HomingEffect; this class only reads it.
    */
   public int hitX;
   /**
    * Aim selector for the owner-driven attack: 0 aims at client, 1 at sourceMap, and other values
    * aim at constants[1]. updateAttack and the non-negative itemType branch overwrite it with
    * nextAnimation to choose a tileRows row.
    */
   private int animation;
   /**
    * Owner player set by setOwner. Status 3 aims at it while animation is 0 and strikes it.
    * update's pending-hit step hits it once and then nulls it.
    */
   private Player client;
   /**
    * Ticks left before status 1 may bounce again. It is set to constants[17] after a bounce and
    * counted down by one while positive.
    */
   private int bounceCooldown;
   public short altIconType;
   /**
    * Sprite size cached by drawHud from image 0 for non-aggressive creatures, where zero means not
    * yet measured; aggressive creatures get constants4[41]. Effect offsets and the health bar read
    * width and height.
    */
   public int width;
   /**
    * Rows picked by Clock.ticks when a creature leaves the playfield in status 1, indexed by state
    * minus constants[55].
    */
   private static byte[][] resetActions;
   public int height;
   /**
    * Image, tile or layout index drawn this tick. A non-aggressive creature is not ready, and is
    * not updated or drawn, unless it indexes a non-null image.
    */
   private int action;
   /**
    * Set to constants4 in the static block, so both names read the same array.
    */
   private static int[] constants;
   private short motionValue;
   private byte motionLow;
   private byte motionHigh;
   private int cooldown;

    static {
        // The table must be filled before anything else: every later step, and the dir field
        // initializer, reads it.
        initConstants4();
        constants = constants4;
        // Passes constants[28] to NHQuyet.regClass; _cinitclone hands the same value to
        // Loader.load.
        NHQuyet.regClass(constants[28]);
        // Runs the load chain _cinitclone, loadStatics, start, startLevel and initTables, so the
        // patrol, idle and reset tables exist before the first creature is built.
        _cinitclone();
    }

    /**
     * Runs after the status switch on each update tick that reaches it. For each non-null target,
     * followTarget first and then lockedPlayer, it closes part of the gap, turns to face the
     * target and, on arrival, strikes once at the target's position and drops the target. An
     * aggressive creature instead gets status 3 and keeps its target, so the attack case takes
     * over next tick.
     */
    private void moveTowardTargets() {
        int dx;
        if (isNotNull(this.followTarget)) {
            // An aggressive creature stops chasing and only gets its status set. Because this
            // branch is skipped, the target stays set.
            if (isNonZero(this.aggressive ? 1 : 0)) {
                this.status = constants4[3];
            } else {
                // Each axis moves by the gap divided by constants4[2]. Integer division truncates
                // toward zero, so a gap smaller than constants4[2] in magnitude gives no step, and
                // only the status or distance test below can end the approach.
                dx = this.followTarget.posX - this.posX;
                int dy = this.followTarget.posY - this.posY;
                this.posX += dx / constants4[2];
                this.posY += dy / constants4[2];
                int facing;
                // At or to the right of the target gives constants4[1], to the left gives 1. The
                // spawn calls below turn a zero dir into -1.
                if (isAtLeast(this.posX, this.followTarget.posX)) {
                    facing = constants4[1];
                } else {
                    facing = constants4[4];
                }

                this.dir = facing;
                // Arrival counts when the target's status equals constants4[4] or is zero, or when
                // both axis gaps are under constants4[21]. Either condition alone is enough.
                if (!notEqual(this.followTarget.status, constants4[4]) || !isNonZero(this.followTarget.status) || isLess(MathUtil.abs(dx), constants4[21]) && isLess(MathUtil.abs(dy), constants4[21])) {
                    if (isZero(this.moveFlagB)) {
                        int effectId;
                        // An itemType of -1 is replaced by constants4[171], so that value still
                        // spawns a visible effect.
                        if (isEqual(this.itemType, constants4[54])) {
                            effectId = constants4[171];
                        } else {
                            effectId = this.itemType;
                        }

                        // The direction argument is -1 when dir is zero and 1 otherwise, matching
                        // the projectile call below.
                        Effects.spawn(effectId, this.followTarget.posX, this.followTarget.posY, isZero(this.dir) ? constants4[54] : constants4[4]);
                    } else if (isEqual(this.moveFlagB, constants4[4]) && isNonNegative(this.itemType)) {
                        Projectiles.spawn(this.itemType, this.followTarget.posX, this.followTarget.posY, (byte) constants4[4], (short) constants4[54], isZero(this.dir) ? constants4[54] : constants4[4]);
                    }

                    // Dropping the target ends the approach, so a second approach needs another
                    // setParent call.
                    this.followTarget = null;
                }
            }
        }

        // Handled after the follow target, so with both set the creature steps toward each in turn
        // within one tick and can strike both.
        if (isNotNull(this.lockedPlayer)) {
            if (isNonZero(this.aggressive ? 1 : 0)) {
                this.status = constants4[3];
                return;
            }

            // Players expose x and y rather than posX and posY; otherwise the step and facing
            // rules match the follow target's.
            dx = this.lockedPlayer.x - this.posX;
            int dy = this.lockedPlayer.y - this.posY;
            this.posX += dx / constants4[2];
            this.posY += dy / constants4[2];
            int facing;
            if (isAtLeast(this.posX, this.lockedPlayer.x)) {
                facing = constants4[1];
            } else {
                facing = constants4[4];
            }

            this.dir = facing;
            // Arrival counts when the player's state equals constants4[6] or constants4[15], or
            // when both axis gaps are under constants4[21].
            if (!notEqual(this.lockedPlayer.state, constants4[6]) || !notEqual(this.lockedPlayer.state, constants4[15]) || isLess(MathUtil.abs(dx), constants4[21]) && isLess(MathUtil.abs(dy), constants4[21])) {
                if (isZero(this.moveFlagB)) {
                    int effectId;
                    if (isEqual(this.itemType, constants4[54])) {
                        effectId = constants4[171];
                    } else {
                        effectId = this.itemType;
                    }

                    Effects.spawn(effectId, this.lockedPlayer.x, this.lockedPlayer.y, isZero(this.dir) ? constants4[54] : constants4[4]);
                } else if (isEqual(this.moveFlagB, constants4[4]) && isNonNegative(this.itemType)) {
                    Projectiles.spawn(this.itemType, this.lockedPlayer.x, this.lockedPlayer.y, (byte) constants4[4], (short) constants4[54], isZero(this.dir) ? constants4[54] : constants4[4]);
                }

                // Cleared only on arrival, so setTarget must be called again for another approach.
                this.lockedPlayer = null;
            }
        }

    }

    /**
     * A positive hp sets pushbackTicks and the status. Zero or a negative value
     * leaves both unchanged.
     */
    public final void checkDefeat() {
        // Status becomes constants4[9] and pushbackTicks becomes constants4[2]. updateCustom later
        // counts pushbackTicks down by one per call and shoves the creature while it stays
        // positive.
        if (isPositive(this.hp)) {
            this.pushbackTicks = constants4[2];
            this.status = constants4[9];
        }

    }

    /**
     * Nulls the shared animation tables and references and zeroes lastTick. constants4,
     * randomActions and resetActions are kept. frameSets must be reloaded, and bitmapTablesA
     * rebuilt through startLevel, before creatures are built, updated or drawn again.
     */
    public static void _clears() {
        Creature.frameSets = null;
        Creature.activePlayer = null;
        Creature.registry = null;
        Creature.cache = null;
        Creature.lastTick = 0L;
        Creature.bitmapTablesA = null;
        Creature.anims = null;
        Creature.altAnims = null;
    }

    /**
     * Three-way compare returning -1, 0 or 1. Callers test only the sign: an elapsed 1300 ms
     * against 1200 gives 1, exactly 1200 gives 0, and 1100 gives -1.
     */
    private static int compareLongs(long left, long right) {
        return left < right ? -1 : left == right ? 0 : 1;
    }

    /**
     * Attack handler used by status 3 while followTarget or lockedPlayer is set. With fallTicks 0
     * it faces the aim point, steps aggressive frames, fires one effect or projectile near the end
     * of the row, creeps toward the aim and switches to fallTicks 1 once posX leaves the anchor
     * range. With fallTicks 1 it walks back and restores status 2 on arrival, and
     * moveTowardTargets runs afterwards in the same tick.
     */
    private void updateAttack() {
        if (isZero(this.fallTicks)) {
            // Without a target, the aim stays at constants4[1] on both axes.
            int aimX = constants4[1];
            int aimY = constants4[1];
            if (isNotNull(this.followTarget)) {
                aimX = this.followTarget.posX;
                aimY = this.followTarget.posY;
            }

            // Read second, so a locked player overrides a follow target as the aim point.
            if (isNotNull(this.lockedPlayer)) {
                aimX = this.lockedPlayer.x;
                aimY = this.lockedPlayer.y;
            }

            // Copying the pending animation first makes the length checks and the action lookup
            // below all use the same tileRows row.
            this.animation = this.nextAnimation;
            int facing;
            if (isAtLeast(this.posX, aimX)) {
                facing = constants4[1];
            } else {
                facing = constants4[4];
            }

            this.dir = facing;
            if (isNonZero(this.aggressive ? 1 : 0)) {
                this.frameIndex += constants4[4];
                // Running past the row's end finishes the attack: status 2, both targets dropped,
                // and the counters reset, so update runs the idle case next tick.
                if (isAtLeast(this.frameIndex, frameSets[this.state].tileRows[this.animation].length)) {
                    this.frameIndex = constants4[1];
                    this.status = constants4[5];
                    this.followTarget = null;
                    this.lockedPlayer = null;
                    this.fallTicks = constants4[1];
                    this.accel = constants4[1];
                }

                // The hit effect fires a few frames before the attack animation ends.
                if (isEqual(this.frameIndex, frameSets[this.state].tileRows[this.animation].length - constants4[5])) {
                    if (isZero(this.moveFlagB)) {
                        int effectId;
                        if (isEqual(this.itemType, constants4[54])) {
                            effectId = constants4[171];
                        } else {
                            effectId = this.itemType;
                        }

                        Effects.spawnTimed(effectId, aimX, aimY, constants4[4], (byte) (isZero(this.dir) ? constants4[54] : constants4[4]));
                    } else if (isEqual(this.moveFlagB, constants4[4]) && isNonNegative(this.itemType)) {
                        Projectiles.spawn(this.itemType, aimX, aimY, (byte) constants4[4], (short) constants4[54], isZero(this.dir) ? constants4[54] : constants4[4]);
                    }
                }

                // nextAnimation was copied into animation above, so this indexes the same frame row
                // used in the length checks.
                this.action = frameSets[this.state].tileRows[this.nextAnimation][this.frameIndex];
            }

            // The creep needs a non-zero depth, no pause, and both airact and blocked set. It
            // covers a third of the gap per tick, so a gap of 30 moves 10 and a gap of 2 moves
            // nothing.
            if (isNonZero(frameSets[this.state].depth) && isZero(this.paused ? 1 : 0) && isNonZero(this.airact ? 1 : 0) && isNonZero(this.blocked ? 1 : 0)) {
                this.posX += (aimX - this.posX) / constants4[3];
            }

            // Crossing either edge of anchorX plus or minus range switches to the return phase.
            // Crossing the left edge also ends the method at once.
            if (isGreater(this.posX, this.anchorX + frameSets[this.state].range)) {
                this.fallTicks = constants4[4];
            }

            if (isLess(this.posX, this.anchorX - frameSets[this.state].range)) {
                this.fallTicks = constants4[4];
                return;
            }
        } else if (isEqual(this.fallTicks, constants4[4])) {
            // Return to the anchor point.
            if (isNonZero(frameSets[this.state].depth) && isZero(this.paused ? 1 : 0) && isZero(this.airact ? 1 : 0) && isZero(this.blocked ? 1 : 0)) {
                this.posX += (this.anchorX - this.posX) / constants4[2];
                this.posY += (this.anchorY - this.posY) / constants4[2];
            }

            // Arriving within constants4[6] on both axes restores idle status 2 and clears the
            // phase and speed counters. frameIndex is also reset, so the next attack starts its
            // row from the beginning.
            if (isLess(MathUtil.abs(this.anchorX - this.posX), constants4[6]) && isLess(MathUtil.abs(this.anchorY - this.posY), constants4[6])) {
                this.status = constants4[5];
                this.frameIndex = constants4[1];
                this.fallTicks = constants4[1];
                this.accel = constants4[1];
            }
        }
    }

    /**
     * Status 5 handler, run by update after the frame step. It moves the creature back and forth
     * around anchorX at the frame set's speed, bobbing vertically for depth 4 and 5. It turns or
     * idles at the range edges, sometimes pauses into status 2, and finally picks this tick's
     * action. Any exception ends the call without rethrowing.
     */
    private void updatePatrol() {
        try {
            // While the world is frozen, the patrol neither moves the creature nor changes its
            // action.
            if (isNonZero(World.frozen ? 1 : 0)) {
                return;
            }

            // A pending done launch switches to status 1 with sideways speed equal to
            // target.direction shifted left by 3, so a direction of 1 gives 8 and -1 gives -8. The
            // patrol below still runs for the rest of this tick.
            if (isNonZero(this.done ? 1 : 0)) {
                this.status = constants4[4];
                this.accel = this.target.direction << constants4[3];
                this.fallTicks = constants4[146];
                this.bounceCooldown = constants4[1];
            }

            // A creature with airact set does not patrol at all this tick.
            if (!isZero(this.airact ? 1 : 0)) {
                return;
            }

            if (isZero(this.paused ? 1 : 0) && isZero(this.blocked ? 1 : 0)) {
                // depth selects the motion style: 0 stands still, 1 to 3 walk, 4 walks and bobs,
                // and 5 walks with a tick-varied bob and lands on ground. Other values leave
                // action unchanged.
                switch (Creature.frameSets[this.state].depth) {
                    case 0:
                        if (isEqual(this.state, constants4[68])) {
                            this.status = constants4[10];
                        }

                        this.action = constants4[1];
                        return;
                    case 1:
                    case 2:
                    case 3: {
                        // Speed rules: a speed of 1 moves only on even ticks. Above 2 it adds kind
                        // modulo 2. Otherwise it drops by one on odd ticks. Example: speed 2
                        // alternates steps of 2 and 1, and speed 5 with kind 7 moves 6 every tick.
                        byte step = Creature.frameSets[this.state].speed;
                        if (isEqual(Creature.frameSets[this.state].speed, constants4[4])) {
                            if (isEqual(Clock.ticks % constants4[5], constants4[4])) {
                                return;
                            }
                        } else if (isGreater(step, constants4[5])) {
                            step += this.kind % constants4[5];
                        } else if (isEqual(Clock.ticks % constants4[5], constants4[4])) {
                            step -= constants4[4];
                        }

                        // Horizontal step in the facing direction; a negative step from speed 0 on
                        // odd ticks moves against dir.
                        this.posX += step * this.dir;
                        // Random pause: when randomRange returns exactly range divided by 3, the
                        // creature enters idle status 2 and stamps startTime for the idle timer.
                        if (isEqual(MathUtil.randomRange(constants4[1], Creature.frameSets[this.state].range), Creature.frameSets[this.state].range / constants4[3])) {
                            this.status = constants4[5];
                            this.startTime = System.currentTimeMillis();
                        }

                        // Past an edge dir flips back toward the anchor. States constants4[55] and
                        // constants4[58] instead enter status constants4[10] at either edge and
                        // reset fallTicks.
                        if (isGreater(this.posX, this.anchorX + Creature.frameSets[this.state].range)) {
                            this.dir = constants4[54];
                            if (!notEqual(this.state, constants4[55]) || isEqual(this.state, constants4[58])) {
                                this.status = constants4[10];
                                this.fallTicks = constants4[1];
                            }
                        } else if (isLess(this.posX, this.anchorX - Creature.frameSets[this.state].range)) {
                            this.dir = constants4[4];
                            if (!notEqual(this.state, constants4[55]) || isEqual(this.state, constants4[58])) {
                                this.status = constants4[10];
                                this.fallTicks = constants4[1];
                            }
                        }

                        // Pose choice: non-aggressive states below constants4[55] flip between two
                        // fixed actions by tick, higher states read patrolFrame, and aggressive
                        // creatures read frames at frameIndex.
                        if (isZero(this.aggressive ? 1 : 0)) {
                            if (isLess(this.state, constants4[55])) {
                                int nextAction;
                                // Clock.ticks modulo constants4[2] above 1 picks constants4[1];
                                // otherwise the pose is 1.
                                if (isGreater(Clock.ticks % constants4[2], constants4[4])) {
                                    nextAction = constants4[1];
                                } else {
                                    nextAction = constants4[4];
                                }

                                this.action = nextAction;
                                return;
                            }

                            this.action = patrolFrame(Clock.ticks);
                            return;
                        }

                        this.action = Creature.frameSets[this.state].frames[this.frameIndex];
                        return;
                    }
                    case 4: {
                        // The step is narrowed to a byte, so a large speed plus the kind bonus
                        // wraps; depth 5 does the same.
                        byte step = (byte) (Creature.frameSets[this.state].speed + this.kind % constants4[5]);
                        this.posX += step * this.dir;
                        // The vertical step reuses the horizontal step on ticks where Clock.ticks
                        // modulo constants4[11] exceeds 2. The four bobbing states are left out,
                        // because drawHud bobs them. The step also sets bobIndex to -1 so drawHud
                        // adds no offset.
                        if (isGreater(Clock.ticks % constants4[11], constants4[5]) && notEqual(this.state, constants4[147])
                                && notEqual(this.state, constants4[148]) && notEqual(this.state, constants4[149])
                                && notEqual(this.state, constants4[150])) {
                            this.bobIndex = (byte) constants4[54];
                            this.posY += step * this.verticalDir;
                        }

                        // Unlike depths 1 to 3, reaching an edge here always resets fallTicks.
                        // States constants4[56] and constants4[57] also enter status
                        // constants4[10].
                        if (isGreater(this.posX, this.anchorX + Creature.frameSets[this.state].range)) {
                            this.dir = constants4[54];
                            if (!notEqual(this.state, constants4[56]) || isEqual(this.state, constants4[57])) {
                                this.status = constants4[10];
                            }

                            this.fallTicks = constants4[1];
                        } else if (isLess(this.posX, this.anchorX - Creature.frameSets[this.state].range)) {
                            this.dir = constants4[4];
                            if (!notEqual(this.state, constants4[56]) || isEqual(this.state, constants4[57])) {
                                this.status = constants4[10];
                            }

                            this.fallTicks = constants4[1];
                        }

                        // Past anchorY plus constants4[25], the sign becomes -1. Short of anchorY
                        // minus (constants4[21] plus Clock.ticks modulo constants4[11]), it
                        // becomes 1, so that bound shifts from tick to tick.
                        if (isGreater(this.posY, this.anchorY + constants4[25])) {
                            this.verticalDir = constants4[54];
                        } else if (isLess(this.posY, this.anchorY - (constants4[21] + Clock.ticks % constants4[11]))) {
                            this.verticalDir = constants4[4];
                        }

                        if (isZero(this.aggressive ? 1 : 0)) {
                            if (isLess(this.state, constants4[55])) {
                                int nextAction;
                                if (isGreater(Clock.ticks % constants4[2], constants4[4])) {
                                    nextAction = constants4[1];
                                } else {
                                    nextAction = constants4[4];
                                }

                                this.action = nextAction;
                                return;
                            }

                            this.action = patrolFrame(Clock.ticks);
                            return;
                        }

                        this.action = Creature.frameSets[this.state].frames[this.frameIndex];
                        return;
                    }
                    case 5: {
                        byte step = (byte) (Creature.frameSets[this.state].speed + this.kind % constants4[5]);
                        this.posX += step * this.dir;
                        // The vertical step adds (Clock.ticks + kind) modulo 2 to the horizontal
                        // step, so a step of 3 alternates vertically between 3 and 4.
                        byte verticalStep = (byte) (step + (Clock.ticks + this.kind) % constants4[5]);
                        if (isGreater(Clock.ticks % constants4[11], constants4[5])) {
                            this.posY += verticalStep * this.verticalDir;
                        }

                        // At an edge the creature idles in status 2 instead of turning back.
                        // States constants4[56] and constants4[57] get status constants4[10].
                        if (isGreater(this.posX, this.anchorX + Creature.frameSets[this.state].range)) {
                            this.dir = constants4[54];
                            if (notEqual(this.state, constants4[56]) && notEqual(this.state, constants4[57])) {
                                this.status = constants4[5];
                            } else {
                                this.status = constants4[10];
                            }

                            this.fallTicks = constants4[1];
                        } else if (isLess(this.posX, this.anchorX - Creature.frameSets[this.state].range)) {
                            this.dir = constants4[4];
                            if (notEqual(this.state, constants4[56]) && notEqual(this.state, constants4[57])) {
                                this.status = constants4[5];
                            } else {
                                this.status = constants4[10];
                            }

                            this.fallTicks = constants4[1];
                        }

                        if (isGreater(this.posY, this.anchorY + constants4[25])) {
                            this.verticalDir = constants4[54];
                        } else if (isLess(this.posY, this.anchorY - (constants4[21] + Clock.ticks % constants4[11]))) {
                            this.verticalDir = constants4[4];
                        }

                        // Ground at offset 2 below forces the sign to -1. On late-phase ticks,
                        // where the modulo constants4[11] exceeds constants4[6], it also snaps
                        // posY to the ground and enters status constants4[2].
                        if (isNonZero(GameMap.collides(this.posX, this.posY, constants4[5]) ? 1 : 0)) {
                            if (isGreater(Clock.ticks % constants4[11], constants4[6])) {
                                this.posY = GameMap.snapToGround(this.posY);
                                this.status = constants4[2];
                                this.fallTicks = constants4[1];
                            }

                            this.verticalDir = constants4[54];
                        }

                        if (isZero(this.aggressive ? 1 : 0)) {
                            if (isLess(this.state, constants4[55])) {
                                int nextAction;
                                if (isGreater(Clock.ticks % constants4[2], constants4[4])) {
                                    // Unlike depths 1 to 4, the high-phase pose here is 3 rather
                                    // than constants4[1].
                                    nextAction = constants4[3];
                                } else {
                                    nextAction = constants4[4];
                                }

                                this.action = nextAction;
                                return;
                            }

                            this.action = patrolFrame(Clock.ticks);
                            return;
                        }

                        this.action = Creature.frameSets[this.state].frames[this.frameIndex];
                        break;
                    }
                    // Unknown depths leave action as it was.
                    default:
                        break;
                }

                return;
            }

            // Paused or blocked creatures stay in place with action constants4[1].
            this.action = constants4[1];
            return;
        } catch (Exception e) {
            return;
        }
    }

    private static boolean isNegative(int value) {
        return value < 0;
    }

    /**
     * Same reset as _clears: the shared animation tables and references are nulled and lastTick is
     * zeroed.
     */
    public static void clearStaticRefs() {
        Creature.frameSets = null;
        Creature.activePlayer = null;
        Creature.registry = null;
        Creature.cache = null;
        Creature.lastTick = 0L;
        Creature.bitmapTablesA = null;
        Creature.anims = null;
        Creature.altAnims = null;
    }

    /**
     * Scans GameScreen.monsters from the last element to the first and returns the first
     * non-aggressive creature whose offset equals tag, or null. offset is a short, so only tags in
     * the short range can match. Each element is cast to Creature.
     */
    public static Creature findByTag(int tag) {
        for (int i = GameScreen.monsters.size() - constants4[4]; !isNegative(i); --i) {
            Creature monster;
            if (isNotNull(monster = (Creature) GameScreen.monsters.elementAt(i)) && isEqual(monster.offset, tag) && isZero(monster.aggressive ? 1 : 0)) {
                return monster;
            }
        }

        return null;
    }

    /**
     * Aims the creature at an area: status 3 with animation 1 makes the attack case read
     * sourceMap's width and height as the target. Zeroed fallTicks and accel start a fresh strike
     * phase.
     */
    public final void attachArea(AnchorPoint sourceMap) {
        this.sourceMap = sourceMap;
        this.fallTicks = constants4[1];
        this.accel = constants4[1];
        this.status = constants4[3];
        this.animation = constants4[4];
    }

    /**
     * Health bar fill colour: layer 2 maps to constants4[168], layer 3 to constants4[169], and
     * every other layer, below 2 or above 3, to constants4[170].
     */
    public final int getDisplayRank() {
        if (isGreater(this.layer, constants4[4])) {
            if (isEqual(this.layer, constants4[5])) {
                return constants4[168];
            }

            if (isEqual(this.layer, constants4[3])) {
                return constants4[169];
            }
        }

        return constants4[170];
    }

    private static boolean isNull(Object o) {
        return o == null;
    }

    /**
     * Third copy of the same static reset; any of the five resetters leaves the class in the same
     * state.
     */
    public static void releaseStaticRefs() {
        Creature.frameSets = null;
        Creature.activePlayer = null;
        Creature.registry = null;
        Creature.cache = null;
        Creature.lastTick = 0L;
        Creature.bitmapTablesA = null;
        Creature.anims = null;
        Creature.altAnims = null;
    }

    /**
     * First link of the load chain: loads resource group constants4[28], then calls loadStatics,
     * which goes on to start, startLevel and initTables.
     */
    public static void _cinitclone() {
        Loader.load(constants4[28]);
        loadStatics();
    }

    /**
     * Same reverse scan as findByTag but matched on kind, and aggressive creatures are included.
     * When several match, the one nearest the end of the list is returned.
     */
    public static Creature findBySeed(int kind) {
        for (int i = GameScreen.monsters.size() - constants4[4]; !isNegative(i); --i) {
            Creature monster;
            if (isNotNull(monster = (Creature) GameScreen.monsters.elementAt(i)) && isEqual(monster.kind, kind)) {
                return monster;
            }
        }

        return null;
    }

   /**
    * Sets the creature to approach. moveTowardTargets starts using it on the next update and
    * clears it on arrival.
    */
   public final void setParent(Creature parent) {
      this.followTarget = parent;
   }

   // Looks up the tile for the given index in the table of the current state; some states have none.
   private int patrolFrame(int index) {
      // The row is state minus constants4[55], so callers test state against constants4[55] first.
      // With the rows initTables builds, tick 7 gives slot 1 and tick 8 gives slot 0. The row is
      // indexed even for the excluded states, which then return constants4[1].
      int slot = index % bitmapTablesA[this.state - constants4[55]].length;
      return notEqual(this.state, constants4[120]) && notEqual(this.state, constants4[122]) && notEqual(this.state, constants4[123])
              && notEqual(this.state, constants4[124]) && notEqual(this.state, constants4[125]) && notEqual(this.state, constants4[128])
              ? bitmapTablesA[this.state - constants4[55]][slot]
              : constants4[1];
   }

   private static boolean isGreater(int left, int right) {
      return left > right;
   }

   /**
    * Frame set of the current state. It throws once a static resetter has nulled frameSets.
    */
   public final FrameSet getFrameSet() {
      return frameSets[this.state];
   }

   /**
    * Builds a creature at posX, posY and makes that point its anchor. The flipped argument fills
    * airact, and the status argument is ignored for the five states constants4[55] through
    * constants4[59]. frameSets[state] must already exist, and registry must too when state is
    * constants4[59].
    */
   public Creature(short kind, boolean active2, boolean paused, boolean airborne, boolean flipped, boolean blocked, int state, int layer, int hp, int offset, int maxHp, short posX, short posY, byte status, byte iconType, boolean aggressive, boolean flagged) {
      // Repeats the field initializer, so the creature starts facing 1.
      this.dir = constants4[4];
      this.children = new Class_ObjectList();
      this.elapsed = 0L;
      this.frameIndex = constants4[1];
      // active starts true, so the first update outside status 3 clears it; client is still null
      // then, so nobody is hit.
      this.active = constants4[4] != 0;
      this.done = constants4[1] != 0;
      // bobIndex is narrowed to a byte from constants4[54].
      this.bobIndex = (byte)constants4[54];
      this.active2 = active2;
      this.paused = paused;
      this.airborne = airborne;
      this.airact = flipped;
      this.blocked = blocked;
      this.layer = layer;
      this.kind = kind;
      this.state = state;
      this.hp = hp;
      this.offset = (short)offset;
      this.posX = posX;
      // anchorX and anchorY are fixed here. Patrol ranges, the return walk and the status 6 drop
      // all measure from them.
      this.anchorX = posX;
      this.posY = posY;
      this.anchorY = posY;
      // The listed states ignore the status argument and always start from constants4[8]; all
      // other states keep the value passed in.
      if(notEqual(state, constants4[55]) && notEqual(state, constants4[56]) && notEqual(state, constants4[57]) && notEqual(state, constants4[58]) && notEqual(state, constants4[59])) {
         this.status = status;
         "".length();
         if(null != null) {
            throw null;
         }
      } else {
         this.status = constants4[8];
      }

      this.maxHp = maxHp;
      this.iconType = iconType;
      this.aggressive = aggressive;
      // A creature of state constants4[59] places a Marker constants4[60] above its anchor, adds
      // it to the shared registry and becomes Marker.owner. The static cache keeps only the latest
      // such marker.
      if(isEqual(state, constants4[59])) {
         cache = new Marker(this.anchorX, this.anchorY - constants4[60]);
         registry.addElement(cache);
         Marker.owner = this;
      }

      // When the state has no images yet, an empty array of length constants4[1] is installed and
      // the state id is sent through Service. Later creatures of the same state find the array and
      // skip the send.
      if(isNull(frameSets[state].images)) {
         frameSets[state].images = new Image[constants4[1]];
         Service.getInstance().sendByteI(state);
      }

      // lastTick is static, so this roll also replaces the idle delay of every creature already
      // built.
      lastTick = MathUtil.randomRange(constants4[61], constants4[62]);
      this.flagged = flagged;
   }

   // Fills the shared table of integer constants.
   private static void initConstants4() {
      // 174 slots, indexes 0 to 173. The highest index read in this class is 173, so a new
      // constant needs a larger size here.
      constants4 = new int[174];
      constants4[0] = 6 ^ 48 ^ "   ".length();
      constants4[1] = (105 ^ 25 ^ 86 ^ 18) & (157 ^ 139 ^ 129 ^ 163 ^ -" ".length());
      constants4[2] = 55 ^ 8 ^ (123 ^ 64);
      // Slots 3, 4 and 5 are the lengths of three-, one- and two-space strings, so 3, 1 and 2, and
      // slot 54 is -1. The class uses these as status numbers, unit steps, shift counts and facing
      // signs.
      constants4[3] = "   ".length();
      constants4[4] = " ".length();
      constants4[5] = "  ".length();
      constants4[6] = 85 ^ 61 ^ 244 ^ 153;
      constants4[7] = 148 ^ 147 ^ " ".length();
      constants4[8] = 45 ^ 5 ^ (51 ^ 19);
      constants4[9] = 114 ^ 117;
      constants4[10] = 182 ^ 191;
      constants4[11] = 22 ^ 101 ^ (207 ^ 182);
      constants4[12] = 214 ^ 191 ^ (83 ^ 49);
      constants4[13] = 95 ^ 23 ^ (199 ^ 131);
      constants4[14] = 150 ^ 155;
      constants4[15] = 68 + 4 - -41 + 67 ^ 39 + 179 - 168 + 136;
      constants4[16] = 148 ^ 155;
      constants4[17] = 69 ^ 85;
      constants4[18] = 199 ^ 178 ^ (41 ^ 77);
      constants4[19] = 26 ^ 8;
      constants4[20] = 90 ^ 99 ^ (58 ^ 16);
      constants4[21] = 37 ^ 49;
      constants4[22] = 156 ^ 137;
      constants4[23] = 138 ^ 140 ^ (90 ^ 74);
      constants4[24] = 157 ^ 173 ^ (58 ^ 29);
      constants4[25] = 39 ^ 63;
      constants4[26] = 10 ^ 105 ^ (217 ^ 163);
      constants4[27] = 210 ^ 129 ^ (141 ^ 196);
      constants4[28] = 103 ^ 22 ^ (226 ^ 136);
      constants4[29] = 217 + 167 - 309 + 144 ^ 4 + 65 - 65 + 195;
      constants4[30] = 21 ^ 8;
      constants4[31] = 54 ^ 40;
      constants4[32] = 139 ^ 148;
      constants4[33] = 189 ^ 157;
      constants4[34] = 34 + 11 - -64 + 18 ^ 118 ^ 40;
      constants4[35] = 100 ^ 70;
      constants4[36] = 113 + 130 - 190 + 80 ^ 47 + 136 - 159 + 142;
      constants4[37] = 236 ^ 145 ^ (88 ^ 1);
      constants4[38] = 90 ^ 16 ^ (219 ^ 180);
      constants4[39] = 36 ^ 2;
      constants4[40] = 45 ^ 57 ^ (173 ^ 158);
      constants4[41] = 113 ^ 89;
      constants4[42] = 26 ^ 113 ^ (237 ^ 175);
      constants4[43] = 36 ^ 14;
      constants4[44] = 95 ^ 116;
      constants4[45] = 17 ^ 61;
      constants4[46] = 15 + 157 - 54 + 45 ^ 98 + 54 - 30 + 20;
      constants4[47] = 81 ^ 127;
      constants4[48] = 136 ^ 167;
      constants4[49] = 39 ^ 23;
      constants4[50] = 91 ^ 106;
      constants4[51] = 129 ^ 138 ^ (130 ^ 187);
      constants4[52] = 13 ^ 62;
      constants4[53] = 103 + 4 - 35 + 83 ^ 4 + 55 - -27 + 89;
      constants4[54] = -" ".length();
      constants4[55] = (32 ^ 86) + (89 ^ 120) - (103 ^ 70) + (133 ^ 183);
      constants4[56] = 138 + 122 - 147 + 66;
      constants4[57] = 157 + 171 - 272 + 119;
      constants4[58] = (236 ^ 184) + (23 ^ 33) - -(81 ^ 71) + (174 ^ 191);
      constants4[59] = 174 + 161 - 254 + 121;
      constants4[60] = 240 + 64 - 179 + 128 ^ 95 + 41 - 23 + 40;
      constants4[61] = ~10272 & 12272;
      constants4[62] = -(~17476 & 25602) & (~4112 & 15805);
      constants4[63] = 190 + 131 - 295 + 183 ^ 61 + 3 - -114 + 1;
      constants4[64] = 33 + 28 - -18 + 126 ^ 171 + 65 - 234 + 172;
      constants4[65] = 87 ^ 31;
      constants4[66] = 119 + 37 - 140 + 117 + (88 ^ 38) - (96 + 102 - 127 + 81) + (22 ^ 112);
      constants4[67] = 150 + 38 - 173 + 195;
      constants4[68] = 153 + 2 - 45 + 66;
      constants4[69] = 54 + 3 - -10 + 70 + (83 ^ 15) - (199 + 157 - 286 + 137) + (76 + 60 - -19 + 3);
      constants4[70] = 32 + 121 - -13 + 25;
      constants4[71] = (234 ^ 142) + (117 ^ 102) - -(190 ^ 181) + (70 ^ 118);
      constants4[72] = 86 + 102 - 89 + 57 + (5 ^ 83) - (104 + 141 - 208 + 147) + (95 ^ 36);
      constants4[73] = 28 + 117 - 50 + 88;
      constants4[74] = (217 ^ 149) + (64 + 42 - 34 + 56) - (104 ^ 46) + (105 ^ 90);
      constants4[75] = (70 ^ 107) + (222 ^ 173) - (64 + 28 - 55 + 111) + (132 + 93 - 114 + 65);
      constants4[76] = 31 + 46 - -52 + 41 + (200 ^ 150) - (36 ^ 68) + (64 ^ 88);
      constants4[77] = (62 ^ 81) + (142 ^ 188) - -(5 ^ 10) + (21 ^ 7);
      constants4[78] = 87 + 61 - 131 + 154 + (7 + 70 - 76 + 148) - (~6733 & 7039) + (14 + 46 - 21 + 120);
      constants4[79] = (69 ^ 61) + (49 + 12 - -47 + 38) - (26 + 80 - 79 + 114) + (77 ^ 118);
      constants4[80] = 129 + 168 - 275 + 148;
      constants4[81] = 26 + 153 - 103 + 119;
      constants4[82] = (19 ^ 109) + (167 + 101 - 151 + 69) - (55 + 57 - 17 + 56) + (102 ^ 69);
      constants4[83] = 76 + 7 - -55 + 59;
      constants4[84] = 144 + 52 - 64 + 29 + (88 + 140 - 114 + 70) - (~2216 & 2490) + (119 ^ 4);
      constants4[85] = 48 + 159 - 74 + 56;
      constants4[86] = 85 + 89 - -14 + 2;
      constants4[87] = (71 ^ 107) + (58 + 4 - -3 + 65) - (95 + 41 - 56 + 47) + (76 + 49 - 82 + 97);
      constants4[88] = (163 ^ 170) + (21 ^ 62) - -(201 ^ 183) + (203 ^ 196);
      constants4[89] = (235 ^ 177) + (8 + 25 - 31 + 132) - (95 + 60 - 31 + 59) + (14 + 131 - 71 + 59);
      constants4[90] = -(141 ^ 152 ^ (43 ^ 58));
      constants4[91] = 208 + 117 - 111 + 16 ^ 108 + 54 - 31 + 0;
      constants4[92] = 90 + 73 - 126 + 129;
      constants4[93] = (25 ^ 39) + (94 ^ 18) - (120 + 11 - 98 + 103) + (59 + 139 - 182 + 149);
      constants4[94] = 65 + 59 - 24 + 42;
      constants4[95] = 241 ^ 157;
      constants4[96] = 202 + 4 - -8 + 17 ^ 98 + 76 - 83 + 58;
      constants4[97] = 45 ^ 98;
      constants4[98] = 41 + 189 - 56 + 59 ^ 24 + 0 - -87 + 43;
      constants4[99] = 192 ^ 145;
      constants4[100] = 178 ^ 160 ^ (243 ^ 149);
      constants4[101] = 38 ^ 112;
      constants4[102] = 59 ^ 32 ^ (222 ^ 157);
      constants4[103] = 45 ^ 127 ^ (18 ^ 23);
      constants4[104] = (105 ^ 19) + (191 ^ 195) - (33 + 39 - -38 + 84) + (149 ^ 195);
      constants4[105] = 170 + 79 - 155 + 147 ^ 97 + 130 - 138 + 79;
      constants4[106] = 99 ^ 57;
      constants4[107] = 131 + 62 - 60 + 6;
      constants4[108] = 13 ^ 55 ^ (83 ^ 50);
      constants4[109] = 39 + 16 - -11 + 74;
      constants4[110] = 64 + 42 - -18 + 37;
      constants4[111] = (6 ^ 14) + (18 ^ 87) - -(133 ^ 176) + (44 ^ 39);
      constants4[112] = 17 + 6 - -62 + 77;
      constants4[113] = (1 ^ 20) + (16 ^ 124) - (18 ^ 36) + (193 ^ 132);
      constants4[114] = 78 + 18 - -8 + 26 + (253 ^ 183) - (101 + 78 - 148 + 103) + (20 ^ 73);
      constants4[115] = (44 ^ 14) + (45 ^ 112) - (92 ^ 114) + (217 ^ 150);
      constants4[116] = 198 ^ 162 ^ (121 ^ 102);
      constants4[117] = 92 + 108 - 196 + 160;
      constants4[118] = (244 ^ 136) + (56 ^ 28) - (17 ^ 11) + (223 ^ 192);
      constants4[119] = 73 ^ 61 ^ (184 ^ 177);
      constants4[120] = (128 ^ 136) + (171 + 84 - 147 + 76) - (117 ^ 121) + (91 ^ 73);
      constants4[121] = 58 + 64 - 17 + 38;
      constants4[122] = (144 ^ 182) + (62 ^ 77) - (11 ^ 102) + (18 + 130 - 46 + 53);
      constants4[123] = 158 + 21 - 178 + 199;
      constants4[124] = 50 + 138 - 1 + 14;
      constants4[125] = (98 ^ 88) + (8 ^ 84) - (45 ^ 41) + (68 ^ 125);
      constants4[126] = 103 + 4 - 84 + 136;
      constants4[127] = (162 ^ 190) + "  ".length() - -(50 ^ 33) + (111 ^ 4);
      constants4[128] = 13 + 39 - -52 + 100;
      constants4[129] = 20 ^ 100;
      constants4[130] = 58 ^ 87;
      constants4[131] = 219 ^ 161;
      constants4[132] = 9 ^ 29 ^ (92 ^ 28);
      constants4[133] = 66 ^ 17;
      constants4[134] = 204 ^ 152 ^ (188 ^ 148);
      constants4[135] = 108 + 191 - 101 + 54 ^ 43 + 157 - 107 + 67;
      constants4[136] = (44 ^ 18) + (237 ^ 128) - (54 + 16 - 42 + 123) + (118 + 70 - 66 + 7);
      constants4[137] = 64 + 39 - 24 + 74;
      constants4[138] = 25 ^ 33 ^ (200 ^ 142);
      constants4[139] = 115 ^ 66 ^ (107 ^ 35);
      constants4[140] = 202 ^ 164;
      constants4[141] = 114 ^ 10 ^ (123 ^ 107);
      constants4[142] = 13 + 74 - 22 + 104;
      constants4[143] = 27 + 4 - -8 + 132;
      constants4[144] = 151 + 67 - 134 + 78 + (42 + 86 - 109 + 142) - (5 + 108 - 13 + 129) + (85 ^ 27);
      constants4[145] = 131 + 135 - 99 + 15;
      constants4[146] = -(179 ^ 182);
      constants4[147] = 146 + 87 - 166 + 138;
      constants4[148] = (198 ^ 176) + (20 + 136 - 68 + 97) - (41 + 23 - 24 + 101) + (94 ^ 114);
      constants4[149] = (106 ^ 78) + (17 ^ 59) - (165 ^ 175) + (31 + 47 - 63 + 124);
      constants4[150] = 48 + 82 - 74 + 72 + (208 ^ 172) - (112 ^ 12) + (48 ^ 96);
      constants4[151] = 34 + 73 - 28 + 110 + (68 ^ 33) - (104 ^ 13) + (37 ^ 59);
      constants4[152] = ~10806 & 11263;
      constants4[153] = ~20529 & 20987;
      constants4[154] = ~9248 & 9707;
      constants4[155] = -" ".length() & (~0 & 16777215);
      constants4[156] = -(~917 & 14231) & (~2082 & 16383);
      constants4[157] = -(~17378 & 32739) & (~0 & 15854);
      constants4[158] = -(~3250 & 32755) & (~5 & 30591);
      constants4[159] = -(~16664 & 23515) & (~16641 & 24575);
      constants4[160] = ~26265 & 26555;
      constants4[161] = ~9236 & 10236;
      constants4[162] = ~30720 & 31719;
      constants4[163] = ~13336 & 14334;
      constants4[164] = -(~2912 & 3937) & (~26632 & 28669);
      constants4[165] = -(~2224 & 27834) & (~2048 & 28671);
      constants4[166] = -(~6224 & 31833) & (~4096 & 30719);
      constants4[167] = ~11265 & 12281;
      constants4[168] = -(~1348 & 28485) & (~4352 & 64511);
      constants4[169] = ~17028 & 7460839;
      constants4[170] = -(70 + 70 - 13 + 54) & (~21569 & 16733429);
      constants4[171] = 41 + 121 - 27 + 6 ^ 11 + 115 - 57 + 113;
      constants4[172] = 233 ^ 181 ^ (158 ^ 165);
      constants4[173] = 210 ^ 187;
   }

   /**
    * Loads resource group constants4[36] and rebuilds the patrol, idle and reset tables. The
    * static resetters null bitmapTablesA, so this must run again after them.
    */
   public static void startLevel() {
      Resources.load(constants4[36]);
      initTables();
   }

   /**
    * Runs one tick. It checks that the frame set is ready, delivers any pending hit, runs the
    * status state machine, then applies movement, removal and the shared update.
    */
   public final void update() {
      // readyFlag takes constants[4], which is 1, when the state can draw this tick, and
      // constants[1] otherwise. Everything else in update runs only when it is non-zero.
      int readyFlag;
      // The tick is ready only when the frame set and its images exist and status is
      // non-zero. A non-aggressive monster also needs its current action to index a non-null
      // image. An aggressive one skips that image check, because its action comes from the frames
      // and tileRows tables.
      if (isNotNull(frameSets[this.state]) && isNotNull(frameSets[this.state].images)
         && (!isZero(this.aggressive ? 1 : 0) || isLess(this.action, frameSets[this.state].images.length) && isNotNull(frameSets[this.state].images[this.action]))
         && isNonZero(this.status)) {
         readyFlag = constants[4];
         "".length();
         if (" ".length() >= (31 + 75 - -12 + 10 ^ 57 + 11 - -28 + 36)) {
            return;
         }
      } else {
         readyFlag = constants[1];
      }

      int ready = readyFlag;
      if (isNonZero(readyFlag)) {
         // Without a client, the states listed here cannot target anyone. They are parked in
         // status constants[8], which only sets action to constants[1].
         if (isNull(this.client) && (!notEqual(this.state, constants[55]) || !notEqual(this.state, constants[56]) || isEqual(this.state, constants[57]))) {
            this.status = constants[8];
         }

         // The state machine runs only when children exist or the frame set's mode is zero.
         // Otherwise the whole tick, including moveTowardTargets, is skipped.
         if (!isNull(this.children) || isZero(frameSets[this.state].range)) {
            // Pending-hit step: once status is no longer 3 and active is still set, the owner is
            // hit once using hitX, counter and the frame set's width. Both the owner link and the
            // flag are then cleared, so a later tick cannot hit again.
            if (notEqual(this.status, constants[3]) && isNonZero(this.active ? 1 : 0)) {
               if (isNotNull(this.client)) {
                  this.client.hit(this.hitX, this.counter, this.aggressive, getFrameSet().width);
                  this.client = null;
               }

               this.active = constants[1] != 0;
            }

            // No hp left means the monster is forced into status constants[4], unless
            // its kind is constants[54].
            if (isNonPositive(this.hp) && notEqual(this.kind, constants[54])) {
               this.status = constants[4];
            }

            // status selects the current behaviour state
            states:
            switch (this.status) {
               // Ballistic flight after a launch. Every status-effect flag is cleared first. Most
               // states then fall under gravity while accel carries them sideways, and states
               // constants[63] and constants[64] instead wait out a 1200 ms hold.
               case 1:
                  this.active2 = constants[1] != 0;
                  this.paused = constants[1] != 0;
                  this.airborne = constants[1] != 0;
                  this.airact = constants[1] != 0;
                  this.blocked = constants[1] != 0;
                  if (notEqual(this.state, constants[63]) && notEqual(this.state, constants[64])) {
                     // Gravity: the speed grows by 1 before it moves posY. From -3 the steps are
                     // -2, -1, 0, 1 and 2, so the creature rises, peaks and falls.
                     this.fallTicks += constants[4];
                     this.posY += this.fallTicks;
                     // activePlayer takes priority, and Player.current() is consulted only when
                     // activePlayer is null. Without a mount, neither changes the speed.
                     if (isNotNull(activePlayer)) {
                        if (isNotNull(activePlayer.mount)) {
                           // Mounts whose def.kind exceeds constants[65] push the creature
                           // further: every constants[10] ticks, any speed beyond 1 in either
                           // direction grows in magnitude by constants[6].
                           if (isGreater(activePlayer.mount.def.kind, constants[65])) {
                              if (isZero(Clock.ticks % constants[10])) {
                                 if (isGreater(this.accel, constants[4])) {
                                    this.accel += constants[6];
                                    "".length();
                                    if (-"   ".length() >= 0) {
                                       return;
                                    }
                                 } else if (isLess(this.accel, constants[54])) {
                                    this.accel -= constants[6];
                                    "".length();
                                    if (-(0x8d ^ 0x89) > 0) {
                                       return;
                                    }
                                 }
                              }
                           } else if (isZero(Clock.ticks % constants[5])) {
                              if (isGreater(this.accel, constants[4])) {
                                 this.accel -= constants[4];
                                 "".length();
                                 if (null != null) {
                                    return;
                                 }
                              } else if (isLess(this.accel, constants[54])) {
                                 this.accel += constants[4];
                                 "".length();
                                 if (" ".length() < 0) {
                                    return;
                                 }
                              }
                           }
                        }
                     } else if (isNotNull(Player.current()) && isNotNull(Player.current().mount)) {
                        if (isGreater(Player.current().mount.def.kind, constants[65])) {
                           if (isZero(Clock.ticks % constants[10])) {
                              if (isGreater(this.accel, constants[4])) {
                                 this.accel += constants[6];
                                 "".length();
                                 if (" ".length() == 0) {
                                    return;
                                 }
                              } else if (isLess(this.accel, constants[54])) {
                                 this.accel -= constants[6];
                                 "".length();
                                 if (((137 + 81 - 87 + 44 ^ 49 + 56 - 99 + 140)
                                    & (0xf8 ^ 0x8f ^ (0x60 ^ 0x2a) ^ -" ".length())) != 0) {
                                    return;
                                 }
                              }
                           }
                        } else if (isZero(Clock.ticks % constants[5])) {
                           if (isGreater(this.accel, constants[4])) {
                              this.accel -= constants[4];
                              "".length();
                              if ("  ".length() >= (0x18 ^ 0x1c)) {
                                 return;
                              }
                           } else if (isLess(this.accel, constants[54])) {
                              this.accel += constants[4];
                           }
                        }
                     }

                     // accel is added after the mount adjustment, so this tick already uses the
                     // changed speed.
                     this.posX += this.accel;
                     Creature self;
                     int nextAction;
                     // The flight pose depends on state groups: each group has one fixed action
                     // and a few single states have their own. The result is written through self
                     // below.
                     if (notEqual(this.state, constants[66]) && notEqual(this.state, constants[67])) {
                        if (notEqual(this.state, constants[55]) && notEqual(this.state, constants[68]) && notEqual(this.state, constants[58])
                           && notEqual(this.state, constants[56]) && notEqual(this.state, constants[69])
                           && notEqual(this.state, constants[70])) {
                           if (notEqual(this.state, constants[71]) && notEqual(this.state, constants[72])
                              && notEqual(this.state, constants[73]) && notEqual(this.state, constants[74])
                              && notEqual(this.state, constants[75]) && notEqual(this.state, constants[76])
                              && notEqual(this.state, constants[77])) {
                              if (notEqual(this.state, constants[78]) && notEqual(this.state, constants[79])) {
                                 if (isEqual(this.state, constants[57])) {
                                    self = this;
                                    nextAction = constants[8];
                                    "".length();
                                    if (-"  ".length() >= 0) {
                                       return;
                                    }
                                 } else if (notEqual(this.state, constants[80]) && notEqual(this.state, constants[81])
                                    && notEqual(this.state, constants[82]) && notEqual(this.state, constants[83])
                                    && notEqual(this.state, constants[84]) && notEqual(this.state, constants[85])
                                    && notEqual(this.state, constants[86])) {
                                    if (isEqual(this.state, constants[87])) {
                                       self = this;
                                       nextAction = constants[10];
                                       "".length();
                                       if (-" ".length() != -" ".length()) {
                                          return;
                                       }
                                    } else if (isEqual(this.state, constants[88])) {
                                       self = this;
                                       nextAction = constants[6];
                                       "".length();
                                       if (((234 + 125 - 189 + 72 ^ 23 + 13 - 13 + 153)
                                          & (0x11 ^ 0x1e ^ (0x2f ^ 0x62) ^ -" ".length()))
                                          >= " ".length()) {
                                          return;
                                       }
                                    } else if (isEqual(this.state, constants[89])) {
                                       self = this;
                                       nextAction = constants[11];
                                       "".length();
                                       if ("   ".length() <= 0) {
                                          return;
                                       }
                                    } else {
                                       self = this;
                                       int idleAction;
                                       // States outside every listed group show constants[11] when
                                       // aggressive and 2 otherwise.
                                       if (isNonZero(this.aggressive ? 1 : 0)) {
                                          idleAction = constants[11];
                                          "".length();
                                          if (((157 + 80 - 57 + 4 ^ 80 + 67 - 42 + 49) & (90 + 30 - 58
                                             + 80 ^ 80 + 92 - 20 + 20 ^ -" ".length()))
                                             >= "   ".length()) {
                                             return;
                                          }
                                       } else {
                                          idleAction = constants[5];
                                       }

                                       nextAction = idleAction;
                                       "".length();
                                       if ((125 + 71 - 164 + 122 ^ 119 + 58 - 173 + 154) == " ".length()) {
                                          return;
                                       }
                                    }
                                 } else {
                                    self = this;
                                    nextAction = constants[3];
                                    "".length();
                                    if ("   ".length() <= 0) {
                                       return;
                                    }
                                 }
                              } else {
                                 self = this;
                                 nextAction = constants[7];
                                 "".length();
                                 if (" ".length() < 0) {
                                    return;
                                 }
                              }
                           } else {
                              self = this;
                              nextAction = constants[2];
                              "".length();
                              if ("  ".length() <= -" ".length()) {
                                 return;
                              }
                           }
                        } else {
                           self = this;
                           nextAction = constants[9];
                           "".length();
                           if (-" ".length() >= 0) {
                              return;
                           }
                        }
                     } else {
                        self = this;
                        nextAction = constants[7];
                     }

                     self.action = nextAction;
                     // The creature keeps flying only inside the playfield: posY no greater than
                     // bottomRow times constants[25], and posX between leftCol and rightCol scaled
                     // by the same factor. Outside it, the code below respawns it.
                     if (isAtMost(this.posY, GameScreen.bottomRow * constants[25]) && isAtLeast(this.posX, GameScreen.leftCol * constants[25])
                        && !isGreater(this.posX, GameScreen.rightCol * constants[25])) {
                        // A bounce needs the cooldown at zero and the value-2 bit set in the map
                        // flags at the current position.
                        if (isZero(this.bounceCooldown) && isEqual(GameMap.flagsAt(this.posX, this.posY) & constants[5], constants[5])) {
                           int bounced;
                           // Fast falls, with fallTicks above constants[2], bounce at the fixed
                           // speed constants[90]. Slower ones reverse, so a speed s becomes -s.
                           if (isGreater(this.fallTicks, constants[2])) {
                              bounced = constants[90];
                              "".length();
                              if ("  ".length() >= "   ".length()) {
                                 return;
                              }
                           } else {
                              bounced = -this.fallTicks;
                           }

                           this.fallTicks = bounced;
                           // The cooldown blocks an immediate second bounce and is counted down by
                           // one per tick below.
                           this.bounceCooldown = constants[17];
                        }

                        if (isPositive(this.bounceCooldown)) {
                           this.bounceCooldown -= constants[4];
                           "".length();
                           if (((0x71 ^ 0x3f) & ~(0xc3 ^ 0x8d)) > 0) {
                              return;
                           }
                        }
                        // Leaves the status switch; moveTowardTargets, removal and updateAll still
                        // run this tick.
                        break;
                     }

                     // left the map: reset to the spawn state
                     this.fallTicks = constants[1];
                     // Every motion value is zeroed together, and hp is reloaded from
                     // the frame set, so the respawned actor cannot carry speed or damage state
                     // over.
                     this.accel = constants[1];
                     this.posX = this.posY = constants[1];
                     this.hp = getFrameSet().hp;
                     this.status = constants[1];
                     // States below constants[55] show action constants[1]. Higher states take an
                     // entry from their resetActions row, picked by Clock.ticks modulo the row
                     // length.
                     if (isLess(this.state, constants[55])) {
                        this.action = constants[1];
                        "".length();
                        if (((0x13 ^ 0x33) & ~(0x42 ^ 0x62)) != ((0x5b ^ 0x6c) & ~(0xa ^ 0x3d))) {
                           return;
                        }
                     } else {
                        int tick;
                        int index = (tick = Clock.ticks) % resetActions[this.state - constants[55]].length;
                        this.action = resetActions[this.state - constants[55]][index];
                     }

                     this.pushbackTicks = constants[1];
                     // This return skips moveTowardTargets, the removal check and updateAll on the
                     // tick the creature respawns.
                     return;
                  }

                  // These states stay in state 1 for 1200 ms after elapsed, then return to
                  // status constants[1].
                  if (isPositive(compareLongs(System.currentTimeMillis() - this.elapsed, 1200L))) {
                     // Example: with elapsed stamped at 5000 ms, the hold ends on the first tick
                     // at 5201 ms or later, because a difference of exactly 1200 compares as 0.
                     this.status = constants[1];
                     "".length();
                     if ("   ".length() <= -" ".length()) {
                        return;
                     }
                  }
                  break;
               // Timed idle. For depth 0 to 3, it ends after more than constants[11] plus kind
               // modulo constants[11] ticks and once startTime plus lastTick has passed. For depth
               // 4 and 5, it ends after more than kind modulo 3 ticks. Either way status becomes
               // constants[6].
               case 2: {
                  // pushbackTicks is cleared on entry to most states except 3, so it only builds up
                  // while chasing.
                  this.pushbackTicks = constants[1];
                  switch (frameSets[this.state].depth) {
                     case 0:
                     case 1:
                     case 2:
                     case 3:
                        // Pose by state: constants[66], constants[67] and the long listed group
                        // show 1, constants[55] shows constants[7], constants[89] shows
                        // constants[2], and any other state shows constants[1].
                        if (notEqual(this.state, constants[66]) && notEqual(this.state, constants[67])) {
                           if (notEqual(this.state, constants[78]) && notEqual(this.state, constants[57])
                              && notEqual(this.state, constants[68]) && notEqual(this.state, constants[58])
                              && notEqual(this.state, constants[56]) && notEqual(this.state, constants[69])
                              && notEqual(this.state, constants[72]) && notEqual(this.state, constants[73])
                              && notEqual(this.state, constants[79]) && notEqual(this.state, constants[74])) {
                              if (notEqual(this.state, constants[55]) && notEqual(this.state, constants[56])) {
                                 if (isEqual(this.state, constants[89])) {
                                    this.action = constants[2];
                                    "".length();
                                    if ("  ".length() < ((118 + 93 - 73 + 113 ^ 172 + 99 - 160 + 68)
                                       & (87 + 160 - 71 + 41 ^ 112 + 46 - 119 + 106 ^ -" ".length()))) {
                                       return;
                                    }
                                 } else {
                                    this.action = constants[1];
                                    "".length();
                                    if ((0x6a ^ 0x6e) <= -" ".length()) {
                                       return;
                                    }
                                 }
                              } else {
                                 this.action = constants[7];
                                 "".length();
                                 if ("   ".length() <= 0) {
                                    return;
                                 }
                              }
                           } else {
                              this.action = constants[4];
                              "".length();
                              if ((0x79 ^ 0x3c ^ (0xfa ^ 0xbb)) == 0) {
                                 return;
                              }
                           }
                        } else {
                           this.action = constants[4];
                        }

                        // fallTicks counts idle ticks onward from whatever value it had on entry.
                        this.fallTicks += constants[4];
                        if (isGreater(this.fallTicks, constants[11] + this.kind % constants[11])
                           && isNonNegative(compareLongs(System.currentTimeMillis() - (this.startTime + lastTick), 0L))) {
                           this.status = constants[6];
                        }

                        // Aggressive creatures override the pose, blinking between constants[1]
                        // and 1 on Clock.ticks modulo constants[91].
                        if (isNonZero(this.aggressive ? 1 : 0)) {
                           int idleAction;
                           if (isGreater(Clock.ticks % constants[91], constants[4])) {
                              idleAction = constants[1];
                              "".length();
                              if (((185 + 7 - -6 + 24 ^ 111 + 92 - 95 + 29)
                                 & (105 + 59 - -58 + 23 ^ 101 + 22 - 74 + 113 ^ -" ".length()))
                                 >= (42 + 64 - -1 + 92 ^ 193 + 178 - 310 + 134)) {
                                 return;
                              }
                           } else {
                              idleAction = constants[4];
                           }

                           this.action = idleAction;
                           "".length();
                           if (null != null) {
                              return;
                           }
                        }
                        // The labelled break leaves the status switch directly.
                        break states;
                     case 4:
                     case 5:
                        if (isZero(this.aggressive ? 1 : 0)) {
                           // Depth 4 and 5 reuse the patrol pose rules: the two-frame flip below
                           // constants[55], patrolFrame above it, and frames at frameIndex when
                           // aggressive.
                           if (isLess(this.state, constants[55])) {
                              int idleAction;
                              if (isGreater(Clock.ticks % constants[2], constants[4])) {
                                 idleAction = constants[1];
                                 "".length();
                                 if ((138 + 51 - 152 + 127 ^ 101 + 33 - 17 + 44) == 0) {
                                    return;
                                 }
                              } else {
                                 idleAction = constants[4];
                              }

                              this.action = idleAction;
                              "".length();
                              if (-(5 ^ 1) >= 0) {
                                 return;
                              }
                           } else {
                              this.action = patrolFrame(Clock.ticks);
                              "".length();
                              if (((0x30 ^ 0x38 ^ (0xb0 ^ 0xa1))
                                 & (5 + 67 - -74 + 27 ^ 28 + 69 - -4 + 79 ^ -" ".length())) < 0) {
                                 return;
                              }
                           }
                        } else {
                           // The aggressive pose comes from frames[frameIndex], so frameIndex must
                           // stay below frames.length. State 5 wraps it to keep it there.
                           this.action = frameSets[this.state].frames[this.frameIndex];
                        }

                        this.fallTicks += constants[4];
                        // A short idle: kind 5 gives 5 % 3 = 2, so counting from zero the third
                        // tick ends it.
                        if (isGreater(this.fallTicks, this.kind % constants[3])) {
                           this.status = constants[6];
                           // This break leaves only the depth switch; the break after it then ends
                           // the case.
                           break;
                        }
                        break states;
                     default:
                        break;
                  }

                  "".length();
                  if (-" ".length() > (0xfd ^ 0x93 ^ (0xa8 ^ 0xc2))) {
                     return;
                  }
                  break;
               }
               // Attack state. With no follow or locked target, the creature attacks its owner or
               // area itself. A negative itemType runs the full strike logic with reach checks and
               // per-frame-set effects, while a non-negative one plays nextAnimation and spawns
               // itemType at the owner. With a target set, updateAttack handles the tick.
               case 3: {
                  if (isNull(this.followTarget) && isNull(this.lockedPlayer)) {
                     // A negative itemType means a direct attack. A non-negative one falls through
                     // to updateAttack().
                     if (isNegative(this.itemType)) {
                        Creature self;
                        int nextAction;
                        // Pose by state group. Of the states named in the pickAttackAction test,
                        // only constants[87], constants[55] and constants[89] reach it, because
                        // the others are caught by earlier tests.
                        if (notEqual(this.state, constants[66]) && notEqual(this.state, constants[67])) {
                           if (notEqual(this.state, constants[68]) && notEqual(this.state, constants[58])
                              && notEqual(this.state, constants[56])) {
                              if (isEqual(this.state, constants[57])) {
                                 self = this;
                                 nextAction = constants[9];
                                 "".length();
                                 if ((0x9f ^ 0x85 ^ (0x7b ^ 0x65)) < "   ".length()) {
                                    return;
                                 }
                              } else if (notEqual(this.state, constants[69]) && notEqual(this.state, constants[72])
                                 && notEqual(this.state, constants[73]) && notEqual(this.state, constants[79])
                                 && notEqual(this.state, constants[78]) && notEqual(this.state, constants[75])
                                 && notEqual(this.state, constants[76]) && notEqual(this.state, constants[77])
                                 && notEqual(this.state, constants[59])) {
                                 if (isEqual(this.state, constants[88])) {
                                    self = this;
                                    nextAction = constants[2];
                                    "".length();
                                    if (null != null) {
                                       return;
                                    }
                                 } else if (notEqual(this.state, constants[87]) && notEqual(this.state, constants[55])
                                    && notEqual(this.state, constants[57]) && notEqual(this.state, constants[68])
                                    && notEqual(this.state, constants[56]) && notEqual(this.state, constants[89])) {
                                    self = this;
                                    int pick;
                                    // The default pose blinks by Clock.ticks modulo constants[2].
                                    // On the high phase, frame sets with depth constants[6] show 3
                                    // instead of constants[1].
                                    if (isGreater(Clock.ticks % constants[2], constants[4])) {
                                       if (isEqual(frameSets[this.state].depth, constants[6])) {
                                          pick = constants[3];
                                          "".length();
                                          if (null != null) {
                                             return;
                                          }
                                       } else {
                                          pick = constants[1];
                                          "".length();
                                          if ("  ".length() <= -" ".length()) {
                                             return;
                                          }
                                       }
                                    } else {
                                       pick = constants[4];
                                    }

                                    nextAction = pick;
                                    "".length();
                                    if (((0x2d ^ 0x10) & ~(6 ^ 0x3b)) != 0) {
                                       return;
                                    }
                                 } else {
                                    self = this;
                                    nextAction = pickAttackAction(Clock.ticks);
                                    "".length();
                                    if (((140 + 91 - 210 + 138 ^ 111 + 60 - -12 + 15)
                                       & (0x3d ^ 0x55 ^ (0xf5 ^ 0xc4) ^ -" ".length())) < 0) {
                                       return;
                                    }
                                 }
                              } else {
                                 self = this;
                                 nextAction = constants[3];
                                 "".length();
                                 if (" ".length() == "  ".length()) {
                                    return;
                                 }
                              }
                           } else {
                              self = this;
                              nextAction = constants[7];
                              "".length();
                              if (((0x70 ^ 0x39) & ~(0xf7 ^ 0xbe)) != 0) {
                                 return;
                              }
                           }
                        } else {
                           self = this;
                           nextAction = constants[7];
                        }

                        self.action = nextAction;
                        // Strike phase. The target point is the owner while animation is 0 and the
                        // attached area while it is 1. Any other animation leaves the point at
                        // constants[1] and strikes nothing.
                        if (isZero(this.fallTicks)) {
                           int targetX = constants[1];
                           int targetY = constants[1];
                           if (isZero(this.animation)) {
                              // client must be non-null here; setOwner sets it together with
                              // animation 0.
                              targetX = this.client.x;
                              targetY = this.client.y;
                              "".length();
                              if (((0x77 ^ 0x28) & ~(0x77 ^ 0x28)) != 0) {
                                 return;
                              }
                           } else if (isEqual(this.animation, constants[4])) {
                              targetX = this.sourceMap.width;
                              targetY = this.sourceMap.height;
                           }

                           // Close-range pose: true when the horizontal gap is under the larger of
                           // constants[25] and constants[6], or the frame set has depth zero. Only
                           // the x gap is tested.
                           if (!isAtLeast(MathUtil.abs(targetX - this.posX), constants[25])
                              || !isAtLeast(MathUtil.abs(targetX - this.posX), constants[6]) || isZero(frameSets[this.state].depth)) {
                              Creature chosen;
                              int chosenAction;
                              pickAction:
                              {
                                 if (notEqual(this.state, constants[55]) && notEqual(this.state, constants[68])
                                    && notEqual(this.state, constants[58]) && notEqual(this.state, constants[56])) {
                                    if (isEqual(this.state, constants[57])) {
                                       chosen = this;
                                       chosenAction = constants[9];
                                       "".length();
                                       if (((0xcb ^ 0x8c ^ (1 ^ 0x6f))
                                          & (0x36 ^ 0x7a ^ (0x14 ^ 0x71) ^ -" ".length()))
                                          <= -" ".length()) {
                                          return;
                                       }
                                    } else {
                                       if (notEqual(this.state, constants[69]) && notEqual(this.state, constants[72])
                                          && notEqual(this.state, constants[73])
                                          && notEqual(this.state, constants[79])
                                          && notEqual(this.state, constants[78])
                                          && notEqual(this.state, constants[59])) {
                                          // Only states constants[87] and constants[89] get this
                                          // far and use pickAttackAction; constants[55] and
                                          // constants[56] were caught by the outer test.
                                          if (!notEqual(this.state, constants[87]) || !notEqual(this.state, constants[55])
                                             || !notEqual(this.state, constants[56])
                                             || isEqual(this.state, constants[89])) {
                                             chosen = this;
                                             chosenAction = pickAttackAction(Clock.ticks);
                                             "".length();
                                             if ((63 + 53 - -7 + 49 ^ 103 + 29 - 72 + 108) <= 0) {
                                                return;
                                             }
                                             break pickAction;
                                          }

                                          chosen = this;
                                          // Frame sets with exactly three images use constants[1]
                                          // here; the others fall through to pose 3.
                                          if (isEqual(frameSets[this.state].images.length, constants[3])) {
                                             chosenAction = constants[1];
                                             "".length();
                                             if (null != null) {
                                                return;
                                             }
                                             break pickAction;
                                          }
                                       } else {
                                          chosen = this;
                                       }

                                       chosenAction = constants[3];
                                       "".length();
                                       if (-" ".length() != -" ".length()) {
                                          return;
                                       }
                                    }
                                 } else {
                                    chosen = this;
                                    chosenAction = constants[7];
                                 }
                              }

                              chosen.action = chosenAction;
                           }

                           // Aggressive creatures close horizontally, under the larger of
                           // constants[49] and constants[11], or with depth zero, switch to
                           // constants[1] when the frame set has three images and to 3 otherwise.
                           if (isNonZero(this.aggressive ? 1 : 0) && (!isAtLeast(MathUtil.abs(targetX - this.posX), constants[49])
                              || !isAtLeast(MathUtil.abs(targetX - this.posX), constants[11]) || isZero(frameSets[this.state].depth))) {
                              int rangedAction;
                              if (isEqual(frameSets[this.state].images.length, constants[3])) {
                                 rangedAction = constants[1];
                                 "".length();
                                 if (-" ".length() >= " ".length()) {
                                    return;
                                 }
                              } else {
                                 rangedAction = constants[3];
                              }

                              this.action = rangedAction;
                           }

                           // Aggressive creatures then step frameIndex through a tileRows row: row
                           // 1 when far on both axes, at least constants[49] across and
                           // constants[11] down, and row constants[1] otherwise. The index wraps
                           // at that row's end.
                           if (isNonZero(this.aggressive ? 1 : 0)) {
                              this.frameIndex += constants[4];
                              if (isAtLeast(MathUtil.abs(targetX - this.posX), constants[49])
                                 && isAtLeast(MathUtil.abs(targetY - this.posY), constants[11])) {
                                 if (isAtLeast(this.frameIndex, frameSets[this.state].tileRows[constants[4]].length)) {
                                    this.frameIndex = constants[1];
                                 }

                                 this.action = frameSets[this.state].tileRows[constants[4]][this.frameIndex];
                                 "".length();
                                 if ("   ".length() == 0) {
                                    return;
                                 }
                              } else {
                                 if (isAtLeast(this.frameIndex, frameSets[this.state].tileRows[constants[1]].length)) {
                                    this.frameIndex = constants[1];
                                 }

                                 this.action = frameSets[this.state].tileRows[constants[1]][this.frameIndex];
                              }
                           }

                           // Poses 3, constants[7] and constants[9] end the strike phase:
                           // fallTicks 1 sends the creature home next tick, though the strike test
                           // below can still fire on this tick.
                           if (!notEqual(this.action, constants[3]) || !notEqual(this.action, constants[7])
                              || isEqual(this.action, constants[9])) {
                              this.fallTicks = constants[4];
                           }

                           // Creep toward the target by a third of the gap, under the same flag
                           // rule as updateAttack.
                           if (isNonZero(frameSets[this.state].depth) && isZero(this.paused ? 1 : 0) && isNonZero(this.airact ? 1 : 0)
                              && isNonZero(this.blocked ? 1 : 0)) {
                              this.posX += (targetX - this.posX) / constants[3];
                           }

                           if (isGreater(this.posX, this.anchorX + frameSets[this.state].range)) {
                              this.fallTicks = constants[4];
                           }

                           if (isLess(this.posX, this.anchorX - frameSets[this.state].range)) {
                              this.fallTicks = constants[4];
                           }

                           // Depth equal to constants[2] or constants[6] also closes the vertical
                           // gap by 1/constants[21] per tick, unless paused.
                           if ((!notEqual(frameSets[this.state].depth, constants[2]) || isEqual(frameSets[this.state].depth, constants[6]))
                              && isZero(this.paused ? 1 : 0)) {
                              this.posY += (targetY - this.posY) / constants[21];
                           }

                           // accel counts strike-phase ticks; once it passes constants[13], the
                           // strike fires whatever the reach.
                           this.accel += constants[4];
                           // The strike fires when any of these holds: an aggressive creature
                           // within constants[49] across and under constants[16] down; any
                           // creature within constants[13] on both axes; the tick budget exceeded;
                           // the phase already ended; or the second-to-last frame of row
                           // constants[1] for frame-set widths constants[92] and constants[93].
                           if (isNonZero(this.aggressive ? 1 : 0) && isLess(MathUtil.abs(targetX - this.posX), constants[49])
                              && !isAtLeast(MathUtil.abs(targetY - this.posY), constants[16])
                              || isLess(MathUtil.abs(targetX - this.posX), constants[13])
                              && !isAtLeast(MathUtil.abs(targetY - this.posY), constants[13])
                              || !isAtMost(this.accel, constants[13]) || !notEqual(this.fallTicks, constants[4])
                              || isNotNull(frameSets) && isNotNull(frameSets[this.state].tileRows)
                              && isEqual(this.frameIndex, frameSets[this.state].tileRows[constants[1]].length - constants[5])
                              && (!notEqual(getFrameSet().width, constants[92]) || isEqual(getFrameSet().width, constants[93]))) {
                              this.fallTicks = constants[4];
                              // For the owner target, the kind of strike depends on reach. An
                              // aggressive creature in melee reach hits directly and spawns an
                              // effect chosen by the frame set. A creature at least constants[25]
                              // away across, or at least constants[16] down, attacks at range.
                              // Otherwise it gets a plain hit.
                              if (isZero(this.animation)) {
                                 if (isNonZero(this.aggressive ? 1 : 0)
                                    && isLess(MathUtil.abs(targetX - this.posX), constants[49])
                                    && isLess(MathUtil.abs(targetY - this.posY), constants[16])) {
                                    this.client.hit(this.hitX, this.counter, this.aggressive, getFrameSet().width);
                                    this.active = constants[1] != 0;
                                    // The frame set's width value selects the effect. Most
                                    // branches spawn an effect facing 1 when the owner is to the
                                    // right, and a timed effect facing -1 otherwise.
                                    if (isEqual(getFrameSet().width, constants[67])) {
                                       if (isGreater(this.client.x, this.posX)) {
                                          Effects.spawn(constants[94], this.posX, this.posY, constants[4]);
                                          "".length();
                                          if (" ".length() <= 0) {
                                             return;
                                          }
                                       } else {
                                          Effects.spawnTimed(constants[94], this.posX, this.posY, constants[4],
                                             (byte) constants[54]);
                                          "".length();
                                          if ("   ".length()
                                             >= (30 + 28 - 17 + 101 ^ 106 + 22 - 115 + 125)) {
                                             return;
                                          }
                                       }
                                    } else if (isEqual(getFrameSet().width, constants[66])) {
                                       if (isGreater(this.client.x, this.posX)) {
                                          Effects.spawn(constants[95], this.posX, this.posY, constants[4]);
                                          "".length();
                                          if (" ".length() < -" ".length()) {
                                             return;
                                          }
                                       } else {
                                          Effects.spawnTimed(constants[95], this.posX, this.posY, constants[4],
                                             (byte) constants[54]);
                                          "".length();
                                          if (-"   ".length() >= 0) {
                                             return;
                                          }
                                       }
                                    } else if (isEqual(getFrameSet().width, constants[96])) {
                                       Effects.spawnTargeted(constants[97], this.client, constants[3]);
                                       "".length();
                                       if (-" ".length() >= (0x9d ^ 0x83 ^ (0x2f ^ 0x35))) {
                                          return;
                                       }
                                    } else if (isEqual(getFrameSet().width, constants[98])) {
                                       // The flash is raised only when the owner is the current
                                       // player, but flashTimer restarts in either case.
                                       if (isSame(this.client, Player.current())) {
                                          GameScreen.flashActive = constants[4];
                                       }

                                       GameScreen.flashTimer = constants[1];
                                       // Three effects in a row, at the owner's x and
                                       // constants[41] to either side, placed at anchorY plus
                                       // GameMap.offsetY.
                                       Effects.spawn(constants[99], this.client.x, this.anchorY + GameMap.offsetY, constants[5]);
                                       Effects.spawn(constants[99], this.client.x - constants[41], this.anchorY + GameMap.offsetY,
                                          constants[5]);
                                       Effects.spawn(constants[99], this.client.x + constants[41], this.anchorY + GameMap.offsetY,
                                          constants[5]);
                                       "".length();
                                       if ("   ".length() < 0) {
                                          return;
                                       }
                                    } else if (isEqual(getFrameSet().width, constants[100])) {
                                       if (isSame(this.client, Player.current())) {
                                          GameScreen.flashActive = constants[4];
                                          GameScreen.flashTimer = constants[1];
                                       }

                                       if (isGreater(this.client.x, this.posX)) {
                                          Effects.spawn(constants[101], this.posX,
                                             this.posY - this.height / constants[5] + constants[6], constants[4]);
                                          "".length();
                                          if (((128 + 56 - 106 + 52 ^ 90 + 71 - 105 + 133)
                                             & (0x77 ^ 0x55 ^ (0x36 ^ 0x2b) ^ -" ".length()))
                                             >= "  ".length()) {
                                             return;
                                          }
                                       } else {
                                          Effects.spawn(constants[102], this.posX,
                                             this.posY - this.height / constants[5] + constants[6], constants[4]);
                                       }

                                       // Three impact effects spread across the owner, at half the
                                       // owner's height above its y.
                                       Effects.spawn(constants[103], this.client.x, this.client.y - this.client.height / constants[5],
                                          constants[5]);
                                       Effects.spawn(constants[103], this.client.x - constants[41],
                                          this.client.y - this.client.height / constants[5], constants[5]);
                                       Effects.spawn(constants[103], this.client.x + constants[41],
                                          this.client.y - this.client.height / constants[5], constants[5]);
                                       "".length();
                                       if (-"   ".length() > 0) {
                                          return;
                                       }
                                    } else if (isEqual(getFrameSet().width, constants[104])) {
                                       if (isGreater(this.client.x, this.posX)) {
                                          Effects.spawn(constants[105], this.posX + this.width / constants[5],
                                             this.posY - this.height / constants[5] - constants[6], constants[4]);
                                          "".length();
                                          if (((0x7a ^ 0x3c) & ~(0x5d ^ 0x1b)) != 0) {
                                             return;
                                          }
                                       } else {
                                          Effects.spawnTimed(constants[105], this.posX - this.width / constants[5],
                                             this.posY - this.height / constants[5] - constants[6], constants[4],
                                             (byte) constants[54]);
                                       }

                                       Effects.spawnTargeted(constants[106], this.client, constants[5]);
                                       "".length();
                                       if (-" ".length() >= 0) {
                                          return;
                                       }
                                    } else if (isEqual(getFrameSet().width, constants[107])) {
                                       if (isSame(this.client, Player.current())) {
                                          GameScreen.flashActive = constants[4];
                                          GameScreen.flashTimer = constants[1];
                                       }

                                       Effects.spawnTargeted(constants[108], this.client, constants[5]);
                                       "".length();
                                       if ("   ".length()
                                          >= (134 + 104 - 185 + 90 ^ 32 + 10 - -19 + 78)) {
                                          return;
                                       }
                                    } else if (notEqual(getFrameSet().width, constants[109])
                                       && notEqual(getFrameSet().width, constants[110])) {
                                       if (notEqual(getFrameSet().width, constants[111])
                                          && notEqual(getFrameSet().width, constants[112])) {
                                          if (notEqual(getFrameSet().width, constants[113])
                                             && notEqual(getFrameSet().width, constants[114])) {
                                             if (isEqual(getFrameSet().width, constants[115])) {
                                                if (isGreater(this.client.x, this.posX)) {
                                                   Effects.spawn(constants[116],
                                                      this.posX + this.width / constants[5], this.posY - constants[6],
                                                      constants[4]);
                                                   "".length();
                                                   if ("  ".length() >= "   ".length()) {
                                                      return;
                                                   }
                                                } else {
                                                   Effects.spawnTimed(constants[116],
                                                      this.posX - this.width / constants[5], this.posY - constants[6],
                                                      constants[4], (byte) constants[54]);
                                                }

                                                Effects.spawnTargeted(constants[108], this.client, constants[4]);
                                                "".length();
                                                if (" ".length() > "  ".length()) {
                                                   return;
                                                }
                                             } else if (notEqual(getFrameSet().width, constants[117])
                                                && notEqual(getFrameSet().width, constants[118])) {
                                                if (isEqual(getFrameSet().width, constants[93])) {
                                                   if (isGreater(this.client.x, this.posX)) {
                                                      Effects.spawn(constants[119],
                                                         this.posX + this.width / constants[5], this.posY, constants[4]);
                                                      "".length();
                                                      if (((0x4b ^ 0x43) & ~(0x5a ^ 0x52)) != 0) {
                                                         return;
                                                      }
                                                   } else {
                                                      Effects.spawnTimed(constants[119],
                                                         this.posX - this.width / constants[5], this.posY, constants[4],
                                                         (byte) constants[54]);
                                                      "".length();
                                                      if (null != null) {
                                                         return;
                                                      }
                                                   }
                                                } else if (isEqual(getFrameSet().width, constants[92])) {
                                                   if (isGreater(this.client.x, this.posX)) {
                                                      Effects.spawn(constants[95], this.posX + this.width / constants[5],
                                                         this.posY, constants[4]);
                                                      "".length();
                                                      if ("   ".length() == ((0x92 ^ 0x8b
                                                         ^ (0x21 ^ 0x69)) & (135 + 147 - 178 + 47
                                                         ^ 149 + 67 - 147 + 129 ^ -" ".length()))) {
                                                         return;
                                                      }
                                                   } else {
                                                      Effects.spawnTimed(constants[95], this.posX - this.width / constants[5],
                                                         this.posY, constants[4], (byte) constants[54]);
                                                      "".length();
                                                      if (null != null) {
                                                         return;
                                                      }
                                                   }
                                                } else if (isEqual(getFrameSet().width, constants[120])) {
                                                   if (isGreater(this.client.x, this.posX)) {
                                                      Effects.spawn(constants[121],
                                                         this.posX + this.width / constants[5], this.posY, constants[4]);
                                                      "".length();
                                                      if (" ".length() >= "   ".length()) {
                                                         return;
                                                      }
                                                   } else {
                                                      Effects.spawnTimed(constants[121],
                                                         this.posX - this.width / constants[5], this.posY, constants[4],
                                                         (byte) constants[54]);
                                                      "".length();
                                                      if (null != null) {
                                                         return;
                                                      }
                                                   }
                                                } else if (isEqual(getFrameSet().width, constants[122])) {
                                                   if (isGreater(this.client.x, this.posX)) {
                                                      Effects.spawn(constants[113],
                                                         this.posX + this.width / constants[5], this.posY, constants[4]);
                                                      "".length();
                                                      if (((0xb ^ 0x35) & ~(0x15 ^ 0x2b)) != 0) {
                                                         return;
                                                      }
                                                   } else {
                                                      Effects.spawnTimed(constants[113],
                                                         this.posX - this.width / constants[5], this.posY, constants[4],
                                                         (byte) constants[54]);
                                                      "".length();
                                                      if ((0xbc ^ 0xb5 ^ (0x89 ^ 0x84))
                                                         < "   ".length()) {
                                                         return;
                                                      }
                                                   }
                                                } else if (isEqual(getFrameSet().width, constants[123])) {
                                                   if (isGreater(this.client.x, this.posX)) {
                                                      Effects.spawn(constants[94], this.posX + this.width / constants[5],
                                                         this.posY, constants[4]);
                                                      "".length();
                                                      if (null != null) {
                                                         return;
                                                      }
                                                   } else {
                                                      Effects.spawnTimed(constants[94], this.posX - this.width / constants[5],
                                                         this.posY, constants[4], (byte) constants[54]);
                                                      "".length();
                                                      if (-"  ".length() >= 0) {
                                                         return;
                                                      }
                                                   }
                                                } else if (isEqual(getFrameSet().width, constants[124])) {
                                                   if (isGreater(this.client.x, this.posX)) {
                                                      Effects.spawn(constants[113],
                                                         this.posX + this.width / constants[5], this.posY, constants[4]);
                                                      "".length();
                                                      if (" ".length() == "  ".length()) {
                                                         return;
                                                      }
                                                   } else {
                                                      Effects.spawnTimed(constants[113],
                                                         this.posX - this.width / constants[5], this.posY, constants[4],
                                                         (byte) constants[54]);
                                                      "".length();
                                                      if ("  ".length() < " ".length()) {
                                                         return;
                                                      }
                                                   }
                                                } else if (isEqual(getFrameSet().width, constants[125])) {
                                                   if (isGreater(this.client.x, this.posX)) {
                                                      Effects.spawn(constants[126],
                                                         this.posX + this.width / constants[5], this.posY, constants[4]);
                                                      Effects.spawn(constants[127], this.client.x, this.client.y, constants[4]);
                                                      "".length();
                                                      if (null != null) {
                                                         return;
                                                      }
                                                   } else {
                                                      Effects.spawnTimed(constants[126],
                                                         this.posX - this.width / constants[5], this.posY, constants[4],
                                                         (byte) constants[54]);
                                                      Effects.spawn(constants[127], this.client.x, this.client.y,
                                                         constants[54]);
                                                      "".length();
                                                      if (null != null) {
                                                         return;
                                                      }
                                                   }
                                                } else if (isEqual(getFrameSet().width, constants[128])) {
                                                   if (isGreater(this.client.x, this.posX)) {
                                                      Effects.spawn(constants[126],
                                                         this.posX + this.width / constants[5], this.posY, constants[4]);
                                                      Effects.spawn(constants[78], this.client.x, this.client.y, constants[4]);
                                                      "".length();
                                                      if (-(78 + 123 - 169 + 115 ^ 25 + 100 - 91 + 116)
                                                         >= 0) {
                                                         return;
                                                      }
                                                   } else {
                                                      Effects.spawnTimed(constants[126],
                                                         this.posX - this.width / constants[5], this.posY, constants[4],
                                                         (byte) constants[54]);
                                                      Effects.spawn(constants[78], this.client.x, this.client.y, constants[54]);
                                                      "".length();
                                                      if (((0x5b ^ 0x64) & ~(0x3c ^ 3)) != 0) {
                                                         return;
                                                      }
                                                   }
                                                }
                                             } else {
                                                if (isGreater(this.client.x, this.posX)) {
                                                   Effects.spawn(constants[119],
                                                      this.posX + this.width / constants[5], this.posY, constants[4]);
                                                   "".length();
                                                   if (-"  ".length() >= 0) {
                                                      return;
                                                   }
                                                } else {
                                                   Effects.spawnTimed(constants[119],
                                                      this.posX - this.width / constants[5], this.posY, constants[4],
                                                      (byte) constants[54]);
                                                }

                                                Effects.spawnTargeted(constants[106], this.client, constants[4]);
                                                "".length();
                                                if ("   ".length() > "   ".length()) {
                                                   return;
                                                }
                                             }
                                          } else {
                                             if (isSame(this.client, Player.current())) {
                                                GameScreen.flashActive = constants[4];
                                                GameScreen.flashTimer = constants[1];
                                             }

                                             Effects.spawnTargeted(constants[129], this.client, constants[5]);
                                             Effects.spawn(constants[130], this.client.x - constants[41],
                                                this.client.y - constants[41], constants[4]);
                                             Effects.spawn(constants[130], this.client.x + constants[41],
                                                this.client.y - constants[41], constants[4]);
                                             Effects.spawn(constants[130], this.client.x - constants[21], this.client.y,
                                                constants[5]);
                                             Effects.spawn(constants[130], this.client.x + constants[21], this.client.y,
                                                constants[5]);
                                             "".length();
                                             if (((0x94 ^ 0x87 ^ (0x22 ^ 6)) & (42 + 151 - 75 + 128
                                                ^ 48 + 163 - 45 + 27 ^ -" ".length()))
                                                <= -" ".length()) {
                                                return;
                                             }
                                          }
                                       } else {
                                          if (isGreater(this.client.x, this.posX)) {
                                             Effects.spawn(constants[95], this.posX + this.width / constants[5], this.posY,
                                                constants[4]);
                                             "".length();
                                             if (null != null) {
                                                return;
                                             }
                                          } else {
                                             Effects.spawnTimed(constants[95], this.posX - this.width / constants[5], this.posY,
                                                constants[4], (byte) constants[54]);
                                          }

                                          // This extra timed effect uses dir itself as its
                                          // direction rather than the side the owner is on.
                                          Effects.spawnTimed(constants[131], this.posX, this.posY, constants[4], (byte) this.dir);
                                          Effects.spawnTargeted(constants[108], this.client, constants[4]);
                                          "".length();
                                          if (((104 + 162 - 125 + 98 ^ 72 + 61 - 46 + 78) & (84 + 125
                                             - 116 + 106 ^ 8 + 59 - 55 + 129 ^ -" ".length()))
                                             != 0) {
                                             return;
                                          }
                                       }
                                    } else {
                                       if (isSame(this.client, Player.current())) {
                                          GameScreen.flashActive = constants[4];
                                          GameScreen.flashTimer = constants[1];
                                       }

                                       Effects.spawnTargeted(constants[129], this.client, constants[5]);
                                       Effects.spawn(constants[130], this.client.x - constants[41], this.client.y - constants[41],
                                          constants[4]);
                                       Effects.spawn(constants[130], this.client.x + constants[41], this.client.y - constants[41],
                                          constants[4]);
                                       Effects.spawn(constants[130], this.client.x - constants[21], this.client.y, constants[5]);
                                       Effects.spawn(constants[130], this.client.x + constants[21], this.client.y, constants[5]);
                                       "".length();
                                       if (" ".length() < 0) {
                                          return;
                                       }
                                    }
                                 } else if (!isLess(MathUtil.abs(targetX - this.posX), constants[25])
                                    || isAtLeast(MathUtil.abs(targetY - this.posY), constants[16])) {
                                    // Ranged strike. Aggressive creatures pick by frame-set width:
                                    // some spawn effects and hit at once, others launch a
                                    // HomingEffect that carries hitX, counter and the owner
                                    // instead of hitting here.
                                    if (isNonZero(this.aggressive ? 1 : 0)) {
                                       if (isEqual(getFrameSet().width, constants[67])) {
                                          if (isGreater(this.client.x, this.posX)) {
                                             Effects.spawn(constants[71], this.client.x, this.client.y, constants[4]);
                                             "".length();
                                             if (" ".length() < ((232 + 132 - 283 + 173
                                                ^ 110 + 131 - 127 + 54)
                                                & (0x63 ^ 6 ^ (0x69 ^ 0x5a) ^ -" ".length()))) {
                                                return;
                                             }
                                          } else {
                                             Effects.spawnTimed(constants[71], this.client.x, this.client.y, constants[4],
                                                (byte) constants[54]);
                                             "".length();
                                             if ("  ".length() == 0) {
                                                return;
                                             }
                                          }
                                       } else if (isEqual(getFrameSet().width, constants[66])) {
                                          if (isGreater(this.client.x, this.posX)) {
                                             Effects.spawn(constants[56], this.client.x, this.client.y, constants[4]);
                                             "".length();
                                             if (null != null) {
                                                return;
                                             }
                                          } else {
                                             Effects.spawnTimed(constants[56], this.client.x, this.client.y, constants[4],
                                                (byte) constants[54]);
                                             "".length();
                                             if (" ".length() <= 0) {
                                                return;
                                             }
                                          }
                                       } else if (notEqual(getFrameSet().width, constants[96])
                                          && notEqual(getFrameSet().width, constants[98])) {
                                          if (isEqual(getFrameSet().width, constants[100])) {
                                             Effects.spawnTargeted(constants[132], this.client, constants[5]);
                                             this.active = constants[1] != 0;
                                             this.client.hit(this.hitX, this.counter, this.aggressive, getFrameSet().width);
                                             "".length();
                                             if (-" ".length() > 0) {
                                                return;
                                             }
                                          } else if (isEqual(getFrameSet().width, constants[104])) {
                                             if (isSame(this.client, Player.current())) {
                                                GameScreen.flashActive = constants[4];
                                                GameScreen.flashTimer = constants[1];
                                             }

                                             Effects.spawnTargeted(constants[133], this.client, constants[5]);
                                             this.active = constants[1] != 0;
                                             this.client.hit(this.hitX, this.counter, this.aggressive, getFrameSet().width);
                                             "".length();
                                             if (-"  ".length() >= 0) {
                                                return;
                                             }
                                          } else if (isEqual(getFrameSet().width, constants[107])) {
                                             // The launch point is constants[31] times (dir minus
                                             // 1) across, so facing 1 starts at posX and facing -1
                                             // starts 2 times constants[31] to the left; it sits
                                             // constants[31] above posY.
                                             HomingEffect.spawnTargeted(this.posX + (this.dir - constants[4]) * constants[31],
                                                this.posY - constants[31], this.aggressive, this.iconType, getFrameSet().width,
                                                this.hitX, this.counter, this.client);
                                             "".length();
                                             if (((0xaa ^ 0xb6 ^ (0xf ^ 0x27))
                                                & (0x41 ^ 0x72 ^ (0xb0 ^ 0xb7) ^ -" ".length()))
                                                == "   ".length()) {
                                                return;
                                             }
                                          } else if (notEqual(getFrameSet().width, constants[109])
                                             && notEqual(getFrameSet().width, constants[110])) {
                                             if (notEqual(getFrameSet().width, constants[111])
                                                && notEqual(getFrameSet().width, constants[112])) {
                                                if (notEqual(getFrameSet().width, constants[113])
                                                   && notEqual(getFrameSet().width, constants[114])) {
                                                   if (isEqual(getFrameSet().width, constants[115])) {
                                                      Effects.spawnTargeted(constants[134], this.client, constants[5]);
                                                      this.active = constants[1] != 0;
                                                      this.client.hit(this.hitX, this.counter, this.aggressive, getFrameSet().width);
                                                      "".length();
                                                      if ("  ".length() <= -" ".length()) {
                                                         return;
                                                      }
                                                   } else if (notEqual(getFrameSet().width, constants[117])
                                                      && notEqual(getFrameSet().width, constants[118])) {
                                                      if (isEqual(getFrameSet().width, constants[93])) {
                                                         Effects.spawn(constants[129], this.client.x + constants[6],
                                                            this.client.y, constants[4]);
                                                         Effects.spawn(constants[129], this.client.x - constants[6],
                                                            this.client.y, constants[4]);
                                                         Effects.spawnTargeted(constants[129], this.client, constants[4]);
                                                         this.active = constants[1] != 0;
                                                         this.client.hit(this.hitX, this.counter, this.aggressive, getFrameSet().width);
                                                         "".length();
                                                         if ("   ".length() <= " ".length()) {
                                                            return;
                                                         }
                                                      } else if (isEqual(getFrameSet().width, constants[92])) {
                                                         Effects.spawn(constants[135], this.client.x + constants[6],
                                                            this.client.y, constants[4]);
                                                         Effects.spawn(constants[135], this.client.x - constants[6],
                                                            this.client.y, constants[4]);
                                                         Effects.spawnTargeted(constants[135], this.client, constants[4]);
                                                         this.active = constants[1] != 0;
                                                         this.client.hit(this.hitX, this.counter, this.aggressive, getFrameSet().width);
                                                         "".length();
                                                         if (" ".length() != " ".length()) {
                                                            return;
                                                         }
                                                      } else if (isEqual(getFrameSet().width, constants[120])) {
                                                         Effects.spawn(constants[94], this.client.x + constants[6], this.client.y,
                                                            constants[4]);
                                                         Effects.spawn(constants[94], this.client.x - constants[6], this.client.y,
                                                            constants[4]);
                                                         Effects.spawnTargeted(constants[94], this.client, constants[4]);
                                                         this.active = constants[1] != 0;
                                                         this.client.hit(this.hitX, this.counter, this.aggressive, getFrameSet().width);
                                                         "".length();
                                                         if (-"  ".length() > 0) {
                                                            return;
                                                         }
                                                      } else if (isEqual(getFrameSet().width, constants[122])) {
                                                         Effects.spawn(constants[121], this.client.x + constants[6],
                                                            this.client.y, constants[4]);
                                                         Effects.spawn(constants[121], this.client.x - constants[6],
                                                            this.client.y, constants[4]);
                                                         Effects.spawnTargeted(constants[121], this.client, constants[4]);
                                                         this.active = constants[1] != 0;
                                                         this.client.hit(this.hitX, this.counter, this.aggressive, getFrameSet().width);
                                                         "".length();
                                                         if (((0xf4 ^ 0x8c ^ (0x32 ^ 0x15)) & (171 + 14
                                                            - 46 + 113 ^ 98 + 159 - 116 + 22
                                                            ^ -" ".length())) != 0) {
                                                            return;
                                                         }
                                                      } else if (isEqual(getFrameSet().width, constants[123])) {
                                                         Effects.spawn(constants[113], this.client.x + constants[6],
                                                            this.client.y, constants[4]);
                                                         Effects.spawn(constants[113], this.client.x - constants[6],
                                                            this.client.y, constants[4]);
                                                         Effects.spawnTargeted(constants[113], this.client, constants[4]);
                                                         this.active = constants[1] != 0;
                                                         this.client.hit(this.hitX, this.counter, this.aggressive, getFrameSet().width);
                                                         "".length();
                                                         if ("   ".length() <= 0) {
                                                            return;
                                                         }
                                                      } else if (isEqual(getFrameSet().width, constants[124])) {
                                                         Effects.spawn(constants[95], this.client.x + constants[6], this.client.y,
                                                            constants[4]);
                                                         Effects.spawn(constants[95], this.client.x - constants[6], this.client.y,
                                                            constants[4]);
                                                         Effects.spawnTargeted(constants[95], this.client, constants[4]);
                                                         this.active = constants[1] != 0;
                                                         this.client.hit(this.hitX, this.counter, this.aggressive, getFrameSet().width);
                                                         "".length();
                                                         if ("   ".length() != "   ".length()) {
                                                            return;
                                                         }
                                                      } else if (isEqual(getFrameSet().width, constants[125])) {
                                                         Effects.spawn(constants[136], this.client.x + constants[6],
                                                            this.client.y, constants[4]);
                                                         Effects.spawn(constants[136], this.client.x - constants[6],
                                                            this.client.y, constants[4]);
                                                         Effects.spawnTargeted(constants[136], this.client, constants[4]);
                                                         Effects.spawnTargeted(constants[127], this.client, constants[4]);
                                                         this.active = constants[1] != 0;
                                                         this.client.hit(this.hitX, this.counter, this.aggressive, getFrameSet().width);
                                                         "".length();
                                                         if (-(0xaa ^ 0xae) > 0) {
                                                            return;
                                                         }
                                                      } else if (isEqual(getFrameSet().width, constants[128])) {
                                                         Effects.spawn(constants[137], this.client.x + constants[6],
                                                            this.client.y, constants[4]);
                                                         Effects.spawn(constants[137], this.client.x - constants[6],
                                                            this.client.y, constants[4]);
                                                         Effects.spawnTargeted(constants[137], this.client, constants[4]);
                                                         Effects.spawnTargeted(constants[78], this.client, constants[4]);
                                                         this.active = constants[1] != 0;
                                                         this.client.hit(this.hitX, this.counter, this.aggressive, getFrameSet().width);
                                                         "".length();
                                                         if (null != null) {
                                                            return;
                                                         }
                                                      }
                                                   } else {
                                                      Effects.spawnTargeted(constants[138], this.client, constants[4]);
                                                      this.active = constants[1] != 0;
                                                      this.client.hit(this.hitX, this.counter, this.aggressive, getFrameSet().width);
                                                      "".length();
                                                      if ("   ".length() == 0) {
                                                         return;
                                                      }
                                                   }
                                                } else {
                                                   HomingEffect.spawnTargeted(this.posX
                                                      + (this.dir - constants[4]) * constants[16],
                                                      this.posY - constants[21], this.aggressive, this.iconType, getFrameSet().width,
                                                      this.hitX, this.counter, this.client);
                                                   "".length();
                                                   if (-" ".length() >= (146 + 12 - 54 + 94
                                                      ^ 7 + 141 - 73 + 119)) {
                                                      return;
                                                   }
                                                }
                                             } else {
                                                if (isSame(this.client, Player.current())) {
                                                   GameScreen.flashActive = constants[4];
                                                   GameScreen.flashTimer = constants[1];
                                                }

                                                Effects.spawnTargeted(constants[139], this.client, constants[4]);
                                                this.active = constants[1] != 0;
                                                this.client.hit(this.hitX, this.counter, this.aggressive, getFrameSet().width);
                                                "".length();
                                                if (((0x72 ^ 0x4d) & ~(0x3b ^ 4)) != 0) {
                                                   return;
                                                }
                                             }
                                          } else {
                                             if (isSame(this.client, Player.current())) {
                                                GameScreen.flashActive = constants[4];
                                                GameScreen.flashTimer = constants[1];
                                             }

                                             Effects.spawnTargeted(constants[140], this.client, constants[5]);
                                             Effects.spawn(constants[141], this.client.x - constants[21], this.client.y,
                                                constants[5]);
                                             Effects.spawn(constants[141], this.client.x + constants[21], this.client.y,
                                                constants[5]);
                                             this.active = constants[1] != 0;
                                             this.client.hit(this.hitX, this.counter, this.aggressive, getFrameSet().width);
                                             "".length();
                                             if ("   ".length() != "   ".length()) {
                                                return;
                                             }
                                          }
                                       } else {
                                          HomingEffect.spawnTargeted(this.posX + (this.dir - constants[4]) * constants[16],
                                             this.posY - constants[21], this.aggressive, this.iconType, getFrameSet().width, this.hitX,
                                             this.counter, this.client);
                                          "".length();
                                          if (null != null) {
                                             return;
                                          }
                                       }
                                    } else {
                                       // A non-aggressive ranged strike launches a HomingEffect in
                                       // every case, using offset as its icon, placed constants[6]
                                       // to the left and dir times constants[11] from posY.
                                       HomingEffect.spawnTargeted(this.posX - constants[6], this.posY + this.dir * constants[11],
                                          this.aggressive, this.offset, getFrameSet().width, this.hitX, this.counter, this.client);
                                    }

                                    // Clearing active after the launch stops update's pending-hit
                                    // step from hitting the owner again.
                                    this.active = constants[1] != 0;
                                    "".length();
                                    if (-" ".length() > (0x22 ^ 0x26)) {
                                       return;
                                    }
                                 } else {
                                    // Within reach, but not an aggressive melee strike: a direct
                                    // hit with no effect.
                                    this.client.hit(this.hitX, this.counter, this.aggressive, getFrameSet().width);
                                    "".length();
                                    if (((0x7d ^ 0x31) & ~(0xe7 ^ 0xab)) >= (0xc2 ^ 0xc6)) {
                                       return;
                                    }
                                    this.active = constants[1] != 0;
                                 }
                              } else if (isEqual(this.animation, constants[4])) {
                                 // Area target: when close on both axes the area is marked
                                 // visible. Otherwise a HomingEffect is sent toward it, raised a
                                 // further constants[21] for aggressive creatures.
                                 if (isLess(MathUtil.abs(targetX - this.posX), constants[25])
                                    && isLess(MathUtil.abs(targetY - this.posY), constants[16])) {
                                    this.sourceMap.visible = constants[4] != 0;
                                    "".length();
                                    if ((0x78 ^ 0x55 ^ (0x21 ^ 8)) < 0) {
                                       return;
                                    }
                                 } else if (isNonZero(this.aggressive ? 1 : 0)) {
                                    HomingEffect.spawnAt(this.posX - constants[6], this.posY + this.dir * constants[11] - constants[21],
                                       this.sourceMap);
                                    "".length();
                                    if (" ".length() > "   ".length()) {
                                       return;
                                    }
                                 } else {
                                    HomingEffect.spawnAt(this.posX - constants[6], this.posY + this.dir * constants[11], this.sourceMap);
                                 }

                                 this.active = constants[1] != 0;
                              }
                           }

                           // After striking, the creature faces the target: 1 when posX is left of
                           // it, -1 otherwise.
                           int newDir;
                           if (isLess(this.posX, targetX)) {
                              newDir = constants[4];
                              "".length();
                              if (((0x92 ^ 0xa2 ^ (0x97 ^ 0xc6))
                                 & (99 + 235 - 215 + 117 ^ 136 + 10 - 85 + 80 ^ -" ".length()))
                                 != ((0x48 ^ 0x56 ^ (0x93 ^ 0xc0))
                                 & (225 + 89 - 147 + 66 ^ 104 + 125 - 179 + 114 ^ -" ".length()))) {
                                 return;
                              }
                           } else {
                              newDir = constants[54];
                           }

                           this.dir = newDir;
                           "".length();
                           if (null != null) {
                              return;
                           }
                           break;
                        }

                        // attack finished: walk back to the anchor point
                        if (isEqual(this.fallTicks, constants[4])) {
                           if (isNonZero(frameSets[this.state].depth) && isZero(this.paused ? 1 : 0) && isZero(this.airact ? 1 : 0)
                              && isZero(this.blocked ? 1 : 0)) {
                              this.posX += (this.anchorX - this.posX) / constants[2];
                              this.posY += (this.anchorY - this.posY) / constants[2];
                           }

                           // Home when within constants[6] on both axes: status 2 and both
                           // counters cleared. frameIndex is kept here, unlike the return phase
                           // below.
                           if (isLess(MathUtil.abs(this.anchorX - this.posX), constants[6])
                              && isLess(MathUtil.abs(this.anchorY - this.posY), constants[6])) {
                              this.status = constants[5];
                              this.fallTicks = constants[1];
                              this.accel = constants[1];
                              "".length();
                              if ((0xc5 ^ 0xc1) <= 0) {
                                 return;
                              }
                           }
                        }
                        break;
                     }

                     // Non-negative itemType: the owner is the target and nextAnimation names the
                     // tileRows row. Aggressive creatures fire itemType one frame before the row
                     // ends, where updateAttack fires two before. Non-aggressive creatures spawn
                     // it on every tick of this phase.
                     if (isZero(this.fallTicks)) {
                        // client must be non-null here as well; setOwner provides it.
                        int targetX = this.client.x;
                        int targetY = this.client.y;
                        this.animation = this.nextAnimation;
                        int newDir;
                        if (isAtLeast(this.posX, targetX)) {
                           newDir = constants[1];
                           "".length();
                           if ("   ".length() == 0) {
                              return;
                           }
                        } else {
                           newDir = constants[4];
                        }

                        this.dir = newDir;
                        if (isNonZero(this.aggressive ? 1 : 0)) {
                           this.frameIndex += constants[4];
                           if (isAtLeast(this.frameIndex, frameSets[this.state].tileRows[this.animation].length)) {
                              this.frameIndex = constants[1];
                              this.status = constants[5];
                              this.followTarget = null;
                              this.lockedPlayer = null;
                              this.fallTicks = constants[1];
                              this.accel = constants[1];
                           }

                           // Example: with a row of 6 frames the spawn happens at frameIndex 5.
                           if (isEqual(this.frameIndex, frameSets[this.state].tileRows[this.animation].length - constants[4])) {
                              if (isZero(this.moveFlagB)) {
                                 short effect = this.itemType;
                                 int layer = constants[4];
                                 int effectDir;
                                 if (isZero(this.dir)) {
                                    effectDir = constants[54];
                                    "".length();
                                    if (-(75 + 83 - 18 + 21 ^ 100 + 81 - 26 + 10) >= 0) {
                                       return;
                                    }
                                 } else {
                                    effectDir = constants[4];
                                 }

                                 // The effect is spawned at the owner's position, facing -1 when
                                 // dir is zero and 1 otherwise.
                                 Effects.spawnTimed(effect, targetX, targetY, layer, (byte) effectDir);
                                 "".length();
                                 if (" ".length() == ((0xcd ^ 0x98) & ~(0x7c ^ 0x29))) {
                                    return;
                                 }
                              } else if (isEqual(this.moveFlagB, constants[4]) && isNonNegative(this.itemType)) {
                                 short effect = this.itemType;
                                 int layer = constants[4];
                                 int duration = constants[54];
                                 int effectDir;
                                 if (isZero(this.dir)) {
                                    effectDir = constants[54];
                                    "".length();
                                    if ("  ".length() <= ((6 ^ 0x6d ^ (0x7b ^ 0x20))
                                       & (6 + 63 - -22 + 69 ^ 56 + 25 - 3 + 66 ^ -" ".length()))) {
                                       return;
                                    }
                                 } else {
                                    effectDir = constants[4];
                                 }

                                 Projectiles.spawn(effect, targetX, targetY, (byte) layer, (short) duration, effectDir);
                              }
                           }

                           this.action = frameSets[this.state].tileRows[this.nextAnimation][this.frameIndex];
                           "".length();
                           if ("  ".length() >= "   ".length()) {
                              return;
                           }
                        } else {
                           short effect = this.itemType;
                           int layer = constants[4];
                           int effectDir;
                           if (isZero(this.dir)) {
                              effectDir = constants[54];
                              "".length();
                              if ("  ".length() >= (142 + 130 - 213 + 102 ^ 13 + 18 - -102 + 32)) {
                                 return;
                              }
                           } else {
                              effectDir = constants[4];
                           }

                           Effects.spawnTimed(effect, targetX, targetY, layer, (byte) effectDir);
                        }

                        if (isNonZero(frameSets[this.state].depth) && isZero(this.paused ? 1 : 0) && isNonZero(this.airact ? 1 : 0)
                           && isNonZero(this.blocked ? 1 : 0)) {
                           this.posX += (targetX - this.posX) / constants[3];
                        }

                        // For a non-aggressive creature, leaving the anchor range is the only way
                        // out of this phase. Aggressive creatures also leave it when their row
                        // wraps.
                        if (isGreater(this.posX, this.anchorX + frameSets[this.state].range)) {
                           this.fallTicks = constants[4];
                        }

                        if (isLess(this.posX, this.anchorX - frameSets[this.state].range)) {
                           this.fallTicks = constants[4];
                           "".length();
                           if (((0x23 ^ 0x74) & ~(0xf3 ^ 0xa4)) != 0) {
                              return;
                           }
                        }
                        break;
                     }

                     // Return phase, the same as updateAttack's, including the frameIndex reset on
                     // arrival.
                     if (isEqual(this.fallTicks, constants[4])) {
                        if (isNonZero(frameSets[this.state].depth) && isZero(this.paused ? 1 : 0) && isZero(this.airact ? 1 : 0)
                           && isZero(this.blocked ? 1 : 0)) {
                           this.posX += (this.anchorX - this.posX) / constants[2];
                           this.posY += (this.anchorY - this.posY) / constants[2];
                        }

                        if (isLess(MathUtil.abs(this.anchorX - this.posX), constants[6])
                           && isLess(MathUtil.abs(this.anchorY - this.posY), constants[6])) {
                           this.status = constants[5];
                           this.frameIndex = constants[1];
                           this.fallTicks = constants[1];
                           this.accel = constants[1];
                           "".length();
                           if ((0xea ^ 0x83 ^ (5 ^ 0x69)) == 0) {
                              return;
                           }
                        }
                     }
                     break;
                  }

                  // Reached only when itemType is non-negative. That behaviour belongs to
                  // updateAttack.
                  updateAttack();
                  "".length();
                  if ("  ".length() < 0) {
                     return;
                  }
                  break;
               }
               // Timed hold: the pose is constants[1] until more than constants[41] plus kind
               // modulo constants[6] ticks have passed. Then posY lifts by 2 and status becomes
               // constants[6].
               case 4:
                  this.pushbackTicks = constants[1];
                  this.action = constants[1];
                  this.fallTicks += constants[4];
                  if (isGreater(this.fallTicks, constants[41] + this.kind % constants[6])) {
                     this.posY -= constants[5];
                     this.status = constants[6];
                     this.fallTicks = constants[1];
                     "".length();
                     if (null != null) {
                        return;
                     }
                  }
                  break;
               // Patrol: aggressive creatures first advance their frame, then updatePatrol moves
               // and poses the creature.
               case 5: {
                  advanceFrame:
                  {
                     try {
                        // Frames advance only for aggressive monsters, and only on ticks that are
                        // multiples of constants[2]. frameIndex wraps after the last frames entry.
                        if (!isZero(Clock.ticks % constants[2]) || !isNonZero(this.aggressive ? 1 : 0)) {
                           break advanceFrame;
                        }

                        this.frameIndex += constants[4];
                        // Example: with four frames the index runs 0, 1, 2, 3 and then returns to
                        // constants[1].
                        if (!isGreater(this.frameIndex, frameSets[this.state].frames.length - constants[4])) {
                           break advanceFrame;
                        }

                        this.frameIndex = constants[1];
                     } catch (Exception ignored) {
                        "".length();
                        // A missing frames array is caught here, so the patrol still runs.
                        break advanceFrame;
                     }

                     "".length();
                     if (" ".length() > "   ".length()) {
                        return;
                     }
                  }

                  this.pushbackTicks = constants[1];
                  updatePatrol();
                  "".length();
                  if (" ".length() < -" ".length()) {
                     return;
                  }
                  break;
               }
               // Fall to the anchor under gravity from the current fallTicks: starting at 0, the
               // steps are 1, 2 and 3, a drop of 6 after three ticks. Landing clamps posY to
               // anchorY and sets status constants[6].
               case 6:
                  this.pushbackTicks = constants[1];
                  this.fallTicks += constants[4];
                  this.posY += this.fallTicks;
                  if (isAtLeast(this.posY, this.anchorY)) {
                     this.posY = this.anchorY;
                     this.fallTicks = constants[1];
                     this.status = constants[6];
                     "".length();
                     if ("  ".length()
                        < ((0x3f ^ 0x42 ^ (0xf9 ^ 0xa0)) & (0x63 ^ 0x39 ^ (0x74 ^ 0xa) ^ -" ".length()))) {
                        return;
                     }
                  }
                  break;
               case 7: {
                  // Pushback and the launch or settle that follows it are handled in updateCustom.
                  updateCustom();
                  "".length();
                  if ((103 + 16 - -9 + 35 ^ 153 + 93 - 209 + 130) <= -" ".length()) {
                     return;
                  }
                  break;
               }
               case 8: {
                  // Fixed pose constants[1]. isReady hides creatures of states constants[56],
                  // constants[57] and constants[59] while they are in status constants[8].
                  this.action = constants[1];
                  "".length();
                  if (-"  ".length() >= 0) {
                     return;
                  }
                  break;
               }
               // Pose from the state's randomActions row, indexed by Clock.ticks. With the
               // single-entry {0} rows that initTables builds, the pose is 0 on every tick.
               case 9: {
                  int tick;
                  int index = (tick = Clock.ticks) % randomActions[this.state - constants[55]].length;
                  this.action = randomActions[this.state - constants[55]][index];
                  if (isEqual(this.action, constants[4])) {
                     this.status = constants[8];
                  }
                  break;
               }
               default:
                  break;
            }

            // Target approach runs after the status case on every tick except the status 1
            // respawn, whose return skips it.
            moveTowardTargets();
            // A flagged monster whose hp has run out is removed from the screen
            // list. Drops are made only when iconType is positive, and only after removal.
            if (isNonZero(this.flagged ? 1 : 0) && isNonPositive(this.hp)) {
               // Removal does not end the tick: the drop and updateAll still run for this
               // creature.
               GameScreen.monsters.removeElement(this);
               "".length();
               if (isPositive(this.iconType)) {
                  Drops.dropFrom(this);
               }
            }

            // The shared update receives the status left after this tick's transitions, not
            // the value the tick started with.
            updateAll((byte) constants[4], this.status);
         }
      }
   }

   /**
    * Status 7 handler. It picks a pose from the frame set's width. While pushbackTicks stays
    * positive it shoves the creature two units per tick along the target's direction. Once the
    * count runs out it launches the creature into status 1 or settles it.
    */
   private void updateCustom() {
      // While the game is paused, neither the pose nor the countdown changes.
      if (isNonZero(GameState.paused ? 1 : 0)) {
         return;
      }

      // Base action depends on the current frame while aggressive
      int nextAction;
      // Base pose from the frame set's width for aggressive creatures, 2 otherwise; the chain
      // below overrides it for many widths whether aggressive or not.
      if (isNonZero(this.aggressive ? 1 : 0)) {
         if (isEqual(this.getFrameSet().width, constants4[128])) {
            nextAction = constants4[10];
         } else if (isEqual(this.getFrameSet().width, constants4[125])) {
            nextAction = constants4[10];
         } else if (isEqual(this.getFrameSet().width, constants4[107])) {
            nextAction = constants4[2];
         } else if (isEqual(this.getFrameSet().width, constants4[115])) {
            nextAction = constants4[13];
         } else {
            nextAction = constants4[11];
         }
      } else {
         nextAction = constants4[5];
      }

      this.action = nextAction;
      // Widths constants4[66] and constants4[67], and the listed groups, show 3; width
      // constants4[111] shows constants4[14]. The other groups get their own fixed pose, and
      // unlisted widths keep the base pose.
      if (notEqual(this.getFrameSet().width, constants4[66]) && notEqual(this.getFrameSet().width, constants4[67])) {
         if (isEqual(this.getFrameSet().width, constants4[111])) {
            this.action = constants4[14];
         } else if (notEqual(this.getFrameSet().width, constants4[142]) && notEqual(this.getFrameSet().width, constants4[80]) && notEqual(this.getFrameSet().width, constants4[143]) && notEqual(this.getFrameSet().width, constants4[144]) && notEqual(this.getFrameSet().width, constants4[145])) {
            if (notEqual(this.getFrameSet().width, constants4[55]) && notEqual(this.getFrameSet().width, constants4[68]) && notEqual(this.getFrameSet().width, constants4[58]) && notEqual(this.getFrameSet().width, constants4[56]) && notEqual(this.getFrameSet().width, constants4[69])) {
               if (notEqual(this.getFrameSet().width, constants4[78]) && notEqual(this.getFrameSet().width, constants4[79])) {
                  if (notEqual(this.getFrameSet().width, constants4[72]) && notEqual(this.getFrameSet().width, constants4[71]) && notEqual(this.getFrameSet().width, constants4[74]) && notEqual(this.getFrameSet().width, constants4[59])) {
                     if (isEqual(this.getFrameSet().width, constants4[89])) {
                        this.action = constants4[11];
                     } else if (isEqual(this.getFrameSet().width, constants4[73])) {
                        this.action = constants4[6];
                     } else if (isEqual(this.getFrameSet().width, constants4[57])) {
                        this.action = constants4[8];
                     }
                  } else {
                     this.action = constants4[2];
                  }
               } else {
                  this.action = constants4[7];
               }
            } else {
               this.action = constants4[9];
            }
         } else {
            this.action = constants4[3];
         }
      } else {
         this.action = constants4[3];
      }

      // pushbackTicks drops by one table step each update. Pushback only applies while it stays
      // positive.
      this.pushbackTicks -= constants4[4];
      if (isPositive(this.pushbackTicks)) {
         // Pushed back by the target while inside the range around the anchor
         if (isNonZero(frameSets[this.state].depth)) {
            // shift is the negated target direction doubled, so subtracting it moves posX two
            // units along the target's direction: a direction of 1 adds 2, and -1 subtracts 2. The
            // shove applies only strictly inside the anchor range.
            int shift = -this.target.direction << constants4[4];
            if (isGreater(this.posX, this.anchorX - frameSets[this.state].range) && isLess(this.posX, this.anchorX + frameSets[this.state].range)) {
               this.posX -= shift;
               return;
            }
         }
      } else {
         // With a target, a done flag or a zero hp launches the monster along the
         // target's direction.
         if (isNotNull(this.target) && (!isZero(this.done ? 1 : 0) || !isNonZero(this.hp))) {
            // Launch: accel becomes the target's direction times 8 and fallTicks starts at
            // constants4[146]. The target is dropped after this branch.
            this.status = constants4[4];
            this.accel = this.target.direction << constants4[3];
            this.fallTicks = constants4[146];
            this.bounceCooldown = constants4[1];
         } else {
            // Settle: status constants4[6], facing against the target's direction, or idle status
            // 2 when within constants4[25] of the target. Every motion counter is zeroed and the
            // target is kept.
            this.status = constants4[6];
            if (isNotNull(this.target)) {
               this.dir = -this.target.direction;
               if (isLess(MathUtil.abs(this.posX - this.target.x), constants4[25])) {
                  this.status = constants4[5];
               }
            }

            this.accel = constants4[1];
            this.bounceCooldown = constants4[1];
            this.fallTicks = constants4[1];
            this.pushbackTicks = constants4[1];
            return;
         }

         this.target = null;
      }

   }

   /**
    * Stores the strike settings: the first argument becomes itemType, the second nextAnimation and
    * the third moveFlagB. The motionValue, motionLow and motionHigh fields are left unchanged.
    */
   public final void setMotion(short motionValue, byte motionLow, byte motionHigh) {
      this.itemType = motionValue;
      this.nextAnimation = motionLow;
      this.moveFlagB = motionHigh;
   }

   /**
    * Second link of the load chain: loads resource group constants4[40], then calls start.
    */
   public static void loadStatics() {
      Loader.load(constants4[40]);
      start();
   }

    /**
     * Starts a launch. hp is set to constants[1] and elapsed is stamped in both cases, which
     * restarts the 1200 ms hold and the drawHud shrink for states constants[63] and constants[64].
     */
    public final void initTimer() {
        this.hp = constants[1];
        this.elapsed = System.currentTimeMillis();
        // When a target is already set, only the done flag, hp and startTime are
        // reset. Counter, cooldown and motion keep their current values.
        if (isNotNull(this.target)) {
            // With a target, only done is raised. The launch then happens in updatePatrol or
            // updateCustom, along the target's direction.
            this.done = (constants[4] != 0);
        } else {
            // Without a target the launch is immediate: status 1, fallTicks constants[146], and
            // accel equal to -dir shifted left by 2, so dir 1 gives -4 and -1 gives 4.
            this.done = (constants[4] != 0);
            this.hp = constants[1];
            this.status = constants[4];
            this.fallTicks = constants[146];

            this.accel = -this.dir << constants[5];
            this.bounceCooldown = constants[1];
        }
    }

    /**
     * Visibility test used by drawHud. The position must lie inside the camera view, with
     * constants[31] of slack below. The state's frame set must exist, a non-aggressive creature
     * needs a real image at action, a few state rules hide the creature, and status must be
     * non-zero.
     */
    public final boolean isReady() {
        if (isLess(this.posX, GameScreen.cameraX)) return constants[1] != 0;
        if (isGreater(this.posX, GameScreen.cameraX + GameScreen.viewWidth)) return constants[1] != 0;
        if (isLess(this.posY, GameScreen.cameraY)) return constants[1] != 0;
        if (isGreater(this.posY, GameScreen.cameraY + GameScreen.viewHeight + constants[31])) return constants[1] != 0;
        if (isNull((frameSets[this.state]))) return constants[1] != 0;
        if (isZero((this.aggressive ? 1 : 0))) {
            if (isAtLeast(this.action, (frameSets[this.state]).images.length)) return constants[1] != 0;
            if (isNull((frameSets[this.state]).images[this.action])) return constants[1] != 0;
            // State constants[68] is hidden in poses 1 and 0. States constants[56], constants[57]
            // and constants[59] are hidden while in status constants[8].
            if ((notEqual(this.state, constants[56])) && (notEqual(this.state, constants[57])) && (notEqual(this.state, constants[59]))) {
                if ((isEqual(this.state, constants[68])) && (
                        (!notEqual(this.action, constants[4])) || isZero(this.action))) {
                    return constants[1] != 0;
                }
            } else if (isEqual(this.status, constants[8])) {
                return constants[1] != 0;
            }
        }
        if (isNonZero(this.status)) return constants[4] != 0;
        return constants[1] != 0;
    }

    /**
     * Starts an attack on a player: active is raised so a hit is owed, status 3 with animation 0
     * aims the strike at client, and fallTicks 0 begins the strike phase. The opening pose comes
     * from the state groups below.
     */
    public final void setOwner(Player client) {
        this.active = (constants[4] != 0);

        this.client = client;

        this.fallTicks = constants[1];

        this.accel = constants[1];

        this.status = constants[3];

        if (notEqual(this.state, constants[66]) && notEqual(this.state, constants[67])) {
            // Groups are tested in order. constants[55], constants[68] and constants[56] match the
            // first test and constants[57] its own, so only constants[87] and constants[89] reach
            // pickAttackAction.
            if (!notEqual(this.state, constants[55]) || !notEqual(this.state, constants[68]) || !notEqual(this.state, constants[58]) || !notEqual(this.state, constants[56]))
                this.action = constants[7];
            else if (!notEqual(this.state, constants[142]) || !notEqual(this.state, constants[143]) || !notEqual(this.state, constants[144]) || !notEqual(this.state, constants[145]))
                this.action = constants[5];
            else if (isEqual(this.state, constants[57]))
                this.action = constants[9];
            else if (!notEqual(this.state, constants[72]) || !notEqual(this.state, constants[74]) || !notEqual(this.state, constants[75]) || !notEqual(this.state, constants[77]) || !notEqual(this.state, constants[76]))
                this.action = constants[3];
            else if (!notEqual(this.state, constants[73]) || !notEqual(this.state, constants[80]) || !notEqual(this.state, constants[88]))
                this.action = constants[2];
            else if (!notEqual(this.state, constants[87]) || !notEqual(this.state, constants[55]) || !notEqual(this.state, constants[57]) || !notEqual(this.state, constants[68]) || !notEqual(this.state, constants[56]) || isEqual(this.state, constants[89]))
                this.action = pickAttackAction(Clock.ticks);
            else {
                this.action = constants[1];
            }
        } else {
            this.action = constants[1];
        }
        this.animation = constants[1];
    }

    /**
     * Third link of the load chain: passes constants[40] to Resources.noop, then calls startLevel.
     */
    public static void start() {
        Resources.noop(constants[40]);
        startLevel();
    }

    /**
     * Fourth copy of the same static reset of the shared animation tables and references.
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
     * Fifth copy of the same static reset; after it, frameSets must be reloaded and startLevel run
     * before creatures are used again.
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
    private int pickAttackAction(int value) {
        // i is value modulo constants[6]. Only cases 0 to 4 are mapped, so a negative value or an
        // unmapped case returns constants[1]. States constants[56] and constants[57] share the
        // same mapping.
        int i = value % constants[6];

        // State constants[71] maps only cases 0 to 3, so case 4 falls through to constants[1].
        if (isEqual(this.state, constants[71])) {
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
        } else if (isEqual(state, constants[55])) {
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
     * Sets the player to approach. moveTowardTargets clears it on arrival, and while it is set
     * status 3 defers to updateAttack.
     */
    public final void setTarget(Player player) {
        this.lockedPlayer = player;
    }

    private static boolean isSame(Object a, Object b) {
        return a == b;
    }

    private static boolean isPositive(int a) { return a > 0; }

    /** Triggers the action that belongs to the current state. */
    public final void validateState() {
        // States constants4[109] and constants4[110] reach the final branch, which passes 2; the
        // other branches pass 1. Unlisted states spawn nothing.
        if (isEqual(state, constants4[100])) {
            Effects.spawnTargeted(constants4[132], Player.current(), constants4[4]);
        } else if (isEqual(state, constants4[98])) {
            Effects.spawnTargeted(constants4[99], Player.current(), constants4[4]);
        } else if (isEqual(state, constants4[104])) {
            Effects.spawnTargeted(constants4[106], Player.current(), constants4[4]);
        } else if (isEqual(state, constants4[107])) {
            Effects.spawnTargeted(constants4[108], Player.current(), constants4[4]);
        } else if (notEqual(state, constants4[109]) && notEqual(state, constants4[110])) {
            if (!notEqual(state, constants4[111]) || !notEqual(state, constants4[112])) {
                Effects.spawnTargeted(constants4[139], Player.current(), constants4[4]);
            } else if (!notEqual(state, constants4[113]) || !notEqual(state, constants4[114])) {
                Effects.spawnTargeted(constants4[139], Player.current(), constants4[4]);
            } else if (isEqual(state, constants4[115])) {
                Effects.spawnTargeted(constants4[134], Player.current(), constants4[4]);
            } else if (!notEqual(state, constants4[117]) || !notEqual(state, constants4[118])) {
                // The last three branches spawn on client, which only setOwner fills; the others
                // use Player.current().
                Effects.spawnTargeted(constants4[138], client, constants4[4]);
            } else if (isEqual(state, constants4[92])) {
                Effects.spawnTargeted(constants4[172], client, constants4[4]);
            } else if (isEqual(state, constants4[93])) {
                Effects.spawnTargeted(constants4[173], client, constants4[4]);
            }
        } else {
            Effects.spawnTargeted(constants4[140], Player.current(), constants4[5]);
        }
    }

    private static boolean notEqual(int first, int second) {
        return first != second;
    }

    private static boolean isZero(int value) {
        return value == 0;
    }

    /** Draws the character sprite, its status bar and status icons. */
    public final void drawHud(GraphicsContext g) {
        // When isReady fails, for example off camera, nothing is drawn, not even the bar.
        if (!isNonZero(isReady() ? 1 : 0)) {
            return;
        }
        int y = this.posY;
        if (!notEqual(this.state, constants4[147]) || !notEqual(this.state, constants4[148])
                || !notEqual(this.state, constants4[149]) || isEqual(this.state, constants4[150])) {
            // bobIndex is a byte, so the increment is cast back and wraps on overflow. The
            // bound check below must keep it inside bobOffsets.
            this.bobIndex = (byte) (this.bobIndex + constants4[4]);
            if (isGreater(this.bobIndex, Player.bobOffsets.length - constants4[4])) {
                this.bobIndex = (byte) constants4[1];
            }
        }
        // A bobIndex of -1, from the constructor or a depth 4 patrol, skips the offset; the
        // bobbing states step from -1 to 0 on their first draw.
        if (isNonNegative(this.bobIndex)) {
            y += Player.bobOffsets[this.bobIndex];
        }
        FrameSet frames = frameSets[this.state];
        // Non-aggressive sizes are measured once from image 0 and cached. Aggressive creatures use
        // a fixed constants4[41] square.
        if (isZero(this.aggressive ? 1 : 0)) {
            if (isZero(this.width)) {
                this.width = GraphicsContext.getImageWidth(frames.images[constants4[1]]);
            }
            if (isZero(this.height)) {
                this.height = GraphicsContext.getImageHeight(frames.images[constants4[1]]);
            }
        } else {
            this.width = constants4[41];
            this.height = constants4[41];
        }
        // drawAll draws beneath the sprite and renderAll above it, both at the bobbed y.
        drawAll(g, this.posX, y, constants4[1]);
        try {
            // side is the transform passed to drawScaledRegion: constants4[1] when dir is positive
            // and 2 otherwise. State constants4[151] keeps constants4[1] in every case.
            int side = isPositive(this.dir) ? constants4[1] : constants4[5];
            if (isEqual(this.state, constants4[151])) {
                side = constants4[1];
            }
            // The sprite is drawn normally unless the state is constants4[63] or constants4[64]
            // and status is 1; that combination runs the timed shrink below instead.
            if (notEqual(this.state, constants4[63]) && !isEqual(this.state, constants4[64])
                    || !isEqual(this.status, constants4[4])) {
                if (isNonZero(this.aggressive ? 1 : 0)) {
                    if (isNotNull(getFrameSet().layouts)) {
                        Class_MeshFrame frame = getFrameSet().layouts[this.action];
                        // Each mesh part r draws parts[flags[r]] from image 0, offset by ys[r]
                        // across and xs[r] down. When dir is not positive, the offset is
                        // subtracted and another transform and anchor are used.
                        for (int r = constants4[1]; !isAtLeast(r, frame.ys.length); r++) {
                            FrameSet partSet = getFrameSet();
                            byte partIndex = frame.flags[r];
                            Class_Frame part = partSet.parts[partIndex];
                            if (isPositive(this.dir)) {
                                g.drawScaledRegion(getFrameSet().images[constants4[1]], part.left, part.top,
                                        part.height, part.width, constants4[1],
                                        this.posX + frame.ys[r], y + frame.xs[r] - constants4[4], constants4[21]);
                            } else {
                                g.drawScaledRegion(getFrameSet().images[constants4[1]], part.left, part.top,
                                        part.height, part.width, constants4[5],
                                        this.posX - frame.ys[r], y + frame.xs[r] - constants4[4], constants4[25]);
                            }
                        }
                    }
                } else {
                    if (isEqual(this.state, constants4[55])) {
                        int currentFrame = this.status;
                        int step = constants4[8];
                    }
                    g.drawScaledRegion(frames.images[this.action], constants4[1], constants4[1],
                            GraphicsContext.getImageWidth(frames.images[this.action]),
                            GraphicsContext.getImageHeight(frames.images[this.action]),
                            side, this.posX, y, DrawAnchors.defaultAnchor);
                }
            } else {
                // Shrink over the 1200 ms hold: full height under 400 ms,
                // constants4[3]/constants4[6] of it under 800 ms, a third under 1200 ms, then
                // nothing. For example, 900 ms after elapsed draws a third of the height.
                long now = System.currentTimeMillis();
                if (isNegative(compareLongs(now - this.elapsed, 400L))) {
                    g.drawScaledRegion(frames.images[this.action], constants4[1], constants4[1],
                            GraphicsContext.getImageWidth(frames.images[this.action]),
                            GraphicsContext.getImageHeight(frames.images[this.action]),
                            side, this.posX, y, DrawAnchors.defaultAnchor);
                } else if (isNegative(compareLongs(now - this.elapsed, 800L))) {
                    g.drawScaledRegion(frames.images[this.action], constants4[1], constants4[1],
                            GraphicsContext.getImageWidth(frames.images[this.action]),
                            (constants4[3] * GraphicsContext.getImageHeight(frames.images[this.action])) / constants4[6],
                            side, this.posX, y, DrawAnchors.defaultAnchor);
                } else if (isNegative(compareLongs(now - this.elapsed, 1200L))) {
                    g.drawScaledRegion(frames.images[this.action], constants4[1], constants4[1],
                            GraphicsContext.getImageWidth(frames.images[this.action]),
                            GraphicsContext.getImageHeight(frames.images[this.action]) / constants4[3],
                            side, this.posX, y, DrawAnchors.defaultAnchor);
                }
                // A three-frame overlay cycles on Clock.ticks modulo constants4[8]. Phases under
                // 2, under constants4[2] and under constants4[7] pick one sprite each, and later
                // phases draw none.
                int tickPhase = Clock.ticks % constants4[8];
                if (isLess(tickPhase, constants4[5])) {
                    SpriteRenderer.drawSprite(g, constants4[152], this.posX, y, constants4[1], DrawAnchors.defaultAnchor);
                } else if (isLess(tickPhase, constants4[2])) {
                    SpriteRenderer.drawSprite(g, constants4[153], this.posX, y, constants4[1], DrawAnchors.defaultAnchor);
                } else if (isLess(tickPhase, constants4[7])) {
                    SpriteRenderer.drawSprite(g, constants4[154], this.posX, y, constants4[1], DrawAnchors.defaultAnchor);
                }
            }
            renderAll(g, this.posX, y, constants4[1]);
        } catch (Exception e) {
            // Exceptions from sprite drawing are printed, and the bar and icons below are still
            // drawn.
            e.printStackTrace();
        }
        int hpY = y;
        // The health bar is shown only for the current player's focus, and not during status 1.
        if (isNotNull(Player.current().focus)
                && isNonZero(Player.current().focus.equals(this) ? 1 : 0)
                && notEqual(this.status, constants4[4])) {
            // The bar maximum is the larger of maxHp and hp, so percent never
            // exceeds 100. For example, 30 of 120 gives 25, and 150 of 120 gives 100. If both are
            // zero the bar is empty.
            int barW = this.maxHp;
            if (isLess(this.maxHp, this.hp)) {
                barW = this.hp;
            }
            // The product is computed in long so hp * 100 cannot overflow int.
            int percent = isZero(barW) ? constants4[1] : (int) (((long) this.hp * 100L) / (long) barW);
            int width = this.width;
            // Non-aggressive states above constants4[93] use half the sprite width for the bar.
            if (isZero(this.aggressive ? 1 : 0) && isGreater(this.state, constants4[93])) {
                width = this.width / constants4[5];
            }
            int barHeight = constants4[2];
            // Icon types 1 to 3 and aggressive creatures get a taller bar and 1.5 times the width.
            // A width of 40 becomes 60, then 62 after the 2-unit border added below.
            if (!notEqual(this.iconType, constants4[4]) || !notEqual(this.iconType, constants4[5])
                    || !notEqual(this.iconType, constants4[3]) || isNonZero(this.aggressive ? 1 : 0)) {
                barHeight = constants4[7];
                width += width / constants4[5];
            }
            width += 2;
            // The fill width is the bar width times percent over constants4[60], and never less
            // than 2.
            int hpWidth = (width * percent) / constants4[60];
            if (isLess(hpWidth, constants4[5])) {
                hpWidth = constants4[5];
            }
            // States constants4[109] and constants4[115] lift the bar by constants4[21].
            if (!notEqual(this.state, constants4[109]) || isEqual(this.state, constants4[115])) {
                hpY = y - constants4[21];
            }
            // Three passes: a background in constants4[155], the fill in getDisplayRank's colour,
            // and an outline in constants4[1]. States constants4[94] and constants4[121] draw a
            // sprite instead of the bar.
            if (notEqual(this.state, constants4[94]) && notEqual(this.state, constants4[121])) {
                g.setColor(constants4[155]);
                g.fillScaledRect(this.posX - width / constants4[5] - constants4[4], hpY - this.height - constants4[13],
                        width, barHeight);
                g.setColor(getDisplayRank());
                g.fillScaledRect(this.posX - width / constants4[5] - constants4[4], hpY - this.height - constants4[13],
                        hpWidth, barHeight);
                g.setColor(constants4[1]);
                g.drawScaledRect(this.posX - width / constants4[5] - constants4[4], hpY - this.height - constants4[13],
                        width, barHeight);
            } else {
                SpriteRenderer.drawSprite(g, constants4[156], this.posX, hpY - this.height, constants4[1], constants4[34]);
            }
            // Icon types 1 and 2 use the regular font, 3 the highlight font, and higher types draw
            // no label. The active2 marker sits higher when a label is drawn.
            if (isPositive(this.iconType)) {
                if (isEqual(this.iconType, constants4[4])) {
                    Fonts.regular.drawString(g, TextTable.iconLabels[this.iconType], this.posX, hpY - this.height - constants4[27], constants4[5], Fonts.defaultStyle);
                } else if (isEqual(this.iconType, constants4[5])) {
                    Fonts.regular.drawString(g, TextTable.iconLabels[this.iconType], this.posX, hpY - this.height - constants4[27], constants4[5], Fonts.defaultStyle);
                } else if (isEqual(this.iconType, constants4[3])) {
                    Fonts.highlight.drawString(g, TextTable.iconLabels[this.iconType], this.posX, hpY - this.height - constants4[27], constants4[5], Fonts.defaultStyle);
                }
                if (isNonZero(this.active2 ? 1 : 0)) {
                    SpriteRenderer.drawSprite(g, constants4[157], this.posX, hpY - this.height - constants4[29], constants4[1], constants4[34]);
                }
            } else if (isNonZero(this.active2 ? 1 : 0)) {
                SpriteRenderer.drawSprite(g, constants4[157], this.posX, hpY - this.height - constants4[16], constants4[1], constants4[34]);
            }
        } else if (isPositive(this.iconType)) {
            // Without the bar, the label and marker sit closer to the sprite, at smaller offsets.
            if (isEqual(this.iconType, constants4[4])) {
                Fonts.regular.drawString(g, TextTable.iconLabels[this.iconType], this.posX, y - this.height - constants4[21], constants4[5], Fonts.defaultStyle);
            } else if (isEqual(this.iconType, constants4[5])) {
                Fonts.regular.drawString(g, TextTable.iconLabels[this.iconType], this.posX, y - this.height - constants4[21], constants4[5], Fonts.defaultStyle);
            } else if (isEqual(this.iconType, constants4[3])) {
                Fonts.highlight.drawString(g, TextTable.iconLabels[this.iconType], this.posX, y - this.height - constants4[21], constants4[5], Fonts.defaultStyle);
            }
            if (isNonZero(this.active2 ? 1 : 0)) {
                SpriteRenderer.drawSprite(g, constants4[157], this.posX, y - this.height - constants4[23], constants4[1], constants4[34]);
            }
        } else if (isNonZero(this.active2 ? 1 : 0)) {
            SpriteRenderer.drawSprite(g, constants4[157], this.posX, y - this.height - constants4[6], constants4[1], constants4[34]);
        }
        // The paused icon alternates between two sprites on even and odd ticks.
        if (isNonZero(this.paused ? 1 : 0)) {
            if (isZero(Clock.ticks % constants4[5])) {
                SpriteRenderer.drawSprite(g, constants4[158], this.posX, y - this.height / constants4[5], constants4[1], constants4[3]);
            } else {
                SpriteRenderer.drawSprite(g, constants4[159], this.posX, y - this.height / constants4[5], constants4[1], constants4[3]);
            }
        }
        if (isNonZero(this.airact ? 1 : 0)) {
            SpriteRenderer.drawSprite(g, constants4[160], this.posX, y, constants4[1], constants4[34]);
        }
        if (isNonZero(this.blocked ? 1 : 0)) {
            // The blink phase is Clock.ticks modulo constants4[7]. Phases 0 and 1 draw
            // constants4[163], 2 and 3 draw constants4[162], phases equal to constants4[2] or
            // constants4[6] draw constants4[161], and the rest draw nothing.
            int blinkPhase = Clock.ticks % constants4[7];
            if (isNonZero(blinkPhase) && notEqual(blinkPhase, constants4[4])) {
                if (notEqual(blinkPhase, constants4[5]) && notEqual(blinkPhase, constants4[3])) {
                    if (!notEqual(blinkPhase, constants4[2]) || isEqual(blinkPhase, constants4[6])) {
                        SpriteRenderer.drawSprite(g, constants4[161], this.posX, y - this.height - constants4[6], constants4[1], constants4[3]);
                    }
                } else {
                    SpriteRenderer.drawSprite(g, constants4[162], this.posX, y - this.height - constants4[6], constants4[1], constants4[3]);
                }
            } else {
                SpriteRenderer.drawSprite(g, constants4[163], this.posX, y - this.height - constants4[6], constants4[1], constants4[3]);
            }
        }
        if (isNonZero(this.airborne ? 1 : 0)) {
            // The sparkle phase is Clock.ticks modulo constants4[17]. Each matched phase draws one
            // of four sprites at one of four spots around the body, and unmatched phases draw
            // nothing.
            int sparklePhase = Clock.ticks % constants4[17];
            if (isZero(sparklePhase)) {
                SpriteRenderer.drawSprite(g, constants4[164], this.posX - this.width / constants4[5], y - this.height + this.height / constants4[2], constants4[1], constants4[3]);
            } else if (isEqual(sparklePhase, constants4[4])) {
                SpriteRenderer.drawSprite(g, constants4[165], this.posX - this.width / constants4[5], y - this.height + this.height / constants4[2], constants4[1], constants4[3]);
            } else if (isEqual(sparklePhase, constants4[5])) {
                SpriteRenderer.drawSprite(g, constants4[166], this.posX - this.width / constants4[5], y - this.height + this.height / constants4[2], constants4[1], constants4[3]);
            } else if (isEqual(sparklePhase, constants4[3])) {
                SpriteRenderer.drawSprite(g, constants4[167], this.posX - this.width / constants4[5], y - this.height + this.height / constants4[2], constants4[1], constants4[3]);
            } else if (isEqual(sparklePhase, constants4[2])) {
                SpriteRenderer.drawSprite(g, constants4[164], this.posX + this.width / constants4[5], y - this.height, constants4[1], constants4[3]);
            } else if (isEqual(sparklePhase, constants4[6])) {
                SpriteRenderer.drawSprite(g, constants4[165], this.posX + this.width / constants4[5], y - this.height, constants4[1], constants4[3]);
            } else if (isEqual(sparklePhase, constants4[7])) {
                SpriteRenderer.drawSprite(g, constants4[166], this.posX + this.width / constants4[5], y - this.height, constants4[1], constants4[3]);
            } else if (isEqual(sparklePhase, constants4[9])) {
                SpriteRenderer.drawSprite(g, constants4[167], this.posX + this.width / constants4[5], y - this.height, constants4[1], constants4[3]);
            } else if (isEqual(sparklePhase, constants4[8])) {
                SpriteRenderer.drawSprite(g, constants4[164], this.posX - this.width / constants4[5], y, constants4[1], constants4[3]);
            } else if (isEqual(sparklePhase, constants4[10])) {
                SpriteRenderer.drawSprite(g, constants4[165], this.posX - this.width / constants4[5], y, constants4[1], constants4[3]);
            } else if (isEqual(sparklePhase, constants4[11])) {
                SpriteRenderer.drawSprite(g, constants4[166], this.posX - this.width / constants4[5], y, constants4[1], constants4[3]);
            } else if (isEqual(sparklePhase, constants4[12])) {
                SpriteRenderer.drawSprite(g, constants4[167], this.posX - this.width / constants4[5], y, constants4[1], constants4[3]);
            } else if (isEqual(sparklePhase, constants4[13])) {
                SpriteRenderer.drawSprite(g, constants4[164], this.posX + this.width / constants4[5], y - this.height / constants4[2], constants4[1], constants4[3]);
            } else if (isEqual(sparklePhase, constants4[14])) {
                SpriteRenderer.drawSprite(g, constants4[165], this.posX + this.width / constants4[5], y - this.height / constants4[2], constants4[1], constants4[3]);
            } else if (isEqual(sparklePhase, constants4[15])) {
                SpriteRenderer.drawSprite(g, constants4[166], this.posX + this.width / constants4[5], y - this.height / constants4[2], constants4[1], constants4[3]);
            } else if (isEqual(sparklePhase, constants4[16])) {
                SpriteRenderer.drawSprite(g, constants4[167], this.posX + this.width / constants4[5], y - this.height / constants4[2], constants4[1], constants4[3]);
            }
        }
    }

    /**
     * Builds the move-frame, idle and reset tables, one row for each template from constants4[55]
     * on: a template moves through its first two images and idles and resets on its first.
     */
    private static void initTables() {
        // Every one of the 256 rows shares one {0, 1} array and one {0} array, so a write into any
        // row's array changes every row. Indexes are state minus constants4[55] and must lie
        // between 0 and 255; a state 300 above constants4[55] would be out of range.
        bitmapTablesA = new byte[256][];
        randomActions = new byte[256][];
        resetActions = new byte[256][];
        byte[] move = {0, 1};
        byte[] still = {0};
        for (int i = 0; i < 256; ++i) {
            bitmapTablesA[i] = move;
            randomActions[i] = still;
            resetActions[i] = still;
        }
    }

    /**
     * One-line comparison helpers used throughout in place of the plain operators.
     */
    private static boolean isEqual(int a, int b) { return a == b; }
    private static boolean isNonZero(int a) { return a != 0; }
    private static boolean isAtLeast(int a, int b) { return a >= b; }
    private static boolean isNotNull(Object o) { return o != null; }
    private static boolean isAtMost(int a, int b) { return a <= b; }
    private static boolean isLess(int a, int b) { return a < b; }
    private static boolean isNonNegative(int a) { return a >= 0; }
    private static boolean isNonPositive(int a) { return a <= 0; }
}
