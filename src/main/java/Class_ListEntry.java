/**
 * Describes one entry of GameScreen.listEntries, with a kind derived from a type byte, a name, and
 * either an id bound to a Player holder or an index/size pair, depending on the constructor. The
 * first constructor resolves the holder at creation, using Player.current() for its own id and
 * GameScreen.findPlayer otherwise. The static reloadStale and releaseHolder later walk the shared
 * list to rebind or clear holders by id. The static block fills CONSTANTS before any constructor
 * or scan reads it.
 */
public final class Class_ListEntry
{
    // === constants ===
    private static int[] CONSTANTS;
    public boolean enabled;
    public int size;
    /**
     * Set only for type bytes 0 to 6. Any other byte leaves it at its default of 0.
     */
    public short kind;
    public int index;
    public String name;
    /**
     * Null after releaseHolder, on entries built by the index/size constructor, or when findPlayer
     * returns null for the id.
     */
    public Player holder;
    public int id;

    static
    {
        initConstants();
    }

    /**
     * Entry tied to a player id. index and size stay 0 here.
     */
    public Class_ListEntry(int id, byte type, String name, boolean enabled)
    {
        this.id = id;
        this.enabled = enabled;
        switch (type)
        {
            case 0:
                this.kind = (short)CONSTANTS[0];
                "".length();
                if (" ".length() == ("   ".length() ^ (0xCA ^ 0xC6)))
                {
                    throw null;
                }
                break;
            case 1:
                this.kind = (short)CONSTANTS[1];
                "".length();
                if (" ".length() > "   ".length())
                {
                    throw null;
                }
                break;
            case 2:
                this.kind = (short)CONSTANTS[2];
                "".length();
                if ("   ".length() != "   ".length())
                {
                    throw null;
                }
                break;
            case 3:
                this.kind = (short)CONSTANTS[3];
                "".length();
                if (null != null)
                {
                    throw null;
                }
                break;
            case 4:
                this.kind = (short)CONSTANTS[4];
                "".length();
                if ((1 + 87 - 128 + 80 ^ 102 + 13 - 110 + 158) < 0)
                {
                    throw null;
                }
                break;
            case 5:
                this.kind = (short)CONSTANTS[5];
                "".length();
                if (null != null)
                {
                    throw null;
                }
                break;
            case 6:
                this.kind = (short)CONSTANTS[6];
                break;
        }
        // The name is stored whatever the type byte, including bytes outside the switch.
        this.name = name;
        // the current player is used directly, anyone else is looked up by id
        if (isEqual(id, Player.current().id))
        {
            this.holder = Player.current();
        }
        else
        {
            // Lookup happens once at construction; reloadStale must be called to rebind after the
            // player set changes.
            this.holder = GameScreen.findPlayer(id);
        }
    }

    // Looks up the holder again for every entry that does not belong to the current player.
    public static void reloadStale()
    {
        int i = CONSTANTS[7];
        "".length();
        if ("  ".length() != "  ".length())
        {
            return;
        }
        while (!isAtLeast(i, GameScreen.listEntries.size()))
        {
            final Class_ListEntry entry;
            // Player.current() is re-read on each pass, so entries matching the current id keep
            // the holder they already have.
            if (notEquals((entry = (Class_ListEntry)GameScreen.listEntries.elementAt(i)).id, Player.current().id))
            {
                entry.holder = GameScreen.findPlayer(entry.id);
            }
            ++i;
        }
    }

    /**
     * Entry with index and size but no id. id stays 0, enabled stays false and holder stays null,
     * so reloadStale later looks such entries up by id 0 unless the current player's id is 0.
     */
    public Class_ListEntry(byte type, int index, String name, int size)
    {
        switch (type)
        {
            case 0:
                this.kind = (short)CONSTANTS[0];
                "".length();
                if (("   ".length() & ("   ".length() ^ -" ".length())) < 0)
                {
                    throw null;
                }
                break;
            case 1:
                this.kind = (short)CONSTANTS[1];
                "".length();
                if ("  ".length() <= -" ".length())
                {
                    throw null;
                }
                break;
            case 2:
                this.kind = (short)CONSTANTS[2];
                "".length();
                if (-"   ".length() > 0)
                {
                    throw null;
                }
                break;
            case 3:
                this.kind = (short)CONSTANTS[3];
                "".length();
                if (-" ".length() >= 0)
                {
                    throw null;
                }
                break;
            case 4:
                this.kind = (short)CONSTANTS[4];
                "".length();
                if (((0xc6 ^ 0xad ^ (2 ^ 0x46)) & (174 + 133 - 125 + 2 ^ 29 + 13 - -93 + 16 ^ -" ".length())) >= (45 + 37 - -9 + 101 ^ 39 + 52 - -13 + 92))
                {
                    throw null;
                }
                break;
            case 5:
                this.kind = (short)CONSTANTS[5];
                "".length();
                if (-" ".length() > (38 + 63 - 29 + 33 ^ 131 + 67 - 104 + 50))
                {
                    throw null;
                }
                break;
            case 6:
                this.kind = (short)CONSTANTS[6];
                break;
        }
        this.name = name;
        this.index = index;
        this.size = size;
    }

    private static boolean isAtLeast(final int left, final int right)
    {
        return left >= right;
    }

    // Clears the holder of the first entry with the given id.
    public static void releaseHolder(final int id)
    {
        // Only the first entry with a matching id is cleared; later entries with the same id keep
        // their holder, and no entry is removed from the list.
        int i = CONSTANTS[7];
        "".length();
        if ("   ".length() <= -" ".length())
        {
            return;
        }
        while (!isAtLeast(i, GameScreen.listEntries.size()))
        {
            final Class_ListEntry entry;
            if (isEqual((entry = (Class_ListEntry)GameScreen.listEntries.elementAt(i)).id, id))
            {
                entry.holder = null;
                return;
            }
            ++i;
        }
    }

    // kind values for types 0-6, then the start index of list scans
    private static void initConstants()
    {
        // Eight slots, matching indexes 0 to 7 read by the constructors and scans.
        CONSTANTS = new int[8];
        CONSTANTS[0] = -(~0x3880 & 0x7d99) & (~0x60 & 0x47ff);
        CONSTANTS[1] = -(~0x1a91 & 0x5af3) & (~0x2100 & 0x65ff);
        CONSTANTS[2] = -(~0x40e & 0x2c2f) & (~0x4340 & 0x6ffd);
        CONSTANTS[3] = -(~0x482 & 0x7cdf) & (~0x520 & 0x7fff);
        CONSTANTS[4] = -(~0xa6 & 0x79e7) & (~0x428 & 0x7fed);
        CONSTANTS[5] = ~0x1451 & 0x16f5;
        CONSTANTS[6] = ~0x39a0 & 0x3dff;
        CONSTANTS[7] = (0xec ^ 0xb4) & ~(0x41 ^ 0x19);
    }

    private static boolean isEqual(final int left, final int right)
    {
        return left == right;
    }

    private static boolean notEquals(final int left, final int right)
    {
        return left != right;
    }
}
