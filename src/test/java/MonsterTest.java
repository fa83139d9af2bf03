/*
 * Tests monster behaviour on shared static game state: a booted emulator with its loop stopped, a
 * current player at (200, 100) with 100 hp, and 255 one-frame effect animations. Before each test,
 * one frame set is installed, an all-empty 40 x 20 map and view bounds are set, and the monster
 * and active-effect lists are emptied, so no monster from an earlier test remains. Creatures are
 * advanced with tick(), and server messages are built with DataOutputStream and handed straight to
 * GameHandler.onPacket through Wire.message. Because all of this is static, each test relies on
 * the class setup having run first and then the per-test setup.
 */
import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.lang.reflect.Field;
import javax.microedition.lcdui.Image;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class MonsterTest {
    /**
     * The shared current player; killingHit sends its id as the hitter, and the attack and dart
     * tests read its hp.
     */
    private static Player me;

    @BeforeClass
    public static void start() throws Exception {
        Emulator.boot();
        Emulator.stopLoop();
        me = new Player();
        me.id = 1;
        me.x = 200;
        me.y = 100;
        me.hp = 100;
        Player.setCurrent(me);
        // Every effect id from 0 to 254 resolves to a one-frame animation, so lookups such as
        // GameScreen.effects[0] in the attached-effect test find an entry.
        GameScreen.effects = new Class_Animation[255];
        for (int i = 0; i < 255; ++i) {
            GameScreen.effects[i] = new Class_Animation(i, new AnimationFrame[] {new AnimationFrame(-1, 0, 0)});
        }
    }

    @Before
    public void map() {
        // The only frame set; its range 30 and hp 30 are the numbers the leash and respawn
        // assertions use.
        FrameSet set = new FrameSet();
        set.depth = 1;
        set.range = 30;
        set.speed = 2;
        set.hp = 30;
        set.frames = new byte[] {0, 1};
        set.tileRows = new byte[][] {{0, 1}};
        // Twelve blank 16 x 16 images, one per slot; the template test later replaces them with a
        // single red image.
        set.images = new Image[12];
        for (int i = 0; i < set.images.length; ++i) {
            set.images[i] = SpriteRenderer.blank(16, 16);
        }
        Creature.frameSets = new FrameSet[] {set};
        GameMap.columns = 40;
        GameMap.rows = 20;
        // 40 x 20 = 800 tile flags, all 0, so nothing is solid until a test writes a flag.
        GameMap.tiles = new int[GameMap.columns * GameMap.rows];
        GameScreen.viewWidth = 320;
        GameScreen.viewHeight = 240;
        GameScreen.leftCol = 0;
        GameScreen.rightCol = 13;
        GameScreen.bottomRow = 9;
        // Clearing both lists keeps monsters and effects from earlier tests out of handlers that
        // search these lists.
        GameScreen.monsters.removeAllElements();
        Effect.activeList.removeAllElements();
    }

    /**
     * Every spawned monster has id 1 and the same arguments, differing only in position; adding it
     * to GameScreen.monsters lets packet handlers find it by that id.
     */
    private static Creature spawn(int x, int y) {
        Creature m = new Creature((short)1, false, false, false, false, false, 0, 0, 30, 1, 30, (short)x, (short)y, (byte)2, (byte)0, false, false);
        GameScreen.monsters.addElement(m);
        return m;
    }

    /**
     * Clock.ticks is raised before update so the creature sees a new frame, and the 1 ms sleep
     * lets millisecond-based timers move on.
     */
    private static void tick(Creature m) throws InterruptedException {
        ++Clock.ticks;
        m.update();
        Thread.sleep(1);
    }

    /** The server's killing MONSTER_HIT on monster 1, by this player. */
    private static void killingHit() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        // The payload fields go in the order the handler reads them: short monster id 1, int 0,
        // then the hitter's int id.
        out.writeShort(1);
        out.writeInt(0);
        out.writeInt(me.id);
        GameHandler.getInstance().onPacket(Wire.message(GameHandler.MONSTER_HIT, bytes));
    }

    @Test
    public void aMultiPartMonsterIsDrawnFromThePartsAndLayoutsOfItsTemplate() throws Exception {
        // One template with a single 8 x 8 part (the two writeShort(8) calls) and two poses that
        // each place one part at (0, 0); the field order is what the MONSTER_TEMPLATES handler
        // reads.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeByte(1);
        out.writeShort(0);
        out.writeByte(1);
        out.writeShort(30);
        out.writeByte(2);
        out.writeInt(30);
        out.write(new byte[] {2, 0, 1, 1, 2, 0, 1});
        out.writeByte(1);
        out.writeShort(0);
        out.writeShort(0);
        out.writeShort(8);
        out.writeShort(8);
        out.writeByte(2);
        for (int pose = 0; pose < 2; ++pose) {
            out.writeByte(1);
            out.writeByte(0);
            out.writeShort(0);
            out.writeShort(0);
        }
        GameHandler.getInstance().onPacket(Wire.message(GameHandler.MONSTER_TEMPLATES, bytes));
        // With the frame set's only image solid red, every pure red pixel on screen comes from the
        // monster, so counting them measures how much of it is drawn.
        Image red = Image.createImage(16, 16);
        javax.microedition.lcdui.Graphics paint = red.getGraphics();
        paint.setColor(0xFF0000);
        paint.fillRect(0, 0, 16, 16);
        Creature.frameSets[0].images = new Image[] {red};
        Creature m = new Creature((short)1, false, false, false, false, false, 0, 0, 30, 1, 30, (short)100, (short)100, (byte)2, (byte)0, true, false);
        // A camera at the origin makes map coordinates equal screen coordinates, so the monster at
        // (100, 100) lands fully inside the 240 x 320 image.
        GameScreen.cameraX = GameScreen.cameraY = 0;
        Image screen = Image.createImage(240, 320);
        m.drawHud(new GraphicsContext(screen.getGraphics()));
        int[] argb = new int[240 * 320];
        screen.getRGB(argb, 0, 240, 0, 0, 240, 320);
        int reds = 0;
        for (int i = 0; i < argb.length; ++i) {
            // The alpha byte is masked off so only the colour is compared; one 8 x 8 part gives 8
            // * 8 = 64 red pixels.
            reds += (argb[i] & 0xFFFFFF) == 0xFF0000 ? 1 : 0;
        }
        assertEquals("the one 8 x 8 part of the pose", 64, reds);
        // This second draw has no assertion: with the monster focused and at 0 of 0 hp, the test
        // only requires that drawing does not throw.
        me.focus = m;
        m.hp = m.maxHp = 0;
        m.drawHud(new GraphicsContext(screen.getGraphics()));
    }

    @Test
    public void aStandingMonsterStartsToWalkButStaysOnItsLeash() throws Exception {
        Creature m = spawn(100, 100);
        assertEquals(2, m.status);
        // The idle time is a random number of milliseconds, so the wait is bounded by time.
        boolean walked = false;
        long end = System.currentTimeMillis() + 10000L;
        // The loop runs at least 600 ticks, then continues only while no walk has been seen and
        // the 10 s deadline is not reached; a walk seen at tick 50 still ends at tick 600.
        for (int i = 0; i < 600 || !walked && System.currentTimeMillis() < end; ++i) {
            tick(m);
            // Only status 5 with x moved away from 100 counts as walking.
            walked |= m.status == 5 && m.posX != 100;
            // Every tick, x must stay within 30 px of its anchor, plus 4 px of slack.
            assertTrue("leash", Math.abs(m.posX - m.anchorX) <= 30 + 4);
        }
        assertTrue(walked);
    }

    @Test
    public void aHitHurtsAndTheLastHitSendsItFlyingOffUntilItComesBack() throws Exception {
        Creature m = spawn(100, 100);
        m.target = me;
        // hp 20 of 30 must take the monster out of standing status 2 when checkDefeat runs.
        m.hp = 20;
        m.checkDefeat();
        assertTrue("injured", m.status != 2);
        killingHit();
        tick(m);
        // One tick after the killing hit, status 1 means it is falling.
        assertEquals("falls", 1, m.status);
        int lowest = m.posY;
        boolean bounced = false;
        // With 24-pixel tiles, (100 / 24 + 1) * 40 + 100 / 24 = 5 * 40 + 4 = 204, the tile at
        // column 4, row 5, right under the monster's tile.
        GameMap.tiles[(100 / 24 + 1) * GameMap.columns + 100 / 24] = 0x7F;
        for (int i = 0; i < 300 && m.status == 1; ++i) {
            tick(m);
            bounced |= m.posY < lowest;
            // Y grows downwards, so lowest keeps the largest y seen; any later smaller y means it
            // bounced up.
            lowest = Math.max(lowest, m.posY);
        }
        assertTrue("bounces off the ground", bounced);
        assertEquals("gone off the map", 0, m.status);
        assertEquals("its hp is back for the respawn", 30, m.hp);

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeShort(1);
        out.writeInt(30);
        // MONSTER_RESPAWN carries monster id 1 and hp 30; afterwards the monster must start above
        // its anchor and drop down.
        GameHandler.getInstance().onPacket(Wire.message(GameHandler.MONSTER_RESPAWN, bytes));
        assertTrue(m.posY < m.anchorY);
        // Status 6 lasts while it drops back; at most 100 ticks are allowed.
        for (int i = 0; i < 100 && m.status == 6; ++i) {
            tick(m);
        }
        assertEquals("dropped back onto its spawn point", m.anchorY, m.posY);
        assertEquals(m.anchorX, m.posX);
        // After landing, 100 more ticks must never put it back into falling status 1.
        for (int i = 0; i < 100; ++i) {
            tick(m);
            assertTrue("stays on the map", m.status != 1);
        }
    }

    @Test
    public void theKillingHitDropsTheSoulWhereTheMonsterStood() throws Exception {
        // Built directly rather than with spawn, with byte argument 1 and the last flag true; the
        // 30 ticks give it time to move before its y is recorded.
        Creature m = new Creature((short)1, false, false, false, false, false, 0, 0, 30, 1, 30, (short)100, (short)100, (byte)2, (byte)1, false, true);
        GameScreen.monsters.addElement(m);
        for (int i = 0; i < 30; ++i) {
            tick(m);
        }
        int stood = m.posY;
        // Emptied first so the single entry after the hit can only be the soul.
        Scene.effects.removeAllElements();
        killingHit();
        tick(m);
        assertEquals("the soul", 1, Scene.effects.size());
        // Within 8 px of the recorded y counts as falling from where it stood.
        assertTrue("falls from where it stood: " + stood + " -> " + m.posY, Math.abs(m.posY - stood) < 8);
    }

    @Test
    public void anAttackDeliversItsHitOnce() throws Exception {
        // At x 180 the monster is 20 px left of the player at x 200.
        Creature m = spawn(180, 100);
        int hp = me.hp;
        m.hitX = 7;
        m.setMotion((short)-1, (byte)0, (byte)0);
        m.setOwner(me);
        // Over 200 ticks the hp must drop by exactly 7, the hitX value, so a hit applied on every
        // tick would fail.
        for (int i = 0; i < 200; ++i) {
            tick(m);
        }
        assertEquals(hp - 7, me.hp);
    }

    @Test
    public void aDartSteersToItsTargetAndHitsIt() throws Exception {
        int hp = me.hp;
        // The dart starts at (60, 100) with 9 damage aimed at the player; the newest element of
        // activeList is this dart.
        HomingEffect.spawnTargeted(60, 100, false, (short)0, 0, 9, 0, me);
        HomingEffect dart = (HomingEffect)Effect.activeList.lastElement();
        // posX is private, so reflection reads it after each update.
        Field x = HomingEffect.class.getDeclaredField("posX");
        x.setAccessible(true);
        int last = Math.abs(me.x - x.getInt(dart));
        // The horizontal distance to the player may never grow while the dart is alive, and the
        // dart must leave the list within 200 updates.
        for (int i = 0; i < 200 && Effect.activeList.contains(dart); ++i) {
            dart.update();
            if (Effect.activeList.contains(dart)) {
                int now = Math.abs(me.x - x.getInt(dart));
                assertTrue(now <= last);
                last = now;
            }
        }
        assertFalse("gone once it arrived", Effect.activeList.contains(dart));
        assertEquals(hp - 9, me.hp);
    }

    @Test
    public void theAttachedEffectsClearOnStatus14OrMask1WithStatus0() {
        ActorLayer layer = new ActorLayer();
        AttachedEffect effect = new AttachedEffect(GameScreen.effects[0], 5, true);
        layer.actors.addElement(effect);
        // updateAll takes a mask byte and a status: (0, 3) keeps the effect, (0, 14) clears it,
        // and (1, 0) clears it again after it is re-added.
        layer.updateAll((byte)0, 3);
        assertEquals(1, layer.actors.size());
        layer.updateAll((byte)0, 14);
        assertEquals(0, layer.actors.size());
        layer.actors.addElement(effect);
        layer.updateAll((byte)1, 0);
        assertEquals(0, layer.actors.size());
        // Two effects built with 1 instead of 5; both must go in one pass, so removing one during
        // the loop must not skip the one after it.
        layer.actors.addElement(new AttachedEffect(GameScreen.effects[0], 1, true));
        layer.actors.addElement(new AttachedEffect(GameScreen.effects[0], 1, true));
        layer.updateAll((byte)1, 1);
        assertEquals("finished effects are dropped, the one after another too", 0, layer.actors.size());
    }
}
