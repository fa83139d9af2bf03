/*
 * Holds one item's state: counters, flags, timestamps, the owning Tile, and an optional list of
 * Class_ItemEntry key/index pairs. Most predicates compare either state or owner.level/owner.flags
 * against the shared CONSTANTS table, so they need a non-null owner. computeTier maps owner.flags
 * onto a bracket, and isAtStage checks that bracket against revision. copy builds a new item with
 * its own entry list, and shiftBy builds on copy to move the revision and scale entry indexes.
 * formatDate and formatAge both render deadline as text and fall back to Texts.noExpiryText when
 * it is not positive.
 */
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import javax.microedition.lcdui.Image;

public final class Class_Item
{
    // === constants ===
    private static int[] CONSTANTS;
    public int category;
    public boolean archived;
    public int stage;
    /**
     * Shared template, not copied by copy(). Every level/flags predicate dereferences it, so those
     * calls throw if it is null.
     */
    public Tile owner;
    public boolean pinned;
    public int retry;
    public int rank;
    public Image icon;
    public int repeatCount;
    public int weight;
    /**
     * Code tested by isUnused, isReady, isWaiting, isStarted, isCompleted, isDormant and isIdle,
     * each against its own constants.
     */
    public int state;
    /**
     * Compared with computeTier() in isAtStage and overwritten by shiftBy.
     */
    public int revision;
    public boolean locked;
    /**
     * Set true on every copy returned by shiftBy.
     */
    public boolean marked;
    /**
     * formatDate treats it as an epoch time in milliseconds, while formatAge treats it as a
     * duration in milliseconds; zero or negative means no expiry in both.
     */
    public long deadline;
    public long lastSeen;
    public int cycle;
    public long elapsed;
    public long lastUpdate;
    public boolean done;
    public int phase;
    public Class_Status status;
    public int step;
    /**
     * May be null; the scans below then behave as for an empty list.
     */
    public Class_ObjectList entries;
    public int priority;

    static
    {
        initConstants();
    }

    /**
     * Linear scan that returns true on the first entry whose entry.key equals entryId. A null list
     * or no match gives false.
     */
    public boolean hasEntryFor(final int entryId)
    {
        if (isPresent(this.entries))
        {
            int i = Class_Item.CONSTANTS[0];
            "".length();
            if (-" ".length() >= "  ".length())
            {
                return ((0x48 ^ 0x45) & ~(0x30 ^ 0x3d) & ~((0x55 ^ 0x5a) & ~(0x94 ^ 0x9b))) != 0;
            }
            while (!isAtLeast(i, this.entries.size()))
            {
                final Class_ItemEntry entry;
                // Null elements are skipped here, so a list with holes still scans to the end.
                if (isPresent(entry = (Class_ItemEntry)this.entries.elementAt(i)) && isEqual(entry.entry.key, entryId))
                {
                    return Class_Item.CONSTANTS[1] != 0;
                }
                ++i;
            }
        }
        return Class_Item.CONSTANTS[0] != 0;
    }

    private static boolean isPresent(final Object o)
    {
        return o != null;
    }

    // shared numeric constants; entries 0 and 1 also serve as false and true
    private static void initConstants()
    {
        Class_Item.CONSTANTS = new int[40];
        Class_Item.CONSTANTS[0] = (0xa7 ^ 0x91) & ~(0xb6 ^ 0x80);
        Class_Item.CONSTANTS[1] = " ".length();
        Class_Item.CONSTANTS[2] = 61 + 127 - 161 + 119 ^ 136 + 69 - 73 + 16;
        Class_Item.CONSTANTS[3] = 0x7c ^ 0x7b;
        Class_Item.CONSTANTS[4] = 0x90 ^ 0x98;
        Class_Item.CONSTANTS[5] = 46 + 36 - 37 + 160 ^ 123 + 176 - 274 + 171;
        Class_Item.CONSTANTS[6] = 0x56 ^ 0x45;
        Class_Item.CONSTANTS[7] = 43 + 144 - 30 + 7 ^ 141 + 149 - 164 + 48;
        Class_Item.CONSTANTS[8] = 25 + 57 - 28 + 84 ^ 72 + 63 - 112 + 106;
        Class_Item.CONSTANTS[9] = 0x34 ^ 0x38;
        Class_Item.CONSTANTS[10] = 5 ^ 0x41 ^ (0x7d ^ 0x34);
        Class_Item.CONSTANTS[11] = 3 + 176 - 45 + 48 ^ 104 + 87 - 132 + 125;
        Class_Item.CONSTANTS[12] = 0xb9 ^ 0xb6;
        Class_Item.CONSTANTS[13] = 0x24 ^ 0x35;
        Class_Item.CONSTANTS[14] = 0xa ^ 0x18;
        Class_Item.CONSTANTS[15] = 0x28 ^ 0x45 ^ (0x17 ^ 0x6e);
        Class_Item.CONSTANTS[16] = 0x5e ^ 0x5b ^ (0x9b ^ 0x8b);
        Class_Item.CONSTANTS[17] = 0x66 ^ 0x70;
        Class_Item.CONSTANTS[18] = 0x59 ^ 0x4e;
        Class_Item.CONSTANTS[19] = 215 + 166 - 238 + 76 ^ 11 + 55 - 53 + 182;
        Class_Item.CONSTANTS[20] = 4 ^ 0x1d;
        Class_Item.CONSTANTS[21] = 0x12 ^ 8;
        Class_Item.CONSTANTS[22] = 0x6e ^ 0x7e;
        Class_Item.CONSTANTS[23] = "   ".length();
        Class_Item.CONSTANTS[24] = 81 + 17 - 60 + 96 + (0x68 ^ 0x35) - (25 + 169 - 45 + 44) + (0xcf ^ 0xbb);
        Class_Item.CONSTANTS[25] = 0xc3 ^ 0xc6;
        Class_Item.CONSTANTS[26] = 0x19 ^ 4;
        Class_Item.CONSTANTS[27] = 0xec ^ 0x8c ^ (0x11 ^ 0x50);
        Class_Item.CONSTANTS[28] = 0xce ^ 0xbf ^ (0x3b ^ 0x68);
        Class_Item.CONSTANTS[29] = "  ".length();
        Class_Item.CONSTANTS[30] = 0x4e ^ 0x4a;
        Class_Item.CONSTANTS[31] = 0xc2 ^ 0xa6 ^ (0xdf ^ 0x9c);
        Class_Item.CONSTANTS[32] = 0x3e ^ 0x25;
        Class_Item.CONSTANTS[33] = 0x88 ^ 0x94;
        Class_Item.CONSTANTS[34] = 0x43 ^ 0x63;
        Class_Item.CONSTANTS[35] = 0x9a ^ 0xb2;
        Class_Item.CONSTANTS[36] = 0x60 ^ 0x5d ^ (8 ^ 7);
        Class_Item.CONSTANTS[37] = 0x6b ^ 0x57;
        Class_Item.CONSTANTS[38] = 0xe4 ^ 0xb1;
        Class_Item.CONSTANTS[39] = -" ".length();
    }

    /**
     * Sets locked, done and pinned to false via CONSTANTS[0] and zeroes rank and the three
     * timestamps. All other fields keep Java defaults until copy() or callers fill them.
     */
    public Class_Item()
    {
        this.locked = Class_Item.CONSTANTS[0] != 0;
        this.lastSeen = 0L;
        this.lastUpdate = 0L;
        this.done = (Class_Item.CONSTANTS[0] != 0);
        this.pinned = (Class_Item.CONSTANTS[0] != 0);
        this.rank = Class_Item.CONSTANTS[0];
        this.elapsed = 0L;
    }

    /**
     * True only when the bracket from computeTier equals the stored revision.
     */
    public boolean isAtStage()
    {
        if (isEqual(this.computeTier(), this.revision))
        {
            return Class_Item.CONSTANTS[1] != 0;
        }
        return Class_Item.CONSTANTS[0] != 0;
    }

    // Returns a marked copy set to the given revision; entry values grow by the difference times a per-id factor.
    public Class_Item shiftBy(final int n)
    {
        // The copy owns fresh Class_ItemEntry objects, so the index changes below never touch this
        // item's entries.
        final Class_Item copy;
        (copy = this.copy()).marked = (Class_Item.CONSTANTS[1] != 0);
        int revision;
        // The local holds the difference, not the new revision. For example, n = 5 with
        // copy.revision = 3 gives 2, and n = 1 gives -2, which shrinks indexes.
        if (isZero(revision = n - copy.revision))
        {
            return copy;
        }
        // The new revision is stored before the loop; the loop only uses the saved difference.
        copy.revision = n;
        if (isPresent(copy.entries))
        {
            int i = Class_Item.CONSTANTS[0];
            "".length();
            if ((0x36 ^ 0x76 ^ (0x21 ^ 0x67)) <= 0)
            {
                return null;
            }
            while (!isAtLeast(i, copy.entries.size()))
            {
                // Unlike hasEntryFor, elements are not null-checked here, so every element must be
                // a non-null entry.
                final Class_ItemEntry entry = (Class_ItemEntry)copy.entries.elementAt(i);
                // Keys fall into nested groups tested from the outermost in. The first group
                // scales by CONSTANTS[12], the second by CONSTANTS[7], the third by CONSTANTS[25],
                // the fourth by CONSTANTS[24], and a single last key by CONSTANTS[23]. For
                // example, a difference of 2 adds 2 × factor to the index.
                if (differs(entry.entry.key, Class_Item.CONSTANTS[2]) && differs(entry.entry.key, Class_Item.CONSTANTS[3]))
                {
                    if (differs(entry.entry.key, Class_Item.CONSTANTS[4]) && differs(entry.entry.key, Class_Item.CONSTANTS[5]) && differs(entry.entry.key, Class_Item.CONSTANTS[6]))
                    {
                        if (differs(entry.entry.key, Class_Item.CONSTANTS[7]) && differs(entry.entry.key, Class_Item.CONSTANTS[8]) && differs(entry.entry.key, Class_Item.CONSTANTS[9]) && differs(entry.entry.key, Class_Item.CONSTANTS[10]) && differs(entry.entry.key, Class_Item.CONSTANTS[11]) && differs(entry.entry.key, Class_Item.CONSTANTS[12]) && differs(entry.entry.key, Class_Item.CONSTANTS[13]) && differs(entry.entry.key, Class_Item.CONSTANTS[14]) && differs(entry.entry.key, Class_Item.CONSTANTS[15]))
                        {
                            if (differs(entry.entry.key, Class_Item.CONSTANTS[16]) && differs(entry.entry.key, Class_Item.CONSTANTS[17]) && differs(entry.entry.key, Class_Item.CONSTANTS[18]) && differs(entry.entry.key, Class_Item.CONSTANTS[19]) && differs(entry.entry.key, Class_Item.CONSTANTS[20]) && differs(entry.entry.key, Class_Item.CONSTANTS[21]))
                            {
                                // Reached only by keys outside the first four groups. Only this
                                // one key still changes; every other key keeps its index.
                                if (isEqual(entry.entry.key, Class_Item.CONSTANTS[22]))
                                {
                                    entry.index += revision * Class_Item.CONSTANTS[23];
                                    "".length();
                                    if (((0x81 ^ 0x84 ^ (0xA7 ^ 0xA8)) & (0x70 ^ 0x77 ^ (0xD7 ^ 0xB5) ^ -" ".length())) < 0)
                                    {
                                        return null;
                                    }
                                }
                            }
                            else
                            {
                                entry.index += revision * Class_Item.CONSTANTS[24];
                                "".length();
                                if (null != null)
                                {
                                    return null;
                                }
                            }
                        }
                        else
                        {
                            entry.index += revision * Class_Item.CONSTANTS[25];
                            "".length();
                            if (" ".length() != " ".length())
                            {
                                return null;
                            }
                        }
                    }
                    else
                    {
                        entry.index += revision * Class_Item.CONSTANTS[7];
                        "".length();
                        if (("  ".length() & ~"  ".length()) != 0x0)
                        {
                            return null;
                        }
                    }
                }
                else
                {
                    entry.index += revision * Class_Item.CONSTANTS[12];
                }
                ++i;
            }
        }
        return copy;
    }

    /**
     * Exact match of owner.level against CONSTANTS[28].
     */
    public boolean isInTier()
    {
        if (isEqual(this.owner.level, Class_Item.CONSTANTS[28]))
        {
            return Class_Item.CONSTANTS[1] != 0;
        }
        return Class_Item.CONSTANTS[0] != 0;
    }

    private static boolean isAtLeast(final int left, final int right)
    {
        return left >= right;
    }

    private static boolean isEqual(final int left, final int right)
    {
        return left == right;
    }

    public void resetTime()
    {
        // The deadline is cleared whenever the level is outside the range tested by isInRange;
        // inside the range it is left alone.
        if (isZero(this.isInRange() ? 1 : 0))
        {
            this.deadline = 0L;
        }
    }

    /**
     * Inclusive range check, so levels equal to CONSTANTS[26] or CONSTANTS[27] both count as
     * inside.
     */
    public boolean isInRange()
    {
        if (isAtMost(Class_Item.CONSTANTS[26], this.owner.level) && isAtMost(this.owner.level, Class_Item.CONSTANTS[27]))
        {
            return Class_Item.CONSTANTS[1] != 0;
        }
        return Class_Item.CONSTANTS[0] != 0;
    }

    /**
     * True when state equals any one of the eighteen constants listed, and false otherwise.
     */
    public boolean isUnused()
    {
        if (differs(this.state, Class_Item.CONSTANTS[15]) && differs(this.state, Class_Item.CONSTANTS[16]) && differs(this.state, Class_Item.CONSTANTS[17]) && differs(this.state, Class_Item.CONSTANTS[18]) && differs(this.state, Class_Item.CONSTANTS[19]) && differs(this.state, Class_Item.CONSTANTS[20]) && differs(this.state, Class_Item.CONSTANTS[21]) && differs(this.state, Class_Item.CONSTANTS[32]) && differs(this.state, Class_Item.CONSTANTS[33]) && differs(this.state, Class_Item.CONSTANTS[26]) && differs(this.state, Class_Item.CONSTANTS[22]) && differs(this.state, Class_Item.CONSTANTS[13]) && differs(this.state, Class_Item.CONSTANTS[14]) && differs(this.state, Class_Item.CONSTANTS[6]) && differs(this.state, Class_Item.CONSTANTS[29]) && differs(this.state, Class_Item.CONSTANTS[2]) && differs(this.state, Class_Item.CONSTANTS[4]) && differs(this.state, Class_Item.CONSTANTS[28]))
        {
            return Class_Item.CONSTANTS[0] != 0;
        }
        return Class_Item.CONSTANTS[1] != 0;
    }

    public boolean isReady()
    {
        // Single exact match of state against CONSTANTS[11].
        if (isEqual(this.state, Class_Item.CONSTANTS[11]))
        {
            return Class_Item.CONSTANTS[1] != 0;
        }
        return Class_Item.CONSTANTS[0] != 0;
    }

    /**
     * Returns the index of the first entry keyed CONSTANTS[38]. A null list or no match yields
     * CONSTANTS[39], which is negative.
     */
    public int findAmount(final int n)
    {
        if (isPresent(this.entries))
        {
            int i = Class_Item.CONSTANTS[0];
            "".length();
            if (-"   ".length() > 0)
            {
                return (110 + 46 - 9 + 89 ^ 5 + 27 - 12 + 145) & (249 + 4 - 179 + 177 ^ 149 + 31 - 62 + 60 ^ -" ".length());
            }
            while (!isAtLeast(i, this.entries.size()))
            {
                final Class_ItemEntry entry;
                // Null elements are skipped, as in hasEntryFor.
                if (isPresent(entry = (Class_ItemEntry)this.entries.elementAt(i)) && isEqual(entry.entry.key, Class_Item.CONSTANTS[38]))
                {
                    return entry.index;
                }
                ++i;
            }
        }
        return Class_Item.CONSTANTS[39];
    }

    /**
     * True when owner.level matches any of four constants.
     */
    public boolean isSpecial()
    {
        if (differs(this.owner.level, Class_Item.CONSTANTS[23]) && differs(this.owner.level, Class_Item.CONSTANTS[25]) && differs(this.owner.level, Class_Item.CONSTANTS[3]) && differs(this.owner.level, Class_Item.CONSTANTS[5]))
        {
            return Class_Item.CONSTANTS[0] != 0;
        }
        return Class_Item.CONSTANTS[1] != 0;
    }

    /**
     * Inclusive range from 0 up to CONSTANTS[12]; negative levels are rejected first.
     */
    public boolean isBaseType()
    {
        if (isNonNegative(this.owner.level) && isAtMost(this.owner.level, Class_Item.CONSTANTS[12]))
        {
            return Class_Item.CONSTANTS[1] != 0;
        }
        return Class_Item.CONSTANTS[0] != 0;
    }

    public String formatDate()
    {
        // A deadline of zero or below short-circuits to the no-expiry text before any Calendar
        // work.
        if (isNotPositive(compare(this.deadline, 0L)))
        {
            return Texts.noExpiryText;
        }
        final Calendar instance = Calendar.getInstance();
        // The zone is fixed rather than taken from the device, so every device renders the same
        // wall-clock time for a given deadline.
        instance.setTimeZone(TimeZone.getTimeZone("GMT+7"));
        instance.setTime(new Date(this.deadline));
        final int hour = instance.get(Class_Item.CONSTANTS[8]);
        final int minute = instance.get(Class_Item.CONSTANTS[9]);
        final int day = instance.get(Class_Item.CONSTANTS[25]);
        // The Calendar month field is zero-based, so one is added for display.
        final int month = instance.get(Class_Item.CONSTANTS[29]) + Class_Item.CONSTANTS[1];
        // Output shape is day/month/year followed by hour "h" minute "'", with no zero padding, so
        // five minutes past shows as 5, not 05.
        return new StringBuffer(String.valueOf(day)).append("/").append(month).append("/").append(instance.get(Class_Item.CONSTANTS[1])).append(" ").append(hour).append("h").append(minute).append("'").toString();
    }

    // Maps the template's flags value onto a tier bracket.
    public int computeTier()
    {
        // Brackets are half-open and tested in order: [1, C15), [C15, C35), [C35, C36), [C36,
        // C37). Any flags value at or below 0, or beyond the last bracket, falls through to
        // CONSTANTS[22].
        if (isPositive(this.owner.flags) && isLess(this.owner.flags, Class_Item.CONSTANTS[15]))
        {
            return Class_Item.CONSTANTS[30];
        }
        if (isAtLeast(this.owner.flags, Class_Item.CONSTANTS[15]) && isLess(this.owner.flags, Class_Item.CONSTANTS[35]))
        {
            return Class_Item.CONSTANTS[4];
        }
        if (isAtLeast(this.owner.flags, Class_Item.CONSTANTS[35]) && isLess(this.owner.flags, Class_Item.CONSTANTS[36]))
        {
            return Class_Item.CONSTANTS[9];
        }
        if (isAtLeast(this.owner.flags, Class_Item.CONSTANTS[36]) && isLess(this.owner.flags, Class_Item.CONSTANTS[37]))
        {
            return Class_Item.CONSTANTS[11];
        }
        return Class_Item.CONSTANTS[22];
    }

    public boolean isFirst()
    {
        // Exact match of owner.level against CONSTANTS[1].
        if (isEqual(this.owner.level, Class_Item.CONSTANTS[1]))
        {
            return Class_Item.CONSTANTS[1] != 0;
        }
        return Class_Item.CONSTANTS[0] != 0;
    }

    private static boolean isLess(final int left, final int right)
    {
        return left < right;
    }

    public boolean isCompleted()
    {
        // Single exact match of state against CONSTANTS[28].
        if (isEqual(this.state, Class_Item.CONSTANTS[28]))
        {
            return Class_Item.CONSTANTS[1] != 0;
        }
        return Class_Item.CONSTANTS[0] != 0;
    }

    /**
     * Inverse logic: true when level is 0 or equals one of four listed constants, and false for
     * every other level.
     */
    public boolean isEligible()
    {
        if (isNonZero(this.owner.level) && differs(this.owner.level, Class_Item.CONSTANTS[29]) && differs(this.owner.level, Class_Item.CONSTANTS[30]) && differs(this.owner.level, Class_Item.CONSTANTS[2]) && differs(this.owner.level, Class_Item.CONSTANTS[4]))
        {
            return Class_Item.CONSTANTS[0] != 0;
        }
        return Class_Item.CONSTANTS[1] != 0;
    }

    private static boolean isNonNegative(final int n)
    {
        return n >= 0;
    }

    /**
     * False only when all five state predicates are false; any single match makes it true.
     */
    public boolean allChecksPass()
    {
        if (isZero(this.isUnused() ? 1 : 0) && isZero(this.isReady() ? 1 : 0) && isZero(this.isWaiting() ? 1 : 0) && isZero(this.isStarted() ? 1 : 0) && isZero(this.isCompleted() ? 1 : 0))
        {
            return Class_Item.CONSTANTS[0] != 0;
        }
        return Class_Item.CONSTANTS[1] != 0;
    }

    /**
     * Picks the largest whole unit of the deadline in seconds: 30-day months (2592000), weeks
     * (604800), days (86400), hours (3600) or minutes (60), truncating by integer division.
     */
    public String formatAge()
    {
        if (isNotPositive(compare(this.deadline, 0L)))
        {
            return Texts.noExpiryText;
        }
        // Worked example: a deadline of 200000000 ms is 200000 s, which is below a month and a
        // week but at least a day, so the result is "2 " plus the days text.
        if (isNonNegative(compare(this.deadline / 1000L, 2592000L)))
        {
            return new StringBuffer(String.valueOf(this.deadline / 1000L / 2592000L)).append(" ").append(Texts.monthsText).toString();
        }
        if (isNonNegative(compare(this.deadline / 1000L, 604800L)))
        {
            return new StringBuffer(String.valueOf(this.deadline / 1000L / 604800L)).append(" ").append(Texts.weeksText).toString();
        }
        if (isNonNegative(compare(this.deadline / 1000L, 86400L)))
        {
            return new StringBuffer(String.valueOf(this.deadline / 1000L / 86400L)).append(" ").append(Texts.daysText).toString();
        }
        if (isNonNegative(compare(this.deadline / 1000L, 3600L)))
        {
            return new StringBuffer(String.valueOf(this.deadline / 1000L / 3600L)).append(" ").append(Texts.hoursText).toString();
        }
        if (isNonNegative(compare(this.deadline / 1000L, 60L)))
        {
            return new StringBuffer(String.valueOf(this.deadline / 1000L / 60L)).append(" ").append(Texts.minutesText).toString();
        }
        // Durations under one minute yield an empty string rather than the no-expiry text.
        return "";
    }

    private static boolean isNonZero(final int n)
    {
        return n != 0;
    }

    /**
     * Copies owner by reference and the listed scalar fields by value. stage, pinned, rank, icon,
     * locked, lastSeen, elapsed, lastUpdate, done and status are not copied; they get constructor
     * values or defaults instead.
     */
    public Class_Item copy()
    {
        final Class_Item item;
        (item = new Class_Item()).owner = this.owner;
        if (isPresent(this.entries))
        {
            item.entries = new Class_ObjectList();
            int i = Class_Item.CONSTANTS[0];
            "".length();
            if (" ".length() >= "  ".length())
            {
                return null;
            }
            while (!isAtLeast(i, this.entries.size()))
            {
                final Class_ItemEntry entry;
                (entry = new Class_ItemEntry()).entry = ((Class_ItemEntry)this.entries.elementAt(i)).entry;
                entry.index = ((Class_ItemEntry)this.entries.elementAt(i)).index;
                item.entries.addElement(entry);
                ++i;
            }
        }
        item.category = this.category;
        item.phase = this.phase;
        item.priority = this.priority;
        item.deadline = this.deadline;
        item.marked = this.marked;
        item.retry = this.retry;
        item.revision = this.revision;
        item.step = this.step;
        item.repeatCount = this.repeatCount;
        item.cycle = this.cycle;
        item.weight = this.weight;
        item.state = this.state;
        item.archived = this.archived;
        return item;
    }

    private static boolean isAtMost(final int left, final int right)
    {
        return left <= right;
    }

    public boolean isStarted()
    {
        // Single exact match of state against CONSTANTS[34].
        if (isEqual(this.state, Class_Item.CONSTANTS[34]))
        {
            return Class_Item.CONSTANTS[1] != 0;
        }
        return Class_Item.CONSTANTS[0] != 0;
    }

    private static boolean isZero(final int n)
    {
        return n == 0;
    }

    public boolean isWaiting()
    {
        // Single exact match of state against CONSTANTS[12].
        if (isEqual(this.state, Class_Item.CONSTANTS[12]))
        {
            return Class_Item.CONSTANTS[1] != 0;
        }
        return Class_Item.CONSTANTS[0] != 0;
    }

    public boolean isDormant()
    {
        // True when state is either of two constants.
        if (differs(this.state, Class_Item.CONSTANTS[3]) && differs(this.state, Class_Item.CONSTANTS[5]))
        {
            return Class_Item.CONSTANTS[0] != 0;
        }
        return Class_Item.CONSTANTS[1] != 0;
    }

    private static boolean isNotPositive(final int n)
    {
        return n <= 0;
    }

    private static boolean isPositive(final int n)
    {
        return n > 0;
    }

    /**
     * Three-way comparison that returns -1, 0 or 1 without subtracting, so large long values
     * cannot overflow. For example, compare(5, 0) is 1 and compare(0, 0) is 0.
     */
    private static int compare(final long left, final long right)
    {
        return (left >= right) ? ((left == right) ? 0 : 1) : -1;
    }

    public boolean isIdle()
    {
        // True when state matches any of four constants.
        if (differs(this.state, Class_Item.CONSTANTS[25]) && differs(this.state, Class_Item.CONSTANTS[23]) && differs(this.state, Class_Item.CONSTANTS[30]) && differs(this.state, Class_Item.CONSTANTS[31]))
        {
            return Class_Item.CONSTANTS[0] != 0;
        }
        return Class_Item.CONSTANTS[1] != 0;
    }

    private static boolean differs(final int left, final int right)
    {
        return left != right;
    }
}
