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
        Emulator.boot();
        Emulator.stopLoop();
        TileRegistry.addTile(new Tile((short)0, (byte)1, (byte)0, "potion", "", (byte)0, (short)0, (short)9, false));
        GameMap.mapId = 1;
        GameMap.mapNames = new String[] {"", "Village"};
        me = new Player();
        me.id = 1;
        me.x = 50;
        me.y = 50;
        Player.setCurrent(me);
        buyer = new Player();
        buyer.id = buyer.charId = 2;
        buyer.name = "bob";
        buyer.x = 60;
        buyer.y = 50;
        GameScreen.chars.removeAllElements();
        GameScreen.chars.addElement(buyer);
    }

    @Before
    public void bag() throws Exception {
        me.inventory = new Class_Item[20];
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
        Field busy = AutoSell.class.getDeclaredField("busy");
        busy.setAccessible(true);
        busy.setBoolean(null, false);
        TradeSession.inputText = "";
        GameScreen.cancelTrade();
        Wire.capture();
    }

    /** The texts of the private lines sent, without the random "@n " mark. */
    private static Vector replies() throws Exception {
        Vector texts = new Vector();
        Vector frames = Wire.frames();
        for (int i = 0; i < frames.size(); ++i) {
            DataInputStream in = Wire.payload((byte[])frames.elementAt(i));
            byte[] frame = (byte[])frames.elementAt(i);
            if (frame.length < 4) {
                continue;
            }
            try {
                in.readByte();
                String to = in.readUTF();
                String text = in.readUTF();
                if (in.available() == 0 && to.equals("bob")) {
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
        assertEquals("Bạn mua 3 vp", texts.elementAt(0));
        assertEquals("Bạn cần phải trả 300", texts.elementAt(1));
        assertEquals("bob", TradeSession.inputText);
        assertEquals(3, TradeSession.inputValue);
        Wire.capture();
        seller.handleMessage("bob", "2");
        assertEquals("one buyer at a time", "Đang có giao dịch, vui lòng chờ", replies().elementAt(0));
    }

    @Test
    public void tooManyTooFewAndWords() throws Exception {
        AutoSell seller = new AutoSell();
        seller.handleMessage("bob", "13");
        assertEquals("Lỗi số lượng, nhập số lượng > 0 và <= 12", replies().elementAt(0));
        Wire.capture();
        seller.handleMessage("bob", "50");
        assertEquals("Không đủ số lượng vật phẩm", replies().elementAt(0));
        Wire.capture();
        seller.handleMessage("bob", "hello");
        Vector info = replies();
        assertEquals(4, info.size());
        assertEquals("Auto bán hàng tại map: Village khu: " + GameMap.zoneId, info.elementAt(0));
        Wire.capture();
        seller.handleMessage("bob", "hieu_gom");
        assertTrue(AutoSell.showStatus);
        assertEquals(2, replies().size());
        Wire.capture();
        KeywordConfig.filterText = "mua;bán";
        seller.announceStock("ai mua bán gì", "bob");
        assertEquals("a reply per keyword", 2, replies().size());
    }

    /** Runs the seller's trade with bob; the partner locks with coins and items as given. */
    private static String trade(final int coins, final boolean withItem) throws Exception {
        AutoSell seller = new AutoSell();
        seller.saveMapPosition();
        seller.handleMessage("bob", "3");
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
        Wire.capture();
        Method update = AutoSell.class.getDeclaredMethod("update");
        update.setAccessible(true);
        update.invoke(seller);
        Vector texts = replies();
        return (String)texts.lastElement();
    }

    @Test
    public void aTradeNeedsTheFullPriceAndOnlyCoins() throws Exception {
        assertEquals("Bạn cần giao dịch: 300 xu", trade(299, false));
        assertFalse(GameScreen.isTrading);
        bag();
        assertEquals("Chỉ giao dịch xu", trade(300, true));
    }

    @Test
    public void theQuestRunnerNeedsManaAndAClass() {
        AutoQuest20 quest = new AutoQuest20(0);
        me.mp = 0;
        assertFalse(quest.isReady(me));
        me.mp = 100000;
        assertTrue(quest.isReady(me));
        me.taskId = 9;
        me.school.id = 0;
        AutoSettings.task = quest;
        quest.update(me, (byte)1, (byte)0);
        assertNull("no class: the task stops", AutoSettings.task);
    }

    @Test
    public void taskNineWithAClassGoesToItsMap() throws Exception {
        final AutoQuest20 quest = new AutoQuest20(1);
        me.taskId = 9;
        me.school.id = 2;
        GameMap.mapId = -5;
        Wire.capture();
        Thread run = new Thread() {
            public void run() {
                quest.update(me, (byte)-5, (byte)0);
            }
        };
        run.start();
        for (int i = 0; i < 100 && run.isAlive(); ++i) {
            Thread.sleep(100);
            GameMap.changed();
        }
        run.join(5000);
        Vector frames = Wire.frames();
        assertEquals("the go-to-map request", 1, frames.size());
        assertEquals(5, ((byte[])frames.elementAt(0)).length);
        GameMap.mapId = 1;
    }
}
