/*
 * Moves a homing projectile each update, either toward a Player or toward an AnchorPoint, and
 * draws it as either an effect-sheet image with a particle trail or an animated sprite. A spawn
 * method adds a new instance to Effect.activeList. update() then steers its heading by a fixed
 * step, moves it, and leaves TrailParticle entries in a static Vector. When the projectile is
 * close enough, or its timer runs out, it calls Player.hit or shows the anchor and removes itself.
 * Static state is shared by every live instance: kind, shots, colorIndex and the lookup tables.
 * That state is built by the initialisation chain that the static block starts.
 */
import java.util.Vector;

public final class HomingEffect extends Effect {
    /**
     * Every numeric literal in the class is read from this table by index. It must be filled by
     * initConstants7 before any other code reads it, because until then every entry is 0.
     */
    private static final int[] constants7 = new int[74];

    /**
     * Set only by spawnTargeted, and read by draw and update of every instance. The last spawned
     * type therefore decides the trail and sheet region for all live projectiles. The bands are
     * split at constants7[47], [48] and [49]; a value of zero or below falls in no band.
     */
    private static int kind;
    /**
     * TrailParticle list shared by all instances. initTables creates it and each reset method sets
     * it to null, so draw and update need initTables to have run since the last reset.
     */
    private static Vector shots;
    /**
     * Overwritten by whichever instance last ran its sector lookup in update, then passed to
     * drawScaledRegion by every instance.
     */
    private static int colorIndex;
    /**
     * Sprite row per heading sector, indexed by tableIndex. Slots that initTables does not assign
     * keep the Java default of 0.
     */
    private static byte[] frames;
    /**
     * Colour value per heading sector, indexed by tableIndex and copied into colorIndex.
     */
    private static int[] valueTable;
    /**
     * Each pair of neighbouring entries forms an inclusive [low, high] heading range, which update
     * tests the flipped heading angle against.
     */
    private static int[] boundTable;

    static {
        // Must run first: the two registration calls and the whole table-building chain read
        // constants7.
        initConstants7();
        
        // Registers constants7[41]; _cinitclone then registers the same value with ClassRegistry
        // and builds the static tables.
        NHQuyet.regClass(constants7[41]);
        
        _cinitclone();
    }

    /**
     * Each entry is a constant integer expression fixed at class load. The code uses entries only
     * by index, and one index often serves several roles. constants7[2], for example, is the phase
     * and timer increment, the shift applied to target height and the value that sets
     * anchor.visible. Editing one entry therefore changes all of its uses.
     */
    private static void initConstants7() {
        // Java gives + and - higher precedence than ^, and ^ higher than &. Both sums are
        // therefore evaluated before the XOR, and -" ".length() negates the string length before
        // the last XOR.
        constants7[0] = (78 + 41 - -43 + 60 ^ 83 + 140 - 64 + 40) &
                (0x1b ^ 0x5B ^ (0x43 ^ 0x1a) ^ -" ".length());
        constants7[1] = 0x41 ^ 0x58;
        constants7[2] = " ".length();
        constants7[3] = "  ".length();
        constants7[4] = "   ".length();
        constants7[5] = 39 + 22 - -116 + 6 ^ 129 + 3 - 36 + 82;
        constants7[6] = "   ".length() ^ (0x34 ^ 0x31);
        constants7[7] = 0x67 ^ 0x6A ^ (0x62 ^ 0x68);
        constants7[8] = 0x80 ^ 0x89;
        constants7[9] = 0x5C ^ 0x13 ^ (0x3A ^ 0x7F);
        constants7[10] = 0xEE ^ 0x82 ^ (0xF ^ 0x68);
        constants7[11] = 0x95 ^ 0x98;
        constants7[12] = 105 + 133 - 139 + 67 ^ 71 + 62 - 109 + 144;
        constants7[13] = 0xA ^ 0x5;
        constants7[14] = 0x6F ^ 0x7E;
        constants7[15] = 0x97 ^ 0x85;
        constants7[16] = 0x80 ^ 0x93;
        constants7[17] = 0x38 ^ 0x2D;
        constants7[18] = 0x57 ^ 0x7A ^ (0x46 ^ 0x7D);
        constants7[19] = 0x7F ^ 0x68;
        constants7[20] = 0x15 ^ 0x5;
        constants7[21] = 0x18 ^ 0x1C;
        constants7[22] = 0x32 ^ 0x74 ^ (0x68 ^ 0x26);
        constants7[23] = 0x15 ^ 0x19;
        constants7[24] = 0x12 ^ 0x52 ^ (0x2A ^ 0x4F);
        constants7[25] = 0xBC ^ 0x88;
        constants7[26] = 0x25 ^ 0x6E;
        constants7[27] = 120 + 39 - -59 + 19 ^ 20 + 68 - 39 + 83;
        constants7[28] = (0x4A ^ 0x23) + (0x1D ^ 0x42) - (0 + 25 - -79 + 64) + (0xF5 ^ 0xAA);
        constants7[29] = 68 + 21 - -8 + 45;
        constants7[30] = (0x3C ^ 0x19) + (7 + 4 - -101 + 20) - (0xDC ^ 0x93) + (0x1E ^ 0x55);
        constants7[31] = (0x7E ^ 0x1B) + (24 + 45 - -18 + 51) - (0xAB ^ 0x87) + ((0x3B ^ 0x6D) & ~(0xD8 ^ 0x8E));
        constants7[32] = 170 + 40 - 35 + 22 + (0xA1 ^ 0xAF) - (0xCE ^ 0xA3) + (0xE5 ^ 0x96);
        constants7[33] = 52 + 155 - -2 + 23;
        constants7[34] = 135 + 201 - 234 + 153;
        // The unary minus applies to the first parenthesised & result, and only then is it ANDed
        // with the second.
        constants7[35] = -(~0x248E & 0x668F) & (~0x1CA0 & 0x5FBD);
        constants7[36] = ~0x10C4 & 0x11F7;
        constants7[37] = ~0x34A9 & 0x35EB;
        constants7[38] = -(~0x240 & 0x46C7) & (~0x1820 & 0x5DFF);
        constants7[39] = ~0x1E05 & 0x1F77;
        constants7[40] = 88 + 95 - 108 + 67 ^ 124 + 43 - 138 + 140;
        constants7[41] = 0xCF ^ 0x89 ^ (0x5D ^ 0x24);
        constants7[42] = -(~0x644 & 0x7ECE) & (~0x20 & 0x79A9);
        constants7[43] = 4 ^ 0x71 ^ (0x2A ^ 0x5);
        constants7[44] = (0x53 ^ 0x23) + (0x22 ^ 0x67) - (0x28 ^ 0x76) + (146 + 22 - 56 + 41);
        constants7[45] = ~0x93 & 0x1BF;
        constants7[46] = 108 + 119 - 162 + 108 + (29 + 125 - 49 + 47) - (104 + 95 - 41 + 2) + (0x3F ^ 0x30);
        constants7[47] = 0x2F ^ 0xE ^ (0x51 ^ 0x14);
        constants7[48] = 0x6D ^ 0xC ^ (0x75 ^ 0x26);
        constants7[49] = 0x58 ^ 0x46;
        constants7[50] = 0x42 ^ 0x7E;
        constants7[51] = -(~0 & 0x29FF) & (~0x200 & 0x3BFE);
        constants7[52] = -((0xB6 ^ 0xA5) + (0x18 ^ 0x7C) - -(0xD1 ^ 0xC6) + (0x92 ^ 0xB4));
        constants7[53] = -(~0x1000 & 0x5612) & (~0x1806 & 0x7E17);
        constants7[54] = -(~0x148C & 0x77FD) & (~0x87 & 0x67F7);
        constants7[55] = 45 + 37 - -112 + 13 ^ 141 + 67 - 144 + 125;
        constants7[56] = -(~0x1212 & 0x3ABF) & (~0x4200 & 0x6FBF);
        constants7[57] = ~0x3000 & 0x351B;
        constants7[58] = 0x69 ^ 0x7A ^ (0xEC ^ 0x8C);
        constants7[59] = 0x45 ^ 0x51;
        constants7[60] = -(~0x1842 & 0x785F) & (~0x800 & 0x6D7F);
        constants7[61] = ~0x4289 & 0x47ED;
        constants7[62] = -(~0x83C & 0x58BE) & (~0x808 & 0x5DEF);
        constants7[63] = 0x6E ^ 0x1F ^ (0x49 ^ 0x4C);
        constants7[64] = -(~0xD16 & 0x7D97) & (~0 & 0x75F7);
        constants7[65] = ~0x4806 & 0x4D7E;
        constants7[66] = ~0x202 & 0x77B;
        constants7[67] = ~0x3A04 & 0x3F7E;
        constants7[68] = 77 + 48 - 124 + 138;
        constants7[69] = ~0x6844 & 0x6DF7;
        constants7[70] = -(~0x294 & 0x7ADF) & (~0x200 & 0x7FFF);
        constants7[71] = (0xBC ^ 0x9B) + (0x41 ^ 0x1C) - (0x4C ^ 0x4A) + (0x18 ^ 0xA);
        constants7[72] = 55 + 49 - 68 + 94 + (3 + 5 - -15 + 116) - (27 + 43 - -87 + 49) + (0x24 ^ 0x40);
        constants7[73] = 92 + 79 - 69 + 40 ^ 115 + 8 - -15 + 7;
    }

    // instance fields
    private int mode;
    private int variant;
    /**
     * Starts at constants7[42] and grows by constants7[54] per steered update while below
     * constants7[53]. The short cast keeps only the low 16 bits of the sum.
     */
    private short speed = (short) constants7[42];
    private int posX;
    private int posY;
    /**
     * Heading fed to MathUtil.cos and sin. Turning code moves it by at most constants7[13] per
     * update and keeps it within MathUtil.normalizeAngle's range.
     */
    private int angle;
    /**
     * Velocity is speed times cosine, shifted right by constants7[9]. An arithmetic shift rounds
     * toward negative infinity, so a product of -5 shifted by 1 gives -3, not -2.
     */
    private int dx;
    private int dy;
    /**
     * Selects the constructor's heading rule and draw's style, and is passed on to Player.hit.
     */
    private boolean fixed;
    /**
     * Stored only so that it can be handed to Player.hit on arrival, like destX.
     */
    private int spawnTag;
    private int destX;
    /**
     * Null for anchor-built projectiles. update's first block checks for null, but the mode-zero
     * branch reads it without a check.
     */
    private Player target;
    /**
     * Shared by all fixed spawns so that consecutive ones fan out. Static initialisers run in
     * textual order, so this runs after the static block has filled constants7; placed above that
     * block, it would read 0.
     */
    private static int phase = constants7[2];
    /**
     * Counts updates up to the constants7[50] timeout. A targeted instance with mode zero adds
     * constants7[2] twice per update: once in the steering block and once in the mode branch.
     */
    private int timer;
    private int tableIndex;
    /**
     * Sprite-sheet row; draw uses frameIndex times constants7[19] as the source y for the top kind
     * band.
     */
    private int frameIndex;
    private AnchorPoint anchor;

    /**
     * Anchor-built projectile. update treats anchor.width and anchor.height as the point to reach,
     * so anchor must be non-null.
     */
    private HomingEffect(int x, int y, AnchorPoint anchor) {
        this.frameIndex = constants7[0];
        this.mode = constants7[2];
        this.posX = x;
        this.posY = y;
        this.anchor = anchor;
        
        // The first heading depends on which side of anchor.width the spawn x lies.
        if (isGreater(x, anchor.width)) {
            this.setAngle(constants7[44]);
        } else {
            this.setAngle(constants7[45]);
        }
        
        this.speed = (short) constants7[42];
        
        // Heading and velocity are recomputed from constants7[46] with the current speed. Those
        // are the values the first update starts from.
        this.angle = constants7[46];
        this.dx = this.speed * MathUtil.cos(this.angle) >> constants7[9];
        this.dy = this.speed * MathUtil.sin(this.angle) >> constants7[9];
    }

    /**
     * Player-built projectile. When fixed is false, target must be non-null, because target.x is
     * read here.
     */
    private HomingEffect(int x, int y, boolean fixed, int variant, int spawnTag, int destX, Player target) {
        this.frameIndex = constants7[0];
        this.mode = constants7[0];
        this.posX = x;
        this.posY = y;
        this.fixed = fixed;
        this.variant = variant;
        this.spawnTag = spawnTag;
        this.destX = destX;
        this.target = target;
        
        // A fixed spawn takes heading phase times constants7[43], then advances phase, and resets
        // it to constants7[2] once it passes constants7[4]. With a start of 1 and a limit of 3,
        // successive fixed spawns get 1, 2 and 3 times the step, then 1 again.
        if (isNonZero(fixed ? constants7[2] : constants7[0])) {
            this.setAngle(phase * constants7[43]);
            phase += constants7[2];
            
            if (isGreater(phase, constants7[4])) {
                phase = constants7[2];
            }
        } else if (isGreater(x, target.x)) {
            this.setAngle(constants7[44]);
        } else {
            this.setAngle(constants7[45]);
        }
    }

    /**
     * Keeps dx and dy consistent with the new angle and the current speed. The turning code in
     * update assigns angle directly, so it must recompute velocity on its own.
     */
    private void setAngle(int a) {
        this.angle = a;
        this.dx = this.speed * MathUtil.cos(a) >> constants7[9];
        this.dy = this.speed * MathUtil.sin(a) >> constants7[9];
    }

    /**
     * Unfixed projectiles draw a sheet region plus the whole trail. Fixed ones draw a sprite
     * chosen by variant and the global tick.
     */
    public final void draw(GraphicsContext g) {
        if (!isNonZero(this.fixed ? constants7[2] : constants7[0])) {
            // The bands are tested from highest to lowest; each has an exclusive lower bound and
            // an inclusive upper bound, so a kind matches at most one branch.
            if (isGreater(kind, constants7[47])) {
                // Only this band uses frameIndex, taking a strip of height constants7[19] from
                // that row. The lower bands draw a fixed square from the sheet's corner.
                g.drawScaledRegion(GameImages.effectSheet, constants7[0], this.frameIndex * constants7[19], constants7[73], constants7[19],
                        colorIndex, this.posX, this.posY, constants7[0]);
            } else if (isGreater(kind, constants7[48]) && isAtMost(kind, constants7[47])) {
                g.drawScaledRegion(GameImages.effectSheet, constants7[0], constants7[0], constants7[12], constants7[12], colorIndex, this.posX, this.posY,
                        constants7[0]);
            } else if (isGreater(kind, constants7[49]) && isAtMost(kind, constants7[48])) {
                g.drawScaledRegion(GameImages.effectSheet, constants7[0], constants7[0], constants7[22], constants7[22], colorIndex, this.posX, this.posY,
                        constants7[0]);
            } else if (isPositive(kind) && isAtMost(kind, constants7[49])) {
                g.drawScaledRegion(GameImages.effectSheet, constants7[0], constants7[0], constants7[22], constants7[22], colorIndex, this.posX, this.posY,
                        constants7[0]);
            }

            // Every unfixed instance draws the whole shared list. With two live projectiles, each
            // particle is drawn twice per frame. Null slots are skipped.
            for (int i = constants7[0]; !isAtLeast(i, shots.size()); i++) {
                TrailParticle b;
                if (isNotNull(b = (TrailParticle) shots.elementAt(i))) {
                    b.draw(g);
                }
            }
            
            // Returning here keeps the fixed-sprite code below from running for unfixed
            // projectiles.
            return;
        }
        
        // Global animation phase, cycling with period constants7[7], so every instance of a
        // variant animates in step.
        int aniFrame = Clock.ticks % constants7[7];
        
        // Two frames that switch at constants7[21] within each period.
        if (isEqual(this.variant, constants7[55])) {
            if (isLess(aniFrame, constants7[21])) {
                SpriteRenderer.drawSprite(g, constants7[56], this.posX, this.posY, constants7[0],
                        constants7[4]);
            } else {
                SpriteRenderer.drawSprite(g, constants7[57], this.posX, this.posY, constants7[0],
                        constants7[4]);
            }
        } else if (isEqual(this.variant, constants7[58])) {
            // Four time slices split at constants7[21], [22], [23] and [20] within period
            // constants7[59]. The first and third slices show the same sprite, and a remainder at
            // or above constants7[20] draws nothing.
            int frame;
            if (isLess(frame = Clock.ticks % constants7[59], constants7[21])) {
                SpriteRenderer.drawSprite(g, constants7[60], this.posX, this.posY, constants7[0],
                        constants7[4]);
            } else if (isLess(frame, constants7[22])) {
                SpriteRenderer.drawSprite(g, constants7[61], this.posX, this.posY, constants7[0],
                        constants7[4]);
            } else if (isLess(frame, constants7[23])) {
                SpriteRenderer.drawSprite(g, constants7[60], this.posX, this.posY, constants7[0],
                        constants7[4]);
            } else if (isLess(frame, constants7[20])) {
                SpriteRenderer.drawSprite(g, constants7[62], this.posX, this.posY, constants7[0],
                        constants7[4]);
            }
        } else if (isEqual(this.variant, constants7[63])) {
            // Same four-slice scheme, but with its own period constants7[14] and four distinct
            // sprites.
            int frame;
            if (isLess(frame = Clock.ticks % constants7[14], constants7[21])) {
                SpriteRenderer.drawSprite(g, constants7[64], this.posX, this.posY, constants7[0],
                        constants7[4]);
            } else if (isLess(frame, constants7[22])) {
                SpriteRenderer.drawSprite(g, constants7[65], this.posX, this.posY, constants7[0],
                        constants7[4]);
            } else if (isLess(frame, constants7[23])) {
                SpriteRenderer.drawSprite(g, constants7[66], this.posX, this.posY, constants7[0],
                        constants7[4]);
            } else if (isLess(frame, constants7[20])) {
                SpriteRenderer.drawSprite(g, constants7[67], this.posX, this.posY, constants7[0],
                        constants7[4]);
            }
        } else if (isEqual(this.variant, constants7[68])) {
            // Same period and middle and last sprites as variant constants7[58], with different
            // first and third sprites.
            int frame;
            if (isLess(frame = Clock.ticks % constants7[59], constants7[21])) {
                SpriteRenderer.drawSprite(g, constants7[69], this.posX, this.posY, constants7[0],
                        constants7[4]);
            } else if (isLess(frame, constants7[22])) {
                SpriteRenderer.drawSprite(g, constants7[61], this.posX, this.posY, constants7[0],
                        constants7[4]);
            } else if (isLess(frame, constants7[23])) {
                SpriteRenderer.drawSprite(g, constants7[70], this.posX, this.posY, constants7[0],
                        constants7[4]);
            } else if (isLess(frame, constants7[20])) {
                SpriteRenderer.drawSprite(g, constants7[62], this.posX, this.posY, constants7[0],
                        constants7[4]);
            }
        } else if (!isNotEqual(this.variant, constants7[71]) || isEqual(this.variant, constants7[72])) {
            int frame;
            if (isLess(frame = Clock.ticks % constants7[59], constants7[21])) {
                SpriteRenderer.drawSprite(g, constants7[69], this.posX, this.posY, constants7[0],
                        constants7[4]);
            } else if (isLess(frame, constants7[22])) {
                SpriteRenderer.drawSprite(g, constants7[61], this.posX, this.posY, constants7[0],
                        constants7[4]);
            } else if (isLess(frame, constants7[23])) {
                SpriteRenderer.drawSprite(g, constants7[70], this.posX, this.posY, constants7[0],
                        constants7[4]);
            } else if (isLess(frame, constants7[20])) {
                SpriteRenderer.drawSprite(g, constants7[62], this.posX, this.posY, constants7[0],
                        constants7[4]);
            }
        }
    }

    /**
     * Order per update: drop a trail particle, steer toward target if one is set, run the
     * mode-specific arrival check, turn and move, then age and prune particles.
     */
    public final void update() {
        // Same kind bands as draw; the third TrailParticle argument differs per band, and a kind
        // in no band leaves no trail.
        if (isGreater(kind, constants7[47])) {
            HomingEffect.shots.addElement(new TrailParticle(this.posX, this.posY, constants7[3]));
        } else if (isGreater(kind, constants7[48]) && isAtMost(kind, constants7[47])) {
            HomingEffect.shots.addElement(new TrailParticle(this.posX, this.posY, constants7[5]));
        } else if (isGreater(kind, constants7[49]) && isAtMost(kind, constants7[48])) {
            HomingEffect.shots.addElement(new TrailParticle(this.posX, this.posY, constants7[21]));
        } else if (isPositive(kind) && isAtMost(kind, constants7[49])) {
            HomingEffect.shots.addElement(new TrailParticle(this.posX, this.posY, constants7[4]));
        }

        if (isNotNull(this.target)) {
            int targetX = this.target.x - this.posX;
            // Aims above target.y by target.height shifted right by constants7[2], not at the
            // target's origin.
            int targetY = this.target.y - (this.target.height >> constants7[2]) - this.posY;
            this.timer += constants7[2];

            // Steers only while the offset is outside the ±constants7[20] box on at least one axis
            // and the timer has not passed constants7[50].
            if ((!isLess(MathUtil.abs(targetX), constants7[20])
                    || isAtLeast(MathUtil.abs(targetY), constants7[20]))
                    && isAtMost(this.timer, constants7[50])) {
                int angle = MathUtil.angleOf(targetX, targetY);

                // Turns only when the heading gap is under constants7[43] or the squared distance
                // exceeds constants7[51]. Comparing squares avoids a square root.
                if (!isAtLeast(Math.abs(angle - this.angle), constants7[43]) || isGreater(
                        targetX * targetX + targetY * targetY, constants7[51])) {
                    // A gap under one step snaps to the exact angle. Otherwise the heading moves
                    // one constants7[13] step, positive when the gap is in [0, constants7[46]) or
                    // below constants7[52], which catches wrap-around. With a step of 10 and a gap
                    // of 25, the heading moves 10, then 10, then snaps.
                    if (isLess(Math.abs(angle - this.angle), constants7[13])) {
                        this.angle = angle;
                    } else if (isNonNegative(angle - this.angle) && !isAtLeast(angle - this.angle, constants7[46])
                            || !isAtLeast(angle - this.angle, constants7[52])) {
                        this.angle = MathUtil.normalizeAngle(this.angle + constants7[13]);
                    } else {
                        this.angle = MathUtil.normalizeAngle(this.angle - constants7[13]);
                    }
                }

                // Accelerates gradually until the constants7[53] cap is reached.
                if (isLess(this.speed, constants7[53])) {
                    this.speed += constants7[54];
                }

                // Velocity must follow the new heading before it is used in the move.
                this.dx = this.speed * MathUtil.cos(this.angle) >> constants7[9];
                this.dy = this.speed * MathUtil.sin(this.angle) >> constants7[9];
                // Each move is (offset + velocity) shifted right by constants7[9], so it covers a
                // share of the remaining gap plus a share of velocity. With a shift of 3, an
                // offset of 80 and a dx of 8, posX grows by 88 >> 3 = 11.
                targetX += this.dx;
                targetX >>= constants7[9];
                this.posX += targetX;
                targetY += this.dy;
                targetY >>= constants7[9];
                this.posY += targetY;
                // The y step is negated before measuring, so the sector search sees the direction
                // of travel with y pointing up.
                int theta = MathUtil.angleOf(targetX, -targetY);
                int fi = constants7[0];
                int found = constants7[0];

                // pick the sprite frame for the heading sector; no match falls back to the first one
                while (!isAtLeast(fi, HomingEffect.boundTable.length - constants7[2])) {
                    // The first matching range wins, so a heading on a shared bound takes the
                    // lower sector. Sectors at or past constants7[20] fold back to constants7[0].
                    if (isAtLeast(theta, HomingEffect.boundTable[fi]) && isAtMost(theta,
                            HomingEffect.boundTable[fi + constants7[2]])) {
                        found = isAtLeast(fi, constants7[20]) ? constants7[0] : fi;
                        break;
                    }

                    fi++;
                }

                this.tableIndex = found;
                this.frameIndex = HomingEffect.frames[this.tableIndex];
                // colorIndex is static, so this instance's sector recolours every projectile drawn
                // afterwards.
                HomingEffect.colorIndex = HomingEffect.valueTable[this.tableIndex];
            }
        }

        // These offsets stay constants7[0] when mode matches neither branch, and then feed the
        // turn and move below.
        int targetX_ = constants7[0];
        int targetY_ = constants7[0];

        if (isZero(this.mode)) {
            // target is read without a null check, so the mode-zero path needs a Player.
            targetX_ = this.target.x - this.posX;
            targetY_ = this.target.y - constants7[9] - this.posY;
            this.timer += constants7[2];

            // While the target is in state constants7[5] or constants7[12], the projectile also
            // jumps 1/constants7[3] of the gap. Integer division truncates toward zero: a gap of 7
            // split in 2 gives 3, and a gap of -7 gives -3.
            if (!isNotEqual(this.target.state, constants7[5]) || isEqual(this.target.state,
                    constants7[12])) {
                this.posX += (this.target.x - this.posX) / constants7[3];
                this.posY += (this.target.y - this.posY) / constants7[3];
            }

            // Arrival inside the box, or timeout, ends the projectile. The early return skips this
            // update's move and particle pruning.
            if (isLess(MathUtil.abs(targetX_), constants7[20]) && !isAtLeast(
                    MathUtil.abs(targetY_), constants7[20]) || isGreater(this.timer, constants7[50])) {
                this.target.hit(this.spawnTag, this.destX, this.fixed, this.variant);
                Effect.activeList.removeElement(this);
                return;
            }
        } else if (isEqual(this.mode, constants7[2])) {
            // Aims constants7[9] above the anchor point held in anchor.width and anchor.height.
            targetX_ = this.anchor.width - this.posX;
            targetY_ = this.anchor.height - constants7[9] - this.posY;
            this.timer += constants7[2];

            if ((isLess(MathUtil.abs(targetX_), constants7[20])
                    && !isAtLeast(MathUtil.abs(targetY_), constants7[20]))
                    || isGreater(this.timer, constants7[50])) {
                // The anchor is made visible once the projectile reaches it or times out.
                this.anchor.visible = (constants7[2] != 0);
                Effect.activeList.removeElement(this);
                return;
            }
        }

        int angle_;

        // Same turning rule as the steering block, applied to the offset chosen by mode.
        if (!isAtLeast(Math.abs((angle_ = MathUtil.angleOf(targetX_, targetY_)) - this.angle),
                constants7[43]) || isGreater(targetX_ * targetX_ + targetY_ * targetY_,
                constants7[51])) {
            if (isLess(Math.abs(angle_ - this.angle), constants7[13])) {
                this.angle = angle_;
            } else if (isNonNegative(angle_ - this.angle) && !isAtLeast(angle_ - this.angle, constants7[46])
                    || !isAtLeast(angle_ - this.angle, constants7[52])) {
                this.angle = MathUtil.normalizeAngle(this.angle + constants7[13]);
            } else {
                this.angle = MathUtil.normalizeAngle(this.angle - constants7[13]);
            }
        }

        // Same shift-based move as above, using the mode offsets and the current dx and dy.
        targetX_ += this.dx;
        targetX_ >>= constants7[9];
        this.posX += targetX_;
        targetY_ += this.dy;
        targetY_ >>= constants7[9];
        this.posY += targetY_;

        for (int i = constants7[0]; !isAtLeast(i, HomingEffect.shots.size()); i++) {
            TrailParticle item;
            (item = (TrailParticle) HomingEffect.shots.elementAt(i)).update();

            // Particles are aged by their own update and dropped once frame passes constants7[4].
            if (isGreater(item.frame, constants7[4])) {
                // Removing at index i shifts the next particle into slot i, so the index steps back
                // to update it in the same pass.
                HomingEffect.shots.removeElementAt(i--);
            }
        }
    }

    /**
     * Queues an anchor-homing projectile; it is advanced and drawn only through Effect.activeList.
     */
    public static void spawnAt(int x, int y, AnchorPoint anchor) {
        Effect.activeList.addElement(new HomingEffect(x, y, anchor));
    }

    public static void spawnTargeted(int x, int y, boolean fixed, short type, int variant,
                                     int spawnTag, int destX, Player target) {
        // kind is set before construction and is static, so it changes the trail and drawing of
        // every live projectile, not just the new one.
        kind = type;
        Effect.activeList.addElement(new HomingEffect(x, y, fixed, variant, spawnTag, destX, target));
    }

    /**
     * Clears the shared static state. Until initTables runs again, draw or update of any remaining
     * instance would fail on the null shots.
     */
    public static void resetShots() {
        kind = constants7[0];
        shots = null;
        colorIndex = constants7[0];
        frames = null;
        valueTable = null;
        boundTable = null;
    }

    /**
     * Clears the same static fields as resetShots.
     */
    public static void resetCache() {
        kind = constants7[0];
        shots = null;
        colorIndex = constants7[0];
        frames = null;
        valueTable = null;
        boundTable = null;
    }

    /**
     * Clears the same static fields as resetShots.
     */
    public static void clearState() {
        kind = constants7[0];
        shots = null;
        colorIndex = constants7[0];
        frames = null;
        valueTable = null;
        boundTable = null;
    }

    /**
     * Clears the same static fields as resetShots.
     */
    public static void resetStatics() {
        kind = constants7[0];
        shots = null;
        colorIndex = constants7[0];
        frames = null;
        valueTable = null;
        boundTable = null;
    }

    /**
     * Clears the same static fields as resetShots.
     */
    public static void _clears() {
        kind = constants7[0];
        shots = null;
        colorIndex = constants7[0];
        frames = null;
        valueTable = null;
        boundTable = null;
    }

    /**
     * Starts the chain ClassRegistry.register, Preloader.load, AssetCache.prepare,
     * ResourceTable.init, initTables. Each step calls the next, so calling any link runs all the
     * links after it.
     */
    public static void _cinitclone() {
        ClassRegistry.register(constants7[41]);
        initCaches();
    }

    /**
     * Part of the chain started by _cinitclone; it calls initEffects, which ends in initTables.
     */
    public static void initAssets() {
        AssetCache.prepare(constants7[23]);
        initEffects();
    }

    /**
     * Part of the same chain; it calls initTables last.
     */
    public static void initEffects() {
        ResourceTable.init(constants7[40]);
        initTables();
    }

    /**
     * Called from _cinitclone; it calls initAssets.
     */
    public static void initCaches() {
        Preloader.load(constants7[23]);
        initAssets();
    }

    /**
     * Rebuilds all static tables and empties the trail. It must run before any projectile is drawn
     * or updated.
     */
    public static void initTables() {
        HomingEffect.shots = new Vector();
        colorIndex = constants7[0];
        (HomingEffect.frames =
                 new byte[constants7[1]])[constants7[2]] =
                (byte) constants7[2];
        HomingEffect.frames[constants7[3]] = (byte) constants7[3];
        HomingEffect.frames[constants7[4]] = (byte) constants7[2];
        HomingEffect.frames[constants7[5]] = (byte) constants7[2];
        HomingEffect.frames[constants7[6]] = (byte) constants7[3];
        HomingEffect.frames[constants7[7]] = (byte) constants7[2];
        HomingEffect.frames[constants7[8]] = (byte) constants7[2];
        HomingEffect.frames[constants7[9]] = (byte) constants7[3];
        HomingEffect.frames[constants7[10]] = (byte) constants7[2];
        HomingEffect.frames[constants7[11]] = (byte) constants7[2];
        HomingEffect.frames[constants7[12]] = (byte) constants7[3];
        HomingEffect.frames[constants7[13]] = (byte) constants7[2];
        HomingEffect.frames[constants7[14]] = (byte) constants7[2];
        HomingEffect.frames[constants7[15]] = (byte) constants7[3];
        HomingEffect.frames[constants7[16]] = (byte) constants7[2];
        HomingEffect.frames[constants7[17]] = (byte) constants7[2];
        HomingEffect.frames[constants7[18]] = (byte) constants7[3];
        HomingEffect.frames[constants7[19]] = (byte) constants7[2];

        // Sized constants7[20]; any slot left unassigned stays 0 and gives colorIndex 0 for that
        // sector.
        HomingEffect.valueTable =
                new int[constants7[20]];
        HomingEffect.valueTable[constants7[4]] = constants7[7];
        HomingEffect.valueTable[constants7[21]] = constants7[6];
        HomingEffect.valueTable[constants7[5]] = constants7[6];
        HomingEffect.valueTable[constants7[6]] = constants7[6];
        HomingEffect.valueTable[constants7[7]] = constants7[3];
        HomingEffect.valueTable[constants7[22]] = constants7[3];
        HomingEffect.valueTable[constants7[8]] = constants7[4];
        HomingEffect.valueTable[constants7[9]] = constants7[4];
        HomingEffect.valueTable[constants7[10]] = constants7[21];
        HomingEffect.valueTable[constants7[23]] = constants7[5];
        HomingEffect.valueTable[constants7[11]] = constants7[5];
        HomingEffect.valueTable[constants7[12]] = constants7[5];
        HomingEffect.valueTable[constants7[13]] = constants7[2];

        (HomingEffect.boundTable = new int[constants7[15]])[constants7[2]] =
                constants7[13];
        HomingEffect.boundTable[constants7[3]] = constants7[24];
        HomingEffect.boundTable[constants7[4]] = constants7[25];
        HomingEffect.boundTable[constants7[21]] = constants7[26];
        HomingEffect.boundTable[constants7[5]] = constants7[27];
        HomingEffect.boundTable[constants7[6]] = constants7[28];
        HomingEffect.boundTable[constants7[7]] = constants7[29];
        HomingEffect.boundTable[constants7[22]] = constants7[30];
        HomingEffect.boundTable[constants7[8]] = constants7[31];
        HomingEffect.boundTable[constants7[9]] = constants7[32];
        HomingEffect.boundTable[constants7[10]] = constants7[33];
        HomingEffect.boundTable[constants7[23]] = constants7[34];
        HomingEffect.boundTable[constants7[11]] = constants7[35];
        HomingEffect.boundTable[constants7[12]] = constants7[36];
        HomingEffect.boundTable[constants7[13]] = constants7[37];
        HomingEffect.boundTable[constants7[20]] = constants7[38];
        HomingEffect.boundTable[constants7[14]] = constants7[39];
    }

    /**
     * Each helper wraps one comparison. The negated forms used above, such as !isAtLeast, mean
     * strictly less.
     */
    private static boolean isGreater(int left, int right) {
        return left > right;
    }

    private static boolean isAtMost(int left, int right) {
        return left <= right;
    }

    private static boolean isAtLeast(int left, int right) {
        return left >= right;
    }

    private static boolean isLess(int left, int right) {
        return left < right;
    }

    private static boolean isEqual(int left, int right) {
        return left == right;
    }

    private static boolean isNotEqual(int left, int right) {
        return left != right;
    }

    private static boolean isNonZero(int op) {
        return op != 0;
    }

    private static boolean isZero(int op) {
        return op == 0;
    }

    private static boolean isPositive(int op) {
        return op > 0;
    }

    private static boolean isNonNegative(int op) {
        return op >= 0;
    }

    private static boolean isNotNull(Object op) {
        return op != null;
    }
}
