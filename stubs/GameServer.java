import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Random;

/**
 * Stand-in game server (the real one is not part of this project). It speaks the client's
 * framing, [cmd][u16 size][payload]: it answers the client's -27 with a session key (sent chained,
 * as PacketReader undoes it), then reads the client's frames XOR-ed with that key, logs each
 * request and answers the ones the client's jobs send, in the layouts GameHandler reads. A request
 * is known by the shape of its fields (see Shape): the account login, a character's creation and
 * its selection. Characters are kept per account in memory.
 * Usage: java -cp target/classes GameServer [port]
 */
public final class GameServer implements Runnable {
    private final ServerSocket server;
    /** Account name to its characters (Hero). */
    final java.util.Hashtable accounts = new java.util.Hashtable();
    /** Part ids whose frames are sent before the character list. */
    static final int PART_COUNT = 29;
    /** Frames a part has. */
    static final int PART_FRAMES = 8;
    /** The clients in the world. */
    final java.util.Vector inWorld = new java.util.Vector();
    /** The map: columns x rows tiles, walls (flag 2) all round. */
    static final int COLUMNS = 16;
    static final int ROWS = 12;
    /** NPCs: name, head, leg, body, code; and where they stand. */
    static final String[] NPC_NAMES = {"Ông Già", "Thợ Rèn"};
    static final int[][] NPC_PLACES = {{72, 96}, {240, 144}};
    /** Items lying on each map: kind -> {template, x, y}; kinds count up from 1. */
    final java.util.Hashtable items = new java.util.Hashtable();
    private int nextItem = 1;
    /**
     * The monsters of every map but the village: hp left by kind (1..4); kind 4 is of the
     * multi-part template 1, the others of template 0.
     */
    final int[] monsterHp = {0, 30, 30, 30, 30};
    static final int MONSTER_HP = 30;
    static final int[][] MONSTER_PLACES = {{}, {96, 120}, {168, 96}, {240, 168}, {300, 120}};

    /** Zones of each map. */
    static final int ZONES = 3;
    static final int BAG_SLOTS = 10;
    /** The armour in the bag keeps 30 days from the server's start. */
    static final long EXPIRY = System.currentTimeMillis() + 30L * 86400000L;

    /** The effect image sent for every id: a blank placeholder PNG, a see-through outlined box. */
    static final byte[] BLANK_PNG = blankPng();

    static byte[] blankPng() {
        try {
            java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(12, 12, java.awt.image.BufferedImage.TYPE_INT_ARGB);
            for (int i = 0; i < 144; ++i) {
                image.setRGB(i % 12, i / 12, i % 12 % 11 == 0 || i / 12 % 11 == 0 ? 0xFFE0E0E0 : 0x60FFFFFF);
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            javax.imageio.ImageIO.write(image, "png", png);
            return png.toByteArray();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /** Item templates: name, stackable. */
    static final String[] ITEM_NAMES = {"Bình máu", "Áo vải", "Xu"};

    /** The client whose character has this id, or null. */
    Client clientOf(int heroId) {
        synchronized (this.inWorld) {
            for (int i = 0; i < this.inWorld.size(); ++i) {
                Client c = (Client)this.inWorld.elementAt(i);
                if (c.hero != null && c.hero.id == heroId) {
                    return c;
                }
            }
        }
        return null;
    }

    synchronized int addItem(int map, int template, int x, int y) {
        int kind = this.nextItem++;
        this.items.put(new Integer(kind), new int[] {map, template, x, y});
        return kind;
    }

    /** What every NPC offers: a greeting, a one-value and a two-value question. */
    static final String[] NPC_OPTIONS = {"Chào", "Nhắn tin", "Quà tặng"};

    /** A character of an account. */
    static final class Hero {
        final int id;
        final String name;
        final byte gender;
        final short hair;
        short level = 1;
        /** In a school from the start, so that the quest runner hunts (see AutoQuest20, task 9). */
        byte school = 1;
        /** The task and its step; a kill ends a step, and the last step the task. */
        int taskId = 9;
        int step;
        int coins = 1000;
        /** Bag and equipment slots: {template, quantity, upgrade, option (-1 none), option value}. */
        final int[][] bag = new int[BAG_SLOTS][];
        final int[][] equipment = new int[4][];
        final int[][] box = new int[BAG_SLOTS][];

        Hero(int id, String name, byte gender, short hair) {
            this.id = id;
            this.name = name;
            this.gender = gender;
            this.hair = hair;
            this.bag[0] = new int[] {0, 5, 0, -1, 0};
            this.bag[1] = new int[] {1, 1, 1, 0, 12};
            this.bag[2] = new int[] {2, 100, 0, -1, 0};
            this.equipment[0] = new int[] {1, 1, 0, 1, 5};
            // Potions in the box, for the seller's refill.
            for (int i = 0; i < 7; ++i) {
                this.box[i] = new int[] {0, 2, 0, -1, 0};
            }
        }
    }

    public GameServer(int port) throws IOException {
        this.server = new ServerSocket(port, 50, java.net.InetAddress.getLoopbackAddress());
        this.addItem(1, 0, 168, 120);
        this.addItem(1, 1, 192, 168);
        this.addItem(2, 2, 96, 144);
    }

    public int getPort() {
        return this.server.getLocalPort();
    }

    public void run() {
        while (!this.server.isClosed()) {
            try {
                final Socket socket = this.server.accept();
                new Thread(new Runnable() {
                    public void run() {
                        new Client(GameServer.this, socket).serve();
                    }
                }).start();
            } catch (IOException e) {
                return;
            }
        }
    }

    public void close() throws IOException {
        this.server.close();
    }

    /** One connection with its key and the two key indexes. */
    static final class Client {
        private final GameServer owner;
        private final Socket socket;
        private byte[] key;
        private int readIndex;
        private int writeIndex;
        private java.util.Vector heroes;
        private DataOutputStream out;
        private Hero hero;
        private int x;
        private int y;
        /** The map this client is on: 1 the village, 2 the forest; and its zone. */
        private int mapId = 1;
        private int zone;
        /** Trade: who this client asked, its partner, its locked offer (coins, bag slots). */
        private Client askedTo;
        private Client partner;
        private int offerCoins = -1;
        private int[] offerSlots = new int[0];

        Client(GameServer owner, Socket socket) {
            this.owner = owner;
            this.socket = socket;
        }

        private int read(DataInputStream in) throws IOException {
            byte b = in.readByte();
            return this.key == null ? b : (byte)(b ^ this.key[this.readIndex++ % this.key.length]);
        }

        synchronized void send(DataOutputStream out, int cmd, byte[] payload) throws IOException {
            byte[] frame = new byte[3 + payload.length];
            frame[0] = (byte)cmd;
            frame[1] = (byte)(payload.length >> 8);
            frame[2] = (byte)payload.length;
            System.arraycopy(payload, 0, frame, 3, payload.length);
            if (this.key != null) {
                for (int i = 0; i < frame.length; ++i) {
                    frame[i] ^= this.key[this.writeIndex++ % this.key.length];
                }
            }
            out.write(frame);
            out.flush();
        }

        /** Answers one request, known by the command bytes the client's own Service writes. */
        private void answer(byte[] frame) throws IOException {
            Requests.Request request = Requests.match(frame);
            if (request == null) {
                return;
            }
            Shape shape = request.fields(frame);
            String name = request.name;
            if (name.equals("login")) {
                String account = shape.text(0);
                System.out.println("login " + account);
                synchronized (this.owner.accounts) {
                    this.heroes = (java.util.Vector)this.owner.accounts.get(account);
                    if (this.heroes == null) {
                        this.owner.accounts.put(account, this.heroes = new java.util.Vector());
                    }
                }
                this.sendParts();
                this.sendTemplates();
                this.sendCharacters();
            } else if (this.heroes == null) {
                return;
            } else if (name.equals("create")) {
                String heroName = shape.text(0).trim();
                System.out.println("create " + heroName);
                if (heroName.length() == 0) {
                    this.sendInfo("Tên nhân vật không được để trống");
                } else if (this.heroes.size() >= 3) {
                    this.sendInfo("Đã đủ 3 nhân vật");
                } else {
                    this.heroes.addElement(new Hero(1000 + this.owner.accounts.size() * 10 + this.heroes.size(), heroName, (byte)shape.field(1), (short)shape.field(2)));
                    this.sendCharacters();
                }
            } else if (name.equals("select") && this.find(shape.text(0)) != null) {
                this.enterWorld(this.find(shape.text(0)));
            } else if (this.hero == null) {
                return;
            } else if (name.equals("nextMap")) {
                System.out.println("next map");
                this.leave();
                synchronized (this.owner.inWorld) {
                    this.owner.inWorld.removeElement(this);
                }
                this.mapId = 3 - this.mapId;
                this.zone = 0;
                this.enterWorld(this.hero);
            } else if (name.equals("talk")) {
                int npc = shape.field(0);
                System.out.println("talk to npc " + npc);
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                DataOutputStream data = new DataOutputStream(bytes);
                data.writeShort(npc);
                data.writeByte(0);
                data.writeByte(NPC_OPTIONS.length);
                for (int i = 0; i < NPC_OPTIONS.length; ++i) {
                    data.writeUTF(NPC_OPTIONS[i]);
                }
                this.send(this.out, GameHandler.NPC_MENU, bytes.toByteArray());
            } else if (name.equals("npcChoice")) {
                int choice = shape.field(2);
                System.out.println("npc " + shape.field(0) + " menu " + shape.field(1) + " choice " + choice);
                if (choice == 0) {
                    this.sendInfo("Chào " + this.hero.name + "!");
                    return;
                }
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                DataOutputStream data = new DataOutputStream(bytes);
                data.writeUTF(choice == 1 ? "Nhập lời nhắn" : "Nhập mã quà tặng");
                data.writeByte(choice);
                data.writeUTF(choice == 1 ? "Lời nhắn" : "Mã");
                if (choice == 2) {
                    data.writeUTF("Số");
                }
                this.send(this.out, GameHandler.TEXT_INPUT, bytes.toByteArray());
            } else if (name.equals("text")) {
                System.out.println("text " + shape.text(0));
                this.sendInfo("Đã nhận: " + shape.text(0));
            } else if (name.equals("texts")) {
                System.out.println("texts " + shape.text(0) + " " + shape.text(1));
                this.sendInfo("Đã nhận: " + shape.text(0) + " / " + shape.text(1));
            } else if (name.equals("chat")) {
                System.out.println("chat " + shape.text(0));
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                DataOutputStream data = new DataOutputStream(bytes);
                data.writeInt(this.hero.id);
                data.writeUTF(this.hero.name);
                data.writeUTF(shape.text(0));
                this.send(this.out, GameHandler.CHAT, bytes.toByteArray());
                this.broadcast(GameHandler.CHAT, bytes.toByteArray());
            } else if (name.equals("chatTo")) {
                System.out.println("chat to " + shape.text(0) + ": " + shape.text(1));
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                DataOutputStream data = new DataOutputStream(bytes);
                data.writeUTF(this.hero.name);
                data.writeUTF(shape.text(1));
                synchronized (this.owner.inWorld) {
                    for (int i = 0; i < this.owner.inWorld.size(); ++i) {
                        Client other = (Client)this.owner.inWorld.elementAt(i);
                        if (other.hero.name.equals(shape.text(0))) {
                            other.send(other.out, GameHandler.PRIVATE_CHAT, bytes.toByteArray());
                        }
                    }
                }
            } else if (name.equals("pick")) {
                int kind = shape.field(0);
                int[] item = (int[])this.owner.items.remove(new Integer(kind));
                System.out.println("pick " + kind);
                if (item == null) {
                    return;
                }
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                DataOutputStream data = new DataOutputStream(bytes);
                data.writeShort(kind);
                data.writeInt(this.hero.id);
                this.send(this.out, GameHandler.PICKED, bytes.toByteArray());
                this.broadcast(GameHandler.PICKED, bytes.toByteArray());
                this.sendInfo("Nhặt được " + ITEM_NAMES[item[1]]);
                // The NPC of the village drops a new one, which falls beside him.
                if (this.mapId == 1) {
                    bytes.reset();
                    int x = NPC_PLACES[0][0] + 24;
                    int newKind = this.owner.addItem(1, item[1], x, NPC_PLACES[0][1]);
                    data.writeShort(newKind);
                    data.writeShort(item[1]);
                    data.writeShort(NPC_PLACES[0][0]);
                    data.writeShort(NPC_PLACES[0][1]);
                    data.writeShort(x);
                    data.writeShort(NPC_PLACES[0][1] - 30);
                    this.send(this.out, GameHandler.DROP, bytes.toByteArray());
                    this.broadcast(GameHandler.DROP, bytes.toByteArray());
                }
            } else if (name.equals("effectImage")) {
                System.out.println("effect image " + shape.field(0));
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                DataOutputStream data = new DataOutputStream(bytes);
                data.writeShort(shape.field(0));
                data.writeInt(BLANK_PNG.length);
                data.write(BLANK_PNG);
                this.send(this.out, GameHandler.EFFECT_IMAGE, bytes.toByteArray());
            } else if (name.equals("monsterImages")) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                DataOutputStream data = new DataOutputStream(bytes);
                data.writeShort(shape.field(0));
                data.writeByte(12);
                for (int i = 0; i < 12; ++i) {
                    data.writeShort(16);
                    data.writeShort(16);
                }
                this.send(this.out, GameHandler.MONSTER_IMAGES, bytes.toByteArray());
            } else if (name.equals("attack")) {
                int kind = shape.field(0);
                if (kind < 1 || kind >= MONSTER_PLACES.length) {
                    return;
                }
                int hp;
                synchronized (this.owner.monsterHp) {
                    if (this.owner.monsterHp[kind] <= 0) {
                        this.owner.monsterHp[kind] = MONSTER_HP;
                    }
                    hp = this.owner.monsterHp[kind] = Math.max(0, this.owner.monsterHp[kind] - 10);
                }
                System.out.println("attack monster " + kind + ", hp left " + hp);
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                DataOutputStream data = new DataOutputStream(bytes);
                data.writeShort(kind);
                data.writeInt(hp);
                data.writeInt(this.hero.id);
                this.send(this.out, GameHandler.MONSTER_HIT, bytes.toByteArray());
                this.broadcast(GameHandler.MONSTER_HIT, bytes.toByteArray());
                bytes.reset();
                data.writeShort(3);
                data.writeByte(1);
                data.writeInt(this.hero.id);
                data.writeByte(1);
                this.send(this.out, GameHandler.ANIMATION, bytes.toByteArray());
                bytes.reset();
                data.writeInt(0x80C0FF);
                data.writeByte(MONSTER_PLACES.length - 1);
                data.writeShort(kind);
                for (int other = 1; other < MONSTER_PLACES.length; ++other) {
                    if (other != kind) {
                        data.writeShort(other);
                    }
                }
                this.send(this.out, GameHandler.LIGHTNING, bytes.toByteArray());
                if (hp == 0) {
                    this.endStep();
                    final int dead = kind;
                    new Thread() {
                        public void run() {
                            ThreadUtil.sleep(5000L);
                            synchronized (Client.this.owner.monsterHp) {
                                Client.this.owner.monsterHp[dead] = MONSTER_HP;
                            }
                            try {
                                ByteArrayOutputStream back = new ByteArrayOutputStream();
                                DataOutputStream out = new DataOutputStream(back);
                                out.writeShort(dead);
                                out.writeInt(MONSTER_HP);
                                if (dead == 3) {
                                    back.reset();
                                    Client.this.writeMonsters(out, 3, 3);
                                    Client.this.send(Client.this.out, GameHandler.MONSTERS, back.toByteArray());
                                } else {
                                    Client.this.send(Client.this.out, GameHandler.MONSTER_RESPAWN, back.toByteArray());
                                    Client.this.broadcast(GameHandler.MONSTER_RESPAWN, back.toByteArray());
                                }
                            } catch (IOException e) {
                            }
                        }
                    }.start();
                }
            } else if (name.equals("use")) {
                int[] item = this.hero.bag[shape.field(0)];
                if (item != null) {
                    this.sendInfo("Dùng " + ITEM_NAMES[item[0]]);
                    if (--item[1] <= 0) {
                        this.hero.bag[shape.field(0)] = null;
                    }
                    this.sendItems(0, this.hero.bag);
                }
            } else if (name.equals("split")) {
                int[] item = this.hero.bag[shape.field(0)];
                int count = shape.field(1);
                int free = freeSlot(this.hero.bag);
                if (item != null && count > 0 && count < item[1] && free >= 0) {
                    item[1] -= count;
                    this.hero.bag[free] = new int[] {item[0], count, item[2], item[3], item[4]};
                    this.sendItems(0, this.hero.bag);
                }
            } else if (name.equals("upgrade")) {
                int[] item = this.hero.bag[shape.field(0)];
                if (item != null) {
                    ++item[2];
                    this.sendInfo("Nâng cấp thành công +" + item[2]);
                    this.sendItems(0, this.hero.bag);
                }
            } else if (name.equals("sort")) {
                int[][] sorted = new int[BAG_SLOTS][];
                int n = 0;
                for (int i = 0; i < BAG_SLOTS; ++i) {
                    int[] item = this.hero.bag[i];
                    if (item == null) {
                        continue;
                    }
                    int same = -1;
                    for (int j = 0; j < n; ++j) {
                        if (sorted[j][0] == item[0] && item[0] != 1) {
                            same = j;
                        }
                    }
                    if (same >= 0) {
                        sorted[same][1] += item[1];
                    } else {
                        sorted[n++] = item;
                    }
                }
                System.arraycopy(sorted, 0, this.hero.bag, 0, BAG_SLOTS);
                this.sendItems(0, this.hero.bag);
            } else if (name.equals("unequip")) {
                int slot = shape.field(0);
                int free = freeSlot(this.hero.bag);
                if (slot >= 0 && slot < this.hero.equipment.length && this.hero.equipment[slot] != null && free >= 0) {
                    this.hero.bag[free] = this.hero.equipment[slot];
                    this.hero.equipment[slot] = null;
                    this.sendItems(0, this.hero.bag);
                    this.sendItems(1, this.hero.equipment);
                }
            } else if (name.equals("requestTrade")) {
                Client other = this.owner.clientOf(shape.field(0));
                if (other == null || other == this) {
                    return;
                }
                if (other.askedTo == this) {
                    System.out.println("trade " + other.hero.name + " - " + this.hero.name);
                    other.askedTo = null;
                    this.partner = other;
                    other.partner = this;
                    this.offerCoins = other.offerCoins = -1;
                    for (int side = 0; side < 2; ++side) {
                        Client c = side == 0 ? this : other;
                        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                        new DataOutputStream(bytes).writeInt(c.partner.hero.id);
                        c.send(c.out, GameHandler.TRADE_OPEN, bytes.toByteArray());
                    }
                } else {
                    this.askedTo = other;
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    DataOutputStream data = new DataOutputStream(bytes);
                    data.writeInt(this.hero.id);
                    data.writeUTF(this.hero.name);
                    other.send(other.out, GameHandler.TRADE_REQUEST, bytes.toByteArray());
                }
            } else if (name.equals("offer") && this.partner != null) {
                this.offerCoins = Math.min(shape.field(0), this.hero.coins);
                byte[] rest = shape.rest();
                this.offerSlots = new int[Math.min(shape.field(1), rest.length)];
                for (int i = 0; i < this.offerSlots.length; ++i) {
                    this.offerSlots[i] = rest[i];
                }
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                DataOutputStream data = new DataOutputStream(bytes);
                data.writeInt(this.offerCoins);
                data.writeByte(this.offerSlots.length);
                for (int i = 0; i < this.offerSlots.length; ++i) {
                    int[] item = this.hero.bag[this.offerSlots[i]];
                    data.writeShort(item == null ? 0 : item[0]);
                    data.writeShort(item == null ? 0 : item[1]);
                }
                System.out.println(this.hero.name + " offers " + this.offerCoins + " xu and " + this.offerSlots.length + " items");
                this.partner.send(this.partner.out, GameHandler.TRADE_OFFER, bytes.toByteArray());
            } else if (name.equals("confirmTrade") && this.partner != null) {
                Client other = this.partner;
                if (this.offerCoins >= 0 && other.offerCoins >= 0) {
                    this.swapOffers(other);
                    other.swapOffers(this);
                    System.out.println("trade done");
                }
                for (int side = 0; side < 2; ++side) {
                    Client c = side == 0 ? this : other;
                    c.partner = null;
                    c.send(c.out, GameHandler.TRADE_END, new byte[0]);
                    c.sendItems(0, c.hero.bag);
                    c.sendCoins();
                }
            } else if (name.equals("goToMap")) {
                System.out.println("go to map " + shape.field(0));
                this.leave();
                synchronized (this.owner.inWorld) {
                    this.owner.inWorld.removeElement(this);
                }
                this.mapId = shape.field(0);
                this.zone = 0;
                this.enterWorld(this.hero);
            } else if (name.equals("requestBox")) {
                this.sendItems(2, this.hero.box);
            } else if (name.equals("zoneList")) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                DataOutputStream data = new DataOutputStream(bytes);
                data.writeByte(ZONES);
                synchronized (this.owner.inWorld) {
                    for (int zone = 0; zone < ZONES; ++zone) {
                        int n = 0;
                        for (int i = 0; i < this.owner.inWorld.size(); ++i) {
                            Client other = (Client)this.owner.inWorld.elementAt(i);
                            n += other.mapId == this.mapId && other.zone == zone ? 1 : 0;
                        }
                        data.writeByte(n);
                    }
                }
                this.send(this.out, GameHandler.ZONE_LIST, bytes.toByteArray());
            } else if (name.equals("changeZone")) {
                System.out.println("change zone " + shape.field(0));
                this.zone = shape.field(0);
                this.enterWorld(this.hero);
            } else if (name.equals("store") || name.equals("take")) {
                boolean store = name.equals("store");
                int[][] from = store ? this.hero.bag : this.hero.box;
                int[][] to = store ? this.hero.box : this.hero.bag;
                int slot = shape.field(0);
                int free = freeSlot(to);
                if (slot < BAG_SLOTS && from[slot] != null && free >= 0) {
                    System.out.println(name + " " + ITEM_NAMES[from[slot][0]]);
                    to[free] = from[slot];
                    from[slot] = null;
                }
                this.sendItems(0, this.hero.bag);
                this.sendItems(2, this.hero.box);
            } else if (name.equals("cancelTrade") && this.partner != null) {
                System.out.println("trade cancelled by " + this.hero.name);
                Client other = this.partner;
                this.partner = other.partner = null;
                this.send(this.out, GameHandler.TRADE_END, new byte[0]);
                other.send(other.out, GameHandler.TRADE_END, new byte[0]);
            } else if (name.equals("move")) {
                this.x = shape.field(0);
                this.y = shape.field(1);
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                DataOutputStream data = new DataOutputStream(bytes);
                data.writeInt(this.hero.id);
                data.writeShort(this.x);
                data.writeShort(this.y);
                this.broadcast(GameHandler.MOVE, bytes.toByteArray());
            }
        }

        /** Sends bytes to the other clients in the world. */
        private void broadcast(int cmd, byte[] payload) throws IOException {
            synchronized (this.owner.inWorld) {
                for (int i = 0; i < this.owner.inWorld.size(); ++i) {
                    Client other = (Client)this.owner.inWorld.elementAt(i);
                    if (other != this && other.mapId == this.mapId) {
                        other.send(other.out, cmd, payload);
                    }
                }
            }
        }

        private void writePlayer(DataOutputStream data) throws IOException {
            data.writeInt(this.hero.id);
            data.writeUTF(this.hero.name);
            data.writeShort(this.x);
            data.writeShort(this.y);
            data.writeShort(this.hero.hair);
            data.writeShort(this.hero.gender == 0 ? 9 : 0);
            data.writeShort(this.hero.gender == 0 ? 10 : 1);
        }

        /** In the forest a monster attacks this character every few seconds. */
        private void startAttacks() {
            new Thread() {
                public void run() {
                    int kind = 1;
                    while (!Client.this.socket.isClosed()) {
                        ThreadUtil.sleep(4000L);
                        if (Client.this.mapId != 2 || Client.this.hero == null) {
                            continue;
                        }
                        try {
                            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                            DataOutputStream data = new DataOutputStream(bytes);
                            data.writeShort(kind);
                            data.writeInt(Client.this.hero.id);
                            data.writeInt(5);
                            data.writeShort(-1);
                            data.writeByte(0);
                            data.writeByte(0);
                            Client.this.send(Client.this.out, GameHandler.MONSTER_ATTACK, bytes.toByteArray());
                        } catch (IOException e) {
                            return;
                        }
                        kind = kind % 3 + 1;
                    }
                }
            }.start();
        }

        private void enterWorld(Hero chosen) throws IOException {
            if (this.hero == null) {
                this.startAttacks();
            }
            System.out.println("select " + chosen.name);
            this.hero = chosen;
            this.x = 120;
            this.y = 96;
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream data = new DataOutputStream(bytes);
            this.writePlayer(data);
            data.writeShort(this.hero.level);
            data.writeByte(this.hero.school);
            data.writeShort(100);
            data.writeShort(100);
            data.writeShort(50);
            data.writeShort(50);
            data.writeShort(this.mapId);
            data.writeUTF(this.mapId == 1 ? "Làng" : this.mapId == 2 ? "Rừng" : "Bản đồ " + this.mapId);
            data.writeByte(this.zone);
            data.writeByte(COLUMNS);
            data.writeByte(ROWS);
            for (int row = 0; row < ROWS; ++row) {
                for (int col = 0; col < COLUMNS; ++col) {
                    data.writeByte(row == 0 || col == 0 || row == ROWS - 1 || col == COLUMNS - 1 ? 2 : 0);
                }
            }
            synchronized (this.owner.inWorld) {
                java.util.Vector here = new java.util.Vector();
                for (int i = 0; i < this.owner.inWorld.size(); ++i) {
                    if (((Client)this.owner.inWorld.elementAt(i)).mapId == this.mapId) {
                        here.addElement(this.owner.inWorld.elementAt(i));
                    }
                }
                data.writeByte(here.size());
                for (int i = 0; i < here.size(); ++i) {
                    ((Client)here.elementAt(i)).writePlayer(data);
                }
                this.owner.inWorld.addElement(this);
            }
            data.writeByte(this.mapId == 1 ? NPC_NAMES.length : 0);
            for (int i = 0; this.mapId == 1 && i < NPC_NAMES.length; ++i) {
                data.writeByte(0);
                data.writeShort(NPC_PLACES[i][0]);
                data.writeShort(NPC_PLACES[i][1]);
                data.writeByte(i);
            }
            this.send(this.out, GameHandler.ENTER_WORLD, bytes.toByteArray());
            ByteArrayOutputStream me = new ByteArrayOutputStream();
            this.writePlayer(new DataOutputStream(me));
            this.broadcast(GameHandler.PLAYER, me.toByteArray());
            this.sendWorldParts();
        }

        /** What a character finds on entering a map: items, its task, an effect, the party. */
        private void sendWorldParts() throws IOException {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream data = new DataOutputStream(bytes);
            java.util.Vector here = new java.util.Vector();
            synchronized (this.owner) {
                for (java.util.Enumeration e = this.owner.items.keys(); e.hasMoreElements(); ) {
                    Integer kind = (Integer)e.nextElement();
                    if (((int[])this.owner.items.get(kind))[0] == this.mapId) {
                        here.addElement(kind);
                    }
                }
            }
            data.writeByte(here.size());
            for (int i = 0; i < here.size(); ++i) {
                int[] item = (int[])this.owner.items.get(here.elementAt(i));
                data.writeShort(((Integer)here.elementAt(i)).intValue());
                data.writeShort(item[1]);
                data.writeShort(item[2]);
                data.writeShort(item[3]);
            }
            this.send(this.out, GameHandler.MAP_ITEMS, bytes.toByteArray());
            this.sendTask();
            bytes.reset();
            data.writeByte(0);
            data.writeInt(0);
            data.writeInt(60000);
            data.writeShort(5);
            this.send(this.out, GameHandler.EFFECT, bytes.toByteArray());
            bytes.reset();
            synchronized (this.owner.inWorld) {
                data.writeByte(this.owner.inWorld.size());
                for (int i = 0; i < this.owner.inWorld.size(); ++i) {
                    Client member = (Client)this.owner.inWorld.elementAt(i);
                    data.writeInt(member.hero.id);
                    data.writeByte(0);
                    data.writeUTF(member.hero.name);
                    data.writeBoolean(i == 0);
                }
            }
            this.send(this.out, GameHandler.PARTY, bytes.toByteArray());
            this.sendItems(0, this.hero.bag);
            this.sendItems(1, this.hero.equipment);
            this.sendCoins();
            bytes.reset();
            data.writeByte(2);
            data.writeShort(1);
            data.writeShort(2);
            this.send(this.out, GameHandler.SKILLS, bytes.toByteArray());
            this.sendInfo("Nhận được 100 xu");
            bytes.reset();
            if (this.mapId != 1) {
                this.writeMonsters(data, 1, MONSTER_PLACES.length - 1);
            } else {
                data.writeByte(0);
            }
            this.send(this.out, GameHandler.MONSTERS, bytes.toByteArray());
            bytes.reset();
            data.writeByte(this.mapId == 2 ? 3 : 1);
            data.writeShort(this.mapId == 2 ? 30 : 5);
            this.send(this.out, GameHandler.WEATHER, bytes.toByteArray());
        }

        /** The task: two steps, each a kill; its NPCs are the village's, its map the forest. */
        private void sendTask() throws IOException {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream data = new DataOutputStream(bytes);
            data.writeByte(this.hero.taskId);
            data.writeByte(1);
            data.writeUTF("Nhiệm vụ " + this.hero.taskId);
            data.writeUTF("Hãy diệt quái.");
            data.writeByte(0);
            data.writeByte(2);
            data.writeShort(1);
            data.writeShort(2);
            data.writeShort(2);
            data.writeByte(this.hero.step);
            this.send(this.out, GameHandler.TASK, bytes.toByteArray());
        }

        /** A kill ends the task's step: a reward, then the next step or the next task. */
        private void endStep() throws IOException {
            this.hero.coins += 100;
            this.sendCoins();
            this.sendInfo("Nhiệm vụ " + this.hero.taskId + ": nhận 100 xu");
            if (++this.hero.step == 2) {
                ++this.hero.taskId;
                this.hero.step = 0;
            }
            System.out.println("task " + this.hero.taskId + " step " + this.hero.step);
            this.sendTask();
        }

        /** Monsters first..last of a map; kind 3 is removed when dead and leaves a soul. */
        void writeMonsters(DataOutputStream data, int first, int last) throws IOException {
            data.writeByte(last - first + 1);
            for (int kind = first; kind <= last; ++kind) {
                data.writeShort(kind);
                for (int f = 0; f < 5; ++f) {
                    data.writeBoolean(false);
                }
                data.writeInt(kind == 4 ? 1 : 0);
                data.writeInt(0);
                data.writeInt(this.owner.monsterHp[kind] > 0 ? this.owner.monsterHp[kind] : MONSTER_HP);
                data.writeInt(1);
                data.writeInt(MONSTER_HP);
                data.writeShort(MONSTER_PLACES[kind][0]);
                data.writeShort(MONSTER_PLACES[kind][1]);
                data.writeByte(2);
                data.writeByte(kind == 3 ? 1 : 0);
                data.writeBoolean(kind == 4);
                data.writeBoolean(kind == 3);
            }
        }

        /** NPC templates and 255 animations of two blank frames each (the art is not here). */
        private void sendTemplates() throws IOException {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream data = new DataOutputStream(bytes);
            data.writeByte(NPC_NAMES.length);
            for (int i = 0; i < NPC_NAMES.length; ++i) {
                data.writeUTF(NPC_NAMES[i]);
                data.writeShort(11);
                data.writeShort(9);
                data.writeShort(10);
                data.writeByte(i + 1);
            }
            this.send(this.out, GameHandler.NPC_TEMPLATES, bytes.toByteArray());
            bytes.reset();
            data.writeByte(255);
            for (int i = 0; i < 255; ++i) {
                data.writeByte(2);
                for (int f = 0; f < 2; ++f) {
                    data.writeShort(-1);
                    data.writeByte(0);
                    data.writeByte(-20);
                }
            }
            this.send(this.out, GameHandler.ANIMATIONS, bytes.toByteArray());
            bytes.reset();
            data.writeShort(ITEM_NAMES.length);
            for (int i = 0; i < ITEM_NAMES.length; ++i) {
                data.writeShort(i);
                data.writeByte(i);
                data.writeByte(0);
                data.writeUTF(ITEM_NAMES[i]);
                data.writeUTF(ITEM_NAMES[i]);
                data.writeByte(0);
                data.writeShort(0);
                data.writeShort(99);
                data.writeBoolean(false);
                data.writeBoolean(i != 1);
            }
            this.send(this.out, GameHandler.ITEM_TEMPLATES, bytes.toByteArray());
            bytes.reset();
            data.writeByte(1);
            data.writeInt(1);
            data.writeByte(0);
            data.writeByte(0);
            this.send(this.out, GameHandler.EFFECT_TEMPLATES, bytes.toByteArray());
            bytes.reset();
            // Template 0 is one image a pose; template 1 is built of two parts of its first image,
            // placed by a layout a pose.
            data.writeByte(2);
            for (int template = 0; template < 2; ++template) {
                data.writeShort(template);
                data.writeByte(1);
                data.writeShort(48);
                data.writeByte(2);
                data.writeInt(MONSTER_HP);
                data.writeByte(2);
                data.writeByte(0);
                data.writeByte(1);
                data.writeByte(1);
                data.writeByte(2);
                data.writeByte(0);
                data.writeByte(1);
                data.writeByte(template == 0 ? 0 : 2);
                for (int part = 0; part < template * 2; ++part) {
                    data.writeShort(part * 8);
                    data.writeShort(part * 8);
                    data.writeShort(8);
                    data.writeShort(8);
                }
                if (template == 1) {
                    data.writeByte(2);
                    for (int pose = 0; pose < 2; ++pose) {
                        data.writeByte(2);
                        for (int part = 0; part < 2; ++part) {
                            data.writeByte(part);
                            data.writeShort(-8 * part);
                            data.writeShort(pose * 2 - 4 + 8 * part);
                        }
                    }
                }
            }
            this.send(this.out, GameHandler.MONSTER_TEMPLATES, bytes.toByteArray());
            bytes.reset();
            data.writeByte(2);
            data.writeInt(1);
            data.writeUTF("Phòng thủ +#");
            data.writeInt(0);
            data.writeInt(2);
            data.writeUTF("Tấn công +#");
            data.writeInt(0);
            this.send(this.out, GameHandler.OPTION_TEMPLATES, bytes.toByteArray());
            bytes.reset();
            data.writeByte(2);
            String[] skills = {"Chém", "Lốc xoáy"};
            for (int i = 0; i < 2; ++i) {
                data.writeByte(i);
                data.writeUTF(skills[i]);
                data.writeShort(100 + i);
                data.writeByte(1);
                data.writeShort(i + 1);
                data.writeInt(40);
                data.writeInt(40);
                data.writeInt(i == 0 ? 1000 : 3000);
                data.writeByte(1);
                data.writeUTF("Sát thương #");
                data.writeInt(0);
                data.writeInt(10 + 10 * i);
            }
            this.send(this.out, GameHandler.SKILL_TEMPLATES, bytes.toByteArray());
        }

        /** Moves this side's offered items and coins to the other side. */
        private void swapOffers(Client other) {
            this.hero.coins -= this.offerCoins;
            other.hero.coins += this.offerCoins;
            for (int i = 0; i < this.offerSlots.length; ++i) {
                int[] item = this.hero.bag[this.offerSlots[i]];
                int free = freeSlot(other.hero.bag);
                if (item != null && free >= 0) {
                    other.hero.bag[free] = item;
                    this.hero.bag[this.offerSlots[i]] = null;
                }
            }
        }

        private static byte[] frame0(byte cmd, byte[] payload) {
            byte[] frame = new byte[1 + payload.length];
            frame[0] = cmd;
            System.arraycopy(payload, 0, frame, 1, payload.length);
            return frame;
        }

        /** The first empty slot of a bag or box, or -1. */
        private static int freeSlot(int[][] items) {
            for (int i = 0; i < BAG_SLOTS; ++i) {
                if (items[i] == null) {
                    return i;
                }
            }
            return -1;
        }

        private void sendCoins() throws IOException {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            new DataOutputStream(bytes).writeInt(this.hero.coins);
            this.send(this.out, GameHandler.COINS, bytes.toByteArray());
        }

        /** A list of the character's items, in the layout GameHandler.ITEMS reads. */
        private void sendItems(int where, int[][] items) throws IOException {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream data = new DataOutputStream(bytes);
            data.writeByte(where);
            data.writeByte(items.length);
            int n = 0;
            for (int i = 0; i < items.length; ++i) {
                n += items[i] == null ? 0 : 1;
            }
            data.writeByte(n);
            for (int i = 0; i < items.length; ++i) {
                if (items[i] != null) {
                    data.writeByte(i);
                    data.writeShort(items[i][0]);
                    data.writeShort(items[i][1]);
                    data.writeByte(items[i][2]);
                    data.writeLong(items[i][0] == 1 && where == 0 ? EXPIRY : 0L);
                    data.writeByte(items[i][3] >= 0 ? 1 : 0);
                    if (items[i][3] >= 0) {
                        data.writeByte(items[i][3]);
                        data.writeInt(items[i][4]);
                    }
                }
            }
            this.send(this.out, GameHandler.ITEMS, bytes.toByteArray());
        }

        private Hero find(String name) {
            for (int i = 0; i < this.heroes.size(); ++i) {
                Hero hero = (Hero)this.heroes.elementAt(i);
                if (hero.name.equals(name)) {
                    return hero;
                }
            }
            return null;
        }

        private void sendInfo(String text) throws IOException {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            new DataOutputStream(bytes).writeUTF(text);
            this.send(this.out, GameHandler.INFO, bytes.toByteArray());
        }

        /** Parts 0..PART_COUNT-1, each with PART_FRAMES frames of no image (blank art). */
        private void sendParts() throws IOException {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream data = new DataOutputStream(bytes);
            data.writeShort(PART_COUNT);
            for (int id = 0; id < PART_COUNT; ++id) {
                data.writeShort(id);
                data.writeByte(PART_FRAMES);
                for (int f = 0; f < PART_FRAMES; ++f) {
                    data.writeShort(-1);
                    data.writeByte(0);
                    data.writeByte(0);
                }
            }
            this.send(this.out, GameHandler.PARTS, bytes.toByteArray());
        }

        private void sendCharacters() throws IOException {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream data = new DataOutputStream(bytes);
            data.writeByte(this.heroes.size());
            for (int i = 0; i < this.heroes.size(); ++i) {
                Hero hero = (Hero)this.heroes.elementAt(i);
                data.writeUTF(hero.name);
                data.writeByte(hero.gender);
                data.writeShort(hero.hair);
                data.writeShort(hero.gender == 0 ? 9 : 0);
                data.writeShort(hero.gender == 0 ? 10 : 1);
                data.writeShort(hero.gender == 0 ? 10 : 1);
                data.writeShort(hero.level);
                data.writeUTF("Tân thủ");
            }
            this.send(this.out, GameHandler.CHAR_LIST, bytes.toByteArray());
        }

        void serve() {
            try {
                DataInputStream in = new DataInputStream(this.socket.getInputStream());
                DataOutputStream out = this.out = new DataOutputStream(this.socket.getOutputStream());
                while (true) {
                    byte cmd = (byte)this.read(in);
                    int size = (this.read(in) & 0xFF) << 8 | this.read(in) & 0xFF;
                    byte[] payload = new byte[size];
                    for (int i = 0; i < size; ++i) {
                        payload[i] = (byte)this.read(in);
                    }
                    Requests.Request known = Requests.match(frame0(cmd, payload));
                    System.out.println("request " + cmd + " (" + size + " bytes)" + (known == null ? "" : " " + known.name));
                    byte[] frame = new byte[1 + size];
                    frame[0] = cmd;
                    System.arraycopy(payload, 0, frame, 1, size);
                    if (cmd == -27 && this.key == null) {
                        byte[] newKey = new byte[8];
                        new Random().nextBytes(newKey);
                        byte[] reply = new byte[1 + newKey.length];
                        reply[0] = (byte)newKey.length;
                        reply[1] = newKey[0];
                        for (int i = 1; i < newKey.length; ++i) {
                            reply[1 + i] = (byte)(newKey[i] ^ newKey[i - 1]);
                        }
                        this.send(out, -27, reply);
                        this.key = newKey;
                    } else {
                        this.answer(frame);
                    }
                }
            } catch (IOException e) {
                System.out.println("client closed");
            }
            try {
                this.leave();
            } catch (IOException e) {
            }
            synchronized (this.owner.inWorld) {
                this.owner.inWorld.removeElement(this);
            }
        }

        /** Tells the others on the map that this character leaves it. */
        private void leave() throws IOException {
            if (this.hero != null) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                new DataOutputStream(bytes).writeInt(this.hero.id);
                this.broadcast(GameHandler.LEAVE, bytes.toByteArray());
            }
        }
    }

    /**
     * The fields of a request after its command byte, read by a pattern: b byte, z boolean,
     * s short, i int, U string. A request has a shape when the pattern reads it exactly.
     */
    static final class Shape {
        private final byte[] payload;
        private final java.util.Vector values = new java.util.Vector();

        Shape(byte[] payload) {
            this.payload = payload;
        }

        boolean is(String pattern) {
            this.values.removeAllElements();
            try {
                DataInputStream in = new DataInputStream(new java.io.ByteArrayInputStream(this.payload));
                for (int i = 0; i < pattern.length(); ++i) {
                    switch (pattern.charAt(i)) {
                        case 'b': this.values.addElement(new Integer(in.readByte())); break;
                        case 'z': this.values.addElement(new Integer(in.readBoolean() ? 1 : 0)); break;
                        case 's': this.values.addElement(new Integer(in.readShort())); break;
                        case 'i': this.values.addElement(new Integer(in.readInt())); break;
                        case '*': {
                            byte[] rest = new byte[in.available()];
                            in.readFully(rest);
                            this.values.addElement(rest);
                            break;
                        }
                        default: this.values.addElement(in.readUTF()); break;
                    }
                }
                return in.available() == 0;
            } catch (IOException e) {
                return false;
            }
        }

        /** The n-th string field, counting strings only. */
        String text(int n) {
            for (int i = 0; i < this.values.size(); ++i) {
                if (this.values.elementAt(i) instanceof String && n-- == 0) {
                    return (String)this.values.elementAt(i);
                }
            }
            return null;
        }

        /** The bytes a '*' took, or none. */
        byte[] rest() {
            for (int i = 0; i < this.values.size(); ++i) {
                if (this.values.elementAt(i) instanceof byte[]) {
                    return (byte[])this.values.elementAt(i);
                }
            }
            return new byte[0];
        }

        /** The n-th field as a number (for shapes with no sub-command byte). */
        int field(int n) {
            return ((Integer)this.values.elementAt(n)).intValue();
        }
    }

    public static void main(String[] args) throws IOException {
        Requests.learn();
        GameServer server = new GameServer(args.length > 0 ? Integer.parseInt(args[0]) : 19128);
        System.out.println("stand-in game server on port " + server.getPort());
        server.run();
    }
}
