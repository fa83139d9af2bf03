/*
 * Tests the world built from the ENTER_WORLD reply and what runs on it: moves, tile flags, walking
 * with the arrow key, the menu and next-map request, drawing effects under the camera, and NPC
 * quest markers. Class setup boots the emulator, stops its loop, captures sent frames through
 * Wire, then loads parts, one NPC template and 64 animations before entering the world. enterWorld
 * builds a 5 x 4 map with one solid tile, the own character 7 at (36, 36), another character 8 and
 * one NPC, and waits for the game screen. Several tests call enterWorld again so they start from
 * the same world; the walk test repositions the player itself with moveTo.
 */
import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Vector;
import org.junit.BeforeClass;
import org.junit.Test;

public class WorldTest {
    private static Panel hub;

    @BeforeClass
    public static void start() throws Exception {
        Emulator.boot();
        Emulator.stopLoop();
        // The game panel, through which tests press keys with select and setState.
        hub = GameCanvas.instance.game;
        Wire.capture();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        // Twelve parts, ids 0 to 11, each with eight (-1, 0) frames.
        out.writeShort(12);
        for (int id = 0; id < 12; ++id) {
            out.writeShort(id);
            out.writeByte(8);
            for (int f = 0; f < 8; ++f) {
                out.writeShort(-1);
                out.writeShort(0);
            }
        }
        GameHandler.getInstance().onPacket(Wire.message(GameHandler.PARTS, bytes));
        bytes.reset();
        out.writeByte(1);
        // writeUTF's modified UTF-8 keeps the accented name, which the world test reads back
        // unchanged.
        out.writeUTF("Ông Già");
        out.writeShort(11);
        out.writeShort(9);
        out.writeShort(10);
        out.writeByte(9);
        GameHandler.getInstance().onPacket(Wire.message(GameHandler.NPC_TEMPLATES, bytes));
        bytes.reset();
        // 64 animations of one frame each.
        out.writeByte(64);
        for (int i = 0; i < 64; ++i) {
            out.writeByte(1);
            out.writeShort(-1);
            out.writeByte(0);
            out.writeByte(0);
        }
        GameHandler.getInstance().onPacket(Wire.message(GameHandler.ANIMATIONS, bytes));
        enterWorld();
    }

    /** A 5 x 4 map with a wall at column 3, row 1; the own character at (36, 36). */
    private static void enterWorld() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeInt(7);
        out.writeUTF("me");
        // Own character 7 named "me" at (36, 36); the 90 written below is the hp the world test
        // asserts.
        out.writeShort(36);
        out.writeShort(36);
        out.writeShort(11);
        out.writeShort(9);
        out.writeShort(10);
        out.writeShort(3);
        out.writeByte(1);
        out.writeShort(90);
        out.writeShort(100);
        out.writeShort(40);
        out.writeShort(50);
        out.writeShort(4);
        // Map name, then zone 2 and a size of 5 columns by 4 rows.
        out.writeUTF("Làng");
        out.writeByte(2);
        out.writeByte(5);
        out.writeByte(4);
        for (int i = 0; i < 20; ++i) {
            // 20 flags in row-major order; index 8 = 1 * 5 + 3 is column 3, row 1, the wall.
            out.writeByte(i == 8 ? GameScreen.SOLID : 0);
        }
        out.writeByte(1);
        // One other character, id 8 named "other", at (60, 60).
        out.writeInt(8);
        out.writeUTF("other");
        out.writeShort(60);
        out.writeShort(60);
        out.writeShort(2);
        out.writeShort(0);
        out.writeShort(1);
        out.writeByte(1);
        out.writeByte(0);
        out.writeShort(20);
        out.writeShort(30);
        out.writeByte(0);
        GameHandler.getInstance().onPacket(Wire.message(GameHandler.ENTER_WORLD, bytes));
        // The reply is handled asynchronously, so the test waits until the game screen is current.
        Emulator.waitFor(new Emulator.Condition() { public boolean holds() { return MainCanvas.currentScreen instanceof GameScreen; } });
    }

    @Test
    public void theSelectReplyBuildsTheWorld() throws Exception {
        // Re-entering resets the world that earlier tests changed.
        enterWorld();
        Player me = Player.current();
        assertEquals("me", me.name);
        assertEquals(90, me.hp);
        assertEquals(1, me.school.id);
        assertEquals("Làng", GameMap.mapName);
        assertEquals(2, GameMap.zoneId);
        assertEquals(1, GameScreen.chars.size());
        Player other = GameScreen.findPlayer(8);
        assertEquals("other", other.name);
        assertEquals(1, GameScreen.npcs.size());
        assertEquals("Ông Già", ((Class_Npc)GameScreen.npcs.elementAt(0)).info.text);

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeInt(8);
        out.writeShort(50);
        out.writeShort(61);
        // MOVE for character 8 to (50, 61) moves it 10 px left; its direction becomes 0.
        GameHandler.getInstance().onPacket(Wire.message(GameHandler.MOVE, bytes));
        assertEquals(50, other.x);
        assertEquals(0, other.direction);
    }

    @Test
    public void tileFlagsAreReadByPixelAndOutsideTheMapIsFree() {
        // With 24-pixel tiles, pixel (77, 47) is column 3, row 1, the wall.
        assertEquals(GameScreen.SOLID, GameMap.flagsAt(3 * 24 + 5, 24 + 23));
        assertTrue(GameMap.collides(3 * 24, 24, GameScreen.SOLID));
        // x 71 is still column 2, so no collision.
        assertFalse(GameMap.collides(2 * 24 + 23, 24, GameScreen.SOLID));
        // Flags are tested against the given mask, and mask 1 does not match the wall's flag.
        assertFalse(GameMap.collides(3 * 24, 24, 1));
        assertEquals(0, GameMap.flagsAt(-1, 5));
        // x 120 is column 5, past the last of the 5 columns, and reads as 0 like x -1.
        assertEquals(0, GameMap.flagsAt(5 * 24, 0));
    }

    @Test
    public void arrowKeysWalkAndSendThePositionUntilAWall() throws Exception {
        GameScreen screen = GameScreen.getInstance();
        Player me = Player.current();
        Player.moveTo(36, 36);
        Wire.capture();
        // With the key held, one update moves x from 36 to 40, a 4 px step.
        hub.select(-4);
        screen.updateInput();
        assertEquals(40, me.x);
        for (int i = 0; i < 10; ++i) {
            screen.updateInput();
        }
        hub.setState(-4);
        // Column 3 starts at pixel 72; the character stops at 68 and goes no further.
        assertEquals("stopped by the wall at column 3", 68, me.x);
        screen.tick();
        // tick() updates the tile column: 68 / 24 = 2.
        assertEquals(2, me.tileX);
        Vector frames = Wire.frames();
        assertTrue(frames.size() > 1);
        DataInputStream last = Wire.payload((byte[])frames.lastElement());
        // The last sent frame carries the final position (68, 36).
        assertEquals(68, last.readShort());
        assertEquals(36, last.readShort());
    }

    @Test
    public void theMenuOpensAndNextMapAsksTheServerForTheOtherMap() throws Exception {
        GameScreen screen = GameScreen.getInstance();
        hub.select(-6);
        screen.updateInput();
        assertTrue("the left soft key opens the menu", MainCanvas.inputBox.animating);
        // The menu is closed before NEXT_MAP so only the map request is sent.
        MainCanvas.hideAll();
        Wire.capture();
        screen.onEvent(GameScreen.NEXT_MAP, null);
        assertTrue(MainCanvas.loading);
        Vector frames = Wire.frames();
        assertEquals(1, frames.size());
        // Two bytes: the command and a one-byte payload.
        assertEquals(2, ((byte[])frames.elementAt(0)).length);
        enterWorld();
        // Waits for loading to end so later tests start in a loaded world.
        Emulator.waitFor(new Emulator.Condition() { public boolean holds() { return !MainCanvas.loading; } });
    }

    @Test
    public void effectsAreDrawnAtTheirMapPlaceBesideTheWeather() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeByte(3);
        out.writeShort(5);
        GameHandler.getInstance().onPacket(Wire.message(GameHandler.WEATHER, bytes));
        // An array, so the anonymous effect can write the translation it is drawn with.
        final int[] origin = {1, 1};
        Effect.activeList.addElement(new Effect() {
            public void update() { }
            public void draw(GraphicsContext g) { origin[0] = g.getTranslatedX(); origin[1] = g.getTranslatedY(); }
        });
        GameScreen.cameraX = 30;
        // With the camera at (30, 20), effects must be drawn with translation (-30, -20), so map
        // coordinates are used directly.
        GameScreen.cameraY = 20;
        GameScreen.getInstance().paint(new GraphicsContext(javax.microedition.lcdui.Image.createImage(240, 320).getGraphics()));
        Effect.activeList.removeAllElements();
        assertEquals(-30, origin[0]);
        assertEquals(-20, origin[1]);
    }

    private static ItemInfo task(int step, short[] codes) {
        ItemInfo task = new ItemInfo((byte)1, "t", "d", new String[0], codes, (short)0);
        task.step = step;
        return task;
    }

    /**
     * Sets level, class and task on the current player, clears the shared NPC entries, updates the
     * first NPC and returns the marker it picked.
     */
    private static Class_Animation markerFor(int level, int school, ItemInfo task) {
        Player me = Player.current();
        me.level = level;
        me.school.id = (byte)school;
        me.taskProgress = task;
        Class_Npc npc = (Class_Npc)GameScreen.npcs.elementAt(0);
        Class_Npc.resetEntries();
        npc.update();
        return npc.effect;
    }

    @Test
    public void npcQuestMarkersFollowClassAndTask() {
        Class_Animation[] fx = GameScreen.effects;
        // In these cases a matching class with no task gives fx[57], another class gives none, and
        // code 9 at the task's current step, e.g. step 1 of {4, 9}, makes the NPC the target:
        // fx[62] on the last step, fx[57] before it.
        assertSame("class NPC, no task", fx[57], markerFor(9, 1, null));
        assertSame("class NPC, last task step", fx[62], markerFor(10, 1, task(1, new short[] {4, 9})));
        assertNull("other class", markerFor(9, 3, null));
        assertSame("task target, not the last step", fx[57], markerFor(5, 0, task(0, new short[] {9, 4})));
        assertSame("task target, last step", fx[62], markerFor(5, 0, task(1, new short[] {4, 9})));
        assertNull("not the task target", markerFor(5, 0, task(0, new short[] {4, 5})));
    }
}
