/**
 * A creature on the stage. It patrols around its anchor point, moves toward a
 * followed creature or a locked player, and plays its attack animation.
 */
public final class Creature extends ActorLayer {
    private static byte[][] bitmapTablesA;
    public int anchorX;
    public int counter;
    public int posY;
    public int state;
    private byte attackAnim;
    private byte verticalFlag;
    public boolean engaged;
    public int collisionFlags;
    private int damage;
    public int layer;
    private AnchorPoint sourceMap;
    private static byte[][] altAnims;
    public static Class_ObjectList registry;
    private int attackPhase;
    public boolean blocked;
    private byte moveFlagB;
    public int anchorY;
    private int verticalDir;
    public short kind;
    public boolean done;
    private int currentAnim;
    private int attackTimer;
    public short offset;
    public static Player activePlayer;
    public int frameIndex3;
    public boolean provoked;
    public int cycle;
    private static byte[][] anims;
    public int barWidth;
    private Creature followTarget;
    private long startTime;
    private Player lockedPlayer;
    private static Marker cache;
    private int frame;
    private int cooldown2;
    private short itemType;
    /**
     * The instance initializer reads the static table, so constants4 must be loaded before any
     * Creature is constructed, or construction throws a NullPointerException.
     */
    public int dir = Creature.constants4[4];
    public boolean aggressive;
    private int frameIndex;
    private static int[] constants4;
    public Player target;
    public boolean paused;
    public static FrameSet[] frameSets;
    private static long lastTick;
    public int posX;

    private static boolean lessThan(int var0, int var1) {
        return var0 < var1;
    }

    /**
     * Steps toward the follow target and then the locked player in the same tick. When a target is
     * reached, its hit is spawned once and the target is dropped.
     */
    private void moveTowardTargets() {
        int var1;
        if (isNotNull4(this.followTarget)) {
            // An aggressive creature stops chasing and only gets its state set. Because this
            // branch is skipped, the target stays set.
            if (isNonZero3(this.aggressive ? 1 : 0)) {
                this.frameIndex3 = constants4[3];
            } else {
                var1 = this.followTarget.posX - this.posX;
                int var2 = this.followTarget.posY - this.posY;
                // Each tick covers a fraction of the remaining gap, so movement slows as it closes
                // in. Integer division truncates toward zero, so a gap smaller than the divisor on
                // one axis stops changing on that axis. The arrival test below uses a wider
                // threshold and still ends the chase.
                this.posX += var1 / constants4[2];
                this.posY += var2 / constants4[2];
                int var3;
                // Facing is taken after the step, so a creature that has just passed its target
                // turns around.
                if (isAtLeast2(this.posX, this.followTarget.posX)) {
                    var3 = constants4[1];
                } else {
                    var3 = constants4[4];
                }

                this.dir = var3;
                // Arrival counts when the target's state equals constants4[4] or is zero, or when
                // both axis gaps are under constants4[21]. Either condition alone is enough.
                if (!notEqual(this.followTarget.frameIndex3, constants4[4]) || !isNonZero3(this.followTarget.frameIndex3) || lessThan(MathUtil.abs(var1), constants4[21]) && lessThan(MathUtil.abs(var2), constants4[21])) {
                    // moveFlagB picks the hit kind. Zero spawns an effect, constants4[4] spawns a
                    // projectile, and any other value spawns nothing. The target is still cleared
                    // in every case.
                    if (isZero3(this.moveFlagB)) {
                        int var5;
                        // An itemType equal to constants4[54] is replaced by constants4[171]
                        // before the effect is spawned.
                        if (isEqual2(this.itemType, constants4[54])) {
                            var5 = constants4[171];
                        } else {
                            var5 = this.itemType;
                        }

                        Effects.spawn(var5, this.followTarget.posX, this.followTarget.posY, isZero3(this.dir) ? constants4[54] : constants4[4]);
                    } else if (isEqual2(this.moveFlagB, constants4[4]) && isNotNegativeStub(this.itemType)) {
                        Projectiles.spawn(this.itemType, this.followTarget.posX, this.followTarget.posY, (byte) constants4[4], (short) constants4[54], isZero3(this.dir) ? constants4[54] : constants4[4]);
                    }

                    // Clearing the target keeps the hit from firing again on later ticks.
                    this.followTarget = null;
                }
            }
        }

        // This block runs after the follow-target block. A creature holding both targets moves
        // twice in one tick.
        if (isNotNull4(this.lockedPlayer)) {
            if (isNonZero3(this.aggressive ? 1 : 0)) {
                this.frameIndex3 = constants4[3];
                // Unlike the follow-target branch, the aggressive case returns here and skips
                // everything after it.
                return;
            }

            var1 = this.lockedPlayer.x - this.posX;
            int var7 = this.lockedPlayer.y - this.posY;
            this.posX += var1 / constants4[2];
            this.posY += var7 / constants4[2];
            int var3;
            if (isAtLeast2(this.posX, this.lockedPlayer.x)) {
                var3 = constants4[1];
            } else {
                var3 = constants4[4];
            }

            this.dir = var3;
            // The player counts as reached when its state is constants4[6] or constants4[15], or
            // when both gaps are under constants4[21].
            if (!notEqual(this.lockedPlayer.state, constants4[6]) || !notEqual(this.lockedPlayer.state, constants4[15]) || lessThan(MathUtil.abs(var1), constants4[21]) && lessThan(MathUtil.abs(var7), constants4[21])) {
                if (isZero3(this.moveFlagB)) {
                    int var5;
                    if (isEqual2(this.itemType, constants4[54])) {
                        var5 = constants4[171];
                    } else {
                        var5 = this.itemType;
                    }

                    Effects.spawn(var5, this.lockedPlayer.x, this.lockedPlayer.y, isZero3(this.dir) ? constants4[54] : constants4[4]);
                } else if (isEqual2(this.moveFlagB, constants4[4]) && isNotNegativeStub(this.itemType)) {
                    Projectiles.spawn(this.itemType, this.lockedPlayer.x, this.lockedPlayer.y, (byte) constants4[4], (short) constants4[54], isZero3(this.dir) ? constants4[54] : constants4[4]);
                }

                this.lockedPlayer = null;
            }
        }

    }

    private static boolean isNonZero3(int var0) {
        return var0 != 0;
    }

    /**
     * A positive collisionFlags value sets the cooldown and the state. Zero or a negative value
     * leaves both unchanged.
     */
    public final void checkDefeat() {
        if (isPositive(this.collisionFlags)) {
            this.cooldown2 = constants4[2];
            this.frameIndex3 = constants4[9];
        }

    }

    /**
     * Resets every static reference so the tables can be released. The class has to be loaded
     * again before Creatures are used.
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
     * Returns -1, 0 or 1, so the result can be compared directly without subtraction overflow.
     */
    private static int compareLongs(long var0, long var2) {
        return var0 < var2 ? -1 : var0 == var2 ? 0 : 1;
    }

    /**
     * Phase zero plays the attack while the creature stays within range of its anchor. Phase
     * constants4[4] walks it back to the anchor.
     */
    private void updateAttack() {
        if (isZero3(this.attackPhase)) {
            // With no target, the aim point stays at constants4[1] on both axes.
            int var1 = constants4[1];
            int var2 = constants4[1];
            if (isNotNull4(this.followTarget)) {
                var1 = this.followTarget.posX;
                var2 = this.followTarget.posY;
            }

            // This check runs second, so a locked player's position overrides the follow target's
            // position.
            if (isNotNull4(this.lockedPlayer)) {
                var1 = this.lockedPlayer.x;
                var2 = this.lockedPlayer.y;
            }

            this.currentAnim = this.attackAnim;
            int var3;
            if (isAtLeast2(this.posX, var1)) {
                var3 = constants4[1];
            } else {
                var3 = constants4[4];
            }

            this.dir = var3;
            if (isNonZero3(this.aggressive ? 1 : 0)) {
                this.frameIndex += constants4[4];
                // The index wraps before it is used on the frame lookup below, which keeps that
                // lookup in bounds. Finishing the animation also clears both targets and resets
                // the phase and damage.
                if (isAtLeast2(this.frameIndex, frameSets[this.state].attackFrames[this.currentAnim].length)) {
                    this.frameIndex = constants4[1];
                    this.frameIndex3 = constants4[5];
                    this.followTarget = null;
                    this.lockedPlayer = null;
                    this.attackPhase = constants4[1];
                    this.damage = constants4[1];
                }

                // The hit effect fires a few frames before the attack animation ends.
                if (isEqual2(this.frameIndex, frameSets[this.state].attackFrames[this.currentAnim].length - constants4[5])) {
                    if (isZero3(this.moveFlagB)) {
                        int var5;
                        if (isEqual2(this.itemType, constants4[54])) {
                            var5 = constants4[171];
                        } else {
                            var5 = this.itemType;
                        }

                        Effects.spawnTimed(var5, var1, var2, constants4[4], (byte) (isZero3(this.dir) ? constants4[54] : constants4[4]));
                    } else if (isEqual2(this.moveFlagB, constants4[4]) && isNotNegativeStub(this.itemType)) {
                        Projectiles.spawn(this.itemType, var1, var2, (byte) constants4[4], (short) constants4[54], isZero3(this.dir) ? constants4[54] : constants4[4]);
                    }
                }

                // attackAnim was copied into currentAnim above, so this indexes the same frame row
                // used in the length checks.
                this.frame = frameSets[this.state].attackFrames[this.attackAnim][this.frameIndex];
            }

            if (isNonZero3(frameSets[this.state].mode) && isZero3(this.paused ? 1 : 0) && isNonZero3(this.engaged ? 1 : 0) && isNonZero3(this.done ? 1 : 0)) {
                // Steps a fraction of the way toward the aim point on X only. This runs only while
                // the creature is engaged and done, and not paused.
                this.posX += (var1 - this.posX) / constants4[3];
            }

            // Passing range on either side of anchorX switches to the return phase. The lower-side
            // check also returns at once.
            if (isGreater(this.posX, this.anchorX + frameSets[this.state].range)) {
                this.attackPhase = constants4[4];
            }

            if (lessThan(this.posX, this.anchorX - frameSets[this.state].range)) {
                this.attackPhase = constants4[4];
                return;
            }
        } else if (isEqual2(this.attackPhase, constants4[4])) {
            // Return to the anchor point.
            if (isNonZero3(frameSets[this.state].mode) && isZero3(this.paused ? 1 : 0) && isZero3(this.engaged ? 1 : 0) && isZero3(this.done ? 1 : 0)) {
                this.posX += (this.anchorX - this.posX) / constants4[2];
                this.posY += (this.anchorY - this.posY) / constants4[2];
            }

            // The creature counts as home when both gaps are under constants4[6]. Then the attack
            // fully resets so another one can start.
            if (lessThan(MathUtil.abs(this.anchorX - this.posX), constants4[6]) && lessThan(MathUtil.abs(this.anchorY - this.posY), constants4[6])) {
                this.frameIndex3 = constants4[5];
                this.frameIndex = constants4[1];
                this.attackPhase = constants4[1];
                this.damage = constants4[1];
            }
        }
    }

    private static boolean isNotPositive(int var0) {
        return var0 <= 0;
    }

    /**
     * Patrol step for one tick. Any exception ends the tick quietly, so a bad table entry or a
     * missing target shows up as a creature that does not move rather than a crash.
     */
    private void updatePatrol() {
        try {
            if (isNonZero3(World.frozen ? 1 : 0)) {
                return;
            }

            if (isNonZero3(this.provoked ? 1 : 0)) {
                this.frameIndex3 = constants4[4];
                // Provoking reads target.level, so target must be set whenever provoked is true.
                // Otherwise the exception is swallowed below and the tick is skipped.
                this.damage = this.target.direction << constants4[3];
                this.attackPhase = constants4[146];
                this.attackTimer = constants4[1];
            }

            // Engaged creatures skip patrol, and the attack logic drives them instead.
            if (!isZero3(this.engaged ? 1 : 0)) {
                return;
            }

            if (isZero3(this.paused ? 1 : 0) && isZero3(this.done ? 1 : 0)) {
                switch (Creature.frameSets[this.state].mode) {
                    case 0:
                        if (isEqual2(this.state, constants4[68])) {
                            this.frameIndex3 = constants4[10];
                        }

                        this.frame = constants4[1];
                        return;
                    case 1:
                    case 2:
                    case 3: {
                        byte step = Creature.frameSets[this.state].speed;
                        // A speed equal to constants4[4] moves only on ticks where the tick count
                        // modulo constants4[5] differs from constants4[4], which gives a slower
                        // effective pace.
                        if (isEqual2(Creature.frameSets[this.state].speed, constants4[4])) {
                            if (isEqual2(Clock.ticks % constants4[5], constants4[4])) {
                                return;
                            }
                        } else if (isGreater(step, constants4[5])) {
                            // Faster types add an offset taken from kind, so creatures of the same
                            // type spread out instead of moving in lockstep.
                            step += this.kind % constants4[5];
                        } else if (isEqual2(Clock.ticks % constants4[5], constants4[4])) {
                            step -= constants4[4];
                        }

                        this.posX += step * this.dir;
                        // Pauses at random. The chance is about one in range+1, because the draw
                        // must land exactly on range/constants4[3]. startTime records when the
                        // pause began.
                        if (isEqual2(MathUtil.randomRange(constants4[1], Creature.frameSets[this.state].range), Creature.frameSets[this.state].range / constants4[3])) {
                            this.frameIndex3 = constants4[5];
                            this.startTime = System.currentTimeMillis();
                        }

                        // At either edge of the patrol range, direction flips toward the anchor.
                        // States constants4[55] and constants4[58] also change state and reset the
                        // attack phase.
                        if (isGreater(this.posX, this.anchorX + Creature.frameSets[this.state].range)) {
                            this.dir = constants4[54];
                            if (!notEqual(this.state, constants4[55]) || isEqual2(this.state, constants4[58])) {
                                this.frameIndex3 = constants4[10];
                                this.attackPhase = constants4[1];
                            }
                        } else if (lessThan(this.posX, this.anchorX - Creature.frameSets[this.state].range)) {
                            this.dir = constants4[4];
                            if (!notEqual(this.state, constants4[55]) || isEqual2(this.state, constants4[58])) {
                                this.frameIndex3 = constants4[10];
                                this.attackPhase = constants4[1];
                            }
                        }

                        // Creatures that are not aggressive and whose state is below
                        // constants4[55] alternate between two fixed frames by tick parity. Other
                        // states take their frame from patrolFrame.
                        if (isZero3(this.aggressive ? 1 : 0)) {
                            if (lessThan(this.state, constants4[55])) {
                                int var1;
                                if (isGreater(Clock.ticks % constants4[2], constants4[4])) {
                                    var1 = constants4[1];
                                } else {
                                    var1 = constants4[4];
                                }

                                this.frame = var1;
                                return;
                            }

                            this.frame = patrolFrame(Clock.ticks);
                            return;
                        }

                        this.frame = Creature.frameSets[this.state].frames[this.frameIndex];
                        return;
                    }
                    case 4: {
                        // The byte cast wraps if speed plus the kind offset goes beyond the byte
                        // range.
                        byte step = (byte) (Creature.frameSets[this.state].speed + this.kind % constants4[5]);
                        this.posX += step * this.dir;
                        // Vertical bobbing runs only on part of each constants4[11]-tick cycle and
                        // is skipped for the four excluded states.
                        if (isGreater(Clock.ticks % constants4[11], constants4[5]) && notEqual(this.state, constants4[147])
                                && notEqual(this.state, constants4[148]) && notEqual(this.state, constants4[149])
                                && notEqual(this.state, constants4[150])) {
                            this.verticalFlag = (byte) constants4[54];
                            this.posY += step * this.verticalDir;
                        }

                        if (isGreater(this.posX, this.anchorX + Creature.frameSets[this.state].range)) {
                            this.dir = constants4[54];
                            if (!notEqual(this.state, constants4[56]) || isEqual2(this.state, constants4[57])) {
                                this.frameIndex3 = constants4[10];
                            }

                            this.attackPhase = constants4[1];
                        } else if (lessThan(this.posX, this.anchorX - Creature.frameSets[this.state].range)) {
                            this.dir = constants4[4];
                            if (!notEqual(this.state, constants4[56]) || isEqual2(this.state, constants4[57])) {
                                this.frameIndex3 = constants4[10];
                            }

                            this.attackPhase = constants4[1];
                        }

                        // The vertical band is uneven. The downward limit is fixed at anchorY plus
                        // constants4[25]. The upward limit shifts with the tick count, which
                        // varies the height of each bob.
                        if (isGreater(this.posY, this.anchorY + constants4[25])) {
                            this.verticalDir = constants4[54];
                        } else if (lessThan(this.posY, this.anchorY - (constants4[21] + Clock.ticks % constants4[11]))) {
                            this.verticalDir = constants4[4];
                        }

                        if (isZero3(this.aggressive ? 1 : 0)) {
                            if (lessThan(this.state, constants4[55])) {
                                int var1;
                                if (isGreater(Clock.ticks % constants4[2], constants4[4])) {
                                    var1 = constants4[1];
                                } else {
                                    var1 = constants4[4];
                                }

                                this.frame = var1;
                                return;
                            }

                            this.frame = patrolFrame(Clock.ticks);
                            return;
                        }

                        this.frame = Creature.frameSets[this.state].frames[this.frameIndex];
                        return;
                    }
                    case 5: {
                        byte step = (byte) (Creature.frameSets[this.state].speed + this.kind % constants4[5]);
                        this.posX += step * this.dir;
                        // Vertical speed adds a per-tick offset from the ticks and kind, so the
                        // motion looks less regular than the horizontal step.
                        byte verticalStep = (byte) (step + (Clock.ticks + this.kind) % constants4[5]);
                        if (isGreater(Clock.ticks % constants4[11], constants4[5])) {
                            this.posY += verticalStep * this.verticalDir;
                        }

                        if (isGreater(this.posX, this.anchorX + Creature.frameSets[this.state].range)) {
                            this.dir = constants4[54];
                            if (notEqual(this.state, constants4[56]) && notEqual(this.state, constants4[57])) {
                                this.frameIndex3 = constants4[5];
                            } else {
                                this.frameIndex3 = constants4[10];
                            }

                            this.attackPhase = constants4[1];
                        } else if (lessThan(this.posX, this.anchorX - Creature.frameSets[this.state].range)) {
                            this.dir = constants4[4];
                            if (notEqual(this.state, constants4[56]) && notEqual(this.state, constants4[57])) {
                                this.frameIndex3 = constants4[5];
                            } else {
                                this.frameIndex3 = constants4[10];
                            }

                            this.attackPhase = constants4[1];
                        }

                        if (isGreater(this.posY, this.anchorY + constants4[25])) {
                            this.verticalDir = constants4[54];
                        } else if (lessThan(this.posY, this.anchorY - (constants4[21] + Clock.ticks % constants4[11]))) {
                            this.verticalDir = constants4[4];
                        }

                        // On terrain contact the creature always turns upward. During the late
                        // part of the tick cycle it also snaps to the ground and lands.
                        if (isNonZero3(GameMap.collides(this.posX, this.posY, constants4[5]) ? 1 : 0)) {
                            if (isGreater(Clock.ticks % constants4[11], constants4[6])) {
                                this.posY = GameMap.snapToGround(this.posY);
                                this.frameIndex3 = constants4[2];
                                this.attackPhase = constants4[1];
                            }

                            this.verticalDir = constants4[54];
                        }

                        if (isZero3(this.aggressive ? 1 : 0)) {
                            if (lessThan(this.state, constants4[55])) {
                                int var1;
                                if (isGreater(Clock.ticks % constants4[2], constants4[4])) {
                                    var1 = constants4[3];
                                } else {
                                    var1 = constants4[4];
                                }

                                this.frame = var1;
                                return;
                            }

                            this.frame = patrolFrame(Clock.ticks);
                            return;
                        }

                        this.frame = Creature.frameSets[this.state].frames[this.frameIndex];
                        break;
                    }
                    default:
                        break;
                }

                return;
            }

            this.frame = constants4[1];
            return;
        } catch (Exception var2) {
            return;
        }
    }

    private static boolean isNegative(int var0) {
        return var0 < 0;
    }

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

    private static boolean isNotNegativeStub(int minVal) {
        return minVal >= 0;
    }

    public static Creature findByTag(int var0) {
        // Scans from the newest actor back, so when several match, the most recently added one is
        // returned. Aggressive creatures are skipped. Returns null when nothing matches.
        for (int var1 = GameScreen.monsters.size() - constants4[4]; !isNegative(var1); --var1) {
            Creature var2;
            if (isNotNull4(var2 = (Creature) GameScreen.monsters.elementAt(var1)) && isEqual2(var2.offset, var0) && isZero3(var2.aggressive ? 1 : 0)) {
                return var2;
            }
        }

        return null;
    }

    public final void attachArea(AnchorPoint sourceMap) {
        this.sourceMap = sourceMap;
        this.attackPhase = constants4[1];
        this.damage = constants4[1];
        this.frameIndex3 = constants4[3];
        this.currentAnim = constants4[4];
    }

    public final int getDisplayRank() {
        // Layers constants4[5] and constants4[3] get their own ranks. Every other layer, including
        // any at or below constants4[4], gets constants4[170].
        if (isGreater(this.layer, constants4[4])) {
            if (isEqual2(this.layer, constants4[5])) {
                return constants4[168];
            }

            if (isEqual2(this.layer, constants4[3])) {
                return constants4[169];
            }
        }

        return constants4[170];
    }

    private static boolean isNull(Object var0) {
        return var0 == null;
    }

    private static boolean isEqual2(int var0, int var1) {
        return var0 == var1;
    }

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

    public static void _cinitclone() {
        // The loader must run before loadStatics so the tables it fills are present.
        Loader.load(constants4[28]);
        loadStatics();
    }

    /**
     * Scans from the newest actor back and matches on kind, and returns null when no creature
     * matches.
     */
    public static Creature findBySeed(int var0) {
        for (int var1 = GameScreen.monsters.size() - constants4[4]; !isNegative(var1); --var1) {
            Creature var2;
            if (isNotNull4(var2 = (Creature) GameScreen.monsters.elementAt(var1)) && isEqual2(var2.kind, var0)) {
                return var2;
            }
        }

        return null;
    }
}
