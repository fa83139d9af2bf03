/*
 * JUnit tests that run the auto seller, the box withdrawal, the quest runner and the chat handler
 * on an emulator with the game loop stopped. They check the frames each one sends. start builds
 * the shared world once: a potion tile, the map "Village", the player and the buyer "bob". bag
 * then resets the bag, the box and the seller's state before each test. Wire.capture begins a
 * fresh record of sent frames, which replies, frameOf and holds read back. The tests share the
 * static game state, so each one resets what it changes.
 */
import static org.junit.Assert.*;

import java.io.DataInputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Vector;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class AutoTest {
    private static Player me;
    private static Player buyer;

    @BeforeClass
    public static void start() throws Exception {
        // The loop is stopped so that nothing but the test moves the world or sends frames.
        Emulator.boot();
        Emulator.stopLoop();
        // Tile 0 is the sold item; AutoSell.slot is set to 0 to match it.
        TileRegistry.addTile(new Tile((short)0, (byte)1, (byte)0, "potion", "", (byte)0, (short)0, (short)9, false));
        GameMap.mapId = 1;
        GameMap.mapNames = new String[] {"", "Village"};
        me = new Player();
        me.id = 1;
        me.x = 50;
        me.y = 50;
        Player.setCurrent(me);
        buyer = new Player();
        // Bob is near the player, at 60,50 against 50,50, and is the only character listed on the
        // screen.
        buyer.id = buyer.charId = 2;
        buyer.name = "bob";
        buyer.x = 60;
        buyer.y = 50;
        GameScreen.chars.removeAllElements();
        GameScreen.chars.addElement(buyer);
    }

    @Before
    public void bag() throws Exception {
        me.x = 50;
        me.y = 50;
        GameMap.mapId = 1;
        me.inventory = new Class_Item[20];
        // Fourteen potions in a 20-slot bag, each with priority 1 and its own phase.
        for (int i = 0; i < 14; ++i) {
            Class_Item potion = me.inventory[i] = new Class_Item();
            potion.owner = TileRegistry.getTile((short)0);
            potion.priority = 1;
            potion.phase = i;
        }
        me.boxItems = new Class_Item[10];
        AutoSell.slot = 0;
        AutoSell.unitPrice = 100;
        AutoSell.itemName = "potion";
        AutoSell.showStatus = false;
        // busy is private and static, so reflection clears it; otherwise a trade left pending by
        // one test would answer the next test with the busy message.
        Field busy = AutoSell.class.getDeclaredField("busy");
        busy.setAccessible(true);
        busy.setBoolean(null, false);
        TradeSession.inputText = "";
        GameScreen.endTrade();
        Wire.capture();
    }

    /** The texts of the private lines sent, without the random "@n " mark. */
    private static Vector replies() throws Exception {
        Vector texts = new Vector();
        Vector frames = Wire.frames();
        for (int i = 0; i < frames.size(); ++i) {
            DataInputStream in = Wire.payload((byte[])frames.elementAt(i));
            byte[] frame = (byte[])frames.elementAt(i);
            // Frames shorter than four bytes cannot hold a private line and are skipped.
            if (frame.length < 4) {
                continue;
            }
            try {
                in.readByte();
                String to = in.readUTF();
                String text = in.readUTF();
                // Keeps only frames whose payload ends exactly after the two strings and that are
                // addressed to bob. Frames of any other layout fail to parse and are dropped by
                // the catch.
                if (in.available() == 0 && to.equals("bob")) {
                    // Cuts everything up to and including the first space, so "@n 3" becomes "3".
                    texts.addElement(text.substring(text.indexOf(' ') + 1));
                }
            } catch (Exception e) {
            }
        }
        return texts;
    }

    @Test
    public void aNumberIsAPurchaseWithinStockAndTwelve() throws Exception {
        AutoSell seller = new AutoSell();
        seller.handleMessage("bob", "3");
        Vector texts = replies();
        // Three at unit price 100 asks 300, and bob becomes the pending trade for three items.
        assertEquals("Bạn mua 3 vp", texts.elementAt(0));
        assertEquals("Bạn cần phải trả 300", texts.elementAt(1));
        assertEquals("bob", TradeSession.inputText);
        assertEquals(3, TradeSession.inputValue);
        Wire.capture();
        seller.handleMessage("bob", "2");
        // A second request while bob's trade is pending gets the busy reply instead of a new
        // trade.
        assertEquals("one buyer at a time", "Đang có giao dịch, vui lòng chờ", replies().elementAt(0));
    }

    @Test
    public void tooManyTooFewAndWords() throws Exception {
        AutoSell seller = new AutoSell();
        // 13 is over the limit of 12 stated in the reply.
        seller.handleMessage("bob", "13");
        assertEquals("Lỗi số lượng, nhập số lượng > 0 và <= 12", replies().elementAt(0));
        Wire.capture();
        seller.handleMessage("bob", "50");
        assertEquals("Không đủ số lượng vật phẩm", replies().elementAt(0));
        Wire.capture();
        // With the box not loaded, the info reply still gives four lines and counts zero in the
        // box.
        me.boxItems = null;
        seller.handleMessage("bob", "hello");
        Vector info = replies();
        assertEquals(4, info.size());
        assertTrue("a box not yet loaded holds none", ((String)info.elementAt(3)).endsWith("rương còn: 0"));
        assertEquals("Auto bán hàng tại map: Village khu: " + GameMap.zoneId, info.elementAt(0));
        Wire.capture();
        seller.handleMessage("bob", "hieu_gom");
        assertTrue(AutoSell.showStatus);
        assertEquals(2, replies().size());
        Wire.capture();
        // The keywords are split on ';'; the chat line holds both words, so it gets two replies.
        KeywordConfig.filterText = "mua;bán";
        seller.announceStock("ai mua bán gì", "bob");
        assertEquals("a reply per keyword", 2, replies().size());
    }

    /** Runs the seller's trade with bob; the partner locks with coins and items as given. */
    private static String trade(final int coins, final boolean withItem) throws Exception {
        AutoSell seller = new AutoSell();
        seller.saveMapPosition();
        seller.handleMessage("bob", "3");
        // Plays bob: it waits for the seller to open the trade, polling for up to five seconds,
        // then locks with the given coins and items by copying the seller's trade state.
        Thread partner = new Thread() {
            public void run() {
                AutoTask.sleep(300);
                GameScreen.isTrading = true;
                for (int i = 0; i < 50 && GameScreen.tradeState == 0; ++i) {
                    AutoTask.sleep(100);
                }
                GameScreen.partnerCoin = coins;
                GameScreen.partnerTradeItems = withItem ? new Class_Item[] {new Class_Item()} : new Class_Item[1];
                GameScreen.partnerTradeState = GameScreen.tradeState;
            }
        };
        partner.start();
        // Capturing after handleMessage leaves only the trade's own frames, so the last reply is
        // the trade's outcome.
        Wire.capture();
        // update is not public, so it is called through reflection.
        Method update = AutoSell.class.getDeclaredMethod("update");
        update.setAccessible(true);
        update.invoke(seller);
        Vector texts = replies();
        return (String)texts.lastElement();
    }

    /** The frame that a request sends. */
    private static byte[] frameOf(Runnable request) throws Exception {
        // Starts a new capture, so callers must read earlier frames first.
        Wire.capture();
        request.run();
        return (byte[])Wire.frames().elementAt(0);
    }

    private static boolean holds(Vector frames, byte[] frame) {
        for (int i = 0; i < frames.size(); ++i) {
            // Frames are compared by content, since each request builds a new array.
            if (java.util.Arrays.equals((byte[])frames.elementAt(i), frame)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void aTradeNeedsTheFullPriceAndOnlyCoins() throws Exception {
        // 299 is one short of 3 × 100, so the seller asks for the full price and ends the trade.
        assertEquals("Bạn cần giao dịch: 300 xu", trade(299, false));
        assertFalse(GameScreen.isTrading);
        Vector sent = Wire.frames();
        // Java evaluates arguments left to right, so the sent frames are read before frameOf
        // starts its capture.
        assertTrue("the cancel reaches the server", holds(sent, frameOf(new Runnable() { public void run() { Service.getInstance().sendRequestO(); } })));
        bag();
        assertEquals("Chỉ giao dịch xu", trade(300, true));
        bag();
        // With slot 0 at priority 2, the seller reports too few items even though the coins are
        // exact.
        me.inventory[0].priority = 2;
        assertEquals("no stack of 3 came of the split", "Không đủ số lượng vật phẩm", trade(300, false));
    }

    @Test
    public void theQuestRunnerNeedsManaAndAClass() {
        AutoQuest20 quest = new AutoQuest20(0);
        // With no mana, the runner is not ready.
        me.mp = 0;
        assertFalse(quest.isReady(me));
        me.mp = 100000;
        assertTrue(quest.isReady(me));
        me.taskId = 9;
        // School 0 counts as no class, so update stops the task by clearing AutoSettings.task.
        me.school.id = 0;
        AutoSettings.task = quest;
        quest.update(me, (byte)1, (byte)0);
        assertNull("no class: the task stops", AutoSettings.task);
    }

    @Test
    public void theBoxRefillsTheBagWithTheSoldItemOnly() throws Exception {
        // Fills box slots 2 and 5: slot 2 holds the sold tile 0 and slot 5 holds a coat.
        for (int i = 2; i <= 5; i += 3) {
            me.boxItems[i] = new Class_Item();
            me.boxItems[i].owner = i == 2 ? TileRegistry.getTile((short)0) : new Tile((short)1, (byte)1, (byte)0, "coat", "", (byte)0, (short)0, (short)1, false);
        }
        // With no task set, the withdrawal's previous task is null, so no task starts after it.
        AutoSettings.task = null;
        Wire.capture();
        new WithdrawTask().update();
        Vector sent = Wire.frames();
        // One box request and one take, for slot 2 only; the coat stays in the box.
        assertEquals("the box listing, then one take", 2, sent.size());
        assertTrue(holds(sent, frameOf(new Runnable() { public void run() { Service.getInstance().sendTwoBytes(2, 0); } })));
    }

    /** Runs one pass of the runner, letting a map change it waits for arrive. */
    private static void pass(final AutoQuest quest) throws Exception {
        Thread run = new Thread() {
            public void run() {
                quest.update();
            }
        };
        run.start();
        // Signals a map change every 100 ms for up to ten seconds, so a pass waiting for a map
        // change returns.
        for (int i = 0; i < 100 && run.isAlive(); ++i) {
            Thread.sleep(100);
            GameMap.changed();
        }
        run.join(5000);
    }

    @Test
    public void taskNineWithAClassGoesToItsMapAndHuntsOneMonsterAStep() throws Exception {
        AutoQuest20 quest = new AutoQuest20(1);
        me.mp = 100000;
        me.taskId = 9;
        me.school.id = 2;
        me.taskProgress = new ItemInfo((byte)0, "t", "d", new String[0], new short[] {1, 2}, (short)2);
        // -5 is no task map, so the first pass only asks to go to one.
        GameMap.mapId = -5;
        Wire.capture();
        pass(quest);
        Vector frames = Wire.frames();
        assertEquals("the go-to-map request", 1, frames.size());
        assertEquals(5, ((byte[])frames.elementAt(0)).length);
        // Puts the player on the map the request named, so the next pass hunts instead of
        // travelling.
        GameMap.mapId = Wire.payload((byte[])frames.elementAt(0)).readInt();
        FrameSet set = new FrameSet();
        set.images = new javax.microedition.lcdui.Image[1];
        Creature.frameSets = new FrameSet[] {set};
        // The prey stands at 300,200; the pass must walk the player's x to 300 before attacking.
        Creature prey = new Creature((short)4, false, false, false, false, false, 0, 0, 30, 1, 30, (short)300, (short)200, (byte)2, (byte)0, false, false);
        GameScreen.monsters.removeAllElements();
        GameScreen.monsters.addElement(prey);
        Combat.skill = new SkillSlot();
        Combat.skill.x = Combat.skill.y = 40;
        Wire.capture();
        pass(quest);
        assertEquals("walked up to it", 300, me.x);
        final Class_ObjectList targets = new Class_ObjectList();
        targets.addElement(prey);
        assertTrue(holds(Wire.frames(), frameOf(new Runnable() { public void run() { Service.getInstance().attack(targets, new Class_ObjectList(), 1); } })));
        // The kill and the task's next step arrive together.
        prey.hp = 0;
        // The prey's death and the next task step arrive together; the next pass must pick the new
        // monster rather than stop.
        me.taskProgress.step = 1;
        Creature next = new Creature((short)5, false, false, false, false, false, 0, 0, 30, 1, 30, (short)60, (short)50, (byte)2, (byte)0, false, false);
        GameScreen.monsters.addElement(next);
        Wire.capture();
        pass(quest);
        targets.removeAllElements();
        targets.addElement(next);
        assertTrue("the next step hunts a kill of its own", holds(Wire.frames(), frameOf(new Runnable() { public void run() { Service.getInstance().attack(targets, new Class_ObjectList(), 1); } })));
        next.hp = 0;
        Wire.capture();
        pass(quest);
        // Once the second monster is dead, the pass sends nothing.
        assertEquals("one kill was asked for", 0, Wire.frames().size());
        GameScreen.monsters.removeAllElements();
    }

    @Test
    public void theRunnerTravelsToTheTasksMapAndTalksToItsNpc() throws Exception {
        AutoQuest20 quest = new AutoQuest20(1);
        me.mp = 100000;
        me.taskId = 15;
        // The progress record ends in 7, the map the first pass travels to; its array holds 4, the
        // NPC the second pass talks to.
        me.taskProgress = new ItemInfo((byte)1, "t", "d", new String[0], new short[] {3, 4}, (short)7);
        GameMap.mapId = 5;
        Wire.capture();
        pass(quest);
        assertTrue(holds(Wire.frames(), frameOf(new Runnable() { public void run() { Service.getInstance().sendIntSeventh(7); } })));
        GameMap.mapId = 7;
        Wire.capture();
        pass(quest);
        assertTrue("the task's NPC", holds(Wire.frames(), frameOf(new Runnable() { public void run() { Service.getInstance().sendByteIntPair(4, 0, 0); } })));
    }

    @Test
    public void theSellerAnswersTheOthersChatNotItsOwn() throws Exception {
        KeywordConfig.filterText = "mua";
        AutoSettings.task = new AutoSell();
        // Sends two chat packets with "mua", laid out as id, name and text: id 1 is the player's
        // own and id 2 is bob's.
        for (int id = 1; id <= 2; ++id) {
            java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
            java.io.DataOutputStream out = new java.io.DataOutputStream(bytes);
            out.writeInt(id);
            out.writeUTF(id == 1 ? "me" : "bob");
            out.writeUTF("ai mua");
            GameHandler.getInstance().onPacket(Wire.message(GameHandler.CHAT, bytes));
        }
        AutoSettings.task = null;
        // Only bob's line gets an answer; the player's own chat gets none.
        assertEquals("one answer, to bob", 1, Wire.frames().size());
        assertEquals(1, replies().size());
    }
}
