import java.io.DataInputStream;
import java.io.IOException;

/**
 * The session listener: hears the connection's results and hands each server message, by its
 * command byte, to the code that reads it. The key exchange (-27) is read by PacketReader itself.
 * The commands below are the server's replies; each layout is read field by field in its method.
 */
public final class GameHandler implements PacketHandler {
    /** [byte n] n x {UTF name, byte gender, short head, leg, body, weapon, short level, UTF class} */
    public static final byte CHAR_LIST = 1;
    /** [short n] n x {short id, byte n, n x {short image, byte dx, byte dy}} */
    public static final byte PARTS = 2;
    /**
     * [own character: int id, UTF name, short x, y, head, leg, body, level, byte class,
     * short hp, max hp, mp, max mp] [map: short id, UTF name, byte zone, columns, rows,
     * columns x rows bytes of tile flags] [byte n, n x player as in PLAYER]
     * [byte n, n x npc {byte type, short x, short y, byte template}]
     */
    public static final byte ENTER_WORLD = 3;
    /** [UTF text] */
    public static final byte INFO = 4;
    /** [byte n] n x {UTF name, short head, leg, body, byte code} */
    public static final byte NPC_TEMPLATES = 5;
    /** [byte n] n x {byte n, n x {short image, byte dx, byte dy}} */
    public static final byte ANIMATIONS = 6;
    /** Another player comes into view: [int id, UTF name, short x, y, head, leg, body] */
    public static final byte PLAYER = 7;
    /** Another player moves: [int id, short x, short y] */
    public static final byte MOVE = 8;
    /** An NPC's menu: [short npc, byte menu, byte n] n x UTF option */
    public static final byte NPC_MENU = 9;
    /** The server asks for one or two values: [UTF text, byte n] n x UTF label */
    public static final byte TEXT_INPUT = 10;
    /** Map chat: [int id, UTF name, UTF text] */
    public static final byte CHAT = 11;
    /** A private line: [UTF from, UTF text] */
    public static final byte PRIVATE_CHAT = 12;
    /**
     * Item templates: [short n] n x {short id, byte level, byte sub, UTF name, UTF label,
     * byte flags, short group, short limit, boolean solid, boolean stackable}
     */
    public static final byte ITEM_TEMPLATES = 13;
    /** Items lying on the map: [byte n] n x {short kind, short template, short x, short y} */
    public static final byte MAP_ITEMS = 14;
    /** A drop: [short kind, short template, short from x, short ground y, short x, short y] */
    public static final byte DROP = 15;
    /** An item picked up: [short kind, int character id] */
    public static final byte PICKED = 16;
    /** The party: [byte n] n x {int id, byte type, UTF name, boolean leader} */
    public static final byte PARTY = 17;
    /** Effect templates: [byte n] n x {int weight, byte variant, byte type} */
    public static final byte EFFECT_TEMPLATES = 19;
    /** A timed effect on the own character: [byte template, int x, int milliseconds, short kind] */
    public static final byte EFFECT = 20;
    /**
     * The task: [byte task id, byte kind, UTF name, UTF text, byte n, n x UTF option, byte n,
     * n x short code, short mapId, byte step]
     */
    public static final byte TASK = 21;
    /** Another player leaves the map: [int id] */
    public static final byte LEAVE = 22;
    /**
     * Monster templates: [byte n] n x {short id, byte depth, short range, byte speed, int hp,
     * byte n, n x byte frame, byte n, n x {byte n, n x byte} attack rows, byte n, n x part
     * {short left, top, width, height}, and with parts: byte n, n x layout {byte n, n x {byte part,
     * short xs, short ys}}}
     */
    public static final byte MONSTER_TEMPLATES = 23;
    /** A template's images: [short id, byte n, n x {short width, short height}] */
    public static final byte MONSTER_IMAGES = 24;
    /**
     * The monsters of the map: [byte n] n x {short kind, boolean active2, paused, airborne,
     * flipped, blocked, int template, layer, hp, level, max hp, short x, y, byte status, icon,
     * boolean aggressive, remove-when-dead}
     */
    public static final byte MONSTERS = 25;
    /** A monster is hit: [short kind, int hp left, int attacker's id] */
    public static final byte MONSTER_HIT = 26;
    /**
     * A monster attacks a character: [short kind, int character id, int damage, short motion,
     * byte low, byte high] (a negative motion is a plain attack)
     */
    public static final byte MONSTER_ATTACK = 27;
    /** A dead monster comes back: [short kind, int hp]; it drops onto its spawn point. */
    public static final byte MONSTER_RESPAWN = 28;
    /**
     * A server animation: [short animation, byte 0, short x, short y, byte loops] at a point, or
     * [short animation, byte 1, int character id, byte seconds] on a character
     */
    public static final byte ANIMATION = 29;
    /** Lightning from a monster to the others near it: [int color, byte n, n x short kind] */
    public static final byte LIGHTNING = 30;
    /**
     * The map's weather: [byte kind (1 leaves, 3 snow), short count]; for leaves the count may
     * not pass the number of leaves ParticleEffect makes, which it reads that many of.
     */
    public static final byte WEATHER = 31;
    /** An effect image: [short id, int n, n bytes of PNG] (none: no image yet) */
    public static final byte EFFECT_IMAGE = 32;
    /** Item option templates, by index: [byte n] n x {int key, UTF text, int count} */
    public static final byte OPTION_TEMPLATES = 34;
    /**
     * Skill templates: [byte n] n x {byte kind, UTF name, short icon, byte n, n x level
     * {short id, int range x, int range y, int cooldown ms, byte n, n x {UTF text, int scale, int value}}}
     */
    public static final byte SKILL_TEMPLATES = 35;
    /**
     * The own character's items: [byte where (0 bag, 1 equipment, 2 box), byte slots, byte n]
     * n x {byte slot, short template, short quantity, byte upgrade, long expiry, byte n,
     * n x {byte option, int value}}
     */
    public static final byte ITEMS = 36;
    /** The own character's skills: [byte n] n x short skill id */
    public static final byte SKILLS = 37;
    /** Another character asks this one to trade: [int id, UTF name] */
    public static final byte TRADE_REQUEST = 38;
    /** A trade opens: [int partner id] */
    public static final byte TRADE_OPEN = 39;
    /** The partner's offer, locked: [int coins, byte n, n x {short template, short quantity}] */
    public static final byte TRADE_OFFER = 40;
    /** The trade is over (done or not): [] */
    public static final byte TRADE_END = 41;
    /** The own character's coins: [int] */
    public static final byte COINS = 42;
    /** The players in each zone of the map: [byte n] n x byte count */
    public static final byte ZONE_LIST = 43;
    private static GameHandler instance;

    public static GameHandler getInstance() {
        // Created on the first call and reused on every call after it.
        return instance == null ? (instance = new GameHandler()) : instance;
    }

    /** Logs in with what the login screen holds. */
    public void onConnected() {
        LoginScreen login = LoginScreen.getInstance();
        login.status = Texts.connectedText;
        // The third field of the login is always sent empty.
        Service.getInstance().sendAccountLogin(login.user.getText(), login.password.getText(), "");
    }

    public void onPacket(Class_Message message) {
        try {
            // Null for a message not built from bytes. The first read then throws
            // NullPointerException, which is not caught here, though finally still runs.
            DataInputStream in = message.getInput();
            // Unknown types reach default and are ignored.
            switch (message.type) {
                case CHAR_LIST:
                    readCharacters(in);
                    break;
                case PARTS:
                    readParts(in);
                    break;
                case ENTER_WORLD:
                    readWorld(in);
                    break;
                case INFO:
                    MainCanvas.showMessage(in.readUTF());
                    break;
                case NPC_TEMPLATES:
                    readNpcTemplates(in);
                    break;
                case ANIMATIONS:
                    readAnimations(in);
                    break;
                case PLAYER:
                    readPlayer(in);
                    break;
                case MOVE:
                    readMove(in);
                    break;
                case NPC_MENU: {
                    int npc = in.readShort();
                    int menu = in.readByte();
                    // Counts are signed bytes. 128 and above read as negative, and array sizes
                    // then throw NegativeArraySizeException. Loops of the form n > 0 read nothing
                    // instead.
                    String[] options = new String[in.readByte()];
                    for (int i = 0; i < options.length; ++i) {
                        options[i] = in.readUTF();
                    }
                    GameScreen.getInstance().showNpcMenu(npc, menu, options);
                    break;
                }
                case CHAT: {
                    int id = in.readInt();
                    String name = in.readUTF();
                    String text = in.readUTF();
                    MessageTicker.enqueue(name + ": " + text);
                    // The seller answers the others' lines, not its own.
                    if (AutoSettings.task instanceof AutoSell && id != Player.current().id) {
                        ((AutoSell)AutoSettings.task).announceStock(text, name);
                    }
                    break;
                }
                case PRIVATE_CHAT: {
                    String from = in.readUTF();
                    String text = in.readUTF();
                    ItemStore.getInstance().addLine(from);
                    GameScreen.highlightNew = true;
                    MessageTicker.enqueue(from + ": " + text);
                    if (AutoSettings.task instanceof AutoSell) {
                        ((AutoSell)AutoSettings.task).handleMessage(from, text);
                    }
                    break;
                }
                case ITEM_TEMPLATES:
                    // Constructor arguments are evaluated left to right, so they read in wire
                    // order.
                    for (int n = in.readShort(); n > 0; --n) {
                        Tile tile = new Tile(in.readShort(), in.readByte(), in.readByte(), in.readUTF(), in.readUTF(), in.readByte(), in.readShort(), in.readShort(), in.readBoolean());
                        // Read after the constructor, which takes no such argument.
                        tile.stackable = in.readBoolean();
                        TileRegistry.addTile(tile);
                    }
                    break;
                case MAP_ITEMS:
                    // The list replaces all items lying on the map. It does not add to them.
                    GameScreen.mapItems.removeAllElements();
                    for (int n = in.readByte(); n > 0; --n) {
                        GameScreen.mapItems.addElement(new Sprite(in.readShort(), in.readShort(), in.readShort(), in.readShort()));
                    }
                    break;
                case DROP:
                    GameScreen.mapItems.addElement(new Sprite(in.readShort(), in.readShort(), in.readShort(), in.readShort(), in.readShort(), in.readShort()));
                    break;
                case PICKED: {
                    // The item kind comes before the character id on the wire.
                    Sprite item = GameScreen.findItem(in.readShort());
                    int id = in.readInt();
                    Player by = id == Player.current().id ? Player.current() : GameScreen.findPlayer(id);
                    if (item != null && by != null) {
                        // Moves the item to the picker's mid-height and resets its timer.
                        item.timer = 0L;
                        item.setPosition(by.x, by.y - by.height / 2);
                    }
                    break;
                }
                case PARTY:
                    GameScreen.listEntries.removeAllElements();
                    for (int n = in.readByte(); n > 0; --n) {
                        GameScreen.listEntries.addElement(new Class_ListEntry(in.readInt(), in.readByte(), in.readUTF(), in.readBoolean()));
                    }
                    break;
                case EFFECT_TEMPLATES:
                    // Replaces the whole template table. Earlier templates are gone.
                    Level.templates = new ItemType[in.readByte()];
                    for (int i = 0; i < Level.templates.length; ++i) {
                        ItemType type = Level.templates[i] = new ItemType();
                        type.weight = in.readInt();
                        type.variant = in.readByte();
                        type.type = in.readByte();
                    }
                    break;
                case EFFECT:
                    Player.current().addEffect(new Level(in.readByte(), in.readInt(), in.readInt(), in.readShort()));
                    break;
                case TASK: {
                    // Set before the rest is read. If a later read fails, taskId has already
                    // changed while taskProgress has not.
                    Player.current().taskId = in.readByte();
                    byte kind = in.readByte();
                    String name = in.readUTF();
                    String text = in.readUTF();
                    String[] options = new String[in.readByte()];
                    for (int i = 0; i < options.length; ++i) {
                        options[i] = in.readUTF();
                    }
                    short[] codes = new short[in.readByte()];
                    for (int i = 0; i < codes.length; ++i) {
                        codes[i] = in.readShort();
                    }
                    // The last argument is the mapId short. step follows it.
                    ItemInfo task = new ItemInfo(kind, name, text, options, codes, in.readShort());
                    task.step = in.readByte();
                    Player.current().taskProgress = task;
                    Class_Npc.resetEntries();
                    break;
                }
                case MONSTER_TEMPLATES: {
                    // Ids are sparse. The table ends one past the highest id sent, and ids not
                    // sent stay null. A count of 0 leaves frameSets null.
                    int count = in.readByte();
                    FrameSet[] sets = null;
                    for (int i = 0; i < count; ++i) {
                        FrameSet set = new FrameSet();
                        set.width = in.readShort();
                        set.depth = in.readByte();
                        set.range = in.readShort();
                        set.speed = in.readByte();
                        set.hp = in.readInt();
                        set.frames = new byte[in.readByte()];
                        in.readFully(set.frames);
                        set.tileRows = new byte[in.readByte()][];
                        for (int r = 0; r < set.tileRows.length; ++r) {
                            set.tileRows[r] = new byte[in.readByte()];
                            in.readFully(set.tileRows[r]);
                        }
                        int partCount = in.readByte();
                        // The layout count is on the wire only when there is at least one part.
                        if (partCount > 0) {
                            set.parts = new Class_Frame[partCount];
                            for (int p = 0; p < partCount; ++p) {
                                Class_Frame part = set.parts[p] = new Class_Frame();
                                part.left = in.readShort();
                                part.top = in.readShort();
                                part.width = in.readShort();
                                part.height = in.readShort();
                            }
                            set.layouts = new Class_MeshFrame[in.readByte()];
                            for (int l = 0; l < set.layouts.length; ++l) {
                                Class_MeshFrame layout = set.layouts[l] = new Class_MeshFrame();
                                int n = in.readByte();
                                layout.flags = new byte[n];
                                layout.xs = new short[n];
                                layout.ys = new short[n];
                                for (int r = 0; r < n; ++r) {
                                    layout.flags[r] = in.readByte();
                                    layout.xs[r] = in.readShort();
                                    layout.ys[r] = in.readShort();
                                }
                            }
                        }
                        // Grows to fit each new id. For example, ids 0, 5, 2 give sizes 1, 6, 6.
                        if (sets == null || set.width >= sets.length) {
                            FrameSet[] grown = new FrameSet[set.width + 1];
                            if (sets != null) {
                                System.arraycopy(sets, 0, grown, 0, sets.length);
                            }
                            sets = grown;
                        }
                        sets[set.width] = set;
                    }
                    // Replaces the whole table, so templates from an earlier message are dropped.
                    Creature.frameSets = sets;
                    break;
                }
                case MONSTER_IMAGES: {
                    // Needs MONSTER_TEMPLATES first. An unknown id throws, and the exception is
                    // not caught here.
                    FrameSet set = Creature.frameSets[in.readShort()];
                    set.images = new javax.microedition.lcdui.Image[in.readByte()];
                    for (int i = 0; i < set.images.length; ++i) {
                        // Width comes before height, in argument order.
                        set.images[i] = SpriteRenderer.blank(in.readShort(), in.readShort());
                    }
                    break;
                }
                case MONSTERS:
                    for (int n = in.readByte(); n > 0; --n) {
                        // Arguments are evaluated left to right, matching the MONSTERS layout.
                        GameScreen.addMonster(new Creature(in.readShort(), in.readBoolean(), in.readBoolean(), in.readBoolean(), in.readBoolean(), in.readBoolean(),
                                in.readInt(), in.readInt(), in.readInt(), in.readInt(), in.readInt(), in.readShort(), in.readShort(),
                                in.readByte(), in.readByte(), in.readBoolean(), in.readBoolean()));
                    }
                    break;
                case MONSTER_HIT: {
                    Creature monster = GameScreen.findMonster(in.readShort());
                    int hp = in.readInt();
                    int id = in.readInt();
                    // Hits by players not on this map are ignored entirely, hp included.
                    Player by = id == Player.current().id ? Player.current() : GameScreen.findPlayer(id);
                    if (monster != null && by != null) {
                        monster.hp = hp;
                        if (hp > 0) {
                            monster.target = by;
                            monster.checkDefeat();
                        } else {
                            // The killing hit starts the fall from where the monster stands.
                            monster.target = null;
                            monster.initTimer();
                        }
                    }
                    break;
                }
                case MONSTER_ATTACK: {
                    Creature monster = GameScreen.findMonster(in.readShort());
                    int id = in.readInt();
                    Player target = id == Player.current().id ? Player.current() : GameScreen.findPlayer(id);
                    int damage = in.readInt();
                    // A negative motion is a plain attack, as the layout says.
                    short motion = in.readShort();
                    byte low = in.readByte();
                    byte high = in.readByte();
                    if (monster != null && target != null) {
                        monster.hitX = damage;
                        monster.setMotion(motion, low, high);
                        monster.setOwner(target);
                    }
                    break;
                }
                case ANIMATION: {
                    short animation = in.readShort();
                    // 0 plays at a point. Any other value plays on a character.
                    if (in.readByte() == 0) {
                        Effects.spawn(animation, in.readShort(), in.readShort(), in.readByte());
                    } else {
                        int id = in.readInt();
                        Player on = id == Player.current().id ? Player.current() : GameScreen.findPlayer(id);
                        byte seconds = in.readByte();
                        if (on != null) {
                            // The last byte counts loops here, because spawnTargeted counts
                            // passes.
                            Effects.spawnTargeted(animation, on, seconds);
                        }
                    }
                    break;
                }
                case LIGHTNING: {
                    int color = in.readInt();
                    Class_ObjectList points = new Class_ObjectList();
                    Class_PathPoint start = null;
                    // Kinds not on the map are skipped. The first monster found is the start.
                    for (int n = in.readByte(); n > 0; --n) {
                        Creature monster = GameScreen.findMonster(in.readShort());
                        if (monster == null) {
                            continue;
                        }
                        // Eight above the monster's position, with no parent.
                        Class_PathPoint point = new Class_PathPoint(monster.posX, monster.posY - 8, -1);
                        if (start == null) {
                            start = point;
                        } else {
                            points.addElement(point);
                        }
                    }
                    // When no listed monster is on the map, nothing is drawn.
                    if (start != null) {
                        Class_Lightning.spawn(points, start, color);
                    }
                    break;
                }
                case WEATHER: {
                    byte kind = in.readByte();
                    // Goes to drawList, which readWorld empties on map entry.
                    Effect.drawList.addElement(new ParticleEffect(kind, in.readShort()));
                    break;
                }
                case EFFECT_IMAGE: {
                    short id = in.readShort();
                    // A negative length throws NegativeArraySizeException.
                    byte[] data = new byte[in.readInt()];
                    in.readFully(data);
                    EffectCache.loadImage(id, data);
                    break;
                }
                case OPTION_TEMPLATES:
                    // Replaces the whole option table.
                    GameData.records = new Record[in.readByte()];
                    for (int i = 0; i < GameData.records.length; ++i) {
                        Record record = GameData.records[i] = new Record();
                        record.key = in.readInt();
                        record.text = in.readUTF();
                        record.count = in.readInt();
                    }
                    break;
                case SKILL_TEMPLATES:
                    readSkillTemplates(in);
                    break;
                case ITEMS:
                    readItems(in);
                    break;
                case SKILLS: {
                    SkillSlot[] skills = new SkillSlot[in.readByte()];
                    for (int i = 0; i < skills.length; ++i) {
                        skills[i] = SkillRegistry.lookup(in.readShort());
                    }
                    Player.current().skills = skills;
                    // The first skill becomes the attack skill. An empty list clears it.
                    Combat.skill = skills.length > 0 ? skills[0] : null;
                    break;
                }
                case TRADE_REQUEST: {
                    GameScreen.tradeFrom = in.readInt();
                    GameScreen screen = GameScreen.getInstance();
                    // The dialog shows the asker's name followed by Texts.tradeAsk.
                    screen.askText(in.readUTF() + Texts.tradeAsk, Texts.coinsLabel);
                    screen.inputDialog.downSprite.code = GameScreen.TRADE_ACCEPT;
                    break;
                }
                case TRADE_OPEN:
                    // The partner id is read and discarded. tradeFrom keeps what TRADE_REQUEST
                    // set.
                    in.readInt();
                    GameScreen.isTrading = true;
                    GameScreen.tradeState = 0;
                    GameScreen.partnerTradeState = 0;
                    GameScreen.partnerCoin = 0;
                    GameScreen.partnerTradeItems = new Class_Item[0];
                    break;
                case TRADE_OFFER: {
                    GameScreen.partnerCoin = in.readInt();
                    Class_Item[] offered = new Class_Item[in.readByte()];
                    for (int i = 0; i < offered.length; ++i) {
                        offered[i] = new Class_Item();
                        offered[i].owner = TileRegistry.getTile(in.readShort());
                        offered[i].priority = in.readShort();
                    }
                    GameScreen.partnerTradeItems = offered;
                    // The partner has put its offer and locked: the state this side is in
                    // after its own offer, or locked (1) when this side has not offered yet.
                    GameScreen.partnerTradeState = GameScreen.tradeState != 0 ? GameScreen.tradeState : 1;
                    // Coins entered before the partner offered go out now with no items. For
                    // example, 500 pending sends offerItems(500, none), copies the partner's state
                    // and clears pending.
                    if (GameScreen.pendingCoins > 0 && GameScreen.tradeState == 0) {
                        Service.getInstance().offerItems(GameScreen.pendingCoins, new Class_Item[0]);
                        GameScreen.tradeState = GameScreen.partnerTradeState;
                        GameScreen.pendingCoins = 0;
                    }
                    break;
                }
                case TRADE_END:
                    GameScreen.endTrade();
                    break;
                case COINS:
                    Player.current().coins = in.readInt();
                    break;
                case ZONE_LIST:
                    GameScreen.zonePlayerCounts = new int[in.readByte()];
                    for (int i = 0; i < GameScreen.zonePlayerCounts.length; ++i) {
                        // Signed bytes: a zone with over 127 players reads as negative.
                        GameScreen.zonePlayerCounts[i] = in.readByte();
                    }
                    break;
                case MONSTER_RESPAWN: {
                    Creature monster = GameScreen.findMonster(in.readShort());
                    int hp = in.readInt();
                    if (monster != null) {
                        monster.hp = hp;
                        monster.posX = monster.anchorX;
                        // Placed three times GameMap.offsetY above its anchor so it drops back in.
                        monster.posY = monster.anchorY - 3 * GameMap.offsetY;
                        monster.status = 6;
                        monster.done = false;
                    }
                    break;
                }
                case LEAVE: {
                    int id = in.readInt();
                    Player gone = GameScreen.findPlayer(id);
                    // For an id not on the map, gone is null and nothing is removed. releaseHolder
                    // still runs.
                    GameScreen.chars.removeElement(gone);
                    Class_ListEntry.releaseHolder(id);
                    break;
                }
                case TEXT_INPUT: {
                    String text = in.readUTF();
                    // 1 asks for one value. Any other count, 0 included, reads two labels.
                    if (in.readByte() == 1) {
                        GameScreen.getInstance().askText(text, in.readUTF());
                    } else {
                        GameScreen.getInstance().askTwoTexts(text, in.readUTF(), in.readUTF());
                    }
                    break;
                }
                default:
                    break;
            }
        } catch (IOException e) {
            // A message shorter than its layout ends here. Fields already set stay set.
            e.printStackTrace();
        } finally {
            // Runs after any exception too, so replyArrived always follows a packet.
            message.cleanup();
            Session.replyArrived();
        }
    }

    static void readCharacters(DataInputStream in) throws IOException {
        CharacterSelectScreen screen = CharacterSelectScreen.getInstance();
        // Always three slots. Slots past the count stay null or 0.
        screen.names = new String[3];
        screen.kinds = new byte[3];
        screen.topIds = new int[3];
        screen.bottomIds = new int[3];
        screen.leftIds = new int[3];
        screen.rightIds = new int[3];
        screen.counts = new int[3];
        screen.descriptions = new String[3];
        // Entries beyond three are left unread. A negative count shows none.
        int count = Math.min(3, in.readByte());
        for (int i = 0; i < count; ++i) {
            screen.names[i] = in.readUTF();
            screen.kinds[i] = in.readByte();
            screen.topIds[i] = in.readShort();
            screen.bottomIds[i] = in.readShort();
            screen.leftIds[i] = in.readShort();
            screen.rightIds[i] = in.readShort();
            screen.counts[i] = in.readShort();
            screen.descriptions[i] = in.readUTF();
        }
        screen.selectedIndex = 0;
        screen.hasEntries = true;
        // Other screens are hidden before this one shows.
        MainCanvas.hideAll();
        screen.show();
    }

    static void readParts(DataInputStream in) throws IOException {
        int count = in.readShort();
        for (int i = 0; i < count; ++i) {
            int id = in.readShort();
            PartImage[] frames = new PartImage[in.readByte()];
            for (int f = 0; f < frames.length; ++f) {
                frames[f] = new PartImage(in.readShort(), in.readByte(), in.readByte());
            }
            // Grows to id + 1. For example, id 40 with 10 parts gives 41. parts must be non-null.
            if (id >= GameScreen.parts.length) {
                Part[] grown = new Part[id + 1];
                System.arraycopy(GameScreen.parts, 0, grown, 0, GameScreen.parts.length);
                GameScreen.parts = grown;
            }
            GameScreen.parts[id] = new Part(frames);
        }
    }

    static void readWorld(DataInputStream in) throws IOException {
        Player me = new Player();
        // Own character: charId and id are the same value.
        me.charId = me.id = in.readInt();
        me.name = in.readUTF();
        readLook(me, in);
        me.level = in.readShort();
        me.school.id = in.readByte();
        me.hp = in.readShort();
        me.maxHp = in.readShort();
        me.mp = in.readShort();
        me.maxMp = in.readShort();
        // Set before the map is read, so a failed read leaves the new character current.
        Player.setCurrent(me);
        GameMap.mapId = in.readShort();
        GameMap.mapName = in.readUTF();
        // Grows mapNames so mapId fits. Other names are kept.
        if (GameMap.mapId >= GameMap.mapNames.length) {
            String[] names = new String[GameMap.mapId + 1];
            System.arraycopy(GameMap.mapNames, 0, names, 0, GameMap.mapNames.length);
            GameMap.mapNames = names;
        }
        GameMap.mapNames[GameMap.mapId] = GameMap.mapName;
        GameMap.zoneId = in.readByte();
        // Signed bytes: more than 127 columns or rows read as negative.
        GameMap.columns = in.readByte();
        GameMap.rows = in.readByte();
        int[] tiles = new int[GameMap.columns * GameMap.rows];
        for (int i = 0; i < tiles.length; ++i) {
            // Sign-extended: a flag byte of 0xFF is stored as -1.
            tiles[i] = in.readByte();
        }
        // offsetY is used here as the tile size in pixels.
        GameMap.pixelWidth = GameMap.columns * GameMap.offsetY;
        // The whole map is one page, replacing any pages held before.
        GameMap.pages.removeAllElements();
        GameMap.pages.addElement(tiles);
        // Cleared before the player list, so readPlayer adds everyone fresh.
        GameScreen.chars.removeAllElements();
        for (int n = in.readByte(); n > 0; --n) {
            readPlayer(in);
        }
        GameScreen.monsters.removeAllElements();
        // Touching Effect loads the class, whose static chain creates these lists.
        Effect.activeList.removeAllElements();
        Effect.drawList.removeAllElements();
        Scene.effects.removeAllElements();
        GameScreen.npcs.removeAllElements();
        for (int n = in.readByte(); n > 0; --n) {
            GameScreen.npcs.addElement(new Class_Npc(in.readByte(), in.readShort(), in.readShort(), in.readByte()));
        }
        // Marked online only after the whole world message was read.
        Session.getInstance().online = true;
        GameMap.changed();
        new Thread(new PageLoader(0)).start();
    }

    /** Position and parts: short x, y, head, leg, body. */
    private static void readLook(Player p, DataInputStream in) throws IOException {
        p.x = in.readShort();
        p.y = in.readShort();
        p.head = in.readShort();
        p.leg = in.readShort();
        p.body = in.readShort();
    }

    static void readPlayer(DataInputStream in) throws IOException {
        int id = in.readInt();
        Player p = GameScreen.findPlayer(id);
        // A known player is updated in place. An unknown one is added.
        if (p == null) {
            p = new Player();
            p.charId = p.id = id;
            GameScreen.chars.addElement(p);
        }
        p.name = in.readUTF();
        readLook(p, in);
        // Runs once per player read.
        Class_ListEntry.reloadStale();
    }

    static void readMove(DataInputStream in) throws IOException {
        Player p = GameScreen.findPlayer(in.readInt());
        int x = in.readShort();
        int y = in.readShort();
        if (p != null) {
            // Faces left (0) only when moving left. A move straight up or down faces right (1).
            p.direction = x < p.x ? 0 : 1;
            p.x = x;
            p.y = y;
        }
    }

    static void readSkillTemplates(DataInputStream in) throws IOException {
        int count = in.readByte();
        for (int i = 0; i < count; ++i) {
            SkillTemplate template = new SkillTemplate();
            template.kind = in.readByte();
            template.name = in.readUTF();
            template.width = in.readShort();
            template.sprites = new SkillSlot[in.readByte()];
            for (int l = 0; l < template.sprites.length; ++l) {
                SkillSlot slot = template.sprites[l] = new SkillSlot();
                slot.id = in.readShort();
                slot.def = template;
                slot.x = in.readInt();
                slot.y = in.readInt();
                slot.duration = in.readInt();
                slot.labels = new Attribute[in.readByte()];
                for (int a = 0; a < slot.labels.length; ++a) {
                    Attribute label = slot.labels[a] = new Attribute();
                    label.info = new AttributeType();
                    label.info.prefix = in.readUTF();
                    label.info.scale = in.readInt();
                    label.value = in.readInt();
                }
                // Each level is registered as read, before its template is stored.
                SkillRegistry.register(slot);
            }
            // Stored by kind, growing the table to kind + 1. A negative kind throws.
            if (template.kind >= GameScreen.skillTemplates.length) {
                SkillTemplate[] grown = new SkillTemplate[template.kind + 1];
                System.arraycopy(GameScreen.skillTemplates, 0, grown, 0, GameScreen.skillTemplates.length);
                GameScreen.skillTemplates = grown;
            }
            GameScreen.skillTemplates[template.kind] = template;
        }
    }

    static void readItems(DataInputStream in) throws IOException {
        int where = in.readByte();
        // Sized by the slot count. Slots not sent stay null, and a slot past the end throws.
        Class_Item[] items = new Class_Item[in.readByte()];
        // The item count is separate from the slot count, so it can be smaller.
        for (int n = in.readByte(); n > 0; --n) {
            int slot = in.readByte();
            Class_Item item = items[slot] = new Class_Item();
            item.phase = slot;
            item.owner = TileRegistry.getTile(in.readShort());
            item.priority = in.readShort();
            item.revision = in.readByte();
            item.deadline = in.readLong();
            item.entries = new Class_ObjectList();
            for (int o = in.readByte(); o > 0; --o) {
                item.entries.addElement(new Class_ItemEntry(in.readByte(), in.readInt()));
            }
        }
        Player me = Player.current();
        // Any value other than 0 or 1 goes to the box.
        if (where == 0) {
            me.inventory = items;
        } else if (where == 1) {
            me.equipment = items;
        } else {
            me.boxItems = items;
        }
    }

    static void readNpcTemplates(DataInputStream in) throws IOException {
        Class_Npc.frames = new Class_NpcTemplate[in.readByte()];
        for (int i = 0; i < Class_Npc.frames.length; ++i) {
            Class_NpcTemplate t = Class_Npc.frames[i] = new Class_NpcTemplate();
            t.text = in.readUTF();
            t.width = in.readShort();
            // originY comes before originX on the wire.
            t.originY = in.readShort();
            t.originX = in.readShort();
            t.code = in.readByte();
        }
    }

    static void readAnimations(DataInputStream in) throws IOException {
        // Masked, so up to 255 animations. The frame counts below are signed.
        GameScreen.effects = new Class_Animation[in.readByte() & 0xFF];
        for (int i = 0; i < GameScreen.effects.length; ++i) {
            AnimationFrame[] frames = new AnimationFrame[in.readByte()];
            for (int f = 0; f < frames.length; ++f) {
                frames[f] = new AnimationFrame(in.readShort(), in.readByte(), in.readByte());
            }
            GameScreen.effects[i] = new Class_Animation(i, frames);
        }
    }

    public void onConnectionLost() {
        // Cleared first, so code reading online sees the drop before the screen changes.
        Session.getInstance().online = false;
        LoginScreen.getInstance().status = Texts.connectionLostText;
        LoginScreen.getInstance().show();
    }

    public void onConnectFailed() {
        // Only the status changes. The login screen is not shown from here.
        LoginScreen.getInstance().status = Texts.connectFailedText;
    }
}
