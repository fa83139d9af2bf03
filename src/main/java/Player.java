import javax.microedition.lcdui.Image;

/**
 * A character on the map; current() is the own one. It carries the effects attached to it (its
 * ActorLayer), its look (parts), its stats, bag, box and task.
 */
public class Player extends ActorLayer {
    /**
     * Starts as a new Player at class load; setCurrent can replace it.
     */
    private static Player current = new Player();
    /** The pose tables: for each pose, each part's [frame, dx, dy]. */
    public static int[][][] partOffsets = {
        {{0, -6, 34}, {1, -6, 12}, {2, -6, 22}, {3, 6, 20}},
        {{4, -6, 34}, {5, -6, 12}, {6, -6, 22}, {7, 6, 20}},
    };
    /** Bob of the name over a character, frame by frame. */
    public static int[] bobOffsets = {0, 1, 2, 1};
    private static Part[] defaultParts;
    /** The head part of each gender's first hair style (CreateCharScr's table). */
    private static final int[] DEFAULT_HEADS = {11, 2};
    public int id;
    public int charId;
    public String name = "";
    public int x;
    public int y;
    public int tileX;
    public int tileY;
    public int state;
    public int direction;
    /**
     * paint places the name this many pixels above y.
     */
    public int height = 40;
    public int level;
    public int hp;
    public int maxHp;
    public int mp;
    public int maxMp;
    public int coins;
    public byte gender;
    public int taskId;
    public ItemInfo taskProgress;
    public School school = new School();
    public School info = new School();
    /** What the own character has chosen: an NPC, a player or a monster. */
    public Object focus;
    public SkillSlot mount;
    public Class_Animation effect;
    public int effectFrame;
    public int frame;
    public int mode;
    public short head;
    public short body;
    public short leg;
    /**
     * The bag has 20 slots. A null slot counts as free in freeBagSlots and is skipped by findItem.
     */
    public Class_Item[] inventory = new Class_Item[20];
    public Class_Item[] equipment = new Class_Item[16];
    /**
     * Null until filled; freeBoxSlots gives 0 while it is null.
     */
    public Class_Item[] boxItems;
    public SkillSlot[] skills = new SkillSlot[0];
    /** Timed effects on this character (Level) and when each began. */
    public Class_ObjectList effects = new Class_ObjectList();
    private Class_ObjectList effectStarts = new Class_ObjectList();

    public static Player current() {
        return current;
    }

    public static void setCurrent(Player player) {
        current = player;
    }

    public boolean isVisible() {
        return GameScreen.isOnScreen(this.x, this.y);
    }

    public void update() {
        this.updateAll((byte)1, 1);
    }

    public void paint(GraphicsContext g) {
        this.drawAll(g, this.x, this.y, 0);
        // This order must match the pose rows: index 0 head, 1 leg, 2 body. The fourth entry of
        // each row is not read here.
        int[] ids = {this.head, this.leg, this.body};
        // frame wraps over the pose tables, e.g. frame 5 with two poses uses pose 1.
        int[][] pose = partOffsets[this.frame % partOffsets.length];
        for (int i = 0; i < 3; ++i) {
            // An id past the end of GameScreen.parts, or a null entry there, leaves that part
            // undrawn.
            Part part = ids[i] < GameScreen.parts.length ? GameScreen.parts[ids[i]] : null;
            // A pose frame number past the part's frames also skips the part.
            if (part != null && pose[i][0] < part.frames.length) {
                PartImage f = part.frames[pose[i][0]];
                // dy is subtracted, so a larger dy draws higher. Direction 1 passes transform 2,
                // any other direction 0.
                SpriteRenderer.drawSprite(g, f.image, this.x + pose[i][1] + f.offsetX, this.y - pose[i][2] + f.offsetY, this.direction == 1 ? 2 : 0, 0);
            }
        }
        // The layer is painted both before and after the parts; keep the parts between the two
        // calls.
        this.renderAll(g, this.x, this.y, 0);
        // The name's bottom sits at y - height, one font height above its top.
        Fonts.nameFont.drawString(g, this.name, this.x, this.y - this.height - Fonts.nameFont.getHeight(), 2, Fonts.nameStyle);
    }

    /**
     * effects and effectStarts stay in step: entry i of one belongs to entry i of the other. Every
     * add and remove must touch both.
     */
    public synchronized void addEffect(Level effect) {
        this.effects.addElement(effect);
        this.effectStarts.addElement(new Long(System.currentTimeMillis()));
    }

    /** Seconds left of the effect at index i; an effect whose time is up is dropped. */
    public synchronized int secondsLeft(int i) {
        long start = ((Long)this.effectStarts.elementAt(i)).longValue();
        // Elapsed time is truncated to whole seconds, e.g. cellSize 30 started 12.5 s ago gives 30
        // - 12 = 18.
        return ((Level)this.effects.elementAt(i)).cellSize - (int)((System.currentTimeMillis() - start) / 1000L);
    }

    /** The effects' icons in a row, each with its seconds left. */
    public synchronized void paintEffects(GraphicsContext g, int x, int y) {
        // Walks backwards so a removal does not shift entries still to be checked.
        for (int i = this.effects.size() - 1; i >= 0; --i) {
            if (this.secondsLeft(i) <= 0) {
                this.effects.removeElementAt(i);
                this.effectStarts.removeElementAt(i);
            }
        }
        // Icons sit 16 pixels apart in the order the effects were added.
        for (int i = 0; i < this.effects.size(); ++i) {
            Level effect = (Level)this.effects.elementAt(i);
            SpriteRenderer.drawSprite(g, effect.kind, x + i * 16, y, 0, 0);
            Fonts.normal.drawString(g, String.valueOf(this.secondsLeft(i)), x + i * 16 + 6, y + 13, 2, Fonts.shadow);
        }
    }

    /** Takes a hit: shows the damage and lowers hp. */
    public void hit(int damage, int effectId, boolean critical, int sourceId) {
        // hp is floored at 0; maxHp is left alone.
        this.hp = Math.max(0, this.hp - damage);
        MessageTicker.enqueue((critical ? "!" : "-") + damage);
    }

    /** Walks the own character to x, y and tells the server. */
    public static void moveTo(int x, int y) {
        // The local position changes first. sendPosition still skips the send when the pair equals
        // the last one sent.
        current.x = x;
        current.y = y;
        Service.getInstance().sendPosition(x, y);
    }

    public void usePotion(int itemId) {
        Class_Item item = findItem(itemId);
        if (item != null) {
            // The bag item's phase is sent, not itemId. An itemId with no bag item sends nothing.
            Service.getInstance().useItem(item.phase);
        }
    }

    public void castSkill(SkillTemplate skill, int target) {
        // skill and target are not used; the targets come from Combat's lists and the mode is
        // always 1.
        Service.getInstance().attack(Combat.mobTargets, Combat.charTargets, 1);
    }

    /** The bag item of template id, or null. */
    public static Class_Item findItem(int id) {
        Class_Item[] bag = current.inventory;
        for (int i = 0; i < bag.length; ++i) {
            // Items without an owner never match.
            if (bag[i] != null && bag[i].owner != null && bag[i].owner.id == id) {
                return bag[i];
            }
        }
        return null;
    }

    public static boolean hasItem(int id) {
        return findItem(id) != null;
    }

    public static int countInBag(int id) {
        int count = 0;
        Class_Item[] bag = current.inventory;
        for (int i = 0; i < bag.length; ++i) {
            if (bag[i] != null && bag[i].owner != null && bag[i].owner.id == id) {
                // priority is summed over every matching stack, e.g. stacks of 5 and 3 give 8.
                count += bag[i].priority;
            }
        }
        return count;
    }

    private static int freeSlots(Class_Item[] items) {
        int free = 0;
        // A null array counts as no free slots.
        for (int i = 0; items != null && i < items.length; ++i) {
            if (items[i] == null) {
                ++free;
            }
        }
        return free;
    }

    public static int freeBagSlots() {
        return freeSlots(current.inventory);
    }

    public static int freeBoxSlots() {
        return freeSlots(current.boxItems);
    }

    /** Fills the default head parts, one for each gender. */
    public static void loadDefaults() {
        // Filled once; later calls keep these parts even if GameScreen.parts changes.
        // GameScreen.parts must reach index 11 before the first call.
        if (defaultParts == null) {
            defaultParts = new Part[] {GameScreen.parts[DEFAULT_HEADS[0]], GameScreen.parts[DEFAULT_HEADS[1]]};
        }
    }

    public static Part getDefaultPart(byte kind) {
        // kind wraps over the two entries, e.g. kind 3 gives entry 1. loadDefaults must have run
        // first.
        return defaultParts[kind % defaultParts.length];
    }
}
