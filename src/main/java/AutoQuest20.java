/**
 * Drives a player through a series of quest tasks, one decision per call of update. Each call
 * reads the player's task id and progress step, then either starts travel with goTo, sets a mob
 * and item to hunt, or runs a blocking sequence of server calls such as using, storing or
 * upgrading items, changing zone or attacking a character. Task ids below a threshold go to the
 * inherited logic, and steps without a branch end with no action. Ids, maps and thresholds are
 * read from the static constants9 array, which the static initializer fills before registering the
 * class and building seven lookup tables. update reads those tables, so they must exist before it
 * runs and must be rebuilt after resetTables or _clears.
 */
public class AutoQuest20 extends AutoQuest {
    /**
     * Row used in the per-quest tables by the class-joining branch of task 9; zero there, with no
     * school, stops the automation.
     */
    private int questId;
    /**
     * Seven lookup tables built by initTables, each sized by constants9[0]. slotPrimary,
     * rewardSlotsC, rewardSlotsB, slotSecondary and rewardSlotsA are indexed by questId, while
     * slotIndexA and slotIndexB are indexed by player.school.id. Rows that initTables does not
     * assign keep Java's default of zero.
     */
    private static int[] slotPrimary;
    private static int[] slotSecondary;
    private static int[] rewardSlotsA;
    private static int[] rewardSlotsB;
    private static int[] rewardSlotsC;
    private static int[] slotIndexA;
    private static int[] slotIndexB;
    // Obfuscated integer constants, filled in by initConstants9()
    private static int[] constants9;

    static {
        // Must run first: the registration, the preload and initTables below all index into
        // constants9, which stays null until this call fills it.
        AutoQuest20.initConstants9();
        // Registers the class under the value at entry 38, the same key that _cinitclone passes to
        // Preloader.preload.
        NHQuyet.regClass(AutoQuest20.constants9[38]);
        // Builds the lookup tables so that they exist before any update call reads them.
        AutoQuest20._cinitclone();
    }
    
    /**
     * Each comparison helper in this class wraps a single operator, and update writes every test
     * through them. A negated helper therefore flips the test: !notEqual means equality and
     * !isGreaterOrEqual means strictly less.
     */
    private static boolean isNonNegative(final int value) {
        return value >= 0;
    }
    
    private static boolean isGreaterOrEqual(final int left, final int right) {
        return left >= right;
    }
    
    @Override
    public boolean isReady(final Player player) {
        // Readiness depends only on mana. Once mp reaches the threshold at entry 39 the result is
        // true, because entry 1 is one. Below the threshold the result is whether the entry at
        // index 18 is nonzero.
        if (AutoQuest20.isGreaterOrEqual(player.mp, AutoQuest20.constants9[39])) {
            return AutoQuest20.constants9[1] != 0;
        }
        return AutoQuest20.constants9[18] != 0;
    }
    
    private static boolean isNegative(final int value) {
        return value < 0;
    }
    
    private static boolean notEqual(final int left, final int right) {
        return left != right;
    }
    
    private static boolean isLess(final int left, final int right) {
        return left < right;
    }
    
    /**
     * Drops all seven tables. Until initTables runs again, update throws NullPointerException as
     * soon as it reaches a table lookup, such as the class-joining branch of task 9 or the
     * skill-book checks of tasks 14 and 16.
     */
    public static void resetTables() {
        AutoQuest20.slotPrimary = null;
        AutoQuest20.rewardSlotsC = null;
        AutoQuest20.rewardSlotsB = null;
        AutoQuest20.slotSecondary = null;
        AutoQuest20.rewardSlotsA = null;
        AutoQuest20.slotIndexA = null;
        AutoQuest20.slotIndexB = null;
    }
    
    private static boolean isNull(final Object o) {
        return o == null;
    }
    
    @Override
    public String toString() {
        // Fixed label that does not depend on questId.
        return "Auto NV 20";
    }
    
    /**
     * Fills all 66 entries with constant expressions that read no runtime state, so every load
     * yields the same values. Entries 1, 2 and 3 come from string lengths and are one, two and
     * three. Entries 19 and 41 are their negatives, minus one and minus two, and update passes
     * them as ids and goTo arguments.
     */
    private static void initConstants9() {
        (AutoQuest20.constants9 = new int[66])[0] = 0xcf ^ 0x9a ^ (0x38 ^ 0x6a);
        AutoQuest20.constants9[1] = " ".length();
        AutoQuest20.constants9[2] = "  ".length();
        AutoQuest20.constants9[3] = "   ".length();
        AutoQuest20.constants9[4] = 0x88 ^ 0x93 ^ (0x2d ^ 0x7e);
        AutoQuest20.constants9[5] = 0x87 ^ 0x83;
        AutoQuest20.constants9[6] = 0x50 ^ 0x4d ^ (0xbf ^ 0xa7);
        AutoQuest20.constants9[7] = 0x41 ^ 0x5a;
        AutoQuest20.constants9[8] = 0xc0 ^ 0xc6;
        AutoQuest20.constants9[9] = 0x9a ^ 0x93;
        AutoQuest20.constants9[10] = 0x39 ^ 0x2f ^ (0xab ^ 0xb7);
        AutoQuest20.constants9[11] = 0x47 ^ 0x4c;
        AutoQuest20.constants9[12] = 0xf ^ 0x51;
        AutoQuest20.constants9[13] = 0x6e ^ 0x45 ^ (0xde ^ 0x87);
        AutoQuest20.constants9[14] = 0x4a ^ 0x29;
        AutoQuest20.constants9[15] = 23 + 31 - -102 + 83 ^ 17 + 37 - 51 + 127;
        AutoQuest20.constants9[16] = 7 ^ 0x6f ^ " ".length();
        AutoQuest20.constants9[17] = 0x40 ^ 0x7b ^ (0x4a ^ 6);
        AutoQuest20.constants9[18] = (0x42 ^ 0x52) & ~(0xd ^ 0x1d);
        AutoQuest20.constants9[19] = -" ".length();
        AutoQuest20.constants9[20] = 132 + 25 - 129 + 139 ^ 59 + 102 - 146 + 128;
        AutoQuest20.constants9[21] = 0x64 ^ 0x35 ^ (0x59 ^ 0x39);
        AutoQuest20.constants9[22] = 150 + 80 - 75 + 4 ^ 161 + 155 - 210 + 59;
        AutoQuest20.constants9[23] = 0xe ^ 0x24 ^ (0xab ^ 0xc2);
        AutoQuest20.constants9[24] = 0xcd ^ 0x81;
        AutoQuest20.constants9[25] = 42 + 148 - 96 + 105 ^ 47 + 62 - -28 + 9;
        AutoQuest20.constants9[26] = 0xec ^ 0xc5;
        AutoQuest20.constants9[27] = 112 + 32 - 51 + 50 ^ 104 + 109 - 142 + 118;
        AutoQuest20.constants9[28] = 139 + 164 - 136 + 0 ^ 102 + 38 - 106 + 122;
        AutoQuest20.constants9[29] = 0x40 ^ 0x1f ^ (0x52 ^ 0x49);
        AutoQuest20.constants9[30] = 0xc5 ^ 0x88 ^ (0x9d ^ 0xa0) & ~(0x1b ^ 0x26);
        AutoQuest20.constants9[31] = 0x16 ^ 0x1d ^ (4 ^ 0x59);
        AutoQuest20.constants9[32] = 0x7c ^ 0x56;
        AutoQuest20.constants9[33] = 0x87 ^ 0xb4;
        AutoQuest20.constants9[34] = 28 + 116 - 86 + 120 ^ 20 + 68 - 13 + 67;
        AutoQuest20.constants9[35] = 0x6f ^ 5 ^ (0xae ^ 0x81);
        AutoQuest20.constants9[36] = 0x56 ^ 0x18;
        AutoQuest20.constants9[37] = 69 + 145 - 38 + 60 ^ 174 + 159 - 276 + 130;
        AutoQuest20.constants9[38] = 0xe3 ^ 0xa3;
        AutoQuest20.constants9[39] = 0x35 ^ 0x21;
        AutoQuest20.constants9[40] = 0x4f ^ 0x78 ^ (0xec ^ 0xc7);
        AutoQuest20.constants9[41] = -"  ".length();
        AutoQuest20.constants9[42] = 50 + 45 - -37 + 2 ^ 52 + 135 - 89 + 46;
        AutoQuest20.constants9[43] = 0xb8 ^ 0xa8;
        AutoQuest20.constants9[44] = 0xb3 ^ 0xa2;
        AutoQuest20.constants9[45] = 81 + 37 - 48 + 64 ^ 74 + 91 - 144 + 124;
        AutoQuest20.constants9[46] = 176 + 10 - 95 + 96 ^ 141 + 13 - 20 + 15;
        AutoQuest20.constants9[47] = 0x60 ^ 0x6d;
        AutoQuest20.constants9[48] = 0xf ^ 0;
        AutoQuest20.constants9[49] = 160 + 50 - 178 + 162;
        AutoQuest20.constants9[50] = 66 + 65 - 5 + 7 + (74 + 15 - 40 + 92) - (21 + 32 - -132 + 53) + (11 + 59 - -42 + 26);
        AutoQuest20.constants9[51] = 0xe2 ^ 0x91 ^ (0xa2 ^ 0xad);
        AutoQuest20.constants9[52] = 0xcd ^ 0xb0;
        AutoQuest20.constants9[53] = 0x65 ^ 0x1d ^ (0x7a ^ 0xa);
        AutoQuest20.constants9[54] = 54 + 89 - 65 + 108 ^ 30 + 140 - 108 + 106;
        AutoQuest20.constants9[55] = 103 + 171 - 188 + 103 ^ 11 + 6 - -57 + 93;
        AutoQuest20.constants9[56] = 3 + 79 - 16 + 114 ^ 117 + 119 - 133 + 37;
        AutoQuest20.constants9[57] = 0xd8 ^ 0x91;
        AutoQuest20.constants9[58] = ~0x1c10 & 0x1d3c;
        AutoQuest20.constants9[59] = 20 + 98 - -7 + 35 ^ 122 + 41 - 113 + 139;
        AutoQuest20.constants9[60] = 115 + 2 - 8 + 103;
        AutoQuest20.constants9[61] = 0x39 ^ 0x27;
        AutoQuest20.constants9[62] = 114 + 105 - 81 + 65 + (0xfe ^ 0xb1) - (117 + 98 - 83 + 28) + (0x9d ^ 0xc6);
        AutoQuest20.constants9[63] = 0x16 ^ 0x29;
        AutoQuest20.constants9[64] = 0x81 ^ 0xae;
        AutoQuest20.constants9[65] = 0x60 ^ 0x78;
    }
    
    private static boolean isPositive(final int value) {
        return value > 0;
    }
    
    /**
     * Same effect as resetTables: all seven tables become null, with the same NullPointerException
     * risk until initTables runs again.
     */
    public static void _clears() {
        AutoQuest20.slotPrimary = null;
        AutoQuest20.rewardSlotsC = null;
        AutoQuest20.rewardSlotsB = null;
        AutoQuest20.slotSecondary = null;
        AutoQuest20.rewardSlotsA = null;
        AutoQuest20.slotIndexA = null;
        AutoQuest20.slotIndexB = null;
    }
    
    private static boolean isGreater(final int left, final int right) {
        return left > right;
    }
    
    private static boolean isNotNull(final Object o) {
        return o != null;
    }
    
    /**
     * Each table is allocated and filled in a local array, and only then assigned to its static
     * field. Calling this again replaces every table with a fresh array.
     */
    public static void initTables() {
        final int[] slotPrimary = new int[AutoQuest20.constants9[0]];
        // Quest rows at entries 1 and 2 share one map value, as do the rows at entries 3 and 5 and
        // the rows at entries 6 and 8. Task 9 travels to the map value of its row.
        slotPrimary[AutoQuest20.constants9[1]] = AutoQuest20.constants9[1];
        slotPrimary[AutoQuest20.constants9[2]] = AutoQuest20.constants9[1];
        slotPrimary[AutoQuest20.constants9[3]] = AutoQuest20.constants9[4];
        slotPrimary[AutoQuest20.constants9[5]] = AutoQuest20.constants9[4];
        slotPrimary[AutoQuest20.constants9[6]] = AutoQuest20.constants9[7];
        slotPrimary[AutoQuest20.constants9[8]] = AutoQuest20.constants9[7];
        AutoQuest20.slotPrimary = slotPrimary;
        final int[] rewardSlotsC = new int[AutoQuest20.constants9[0]];
        // Uses the same pairing of rows as slotPrimary. Task 9 opens the NPC menu named here to
        // collect the quest reward.
        rewardSlotsC[AutoQuest20.constants9[1]] = AutoQuest20.constants9[9];
        rewardSlotsC[AutoQuest20.constants9[2]] = AutoQuest20.constants9[9];
        rewardSlotsC[AutoQuest20.constants9[3]] = AutoQuest20.constants9[10];
        rewardSlotsC[AutoQuest20.constants9[5]] = AutoQuest20.constants9[10];
        rewardSlotsC[AutoQuest20.constants9[6]] = AutoQuest20.constants9[11];
        rewardSlotsC[AutoQuest20.constants9[8]] = AutoQuest20.constants9[11];
        AutoQuest20.rewardSlotsC = rewardSlotsC;
        final int[] rewardSlotsB = new int[AutoQuest20.constants9[0]];
        // Sets only three rows, each to one; every other row stays zero. Task 9 passes the row as
        // the third argument of openNpcMenu.
        rewardSlotsB[AutoQuest20.constants9[2]] = AutoQuest20.constants9[1];
        rewardSlotsB[AutoQuest20.constants9[5]] = AutoQuest20.constants9[1];
        rewardSlotsB[AutoQuest20.constants9[8]] = AutoQuest20.constants9[1];
        AutoQuest20.rewardSlotsB = rewardSlotsB;
        final int[] slotSecondary = new int[AutoQuest20.constants9[0]];
        // Gives one item id per quest row. Task 9 waits until an item with this id is in the bag
        // and then uses it.
        slotSecondary[AutoQuest20.constants9[1]] = AutoQuest20.constants9[12];
        slotSecondary[AutoQuest20.constants9[2]] = AutoQuest20.constants9[13];
        slotSecondary[AutoQuest20.constants9[3]] = AutoQuest20.constants9[14];
        slotSecondary[AutoQuest20.constants9[5]] = AutoQuest20.constants9[15];
        slotSecondary[AutoQuest20.constants9[6]] = AutoQuest20.constants9[16];
        slotSecondary[AutoQuest20.constants9[8]] = AutoQuest20.constants9[17];
        AutoQuest20.slotSecondary = slotSecondary;
        final int[] rewardSlotsA = new int[AutoQuest20.constants9[0]];
        // In this table and in slotIndexA and slotIndexB, the row at entry 18 holds minus one, so
        // a lookup on that row searches for item id minus one.
        rewardSlotsA[AutoQuest20.constants9[18]] = AutoQuest20.constants9[19];
        rewardSlotsA[AutoQuest20.constants9[1]] = AutoQuest20.constants9[20];
        rewardSlotsA[AutoQuest20.constants9[2]] = AutoQuest20.constants9[21];
        rewardSlotsA[AutoQuest20.constants9[3]] = AutoQuest20.constants9[22];
        rewardSlotsA[AutoQuest20.constants9[5]] = AutoQuest20.constants9[23];
        rewardSlotsA[AutoQuest20.constants9[6]] = AutoQuest20.constants9[24];
        rewardSlotsA[AutoQuest20.constants9[8]] = AutoQuest20.constants9[25];
        AutoQuest20.rewardSlotsA = rewardSlotsA;
        // Task 14 indexes this table by player.school.id to find the skill book the player should
        // read.
        final int[] slotIndexA = new int[AutoQuest20.constants9[0]];
        slotIndexA[AutoQuest20.constants9[18]] = AutoQuest20.constants9[19];
        slotIndexA[AutoQuest20.constants9[1]] = AutoQuest20.constants9[26];
        slotIndexA[AutoQuest20.constants9[2]] = AutoQuest20.constants9[27];
        slotIndexA[AutoQuest20.constants9[3]] = AutoQuest20.constants9[28];
        slotIndexA[AutoQuest20.constants9[5]] = AutoQuest20.constants9[29];
        slotIndexA[AutoQuest20.constants9[6]] = AutoQuest20.constants9[30];
        slotIndexA[AutoQuest20.constants9[8]] = AutoQuest20.constants9[31];
        AutoQuest20.slotIndexA = slotIndexA;
        // Gives the skill book id that task 16 looks for; it is the counterpart of slotIndexA.
        final int[] slotIndexB = new int[AutoQuest20.constants9[0]];
        slotIndexB[AutoQuest20.constants9[18]] = AutoQuest20.constants9[19];
        slotIndexB[AutoQuest20.constants9[1]] = AutoQuest20.constants9[32];
        slotIndexB[AutoQuest20.constants9[2]] = AutoQuest20.constants9[33];
        slotIndexB[AutoQuest20.constants9[3]] = AutoQuest20.constants9[34];
        slotIndexB[AutoQuest20.constants9[5]] = AutoQuest20.constants9[35];
        slotIndexB[AutoQuest20.constants9[6]] = AutoQuest20.constants9[36];
        slotIndexB[AutoQuest20.constants9[8]] = AutoQuest20.constants9[37];
        AutoQuest20.slotIndexB = slotIndexB;
    }
    
    /**
     * Returns -1, 0 or 1 from explicit tests: (5, 9) gives -1 and (9, 9) gives 0. The tests avoid
     * the overflow that subtracting two far-apart longs could cause.
     */
    private static int compareLong(final long left, final long right) {
        return (left < right) ? -1 : ((left == right) ? 0 : 1);
    }
    
    @Override
    public void update(final Player player, final byte mapId, final byte npcId) {
        // Task ids below the value at entry 9 are handled by the inherited update. The switch
        // covers ids 9 through 16.
        if (AutoQuest20.isLess(player.taskId, AutoQuest20.constants9[9])) {
            super.update(player, mapId, npcId);
            return;
        }
        switch (player.taskId) {
            case 9: {
                // A nonzero school id means the player already has a class, so the task only
                // travels to map entry 40 and hunts there.
                if (isNonZero(player.school.id)) {
                    if (AutoQuest20.isEqual(GameMap.mapId, AutoQuest20.constants9[40])) {
                        setTargetItem(AutoQuest20.constants9[19]);
                        setTargetMob(AutoQuest20.constants9[19], AutoQuest20.constants9[1]);
                        return;
                    }
                    goTo(AutoQuest20.constants9[40], AutoQuest20.constants9[19], AutoQuest20.constants9[19], AutoQuest20.constants9[19]);
                    return;
                }
                else if (AutoQuest20.isZero(this.questId)) {
                    GameScreen.showInfo("H\u00e3y v\u00e0o l\u1edbp!");
                    AutoSettings.task = null;
                    return;
                }
                else {
                    // questId picks the map to visit. This goTo passes minus two (entry 41) as its
                    // second argument, where most calls pass minus one.
                    final int targetMap = AutoQuest20.slotPrimary[this.questId];
                    if (AutoQuest20.notEqual(GameMap.mapId, targetMap)) {
                        goTo(targetMap, AutoQuest20.constants9[41], AutoQuest20.constants9[19], AutoQuest20.constants9[19]);
                        return;
                    }
                    // At the destination, opens a fixed NPC menu and uses every bag item whose
                    // owner level equals entry 42 or entry 7.
                    GameScreen.openNpcMenu(AutoQuest20.constants9[6], AutoQuest20.constants9[1], AutoQuest20.constants9[18]);
                    for (int index = AutoQuest20.constants9[18]; !AutoQuest20.isGreaterOrEqual(index, player.inventory.length); ++index) {
                        final Class_Item item;
                        if (AutoQuest20.isNotNull(item = player.inventory[index]) && (!AutoQuest20.notEqual(item.owner.level, AutoQuest20.constants9[42]) || AutoQuest20.isEqual(item.owner.level, AutoQuest20.constants9[7]))) {
                            Service.getInstance().useItem(item.phase);
                        }
                    }
                    // Waits one second after those uses before reading equipment slot 1.
                    Utils.pause(1000L);
                    final Class_Item equipped;
                    // Removes whatever is in equipment slot 1 and waits for the server reply
                    // before continuing.
                    if (AutoQuest20.isNotNull(equipped = player.equipment[AutoQuest20.constants9[1]])) {
                        Service.getInstance().unequip((short)equipped.owner.level);
                        Session.waitReply();
                    }
                    // Opens the reward NPC for this quest row; rewardSlotsB supplies the third
                    // menu argument.
                    GameScreen.openNpcMenu(AutoQuest20.rewardSlotsC[this.questId], AutoQuest20.constants9[1], AutoQuest20.rewardSlotsB[this.questId]);
                    // Polls once per second until the slotSecondary item appears. The loop has no
                    // other exit, so update blocks until that item arrives.
                    do {
                        Utils.pause(1000L);
                    } while (!AutoQuest20.isNotNull(Player.findItem(AutoQuest20.slotSecondary[this.questId])));
                    final Class_Item firstReward;
                    // Uses the rewardSlotsA item if present, then the slotSecondary item that the
                    // poll just found.
                    if (AutoQuest20.isNotNull(firstReward = Player.findItem(AutoQuest20.rewardSlotsA[this.questId]))) {
                        Service.getInstance().useItem(firstReward.phase);
                    }
                    final Class_Item secondReward;
                    if (AutoQuest20.isNotNull(secondReward = Player.findItem(AutoQuest20.slotSecondary[this.questId]))) {
                        Service.getInstance().useItem(secondReward.phase);
                    }
                    Utils.pause(1000L);
                    // Opens the NPC at entry 5 and stores each bag item whose owner level is below
                    // entry 10 or equals entry 43 or entry 44, or whose owner id equals entry 45.
                    GameScreen.openNpcMenu(AutoQuest20.constants9[5], AutoQuest20.constants9[18], AutoQuest20.constants9[18]);
                    for (byte slot = (byte)AutoQuest20.constants9[18]; !AutoQuest20.isGreaterOrEqual(slot, player.inventory.length); slot += (byte)AutoQuest20.constants9[1]) {
                        final Class_Item stored;
                        if (AutoQuest20.isNotNull(stored = player.inventory[slot]) && (!AutoQuest20.isGreaterOrEqual(stored.owner.level, AutoQuest20.constants9[10]) || !AutoQuest20.notEqual(stored.owner.level, AutoQuest20.constants9[43]) || !AutoQuest20.notEqual(stored.owner.level, AutoQuest20.constants9[44]) || AutoQuest20.isEqual(stored.owner.id, AutoQuest20.constants9[45]))) {
                            Service.getInstance().storeItem(stored.phase, stored.phase);
                        }
                    }
                    // After sending the store requests, sorts the bag and refreshes the screen;
                    // this branch does not change the step itself.
                    Service.getInstance().sortItems();
                    ScreenState.refresh();
                    return;
                }
            }
            case 10: {
                // Each of three steps pairs a map with a mob: step 0 uses map entry 40 and mob
                // entry 6, step 1 uses map entry 5 and mob entry 8, and step 2 uses map entry 46
                // and mob entry 0. Any other step breaks out of the switch with no action.
                if (AutoQuest20.isZero(player.taskProgress.step)) {
                    if (AutoQuest20.isEqual(GameMap.mapId, AutoQuest20.constants9[40])) {
                        setTargetItem(AutoQuest20.constants9[19]);
                        setTargetMob(AutoQuest20.constants9[6], AutoQuest20.constants9[1]);
                        return;
                    }
                    goTo(AutoQuest20.constants9[40], AutoQuest20.constants9[19], AutoQuest20.constants9[19], AutoQuest20.constants9[19]);
                    return;
                }
                else if (AutoQuest20.isEqual(player.taskProgress.step, AutoQuest20.constants9[1])) {
                    if (AutoQuest20.isEqual(GameMap.mapId, AutoQuest20.constants9[5])) {
                        setTargetItem(AutoQuest20.constants9[19]);
                        setTargetMob(AutoQuest20.constants9[8], AutoQuest20.constants9[1]);
                        return;
                    }
                    goTo(AutoQuest20.constants9[5], AutoQuest20.constants9[19], AutoQuest20.constants9[19], AutoQuest20.constants9[19]);
                    return;
                }
                else if (AutoQuest20.isEqual(player.taskProgress.step, AutoQuest20.constants9[2])) {
                    if (AutoQuest20.isEqual(GameMap.mapId, AutoQuest20.constants9[46])) {
                        setTargetItem(AutoQuest20.constants9[19]);
                        setTargetMob(AutoQuest20.constants9[0], AutoQuest20.constants9[1]);
                        return;
                    }
                    goTo(AutoQuest20.constants9[46], AutoQuest20.constants9[19], AutoQuest20.constants9[19], AutoQuest20.constants9[19]);
                    return;
                }
                else {
                    break;
                }
            }
            case 11: {
                // Step 0 hunts on map entry 40. Step 1 requests info on every character on screen
                // and then tries to move to a better zone. Other steps do nothing.
                if (AutoQuest20.isZero(player.taskProgress.step)) {
                    if (AutoQuest20.isEqual(GameMap.mapId, AutoQuest20.constants9[40])) {
                        setTargetItem(AutoQuest20.constants9[19]);
                        setTargetMob(AutoQuest20.constants9[19], AutoQuest20.constants9[1]);
                        return;
                    }
                    goTo(AutoQuest20.constants9[40], AutoQuest20.constants9[19], AutoQuest20.constants9[19], AutoQuest20.constants9[19]);
                    return;
                }
                else {
                    if (!AutoQuest20.isEqual(player.taskProgress.step, AutoQuest20.constants9[1])) {
                        break;
                    }
                    // Null elements in GameScreen.chars are skipped.
                    for (int index = AutoQuest20.constants9[18]; !AutoQuest20.isGreaterOrEqual(index, GameScreen.chars.size()); ++index) {
                        final Player other;
                        if (AutoQuest20.isNotNull(other = (Player)GameScreen.chars.elementAt(index))) {
                            Service.getInstance().requestCharInfo(other.charId);
                        }
                    }
                    // lastZone saves the inherited zoneId before it is overwritten; it decides
                    // where the zone scan starts.
                    final byte lastZone = (byte)zoneId;
                    final GameScreen screen = GameScreen.getInstance();
                    final Class_Npc zoneNpc;
                    byte startZone;
                    // The zone list is opened only through the NPC at entry 47, and only while
                    // that NPC's state differs from entry 48. Otherwise zoneId is simply set to
                    // the zone of the current map.
                    if (AutoQuest20.isNotNull(zoneNpc = GameScreen.findNpc(AutoQuest20.constants9[47])) && AutoQuest20.notEqual(zoneNpc.state, AutoQuest20.constants9[48])) {
                        // Walks to the NPC when it is more than entry 42 away on either axis.
                        if (!AutoQuest20.isLessOrEqual(Math.abs(zoneNpc.x - Player.current().x), AutoQuest20.constants9[42]) || AutoQuest20.isGreater(Math.abs(zoneNpc.y - Player.current().y), AutoQuest20.constants9[42])) {
                            Player.moveTo(zoneNpc.x, zoneNpc.y);
                        }
                        Service.getInstance().openZoneList();
                        Session.waitReply();
                        // bestZone starts at minus one and stays there if no zone qualifies; that
                        // value is then passed to changeZone unchanged.
                        int bestZone = AutoQuest20.constants9[19];
                        // A negative last zone starts the scan at the final index, so the first
                        // zone checked is zone 0. A last zone past the end of the list falls back
                        // to the index stored at entry 18.
                        if (AutoQuest20.isNegative(lastZone)) {
                            startZone = (byte)(screen.zonePlayerCounts.length - AutoQuest20.constants9[1]);
                        }
                        else {
                            startZone = (byte)(AutoQuest20.isGreaterOrEqual(lastZone, screen.zonePlayerCounts.length) ? AutoQuest20.constants9[18] : lastZone);
                        }
                        // Pick the fullest zone that is still below the player limit, starting after the last one
                        int bestCount = AutoQuest20.constants9[18];
                        // The scan starts one past startZone, wraps with modulo and stops when it
                        // returns to startZone, so startZone itself is never picked. Example:
                        // counts {5, 12, 20, 3}, startZone 1 and a limit of 15. The scan visits
                        // zone 2 (20, at or over the limit), then zone 3 (3 players), then zone 0
                        // (5 players). Once both beat the starting bestCount, zone 0 wins because
                        // it holds more players.
                        for (int zone = (startZone + AutoQuest20.constants9[1]) % screen.zonePlayerCounts.length; !AutoQuest20.isEqual(zone, startZone); zone = (zone + AutoQuest20.constants9[1]) % screen.zonePlayerCounts.length) {
                            if (AutoQuest20.isLess(screen.zonePlayerCounts[zone], AutoQuest20.constants9[39]) && AutoQuest20.isGreater(screen.zonePlayerCounts[zone], bestCount)) {
                                bestZone = zone;
                                bestCount = screen.zonePlayerCounts[zone];
                            }
                        }
                        // zoneId stores the choice before the request, so the next scan starts
                        // after this zone.
                        zoneId = bestZone;
                        Service.getInstance().changeZone(bestZone, AutoQuest20.constants9[19]);
                        Session.waitReply();
                        Utils.pause(100L);
                        return;
                    }
                    zoneId = GameMap.zoneId;
                    return;
                }
            }
            case 12: {
                // Step 0 travels to map entry 3. Steps 1 to 3 each choose an item to upgrade: step
                // 1 a per-school piece, step 2 a fixed item id, step 3 an item chosen by gender.
                if (AutoQuest20.isZero(player.taskProgress.step)) {
                    if (AutoQuest20.isEqual(GameMap.mapId, AutoQuest20.constants9[3])) {
                        setTargetItem(AutoQuest20.constants9[19]);
                        setTargetMob(AutoQuest20.constants9[19], AutoQuest20.constants9[1]);
                        return;
                    }
                    goTo(AutoQuest20.constants9[3], AutoQuest20.constants9[19], AutoQuest20.constants9[19], AutoQuest20.constants9[19]);
                    return;
                }
                else {
                    // fromSlot is set to one when the item is found in equipment, which means it
                    // must be taken off before upgrading, and back to the entry-18 value when it
                    // comes from the bag. A step other than 1 to 3 leaves item null and itemId at
                    // minus one, so the farming branch below runs with that id.
                    int fromSlot = AutoQuest20.constants9[18];
                    int itemId = AutoQuest20.constants9[19];
                    Class_Item item = null;
                    if (AutoQuest20.isEqual(player.taskProgress.step, AutoQuest20.constants9[1])) {
                        fromSlot = AutoQuest20.constants9[1];
                        // Per-school item ids, matching slotSecondary row for row except the row
                        // at entry 18, which holds entry 49. player.school.id indexes this array
                        // directly.
                        final int[] itemIds = new int[AutoQuest20.constants9[0]];
                        itemIds[AutoQuest20.constants9[18]] = AutoQuest20.constants9[49];
                        itemIds[AutoQuest20.constants9[1]] = AutoQuest20.constants9[12];
                        itemIds[AutoQuest20.constants9[2]] = AutoQuest20.constants9[13];
                        itemIds[AutoQuest20.constants9[3]] = AutoQuest20.constants9[14];
                        itemIds[AutoQuest20.constants9[5]] = AutoQuest20.constants9[15];
                        itemIds[AutoQuest20.constants9[6]] = AutoQuest20.constants9[16];
                        itemIds[AutoQuest20.constants9[8]] = AutoQuest20.constants9[17];
                        itemId = itemIds[player.school.id];
                        // Takes whatever piece is in equipment slot 1, even if its id differs from
                        // itemId; only an empty slot leads to a bag search.
                        if (AutoQuest20.isNull(item = player.equipment[AutoQuest20.constants9[1]])) {
                            fromSlot = AutoQuest20.constants9[18];
                            item = Player.findItem(itemId);
                        }
                    }
                    else if (AutoQuest20.isEqual(player.taskProgress.step, AutoQuest20.constants9[2])) {
                        fromSlot = AutoQuest20.constants9[1];
                        itemId = AutoQuest20.constants9[50];
                        // Step 2 checks the equipment slot at entry 9 and looks for the item id at
                        // entry 50.
                        if (AutoQuest20.isNull(item = player.equipment[AutoQuest20.constants9[9]])) {
                            fromSlot = AutoQuest20.constants9[18];
                            item = Player.findItem(AutoQuest20.constants9[50]);
                        }
                    }
                    else if (AutoQuest20.isEqual(player.taskProgress.step, AutoQuest20.constants9[3])) {
                        fromSlot = AutoQuest20.constants9[1];
                        // Gender 1 selects entry 51 and any other gender selects entry 52; the
                        // equipment slot checked is entry 53.
                        itemId = (AutoQuest20.isEqual(player.gender, AutoQuest20.constants9[1]) ? AutoQuest20.constants9[51] : AutoQuest20.constants9[52]);
                        if (AutoQuest20.isNull(item = player.equipment[AutoQuest20.constants9[53]])) {
                            fromSlot = AutoQuest20.constants9[18];
                            item = Player.findItem(itemId);
                        }
                    }
                    // Without the item, the player hunts on map entry 5 with itemId as the item to
                    // collect.
                    if (AutoQuest20.isNull(item)) {
                        if (AutoQuest20.isEqual(GameMap.mapId, AutoQuest20.constants9[5])) {
                            setTargetItem(itemId);
                            setTargetMob(AutoQuest20.constants9[19], AutoQuest20.constants9[1]);
                            return;
                        }
                        goTo(AutoQuest20.constants9[5], AutoQuest20.constants9[19], AutoQuest20.constants9[19], AutoQuest20.constants9[19]);
                        return;
                    }
                    else {
                        int crystalNeed = AutoQuest20.constants9[18];
                        int cost = AutoQuest20.constants9[18];
                        // The first tier that matches, in the order isEligible, isSpecial,
                        // isFirst, chooses the crystal and coin tables, indexed by the item's
                        // current revision. An item in none of these tiers keeps both values at
                        // the entry-18 starting value. Halving uses integer division, so a table
                        // value of 11 gives 5.
                        if (isNonZero(item.isEligible() ? 1 : 0)) {
                            crystalNeed = (byte)(GameScreen.upgradeCrystals[item.revision] / AutoQuest20.constants9[2]);
                            cost = GameScreen.upgradeCost[item.revision];
                        }
                        else if (isNonZero(item.isSpecial() ? 1 : 0)) {
                            crystalNeed = (byte)(GameScreen.specialUpgradeCrystals[item.revision] / AutoQuest20.constants9[2]);
                            cost = GameScreen.specialUpgradeCost[item.revision];
                        }
                        else if (isNonZero(item.isFirst() ? 1 : 0)) {
                            crystalNeed = (byte)(GameScreen.firstUpgradeCrystals[item.revision] / AutoQuest20.constants9[2]);
                            cost = GameScreen.firstUpgradeCost[item.revision];
                        }
                        // Both requirements are doubled to cover the up to two attempts below: a
                        // crystal need of 5 requires a total score of at least 10, and a cost of
                        // 300 requires at least 600 coins. If either check fails, the player hunts
                        // on map entry 46 for item 1.
                        if (AutoQuest20.isLessOrEqual(crystalNeed << AutoQuest20.constants9[1], Utils.totalScore()) && !AutoQuest20.isGreater(cost << AutoQuest20.constants9[1], player.coins)) {
                            // Upgrades happen only on map entry 42, reached with the same
                            // minus-two goTo argument used in task 9.
                            if (AutoQuest20.notEqual(GameMap.mapId, AutoQuest20.constants9[42])) {
                                goTo(AutoQuest20.constants9[42], AutoQuest20.constants9[41], AutoQuest20.constants9[19], AutoQuest20.constants9[19]);
                                return;
                            }
                            // An equipped item is taken off first, with a wait for the server
                            // reply.
                            if (isNonZero(fromSlot)) {
                                Service.getInstance().unequip(item.owner.level);
                                Session.waitReply();
                            }
                            // startLevel is compared with item.revision to tell whether an attempt
                            // changed the level.
                            final int startLevel = item.revision;
                            GameScreen.openNpcMenu(AutoQuest20.constants9[8], AutoQuest20.constants9[18], AutoQuest20.constants9[18]);
                            Session.waitReply();
                            // GameScreen.upgradeItem holds the item during the attempts and is set
                            // back to null afterwards.
                            GameScreen.upgradeItem = item;
                            // Up to two attempts, stopping as soon as the upgrade level changes
                            for (int attempt = AutoQuest20.constants9[18]; AutoQuest20.isLess(attempt, AutoQuest20.constants9[2]) && !AutoQuest20.notEqual(item.revision, startLevel); ++attempt) {
                                // Each attempt starts with a new material array of size entry 54.
                                GameScreen.upgradeMaterials = new Class_Item[AutoQuest20.constants9[54]];
                                int count = AutoQuest20.constants9[18];
                                int crystalSum = AutoQuest20.constants9[18];
                                int slot = AutoQuest20.constants9[18];
                                // Collects crystals from the bag: owner level equal to entry 55
                                // and owner id at most three. It stops once their summed
                                // upgradeCrystals values reach crystalNeed or the bag runs out.
                                // Each chosen slot is set to null in player.inventory. Example: a
                                // need of 5 and crystals worth 2, 2 and 3 stops after the third
                                // crystal, at a sum of 7.
                                while (AutoQuest20.isLess(slot, player.inventory.length) && !AutoQuest20.isGreaterOrEqual(crystalSum, crystalNeed)) {
                                    final Class_Item crystal;
                                    if (AutoQuest20.isNotNull(crystal = player.inventory[slot]) && AutoQuest20.isEqual(crystal.owner.level, AutoQuest20.constants9[55]) && AutoQuest20.isLessOrEqual(crystal.owner.id, AutoQuest20.constants9[3])) {
                                        player.inventory[slot] = null;
                                        GameScreen.upgradeMaterials[count++] = crystal;
                                        crystalSum += GameScreen.upgradeCrystals[crystal.owner.id];
                                    }
                                    ++slot;
                                }
                                // Sends the upgrade every three seconds until materials slot 0
                                // reads null. If no crystal was found, that slot is already null,
                                // so only one request goes out.
                                do {
                                    Utils.pause(3000L);
                                    Service.getInstance().upgrade(item, GameScreen.upgradeMaterials);
                                    Session.waitReply();
                                } while (!AutoQuest20.isNull(GameScreen.upgradeMaterials[AutoQuest20.constants9[18]]));
                            }
                            GameScreen.upgradeItem = null;
                            // Uses the item after the attempts, and waits for a server reply only
                            // when revision rose above startLevel.
                            Service.getInstance().useItem(item.phase);
                            if (AutoQuest20.isGreater(item.revision, startLevel)) {
                                Session.waitReply();
                            }
                            return;
                        }
                        if (AutoQuest20.isEqual(GameMap.mapId, AutoQuest20.constants9[46])) {
                            setTargetItem(AutoQuest20.constants9[1]);
                            setTargetMob(AutoQuest20.constants9[19], AutoQuest20.constants9[1]);
                            return;
                        }
                        goTo(AutoQuest20.constants9[46], AutoQuest20.constants9[19], AutoQuest20.constants9[19], AutoQuest20.constants9[19]);
                        return;
                    }
                }
            }
            case 13: {
                Class_Item weapon;
                // While the weapon in equipment slot 1 is below revision 2, upgrades it from the
                // first-upgrade tables. It uses the same doubled affordability check and
                // two-attempt crystal loop as task 12, but sends upgradeWithOption. If the check
                // fails, the player farms item 1 on map entry 5.
                if (AutoQuest20.isNotNull(weapon = player.equipment[AutoQuest20.constants9[1]]) && AutoQuest20.isLess(weapon.revision, AutoQuest20.constants9[2])) {
                    final int crystalNeed = GameScreen.firstUpgradeCrystals[weapon.revision] / AutoQuest20.constants9[2];
                    final byte cost = (byte)GameScreen.firstUpgradeCost[weapon.revision];
                    if (AutoQuest20.isLessOrEqual(crystalNeed << AutoQuest20.constants9[1], Utils.totalScore()) && AutoQuest20.isLessOrEqual(cost << AutoQuest20.constants9[1], player.coins)) {
                        if (AutoQuest20.notEqual(GameMap.mapId, AutoQuest20.constants9[42])) {
                            goTo(AutoQuest20.constants9[42], AutoQuest20.constants9[41], AutoQuest20.constants9[19], AutoQuest20.constants9[19]);
                            return;
                        }
                        // The weapon is always taken off here, because this branch only runs when
                        // it was found in equipment.
                        Service.getInstance().unequip(weapon.owner.level);
                        Session.waitReply();
                        final byte startLevel = (byte)weapon.revision;
                        GameScreen.openNpcMenu(AutoQuest20.constants9[8], AutoQuest20.constants9[18], AutoQuest20.constants9[18]);
                        Session.waitReply();
                        GameScreen.upgradeItem = weapon;
                        for (int attempt = AutoQuest20.constants9[18]; AutoQuest20.isLess(attempt, AutoQuest20.constants9[2]) && !AutoQuest20.notEqual(weapon.revision, startLevel); ++attempt) {
                            GameScreen.upgradeMaterials = new Class_Item[AutoQuest20.constants9[54]];
                            int count = AutoQuest20.constants9[18];
                            int crystalSum = AutoQuest20.constants9[18];
                            int slot = AutoQuest20.constants9[18];
                            while (AutoQuest20.isLess(slot, player.inventory.length) && !AutoQuest20.isGreaterOrEqual(crystalSum, crystalNeed)) {
                                final Class_Item crystal;
                                if (AutoQuest20.isNotNull(crystal = player.inventory[slot]) && AutoQuest20.isEqual(crystal.owner.level, AutoQuest20.constants9[55]) && AutoQuest20.isLessOrEqual(crystal.owner.id, AutoQuest20.constants9[3])) {
                                    player.inventory[slot] = null;
                                    GameScreen.upgradeMaterials[count++] = crystal;
                                    crystalSum += GameScreen.upgradeCrystals[crystal.owner.id];
                                }
                                ++slot;
                            }
                            do {
                                Utils.pause(3000L);
                                // The third argument is the flag taken from entry 18; the request
                                // repeats until materials slot 0 reads null.
                                Service.getInstance().upgradeWithOption(weapon, GameScreen.upgradeMaterials, AutoQuest20.constants9[18] != 0);
                                Session.waitReply();
                            } while (!AutoQuest20.isNull(GameScreen.upgradeMaterials[AutoQuest20.constants9[18]]));
                        }
                        GameScreen.upgradeItem = null;
                        Service.getInstance().useItem(weapon.phase);
                        return;
                    }
                    if (AutoQuest20.isEqual(GameMap.mapId, AutoQuest20.constants9[5])) {
                        setTargetItem(AutoQuest20.constants9[1]);
                        setTargetMob(AutoQuest20.constants9[19], AutoQuest20.constants9[1]);
                        return;
                    }
                    goTo(AutoQuest20.constants9[5], AutoQuest20.constants9[19], AutoQuest20.constants9[19], AutoQuest20.constants9[19]);
                    return;
                }
                else {
                    // With no weapon, or a weapon at revision 2 or higher, step 0 hunts on map
                    // entry 5.
                    if (AutoQuest20.isZero(player.taskProgress.step)) {
                        if (AutoQuest20.isEqual(GameMap.mapId, AutoQuest20.constants9[5])) {
                            setTargetItem(AutoQuest20.constants9[19]);
                            setTargetMob(AutoQuest20.constants9[19], AutoQuest20.constants9[1]);
                            return;
                        }
                        goTo(AutoQuest20.constants9[5], AutoQuest20.constants9[19], AutoQuest20.constants9[19], AutoQuest20.constants9[19]);
                        return;
                    }
                    else {
                        // Step 1 targets map entry 56, step 2 the map at entry 18, and any later
                        // step map entry 57.
                        final int targetMap = (AutoQuest20.isEqual(player.taskProgress.step, AutoQuest20.constants9[1]) ? AutoQuest20.constants9[56] : (AutoQuest20.isEqual(player.taskProgress.step, AutoQuest20.constants9[2]) ? AutoQuest20.constants9[18] : AutoQuest20.constants9[57]));
                        if (AutoQuest20.notEqual(GameMap.mapId, targetMap)) {
                            // Away from the target map, the player first goes to the given mapId.
                            // There it either buys stock or talks to npcId and waits in
                            // GameMap.awaitChange.
                            if (AutoQuest20.notEqual(GameMap.mapId, mapId)) {
                                super.goTo(mapId, AutoQuest20.constants9[41], AutoQuest20.constants9[19], AutoQuest20.constants9[19]);
                                return;
                            }
                            // Buying happens only while stockCount is below entry 10 and coins
                            // cover the price at entry 58 for each missing unit. For example, a
                            // stock of 4 against a target of 6 at a price of 50 needs 100 coins
                            // for 2 units. Otherwise the NPC conversation runs.
                            if (!AutoQuest20.isLess(GameScreen.stockCount, AutoQuest20.constants9[10]) || !AutoQuest20.isGreaterOrEqual(player.coins, AutoQuest20.constants9[58] * (AutoQuest20.constants9[10] - GameScreen.stockCount))) {
                                GameScreen.openNpcMenu(npcId, AutoQuest20.constants9[18], AutoQuest20.constants9[18]);
                                Service.getInstance().talkNpc(npcId, AutoQuest20.constants9[18]);
                                GameMap.awaitChange();
                                return;
                            }
                            GameScreen.openNpcMenu(AutoQuest20.constants9[3], AutoQuest20.constants9[18], AutoQuest20.constants9[18]);
                            Service.getInstance().buyItem(AutoQuest20.constants9[0], AutoQuest20.constants9[1], AutoQuest20.constants9[10] - GameScreen.stockCount);
                            Session.waitReply();
                            return;
                        }
                        else {
                            // Uses the potions at entry 43 and entry 44 when HP or MP drops below
                            // half its maximum, using an integer half (101 gives 50). Both checks
                            // also require HP above zero.
                            if (AutoQuest20.isLess(player.hp, player.maxHp / AutoQuest20.constants9[2]) && AutoQuest20.isPositive(player.hp)) {
                                player.usePotion(AutoQuest20.constants9[43]);
                            }
                            if (AutoQuest20.isLess(player.mp, player.maxMp / AutoQuest20.constants9[2]) && AutoQuest20.isPositive(player.hp)) {
                                player.usePotion(AutoQuest20.constants9[44]);
                            }
                            final Player target;
                            // Attacks the first character listed on screen, if there is one.
                            if (AutoQuest20.isPositive(GameScreen.chars.size()) && AutoQuest20.isNotNull(target = (Player)GameScreen.chars.elementAt(AutoQuest20.constants9[18]))) {
                                final SkillSlot skill = Combat.skill;
                                // Moves closer when the target is farther than the skill's X or Y
                                // reach. A target x at or past the map's pixel width is pulled
                                // back to the width minus entry 27.
                                if (!AutoQuest20.isLessOrEqual(MathUtil.abs(player.x - target.x), skill.getX()) || AutoQuest20.isGreater(MathUtil.abs(player.y - target.y), skill.getY())) {
                                    Player.moveTo((AutoQuest20.isLess(target.x, GameMap.pixelWidth) ? target.x : (GameMap.pixelWidth - AutoQuest20.constants9[27])), target.y);
                                }
                                // Both target lists are cleared so that the attack names only this
                                // one character.
                                Combat.mobTargets.removeAllElements();
                                Combat.charTargets.removeAllElements();
                                Combat.charTargets.addElement(target);
                                Service.getInstance().attack(Combat.mobTargets, Combat.charTargets, AutoQuest20.constants9[1]);
                                // Cast the skill again once its cooldown has passed
                                if (AutoQuest20.isNonNegative(compareLong(System.currentTimeMillis() - skill.startTime, skill.duration))) {
                                    // compareLong is non-negative once elapsed time reaches the
                                    // duration; for example, 1500 ms elapsed against a duration of
                                    // 1500 gives 0. startTime is reset before the cast, so the
                                    // next cast waits a full duration.
                                    skill.startTime = System.currentTimeMillis();
                                    skill.visible = (AutoQuest20.constants9[1] != 0);
                                    player.castSkill(GameScreen.skillTemplates[skill.def.kind], AutoQuest20.constants9[18]);
                                }
                            }
                            // The break leaves the switch; the player stays on this map, attacking
                            // on each call, until the step changes.
                            break;
                        }
                    }
                }
            }
            case 14: {
                Class_Item skillBook;
                // Before any step logic, reads the school's skill book from slotIndexA once level
                // reaches entry 48, then pauses one second.
                if (AutoQuest20.isGreaterOrEqual(player.level, AutoQuest20.constants9[48]) && AutoQuest20.isNotNull(skillBook = Player.findItem(AutoQuest20.slotIndexA[player.school.id]))) {
                    GameScreen.showInfo("H\u1ecdc s\u00e1ch k\u0129 n\u0103ng");
                    Service.getInstance().useItem(skillBook.phase);
                    Utils.pause(1000L);
                }
                if (AutoQuest20.isZero(player.taskProgress.step)) {
                    if (AutoQuest20.isEqual(GameMap.mapId, AutoQuest20.constants9[59])) {
                        setTargetItem(AutoQuest20.constants9[19]);
                        setTargetMob(AutoQuest20.constants9[19], AutoQuest20.constants9[1]);
                        return;
                    }
                    goTo(AutoQuest20.constants9[59], AutoQuest20.constants9[19], AutoQuest20.constants9[19], AutoQuest20.constants9[19]);
                    return;
                }
                else if (AutoQuest20.isEqual(player.taskProgress.step, AutoQuest20.constants9[1])) {
                    // Step 1 collects ground items with template entry 60 on map entry 59, in the
                    // zone held by zoneId. When either the map or the zone differs, the goTo below
                    // travels there.
                    if (AutoQuest20.isEqual(GameMap.mapId, AutoQuest20.constants9[59]) && AutoQuest20.isEqual(zoneId, GameMap.zoneId)) {
                        // Find the nearest matching ground item within the pick radius (no limit when negative)
                        int bestDistance = (AutoQuest20.isNegative(AutoSettings.pickRadius) ? AutoQuest20.constants9[19] : (AutoSettings.pickRadius * AutoSettings.pickRadius));
                        Sprite nearest = null;
                        for (byte index = (byte)AutoQuest20.constants9[18]; !AutoQuest20.isGreaterOrEqual(index, GameScreen.mapItems.size()); ++index) {
                            final Sprite candidate;
                            final int dx = Math.abs((candidate = (Sprite)GameScreen.mapItems.elementAt(index)).baseX - player.x);
                            final int dy = Math.abs(candidate.baseY - player.y);
                            final int distance = dx * dx + dy * dy;
                            // A candidate qualifies when its visible flag is false, its template
                            // matches, and the bag has more than two free slots or already holds
                            // that item. It must also lie strictly closer than bestDistance.
                            // Squared distances avoid a square root: a radius of 5 gives 25, and
                            // an item at dx 3, dy 4 (distance 25) does not qualify. A negative
                            // bestDistance accepts the first candidate, and each later one must
                            // then be closer.
                            if (isZero(candidate.visible ? 1 : 0) && AutoQuest20.isEqual(candidate.template.id, AutoQuest20.constants9[60]) && (!AutoQuest20.isLessOrEqual(Player.freeBagSlots(), AutoQuest20.constants9[2]) || isNonZero(Player.hasItem(AutoQuest20.constants9[60]) ? 1 : 0)) && (!AutoQuest20.isNonNegative(bestDistance) || AutoQuest20.isLess(distance, bestDistance))) {
                                bestDistance = distance;
                                nearest = candidate;
                            }
                        }
                        if (AutoQuest20.isNull(nearest)) {
                            // With no candidate in this zone, zoneId moves forward and wraps at
                            // entry 61, so the next call travels to the following zone.
                            zoneId = (zoneId + AutoQuest20.constants9[1]) % AutoQuest20.constants9[61];
                            return;
                        }
                        Player.moveTo(nearest.x, nearest.y);
                        Service.getInstance().pickItem(nearest.kind);
                        // Polls Session.hasReply up to entry-6 times with no pause between checks,
                        // stopping early when a reply arrives.
                        for (byte attempt = (byte)AutoQuest20.constants9[18]; AutoQuest20.isLess(attempt, AutoQuest20.constants9[6]) && !isNonZero(Session.hasReply() ? 1 : 0); ++attempt) {}
                        // Setting visible marks this sprite as handled, so the search above skips
                        // it from then on.
                        nearest.visible = (AutoQuest20.constants9[1] != 0);
                        return;
                    }
                    else {
                        goTo(AutoQuest20.constants9[59], zoneId, AutoQuest20.constants9[19], AutoQuest20.constants9[19]);
                        return;
                    }
                }
                else if (AutoQuest20.isEqual(player.taskProgress.step, AutoQuest20.constants9[2])) {
                    // Step 2 hunts mob entry 48 on map entry 20, with item entry 62 as the item to
                    // collect.
                    if (AutoQuest20.isEqual(GameMap.mapId, AutoQuest20.constants9[20])) {
                        setTargetMob(AutoQuest20.constants9[48], AutoQuest20.constants9[1]);
                        setTargetItem(AutoQuest20.constants9[62]);
                        return;
                    }
                    goTo(AutoQuest20.constants9[20], AutoQuest20.constants9[19], AutoQuest20.constants9[19], AutoQuest20.constants9[19]);
                    return;
                }
                else {
                    break;
                }
            }
            case 15: {
                // Step 0 visits map entry 53. Later steps go to the given mapId, open the npcId
                // menu, wait for the reply and start combat.
                if (AutoQuest20.isZero(player.taskProgress.step)) {
                    if (AutoQuest20.isEqual(GameMap.mapId, AutoQuest20.constants9[53])) {
                        setTargetItem(AutoQuest20.constants9[19]);
                        setTargetMob(AutoQuest20.constants9[19], AutoQuest20.constants9[1]);
                        return;
                    }
                    goTo(AutoQuest20.constants9[53], AutoQuest20.constants9[19], AutoQuest20.constants9[19], AutoQuest20.constants9[19]);
                    return;
                }
                else {
                    if (AutoQuest20.notEqual(GameMap.mapId, mapId)) {
                        super.goTo(mapId, AutoQuest20.constants9[41], AutoQuest20.constants9[19], AutoQuest20.constants9[19]);
                        return;
                    }
                    GameScreen.openNpcMenu(npcId, AutoQuest20.constants9[18], AutoQuest20.constants9[18]);
                    Session.waitReply();
                    Combat.start();
                    return;
                }
            }
            case 16: {
                Class_Item skillBook;
                // Same check as task 14's skill book, but reading slotIndexB and requiring level
                // entry 39.
                if (AutoQuest20.isGreaterOrEqual(player.level, AutoQuest20.constants9[39]) && AutoQuest20.isNotNull(skillBook = Player.findItem(AutoQuest20.slotIndexB[player.school.id]))) {
                    GameScreen.showInfo("H\u1ecdc s\u00e1ch k\u0129 n\u0103ng");
                    Service.getInstance().useItem(skillBook.phase);
                    Utils.pause(1000L);
                }
                // Steps 0 to 2 travel to map entries 53, 63 and 64. Step 1 hunts mob entry 45 and
                // step 2 mob entry 65; later steps do nothing.
                if (AutoQuest20.isZero(player.taskProgress.step)) {
                    if (AutoQuest20.isEqual(GameMap.mapId, AutoQuest20.constants9[53])) {
                        setTargetItem(AutoQuest20.constants9[19]);
                        setTargetMob(AutoQuest20.constants9[19], AutoQuest20.constants9[1]);
                        return;
                    }
                    goTo(AutoQuest20.constants9[53], AutoQuest20.constants9[19], AutoQuest20.constants9[19], AutoQuest20.constants9[19]);
                    return;
                }
                else if (AutoQuest20.isEqual(player.taskProgress.step, AutoQuest20.constants9[1])) {
                    if (AutoQuest20.isEqual(GameMap.mapId, AutoQuest20.constants9[63])) {
                        setTargetItem(AutoQuest20.constants9[19]);
                        setTargetMob(AutoQuest20.constants9[45], AutoQuest20.constants9[1]);
                        return;
                    }
                    goTo(AutoQuest20.constants9[63], AutoQuest20.constants9[19], AutoQuest20.constants9[19], AutoQuest20.constants9[19]);
                    return;
                }
                else {
                    if (AutoQuest20.isEqual(player.taskProgress.step, AutoQuest20.constants9[2])) {
                        if (AutoQuest20.isEqual(GameMap.mapId, AutoQuest20.constants9[64])) {
                            setTargetItem(AutoQuest20.constants9[19]);
                            setTargetMob(AutoQuest20.constants9[65], AutoQuest20.constants9[1]);
                            return;
                        }
                        goTo(AutoQuest20.constants9[64], AutoQuest20.constants9[19], AutoQuest20.constants9[19], AutoQuest20.constants9[19]);
                        return;
                    }
                    break;
                }
            }
            // Task ids at or above the threshold that the switch does not list end with no action.
            default:
                break;
        }
    }
    
    private static boolean isLessOrEqual(final int left, final int right) {
        return left <= right;
    }
    
    private static boolean isZero(final int value) {
        return value == 0;
    }
    
    public AutoQuest20(final int questId) {
        // super.init() runs before questId is stored. questId is read only by the class-joining
        // branch of task 9.
        super.init();
        this.questId = questId;
    }
    
    private static boolean isNonZero(final int value) {
        return value != 0;
    }
    
    private static boolean isEqual(final int left, final int right) {
        return left == right;
    }
    
    public static void _cinitclone() {
        // Preloads under the same key used for registration, then builds the tables. The static
        // initializer calls this after initConstants9, and a later call rebuilds the tables after
        // resetTables or _clears.
        Preloader.preload(AutoQuest20.constants9[38]);
        initTables();
    }
}
