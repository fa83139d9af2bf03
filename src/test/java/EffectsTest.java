/*
 * Checks the short-lived visual effects: animations in Effect.activeList, the soul Particle from a
 * dead Creature, lightning chains, weather ParticleEffects, and the effect image cache that falls
 * back to asking the server. The setup installs eight stub animations of three blank frames each
 * and makes a Player with id 1 current, so effect lengths follow from frame counts alone. With the
 * loop stopped, each test advances Clock.ticks by hand, calls update itself, and counts updates
 * until the effect drops out of its list.
 */
import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.util.Vector;
import javax.microedition.rms.RecordStore;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class EffectsTest {
    @BeforeClass
    public static void start() throws Exception {
        Emulator.boot();
        Emulator.stopLoop();
        // Every stub animation has exactly three frames, which is what the loop counts below are
        // derived from.
        GameScreen.effects = new Class_Animation[8];
        for (int i = 0; i < 8; ++i) {
            GameScreen.effects[i] = new Class_Animation(i, new AnimationFrame[] {new AnimationFrame(-1, 0, 0), new AnimationFrame(-1, 0, 0), new AnimationFrame(-1, 0, 0)});
        }
        Player me = new Player();
        me.id = 1;
        Player.setCurrent(me);
    }

    @Before
    public void clean() {
        // activeList is static and shared between tests; last() depends on the new effect being
        // its final element.
        Effect.activeList.removeAllElements();
        GameScreen.cameraX = GameScreen.cameraY = 0;
    }

    private static Effect last() {
        return (Effect)Effect.activeList.lastElement();
    }

    /**
     * Advances the clock once per update and stops when the effect leaves activeList or after
     * limit updates. A result below the limit therefore shows the effect ended by itself.
     */
    private static int updates(Effect effect, int limit) {
        int n = 0;
        while (n < limit && Effect.activeList.contains(effect)) {
            ++Clock.ticks;
            effect.update();
            ++n;
        }
        return n;
    }

    @Test
    public void anAnimationPlaysItsLoopsOrItsTimeAndGoesWithItsCharacter() throws Exception {
        Clock.ticks = 1;
        // The last argument 2 is the number of passes, so the effect lasts 2 × 3 = 6 updates.
        Effects.spawn(2, 10, 10, 2);
        assertEquals("two passes of three frames", 6, updates(last(), 50));

        Player other = new Player();
        GameScreen.chars.addElement(other);
        // The effect follows the character; once that character is removed from GameScreen.chars,
        // the effect must end within 11 updates, and the limit of 12 tells the two cases apart.
        Effects.spawnTargeted(2, other, 5);
        Effect onOther = last();
        GameScreen.chars.removeElement(other);
        // The effect must be out of the list, not just stopped at the limit.
        assertTrue("gone within 11 frames once its character left", updates(onOther, 12) <= 11);
        assertFalse(Effect.activeList.contains(onOther));
    }

    @Test
    public void aDeadMonstersSoulFliesToTheCharacterAndGoes() {
        Player me = Player.current();
        me.x = 150;
        me.y = 100;
        Scene.effects.removeAllElements();
        // Creature.frameSets gets one FrameSet with a one-slot image array, for the Creature built
        // next to use.
        Creature.frameSets = new FrameSet[] {new FrameSet()};
        Creature.frameSets[0].images = new javax.microedition.lcdui.Image[1];
        Creature dead = new Creature((short)1, false, false, false, false, false, 0, 0, 0, 1, 1, (short)40, (short)100, (byte)2, (byte)1, false, true);
        // The soul becomes element 0 of Scene.effects, which was emptied above.
        Drops.dropFrom(dead);
        Particle soul = (Particle)Scene.effects.elementAt(0);
        // The soul is given up to 500 updates to reach the character at (150, 100) and remove
        // itself.
        for (int i = 0; i < 500 && Scene.effects.contains(soul); ++i) {
            ++Clock.ticks;
            soul.update();
        }
        assertFalse(Scene.effects.contains(soul));
    }

    @Test
    public void lightningDropsFarTargetsAndEndsAfterAFewRebuilds() {
        // With the source at (50, 100), the targets lie 10, 150 and about 70.7 pixels away.
        Class_ObjectList targets = new Class_ObjectList();
        targets.addElement(new Class_PathPoint(60, 100, -1));
        targets.addElement(new Class_PathPoint(200, 100, -1));
        targets.addElement(new Class_PathPoint(60, 170, -1));
        Class_Lightning.spawn(targets, new Class_PathPoint(50, 100, -1), 0xFFFFFF);
        // The list is pruned in place, and only the 10-pixel target survives, so the cut-off is
        // above 10 and below about 70.7.
        assertEquals("only the near target is kept", 1, targets.size());
        assertEquals(60, ((Class_PathPoint)targets.elementAt(0)).x);
        // The chain sits in activeList and must end on its own after more than 4 and fewer than 30
        // updates.
        int n = updates(last(), 100);
        assertTrue(n > 4 && n < 30);
    }

    /**
     * Counts the private flakes vector by reflection.
     */
    private static int flakes(ParticleEffect effect) throws Exception {
        Field f = ParticleEffect.class.getDeclaredField("flakes");
        f.setAccessible(true);
        return ((Vector)f.get(effect)).size();
    }

    @Test
    public void snowMakesTheCountAskedLeavesAFixedNumberAndBothStayInView() throws Exception {
        // Type 3 (snow) makes exactly the count asked for.
        assertEquals(25, flakes(new ParticleEffect((byte)3, 25)));
        int leaves = flakes(new ParticleEffect((byte)1, 2));
        assertTrue(leaves >= 2);
        // Type 1 (leaves) ignores the count: 2 and 3 give the same number, which is at least 2.
        assertEquals(leaves, flakes(new ParticleEffect((byte)1, 3)));
        ParticleEffect snow = new ParticleEffect((byte)3, 25);
        ParticleEffect fall = new ParticleEffect((byte)1, 2);
        // 2000 updates carry particles past the view many times, so the put-back path is
        // exercised.
        for (int i = 0; i < 2000; ++i) {
            snow.update();
            fall.update();
        }
        Field f = ParticleEffect.class.getDeclaredField("flakes");
        f.setAccessible(true);
        Vector all = (Vector)f.get(snow);
        for (int i = 0; i < all.size(); ++i) {
            // Every snow particle, divided by 10, must stay at or above the view's bottom.
            assertTrue("snow put back above the view's bottom", ((MapPoint)all.elementAt(i)).y / 10 <= MainCanvas.screenHeight);
        }
        all = (Vector)f.get(fall);
        for (int i = 0; i < 2; ++i) {
            MapPoint leaf = (MapPoint)all.elementAt(i);
            assertTrue("leaves put back above the view's bottom", leaf.y / 10 <= MainCanvas.screenHeight);
            // Only the first two leaves are checked, since at least two exist; each must stay
            // within screenWidth + centerX to either side.
            assertTrue("leaves put back beside the view", Math.abs(leaf.x / 10) <= MainCanvas.screenWidth + MainCanvas.centerX);
        }
    }

    @Test
    public void effectImagesComeFromTheStoreElseTheServerAtMostEveryTenSeconds() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // Reads a real PNG resource into memory one byte at a time.
        java.io.InputStream in = getClass().getResourceAsStream("/hd/btnlBig0.png");
        for (int b; (b = in.read()) >= 0; ) {
            png.write(b);
        }
        // Storing the PNG under "effect 7" lets id 7 load from the record store; the true argument
        // creates the store if it is missing.
        RecordStore store = RecordStore.openRecordStore("effect 7", true);
        store.addRecord(png.toByteArray(), 0, png.size());
        store.closeRecordStore();
        // Online, a missing image triggers a request to the server.
        Session.getInstance().online = true;
        Wire.capture();
        assertNotNull(EffectCache.loadEffect((short)7).image);
        // Id 9 is not stored, so it comes back without an image and is requested once.
        assertNull(EffectCache.loadEffect((short)9).image);
        // A second lookup inside the interval sends nothing, so the capture still holds a single
        // frame.
        EffectCache.loadEffect((short)9);
        assertEquals("asked once", 1, Wire.frames().size());
        // Moving requestTime back by 11 makes the next lookup count as more than 10 s after the
        // first request.
        EffectCache.loadEffect((short)9).requestTime -= 11;
        Wire.capture();
        EffectCache.loadEffect((short)9);
        assertEquals("asked again after 10 s", 1, Wire.frames().size());
        // Handing bytes to loadImage, as a server reply would, fills the cached entry for id 9.
        EffectCache.loadImage((short)9, png.toByteArray());
        assertNotNull(EffectCache.loadEffect((short)9).image);
    }
}
