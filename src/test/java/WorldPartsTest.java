/*
 * Tests several world features with GameHandler packets and static state: the message ticker's
 * queue and sliding line, dropped and picked items, party rows, the chat bar and private chat, and
 * timed effects. Class setup boots the emulator, stops its loop, makes a player with id and charId
 * 1 at (100, 100) current, and registers tile 3 named "potion". The ticker test reads
 * MessageTicker's private static fields through reflection. The tests share the current player and
 * the global lists, so entries added in one test stay visible to later ones.
 */
import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.lang.reflect.Field;
import java.util.Vector;
import org.junit.BeforeClass;
import org.junit.Test;

public class WorldPartsTest {
    @BeforeClass
    public static void start() throws Exception {
        Emulator.boot();
        Emulator.stopLoop();
        Player me = new Player();
        me.id = me.charId = 1;
        me.x = 100;
        me.y = 100;
        Player.setCurrent(me);
        // Tile id 3 is what the DROP packet's second short names, so the dropped item resolves to
        // "potion".
        Tile tile = new Tile((short)3, (byte)1, (byte)0, "potion", "potion", (byte)0, (short)0, (short)9, false);
        TileRegistry.addTile(tile);
    }

    /**
     * The fields are static, so get(null) reads them without an instance.
     */
    private static Object ticker(String name) throws Exception {
        Field f = MessageTicker.class.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(null);
    }

    private static Vector queue() throws Exception {
        return (Vector)ticker("queue");
    }

    private static String text(int i) throws Exception {
        return ((TickerMessage)queue().elementAt(i)).text;
    }

    @Test
    public void theTickerDropsRepeatsMergesLikeMessagesAndKeepsElevenAtMost() throws Exception {
        queue().removeAllElements();
        MessageTicker.enqueue("short");
        // An identical repeat is dropped, leaving one entry.
        MessageTicker.enqueue("short");
        assertEquals(1, queue().size());
        MessageTicker.enqueue("Received 100 coins");
        // These two messages become one entry at index 1: "Received 100 coins, 250 coins".
        MessageTicker.enqueue("Received 250 coins");
        assertEquals(2, queue().size());
        assertEquals("Received 100 coins, 250 coins", text(1));
        // After 20 more, at most 11 remain and the oldest go first: m9 to m19 survive, and the
        // earlier entries are gone.
        for (int i = 0; i < 20; ++i) {
            MessageTicker.enqueue("m" + i);
        }
        assertEquals(11, queue().size());
        assertEquals("m9", text(0));
        assertEquals("m19", text(10));
        queue().removeAllElements();
        MessageTicker.enqueue("Received 100 coins");
        // Updates, for at most 10000 steps, until the coins line is current and state is 0, the
        // slide-in.
        for (int i = 0; i < 10000 && !(ticker("state").equals(new Integer(0)) && ticker("currentLine") != null && "Received 100 coins".equals(((TickerMessage)ticker("currentLine")).text)); ++i) {
            MessageTicker.update();
        }
        // Enqueued while that line is sliding in, the new message merges into it, the state stays
        // 0, and currentWidth becomes the merged text's width.
        MessageTicker.enqueue("Received 250 coins");
        TickerMessage shown = (TickerMessage)ticker("currentLine");
        assertEquals("merged into the sliding line", "Received 100 coins, 250 coins", shown.text);
        assertEquals("the slide-in goes on", new Integer(0), ticker("state"));
        assertEquals("the scroll-out knows the new width", new Integer(shown.style.stringWidth(shown.text)), ticker("currentWidth"));
    }

    /**
     * Each value is written as a big-endian short, in order.
     */
    private static void send(byte cmd, int[] shorts) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        for (int i = 0; i < shorts.length; ++i) {
            out.writeShort(shorts[i]);
        }
        GameHandler.getInstance().onPacket(Wire.message(cmd, bytes));
    }

    @Test
    public void aDropFallsToItsPlaceAndAPickedItemFliesToTheCharacterAndGoes() throws Exception {
        GameScreen.mapItems.removeAllElements();
        // Item 7, tile 3, then positions; by the assertions x starts at 40 and ends at 60, and y
        // ends at 120.
        send(GameHandler.DROP, new int[] {7, 3, 40, 120, 60, 90});
        Sprite item = GameScreen.findItem(7);
        assertEquals("potion", item.template.name);
        assertEquals(40, GameScreen.itemX(item));
        // moveItems until state leaves 0, at most 40 steps; state 1 is the item at rest at (60,
        // 120).
        for (int i = 0; i < 40 && item.state == 0; ++i) {
            GameScreen.moveItems();
        }
        assertEquals(1, item.state);
        assertEquals(60, GameScreen.itemX(item));
        assertEquals(120, GameScreen.itemY(item));

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeShort(7);
        // The picker's id 1 is the current player, at x 100.
        out.writeInt(1);
        GameHandler.getInstance().onPacket(Wire.message(GameHandler.PICKED, bytes));
        int lastX = GameScreen.itemX(item);
        // Flying from x 60 towards the character at x 100, x must grow on each of three steps.
        for (int i = 0; i < 3; ++i) {
            GameScreen.moveItems();
            assertTrue(GameScreen.itemX(item) > lastX);
            lastX = GameScreen.itemX(item);
        }
        // The fourth step removes the item from the map list.
        GameScreen.moveItems();
        assertNull("gone once it reached the character", GameScreen.findItem(7));
    }

    @Test
    public void partyRowsLinkToCharactersThatComeAndGo() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        // Two members, each an int id, a byte, a name and a boolean; id 1 is the current player,
        // id 5 is not on the map.
        out.writeByte(2);
        out.writeInt(1);
        out.writeByte(0);
        out.writeUTF("me");
        out.writeBoolean(true);
        out.writeInt(5);
        out.writeByte(1);
        out.writeUTF("friend");
        out.writeBoolean(false);
        GameHandler.getInstance().onPacket(Wire.message(GameHandler.PARTY, bytes));
        Class_ListEntry mine = (Class_ListEntry)GameScreen.listEntries.elementAt(0);
        Class_ListEntry friend = (Class_ListEntry)GameScreen.listEntries.elementAt(1);
        assertSame(Player.current(), mine.holder);
        assertNull("not on the map yet", friend.holder);

        bytes.reset();
        out.writeInt(5);
        out.writeUTF("friend");
        for (int i = 0; i < 5; ++i) {
            out.writeShort(10);
        }
        // A PLAYER packet for id 5 puts that character on the map, and the party row then links to
        // it.
        GameHandler.getInstance().onPacket(Wire.message(GameHandler.PLAYER, bytes));
        assertSame(GameScreen.findPlayer(5), friend.holder);

        bytes.reset();
        out.writeInt(5);
        // LEAVE for id 5 unlinks only that row; the own row keeps its holder.
        GameHandler.getInstance().onPacket(Wire.message(GameHandler.LEAVE, bytes));
        assertNull(friend.holder);
        assertSame(Player.current(), mine.holder);
    }

    @Test
    public void theChatBarSendsToTheMapOrToOnePlayerAndPrivateLinesAreCounted() throws Exception {
        // Resets the captured bytes so only this test's frames are read.
        Wire.capture();
        ActionBar bar = ActionBar.getInstance();
        // open(null) addresses the map; after typing "hi", firing sends the line and hides the
        // bar.
        bar.open(null);
        bar.box.setKeyState('h');
        bar.box.setKeyState('i');
        bar.textPanel.fire();
        assertFalse(bar.visible);
        // open("ann") addresses one player; firing sends "y" to her.
        bar.open("ann");
        bar.box.setKeyState('y');
        bar.textPanel.fire();
        Vector frames = Wire.frames();
        assertEquals(2, frames.size());
        java.io.DataInputStream map = Wire.payload((byte[])frames.elementAt(0));
        assertEquals("hi", map.readUTF());
        java.io.DataInputStream to = Wire.payload((byte[])frames.elementAt(1));
        // The private frame has one byte before the recipient and the text.
        to.readByte();
        assertEquals("ann", to.readUTF());
        assertEquals("y", to.readUTF());

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeUTF("ann");
        out.writeUTF("hello");
        GameHandler.getInstance().onPacket(Wire.message(GameHandler.PRIVATE_CHAT, bytes));
        // The same line twice from ann leaves one stored entry for her with count 2 and sets the
        // highlight flag.
        GameHandler.getInstance().onPacket(Wire.message(GameHandler.PRIVATE_CHAT, bytes));
        assertTrue(ItemStore.getInstance().containsName("ann"));
        assertEquals(2, ItemStore.getInstance().findItem("ann").count);
        assertTrue(GameScreen.highlightNew);
        // Opening the chat removes ann's unread entry and addresses the bar to her.
        GameScreen.getInstance().runCommand(GameScreen.OPEN_CHAT, new Integer(0));
        assertFalse("opening the chat reads it", ItemStore.getInstance().containsName("ann"));
        assertEquals("ann", bar.to);
    }

    @Test
    public void aTimedEffectShowsUntilItsTimeIsUp() throws Exception {
        // Level.templates gets one entry before the EFFECT packets arrive.
        Level.templates = new ItemType[] {new ItemType()};
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        for (int x = 1; x <= 2; ++x) {
            bytes.reset();
            out.writeByte(0);
            out.writeInt(x);
            // Effect x 1 gets 45000 and x 2 gets 500; after the paint call only x 1 remains.
            out.writeInt(x == 1 ? 45000 : 500);
            out.writeShort(5);
            GameHandler.getInstance().onPacket(Wire.message(GameHandler.EFFECT, bytes));
        }
        // The effects list is checked right after this paint call, which is where the expired
        // entry is removed.
        Player.current().paintEffects(new GraphicsContext(javax.microedition.lcdui.Image.createImage(240, 320).getGraphics()), 4, 40);
        assertEquals("the one whose time is up is gone", 1, Player.current().effects.size());
        assertEquals(1, ((Level)Player.current().effects.elementAt(0)).x);
    }
}
