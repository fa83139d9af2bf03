/*
 * Drives the character list, select and creation screens with the game loop stopped. Key and
 * pointer input goes in through the canvas's Panel, server replies are fed straight into
 * GameHandler, and outgoing packets are read back from Wire's capture. All tests share the one
 * booted game and its singleton screens, so each test first brings its screen forward with a list
 * reply or show(). Frames are read in the order the client wrote the fields, and a final
 * available() of zero shows no field is left over.
 */
import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.lang.reflect.Field;
import java.util.Vector;
import org.junit.BeforeClass;
import org.junit.Test;

public class CharacterScreensTest {
    /**
     * Going by InputTest, select feeds a key press, setState a key release, setOffset a pointer
     * press and moveTo a pointer release.
     */
    private static Panel hub;

    /**
     * With the loop stopped, screens advance only through the explicit updateInput and tick calls
     * below, so no background frame can consume the injected input.
     */
    @BeforeClass
    public static void start() throws Exception {
        Emulator.boot();
        Emulator.stopLoop();
        hub = GameCanvas.instance.game;
        Wire.capture();
    }

    @Test
    public void accountLoginGoesOutAfterTheHandshakeWithItsFields() throws Exception {
        // The capture is reset so that the handshake and login are the only frames counted.
        Wire.capture();
        Service.getInstance().sendAccountLogin("user", "secret", "");
        Vector frames = Wire.frames();
        // The handshake goes out ahead of the login, so the login is element 1.
        assertEquals(2, frames.size());
        byte[] handshake = (byte[])frames.elementAt(0);
        byte[] login = (byte[])frames.elementAt(1);
        assertEquals("both go under the same command", handshake[0], login[0]);
        DataInputStream in = Wire.payload(login);
        // The byte after the command is a sub-command, and it must differ between the two frames.
        assertTrue("a sub-command tells them apart", in.readByte() != handshake[1]);
        assertEquals("user", in.readUTF());
        assertEquals("secret", in.readUTF());
        // Three empty strings follow the password, the first of them being the third argument.
        assertEquals("", in.readUTF());
        assertEquals("", in.readUTF());
        assertEquals("", in.readUTF());
        // A further string and byte are skipped without checking their values, and then nothing
        // may remain.
        in.readUTF();
        in.readByte();
        assertEquals(0, in.available());
    }

    /**
     * Builds a CHAR_LIST reply: a count byte, then for each name a string, a byte i % 2, five
     * shorts and a text "class" + i. So "bob" at i = 1 gets kind 1, a last short of 6 and
     * "class1", and every entry's first short is 11.
     */
    private static void listReply(String[] names) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeByte(names.length);
        for (int i = 0; i < names.length; ++i) {
            out.writeUTF(names[i]);
            // Alternates 0 and 1, so the second entry's kind is 1.
            out.writeByte(i % 2);
            out.writeShort(11);
            out.writeShort(9);
            out.writeShort(10);
            out.writeShort(10);
            // 5 + i gives 5 for "ann" and 6 for "bob", which is what counts[1] must show.
            out.writeShort(5 + i);
            out.writeUTF("class" + i);
        }
        GameHandler.getInstance().onPacket(Wire.message(GameHandler.CHAR_LIST, bytes));
    }

    /**
     * Queues one key, then runs one input pass of the current screen, the way a loop frame would.
     */
    private static void press(int key) {
        hub.select(key);
        MainCanvas.currentScreen.updateInput();
    }

    /**
     * Reads a private int field by reflection, for layout values that have no getter.
     */
    private static int field(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.getInt(o);
    }

    @Test
    public void theListReplyFillsTheSelectScreenAndAnEmptyListOpensCreation() throws Exception {
        listReply(new String[] {"ann", "bob"});
        CharacterSelectScreen screen = CharacterSelectScreen.getInstance();
        assertSame(screen, MainCanvas.currentScreen);
        assertEquals("bob", screen.names[1]);
        // Only two names were sent, so slot 2 exists but stays null.
        assertNull(screen.names[2]);
        assertEquals(1, screen.kinds[1]);
        assertEquals(6, screen.counts[1]);
        assertEquals("class1", screen.descriptions[1]);
        assertEquals(11, screen.topIds[0]);

        // An empty list does not leave the select screen up; it opens character creation.
        listReply(new String[0]);
        assertTrue(MainCanvas.currentScreen instanceof CreateCharScr);
    }

    @Test
    public void slotsWrapByKeyAndATapSelectsAfterItsCountdown() throws Exception {
        listReply(new String[] {"ann", "bob"});
        CharacterSelectScreen screen = CharacterSelectScreen.getInstance();
        // Two presses right from slot 0 reach slot 2, the empty third slot, and a third press
        // wraps back.
        press(-4);
        press(-4);
        assertEquals(2, screen.selectedIndex);
        press(-4);
        assertEquals("right from the last slot wraps to the first", 0, screen.selectedIndex);
        press(-3);
        assertEquals("left from the first slot wraps to the last", 2, screen.selectedIndex);

        // Slots are laid out from originX, originY with a stride of cellWidth plus spacing, so x +
        // step + 2 lands two pixels inside slot 1.
        int x = field(screen, "originX"), y = field(screen, "originY");
        int step = field(screen, "cellWidth") + field(screen, "spacing");
        // A press alone already selects the slot under it.
        hub.setOffset(x + step + 2, y + 2);
        screen.updateInput();
        assertEquals(1, screen.selectedIndex);
        // Releasing at (1, 1), outside the row, clears the selection to -1.
        hub.moveTo(1, 1);
        screen.updateInput();
        assertEquals("a release outside the row deselects", -1, screen.selectedIndex);

        Wire.capture();
        // A press and release inside the same slot selects slot 1 but sends nothing yet.
        hub.setOffset(x + step + 2, y + 2);
        hub.moveTo(x + step + 2, y + 2);
        screen.updateInput();
        assertEquals(1, screen.selectedIndex);
        assertEquals(0, Wire.frames().size());
        // The select is sent only after a countdown of ticks; up to 20 ticks are allowed before
        // loading must be set.
        for (int i = 0; i < 20 && !MainCanvas.loading; ++i) {
            screen.tick();
        }
        assertTrue(MainCanvas.loading);
        Vector frames = Wire.frames();
        assertEquals(1, frames.size());
        // The select frame carries only the chosen name after its sub-command byte.
        DataInputStream select = Wire.payload((byte[])frames.elementAt(0));
        select.readByte();
        assertEquals("bob", select.readUTF());
        assertEquals(0, select.available());
    }

    @Test
    public void creationCyclesRowsGenderAndHairAndSendsThemWithTheName() throws Exception {
        Clock.ticks = 0;
        CreateCharScr screen = CreateCharScr.getInstance();
        screen.show();
        // Types 'z' as the character name.
        hub.select('z');
        // Two presses of key -1 move the focus to the gender row.
        press(-1);
        press(-1);
        assertNull("the gender row has no right soft key", screen.rightButton);
        // Key -3 on the gender row steps it down from 0 and wraps it to 1, key -2 moves to the
        // hair row, and key -3 there wraps hair to 25.
        press(-3);
        press(-2);
        press(-3);
        Wire.capture();
        // Event 8000 submits creation, as LoginTest also uses it.
        screen.onEvent(8000, null);
        DataInputStream create = Wire.payload((byte[])Wire.frames().elementAt(0));
        create.readByte();
        assertEquals("z", create.readUTF());
        // The create frame holds the name, then gender, then hair, each gender and hair as one
        // byte.
        assertEquals("gender wrapped from 0 to the last", 1, create.readByte());
        assertEquals("hair wrapped to the last style of that gender", 25, create.readByte());
        assertEquals(0, create.available());
    }
}
