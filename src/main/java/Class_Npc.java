/**
 * Represents a non-player character built on Player, whose template (info) comes from the static
 * frames table by index. update picks an overhead effect once, from the current player's level,
 * school and task progress or from GameScreen's target code, and keeps it until resetEntries
 * clears it. paint draws one fixed sprite for three special template codes, and otherwise draws
 * three body parts placed by Player.partOffsets, the animated effect and the name label, with a
 * marker when the NPC is the player's focus. Every member reads the constant table t, which the
 * static initializer fills before running the setup chain.
 */
public final class Class_Npc
extends Player {
    /**
     * Inclusive upper bound; together with isAtLeast it keeps the player's level within t[4]..t[7]
     * in update.
     */
    private static boolean isAtMost(int value, int limit) {
        if (value <= limit) {
            return true;
        }
        return false;
    }

    /**
     * Drops the shared template table, so any constructor called afterwards throws a
     * NullPointerException on frames[idx] until frames is assigned again.
     */
    public static void clearFrames() {
        frames = null;
    }

    /**
     * Has the same effect as clearFrames.
     */
    public static void resetFrames() {
        frames = null;
    }

    /**
     * Starts the static setup chain: preload, then initBoard, which calls initLayout, which calls
     * initSound, which ends in the empty initEmpty.
     */
    public static void _cinitclone() {
        Class_Preloader.preload(Class_Npc.t[2]);
        Class_Npc.initBoard();
    }

    /**
     * Last working step of the setup chain; the initEmpty call after it does nothing.
     */
    public static void initSound() {
        Class_SoundSetup.prepare(Class_Npc.t[24]);
        Class_Npc.initEmpty();
    }

    /**
     * Runs between initBoard and initSound in the setup chain.
     */
    public static void initLayout() {
        Class_InitHook.noop(Class_Npc.t[25]);
        Class_Npc.initSound();
    }

    public static void initBoard() {
        Class_BoardSetup.init(Class_Npc.t[25]);
        Class_Npc.initLayout();
    }

    private static boolean isNonZero(int value) {
        if (value != 0) {
            return true;
        }
        return false;
    }

    private static boolean isEqual(int value, int other) {
        if (value == other) {
            return true;
        }
        return false;
    }

    private static boolean isNull(Object obj) {
        if (obj == null) {
            return true;
        }
        return false;
    }

    /**
     * Chooses an effect only while none is set, so a chosen effect lasts until resetEntries clears
     * it; super.update() runs on every call either way.
     */
    public final void update() {
        if (Class_Npc.isNull(this.effect)) {
            // template code expected for each zone index
            byte[] cells = new byte[Class_Npc.t[2]];
            // Index 0 holds t[1] (-1) and is never read, because the school id must be positive
            // before it indexes the table. Ids 1 and 2 map to t[4], 3 and 4 to t[7], and 5 and 6
            // to t[10].
            cells[Class_Npc.t[0]] = (byte)Class_Npc.t[1];
            cells[Class_Npc.t[3]] = (byte)Class_Npc.t[4];
            cells[Class_Npc.t[5]] = (byte)Class_Npc.t[4];
            cells[Class_Npc.t[6]] = (byte)Class_Npc.t[7];
            cells[Class_Npc.t[8]] = (byte)Class_Npc.t[7];
            cells[Class_Npc.t[9]] = (byte)Class_Npc.t[10];
            cells[Class_Npc.t[11]] = (byte)Class_Npc.t[10];
            byte[] current = cells;
            // Taken when the level is within t[4]..t[7] inclusive and this NPC's code equals the
            // table entry for the player's school.
            if (Class_Npc.isAtLeast(Player.current().level, Class_Npc.t[4]) && Class_Npc.isAtMost(Player.current().level, Class_Npc.t[7]) && Class_Npc.isPositive(Player.current().school.id) && Class_Npc.isEqual(current[Player.current().school.id], this.info.code)) {
                // With a task in progress, an effect is set only on its last step; with no task,
                // the t[13] effect is shown.
                if (Class_Npc.isNotNull(Player.current().taskProgress)) {
                    // only on the last step of the current task
                    if (Class_Npc.isNotNull(Player.current().taskProgress) && Class_Npc.isEqual(Player.current().taskProgress.step + Class_Npc.t[3], Player.current().taskProgress.codes.length)) {
                        // step + 1 equal to codes.length, for example step 2 of a three-code task,
                        // selects t[12]. Earlier steps leave effect null, so the same check runs
                        // again on the next update.
                        this.effect = GameScreen.effects[Class_Npc.t[12]];
                        this.effectFrame = Class_Npc.t[0];
                    }
                } else {
                    this.effect = GameScreen.effects[Class_Npc.t[13]];
                    this.effectFrame = Class_Npc.t[0];
                }
            } else {
                // Outside the level and school case, the decision rests on GameScreen's target
                // code, which is read after refresh.
                GameScreen.refresh();
                byte targetCode = GameScreen.getTargetCode();
                // This test is the negation of "no task and the target matches this NPC"; that
                // case gets t[13] in the else branch. Inside, only a task combined with a matching
                // target changes anything.
                if (!Class_Npc.isNull(Player.current().taskProgress) || Class_Npc.isNotEqual(targetCode, this.info.code)) {
                    if (Class_Npc.isNotNull(Player.current().taskProgress) && Class_Npc.isEqual(targetCode, this.info.code)) {
                        // The last task step gives t[12] and earlier steps give t[13]; unlike the
                        // first branch, an unfinished task still gets an effect here.
                        if (Class_Npc.isEqual(Player.current().taskProgress.step + Class_Npc.t[3], Player.current().taskProgress.codes.length)) {
                            this.effect = GameScreen.effects[Class_Npc.t[12]];
                        } else {
                            this.effect = GameScreen.effects[Class_Npc.t[13]];
                        }
                        // Setting effectFrame to 0 starts the new effect's animation from its
                        // first frame.
                        this.effectFrame = Class_Npc.t[0];
                    }
                } else {
                    this.effect = GameScreen.effects[Class_Npc.t[13]];
                    this.effectFrame = Class_Npc.t[0];
                }
            }
        }
        super.update();
    }

    /**
     * Clears the effect on each element of GameScreen.npcs, so each one's next update chooses
     * again. Each element must be a Class_Npc or the cast throws. effectFrame -1 stops paint from
     * drawing the effect, since paint needs a non-negative frame.
     */
    public static void resetEntries() {
        for (int i = Class_Npc.t[0]; !Class_Npc.isAtLeast(i, GameScreen.npcs.size()); ++i) {
            Class_Npc entry = (Class_Npc)GameScreen.npcs.elementAt(i);
            entry.effect = null;
            entry.effectFrame = Class_Npc.t[1];
        }
    }

    /**
     * type goes into state, which paint compares with t[14] to skip drawing. idx selects the
     * template from frames, which must already be loaded.
     */
    public Class_Npc(int type, int x, int y, int idx) {
        this.x = x;
        this.y = y;
        this.state = type;
        this.info = frames[idx];
    }
    public static void initEmpty() {}

    public final void paint(GraphicsContext graphics) {
        // Nothing is drawn when the NPC is not visible or its state equals t[14].
        if (Class_Npc.isNonZero(this.isVisible() ? 1 : 0) && Class_Npc.isNotEqual(this.state, Class_Npc.t[14])) {
            // A nonzero mode hands drawing to Player.paint and skips all template-specific
            // rendering.
            if (Class_Npc.isNonZero(this.mode)) {
                super.paint(graphics);
                return;
            }
            // Without a template nothing is drawn.
            if (Class_Npc.isNotNull(this.info)) {
                Class_Npc self;
                // templates drawn as a single image
                if (Class_Npc.isEqual(this.info.code, Class_Npc.t[15])) {
                    // The t[16] marker is drawn above the head only when this NPC is the player's
                    // focus; height plus one lifts it clear of the body.
                    if (Class_Npc.isNotNull(Player.current().focus) && Class_Npc.isNonZero(Player.current().focus.equals(this) ? 1 : 0)) {
                        self = this;
                        SpriteRenderer.drawSprite(graphics, Class_Npc.t[16], self.x, self.y - this.height - Class_Npc.t[3], Class_Npc.t[0], Class_Npc.t[17]);
                    }
                    self = this;
                    SpriteRenderer.drawSprite(graphics, Class_Npc.t[18], self.x, this.y, Class_Npc.t[0], Class_Npc.t[17]);
                    // Writes Class_GameState.count above the sprite, raised by t[7] + t[5] plus
                    // one base-font line; the return skips the effect and the name label.
                    Fonts.numberFont.drawString(graphics, String.valueOf(Class_GameState.count), this.x, this.y - Class_Npc.t[7] - Class_Npc.t[5] - Fonts.baseFont.getHeight(), Class_Npc.t[5]);
                    return;
                }
                // Follows the same pattern with the t[20] sprite and no counter.
                if (Class_Npc.isEqual(this.info.code, Class_Npc.t[19])) {
                    if (Class_Npc.isNotNull(Player.current().focus) && Class_Npc.isNonZero(Player.current().focus.equals(this) ? 1 : 0)) {
                        self = this;
                        SpriteRenderer.drawSprite(graphics, Class_Npc.t[16], self.x, self.y - this.height - Class_Npc.t[3], Class_Npc.t[0], Class_Npc.t[17]);
                    }
                    self = this;
                    SpriteRenderer.drawSprite(graphics, Class_Npc.t[20], self.x, this.y, Class_Npc.t[0], Class_Npc.t[17]);
                    return;
                }
                // Follows the same pattern with the t[22] sprite.
                if (Class_Npc.isEqual(this.info.code, Class_Npc.t[21])) {
                    if (Class_Npc.isNotNull(Player.current().focus) && Class_Npc.isNonZero(Player.current().focus.equals(this) ? 1 : 0)) {
                        self = this;
                        SpriteRenderer.drawSprite(graphics, Class_Npc.t[16], self.x, self.y - this.height - Class_Npc.t[3], Class_Npc.t[0], Class_Npc.t[17]);
                    }
                    self = this;
                    SpriteRenderer.drawSprite(graphics, Class_Npc.t[22], self.x, this.y, Class_Npc.t[0], Class_Npc.t[17]);
                    return;
                }
                // The template's width, originY and originX fields serve as indices into
                // GameScreen.parts, choosing the three parts drawn below.
                Part firstPart = GameScreen.parts[this.info.width];
                Part secondPart = GameScreen.parts[this.info.originY];
                Part thirdPart = GameScreen.parts[this.info.originX];
                // direction 1 draws unmirrored, otherwise mirrored
                if (Class_Npc.isEqual(this.direction, Class_Npc.t[3])) {
                    self = this;
                    // For part p = 0, 1, 2 (t[0], t[3], t[5]), the frame index is
                    // partOffsets[frame][p][0]. It is drawn at x + partOffsets[frame][p][1] +
                    // offsetX and y - partOffsets[frame][p][2] + offsetY.
                    SpriteRenderer.drawSprite(graphics, firstPart.frames[Player.partOffsets[self.frame][Class_Npc.t[0]][Class_Npc.t[0]]].image, this.x + Player.partOffsets[this.frame][Class_Npc.t[0]][Class_Npc.t[3]] + firstPart.frames[Player.partOffsets[this.frame][Class_Npc.t[0]][Class_Npc.t[0]]].offsetX, this.y - Player.partOffsets[this.frame][Class_Npc.t[0]][Class_Npc.t[5]] + firstPart.frames[Player.partOffsets[this.frame][Class_Npc.t[0]][Class_Npc.t[0]]].offsetY, Class_Npc.t[0], Class_Npc.t[0]);
                    self = this;
                    SpriteRenderer.drawSprite(graphics, secondPart.frames[Player.partOffsets[self.frame][Class_Npc.t[3]][Class_Npc.t[0]]].image, this.x + Player.partOffsets[this.frame][Class_Npc.t[3]][Class_Npc.t[3]] + secondPart.frames[Player.partOffsets[this.frame][Class_Npc.t[3]][Class_Npc.t[0]]].offsetX, this.y - Player.partOffsets[this.frame][Class_Npc.t[3]][Class_Npc.t[5]] + secondPart.frames[Player.partOffsets[this.frame][Class_Npc.t[3]][Class_Npc.t[0]]].offsetY, Class_Npc.t[0], Class_Npc.t[0]);
                    self = this;
                    SpriteRenderer.drawSprite(graphics, thirdPart.frames[Player.partOffsets[self.frame][Class_Npc.t[5]][Class_Npc.t[0]]].image, this.x + Player.partOffsets[this.frame][Class_Npc.t[5]][Class_Npc.t[3]] + thirdPart.frames[Player.partOffsets[this.frame][Class_Npc.t[5]][Class_Npc.t[0]]].offsetX, this.y - Player.partOffsets[this.frame][Class_Npc.t[5]][Class_Npc.t[5]] + thirdPart.frames[Player.partOffsets[this.frame][Class_Npc.t[5]][Class_Npc.t[0]]].offsetY, Class_Npc.t[0], Class_Npc.t[0]);
                } else {
                    self = this;
                    // The mirrored branch subtracts the x offsets instead of adding them, and
                    // passes t[5] and t[23] as the last two draw arguments instead of 0 and 0.
                    SpriteRenderer.drawSprite(graphics, firstPart.frames[Player.partOffsets[self.frame][Class_Npc.t[0]][Class_Npc.t[0]]].image, this.x - Player.partOffsets[this.frame][Class_Npc.t[0]][Class_Npc.t[3]] - firstPart.frames[Player.partOffsets[this.frame][Class_Npc.t[0]][Class_Npc.t[0]]].offsetX, this.y - Player.partOffsets[this.frame][Class_Npc.t[0]][Class_Npc.t[5]] + firstPart.frames[Player.partOffsets[this.frame][Class_Npc.t[0]][Class_Npc.t[0]]].offsetY, Class_Npc.t[5], Class_Npc.t[23]);
                    self = this;
                    SpriteRenderer.drawSprite(graphics, secondPart.frames[Player.partOffsets[self.frame][Class_Npc.t[3]][Class_Npc.t[0]]].image, this.x - Player.partOffsets[this.frame][Class_Npc.t[3]][Class_Npc.t[3]] - secondPart.frames[Player.partOffsets[this.frame][Class_Npc.t[3]][Class_Npc.t[0]]].offsetX, this.y - Player.partOffsets[this.frame][Class_Npc.t[3]][Class_Npc.t[5]] + secondPart.frames[Player.partOffsets[this.frame][Class_Npc.t[3]][Class_Npc.t[0]]].offsetY, Class_Npc.t[5], Class_Npc.t[23]);
                    self = this;
                    SpriteRenderer.drawSprite(graphics, thirdPart.frames[Player.partOffsets[self.frame][Class_Npc.t[5]][Class_Npc.t[0]]].image, this.x - Player.partOffsets[this.frame][Class_Npc.t[5]][Class_Npc.t[3]] - thirdPart.frames[Player.partOffsets[this.frame][Class_Npc.t[5]][Class_Npc.t[0]]].offsetX, this.y - Player.partOffsets[this.frame][Class_Npc.t[5]][Class_Npc.t[5]] + thirdPart.frames[Player.partOffsets[this.frame][Class_Npc.t[5]][Class_Npc.t[0]]].offsetY, Class_Npc.t[5], Class_Npc.t[23]);
                }
                // The effect is drawn only with a non-negative frame, so the -1 set by
                // resetEntries hides it until update assigns a new effect and frame 0.
                if (Class_Npc.isNotNegative(this.effectFrame) && Class_Npc.isNotNull(this.effect) && Class_Npc.isZero(this.mode)) {
                    self = this;
                    SpriteRenderer.drawSprite(graphics, self.effect.frames[this.effectFrame].image, this.x + this.effect.frames[this.effectFrame].dx, this.y + this.effect.frames[this.effectFrame].dy, Class_Npc.t[0], Class_Npc.t[6]);
                    // advance the effect every second tick
                    if (Class_Npc.isZero(Clock.ticks % Class_Npc.t[5])) {
                        // The index wraps to 0 after the last frame; with four frames it goes 0,
                        // 1, 2, 3, 0.
                        this.effectFrame += Class_Npc.t[3];
                        if (Class_Npc.isAtLeast(this.effectFrame, this.effect.frames.length)) {
                            this.effectFrame = Class_Npc.t[0];
                        }
                    }
                }
                // A focused NPC gets its name raised by the base-font height plus t[2] and the
                // t[16] marker, then returns. Others get the name t[6] plus one base-font line
                // above the head.
                if (Class_Npc.isNotNull(Player.current().focus) && Class_Npc.isNonZero(Player.current().focus.equals(this) ? 1 : 0)) {
                    Fonts.nameFont.drawString(graphics, this.info.text, this.x, this.y - this.height - Fonts.baseFont.getHeight() - Class_Npc.t[2], Class_Npc.t[5], Fonts.nameStyle);
                    self = this;
                    SpriteRenderer.drawSprite(graphics, Class_Npc.t[16], self.x, this.y - this.height - Class_Npc.t[5], Class_Npc.t[0], Class_Npc.t[17]);
                    return;
                }
                Fonts.nameFont.drawString(graphics, this.info.text, this.x, this.y - this.height - Class_Npc.t[6] - Fonts.baseFont.getHeight(), Class_Npc.t[5], Fonts.nameStyle);
            }
        }
    }

    /**
     * Shared template table indexed by the constructor's idx; every clear method sets it to null.
     */
    public static Class_NpcTemplate[] frames;
    /**
     * Template chosen at construction. Its code drives both the effect choice in update and the
     * sprite choice in paint.
     */
    public Class_NpcTemplate info;

    /**
     * Constant table that every other member reads, so it must be filled before any of them runs.
     */
    private static int[] t;
    static {
        // initConstants must come first, because both statements after it read t.
        Class_Npc.initConstants();
        NHQuyet.regClass(Class_Npc.t[2]);
        Class_Npc._cinitclone();
    }
    private static void initConstants() {
        // Holds 26 entries, indices 0 through 25; the highest, t[25], is read by initBoard and
        // initLayout.
        t = new int[26];
        t[0] = 0;
        t[1] = -1;
        t[2] = 0x65 ^ 0x62;               // =7
        t[3] = 1;
        t[4] = 0x98 ^ 0x9F ^ (0x2C ^ 0x22);  // =9
        t[5] = 2;
        t[6] = 3;
        t[7] = 0xC8 ^ 0xC7 ^ (0xC3 ^ 0xC6);  // =10
        t[8] = 0x9A ^ 0x9E;               // =4
        t[9] = 0x0A ^ 0x0F;               // =5
        t[10] = 0x45 ^ 0x1F ^ (0x95 ^ 0xC4);  // =11
        t[11] = 0x48 + 0x59 - 0x3D + 0x29 ^ (0x11 + 0x54 - 0x0E + 0x34);  // =6
        t[12] = 0xA6 ^ 0x98;              // =62
        t[13] = 0x21 ^ 0x56 ^ (0xE2 ^ 0xAC);  // =57
        t[14] = 0x8D + 0x37 - 0x6D + 0x37 ^ (0x52 + 0x5E - 0x3B + 0x0C);  // =15
        t[15] = 0x60 ^ 0x17 ^ (0x6D ^ 0x17);  // =13
        t[16] = -(~0x6CC & 0x7EEF) & (~0x01 & 0x7BFF);  // =988
        t[17] = 0x20 ^ 0x57 ^ (0x68 ^ 0x3E);  // =33
        t[18] = -(~0x508 & 0x3DDB) & (~0x4201 & 0x7EF7);  // =1060
        t[19] = 0x6B ^ 0x74;              // =31
        t[20] = ~0x2094 & 0x259F;         // =1291
        t[21] = 0xAF ^ 0xB4;              // =27
        t[22] = -(~0x608E & 0x72BF) & (~0x03 & 0x16FB);  // =1224
        t[23] = 0x2B ^ 0x33;              // =24
        t[24] = 0xF7 ^ 0xA0 ^ (0xC4 ^ 0xBA);  // =41
        t[25] = 0x33 + 0x33 - 0x23 + 0x66 ^ (0x3E + 0xB8 - 0x40 + 0x07);  // =20
    }
    /**
     * Has the same effect as clearFrames.
     */
    public static void dropFrames() {
        frames = null;
    }

    /**
     * Used in paint to compare state with t[14].
     */
    private static boolean isNotEqual(int value, int other) {
        if (value != other) {
            return true;
        }
        return false;
    }

    private static boolean isNotNull(Object obj) {
        if (obj != null) {
            return true;
        }
        return false;
    }

    /**
     * Used for the tick test that advances the effect every second tick, and for the mode check
     * before the effect is drawn.
     */
    private static boolean isZero(int value) {
        if (value == 0) {
            return true;
        }
        return false;
    }

    /**
     * Has the same effect as clearFrames.
     */
    public static void _clears() {
        Class_Npc.frames = null;
    }

    /**
     * Requires a school id greater than zero before it indexes the code table in update.
     */
    private static boolean isPositive(int value) {
        if (value > 0) {
            return true;
        }
        return false;
    }

    /**
     * Keeps the -1 frame set by resetEntries from being used as an array index in paint.
     */
    private static boolean isNotNegative(int value) {
        if (value >= 0) {
            return true;
        }
        return false;
    }

    /**
     * Has the same effect as clearFrames.
     */
    public static void releaseFrames() {
        frames = null;
    }

    /**
     * Inclusive lower bound; resetEntries loops while it is false, that is while i is below the
     * list size.
     */
    private static boolean isAtLeast(int value, int limit) {
        if (value >= limit) {
            return true;
        }
        return false;
    }

}
