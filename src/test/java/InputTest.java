/*
 * Exercises how raw canvas input becomes the per-frame key and pointer state in MainCanvas, and
 * how soft-key buttons are hit-tested from that state. Events go in through the canvas's Panel
 * with the loop stopped; clearKeys and clearPointer stand for the end of a frame. Before each test
 * no dialog is open and the input box is not animating. Keys are cleared, and a release far off
 * screen followed by clearPointer removes any pointer state left from an earlier test.
 */
import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class InputTest {
    private static Panel hub;

    @BeforeClass
    public static void start() throws Exception {
        Emulator.boot();
        Emulator.stopLoop();
        hub = GameCanvas.instance.game;
    }

    @Before
    public void clean() {
        MainCanvas.activeDialog = null;
        MainCanvas.inputBox.animating = false;
        MainCanvas.clearKeys();
        hub.moveTo(-100, -100);
        MainCanvas.clearPointer();
    }

    @Test
    public void rawKeysBecomeLogicalKeysPressedOnceAndHeldUntilReleased() {
        // Each pair is a raw key code and its logical index; two raw codes share 12, two share 13,
        // and the digit '7' maps to 7.
        int[][] map = {{-6, 12}, {-21, 12}, {-7, 13}, {-22, 13}, {-5, 5}, {-1, 2}, {-2, 8}, {-3, 4}, {-4, 6}, {'7', 7}};
        for (int i = 0; i < map.length; ++i) {
            hub.select(map[i][0]);
            // A press sets both the one-frame pressed flag and the held flag.
            assertTrue(MainCanvas.keysPressed[map[i][1]]);
            assertTrue(MainCanvas.keysHeld[map[i][1]]);
            MainCanvas.clearKeys();
            assertFalse(MainCanvas.keysPressed[map[i][1]]);
            // clearKeys drops only the pressed flag; held survives until the release.
            assertTrue(MainCanvas.keysHeld[map[i][1]]);
            // setState delivers the release, which clears held.
            hub.setState(map[i][0]);
            assertFalse(MainCanvas.keysHeld[map[i][1]]);
        }
        // An unmapped letter sets no logical key.
        hub.select('a');
        for (int k = 0; k < MainCanvas.keysPressed.length; ++k) {
            assertFalse(MainCanvas.keysPressed[k]);
        }
    }

    @Test
    public void aTapSpanningFramesStaysPressedUntilItsReleaseIsConsumed() {
        // setOffset is the press; no release has been seen yet.
        hub.setOffset(10, 20);
        assertTrue(MainCanvas.pointerPressed);
        assertFalse(MainCanvas.pointerReleased);
        // clearPointer keeps pressed while no release has arrived, so a tap spanning frames is not
        // lost.
        MainCanvas.clearPointer();
        assertTrue(MainCanvas.pointerPressed);
        hub.resize(12, 22);
        hub.moveTo(14, 24);
        assertTrue(MainCanvas.pointerPressed && MainCanvas.pointerReleased);
        // isPointerInside tests the release point against x, y, width and height: (14, 24) is
        // inside a 1×1 box there, and a 5×5 box starting at 15 misses by one pixel.
        assertTrue(MainCanvas.isPointerInside(14, 24, 1, 1));
        assertFalse(MainCanvas.isPointerInside(15, 24, 5, 5));
        MainCanvas.clearPointer();
        assertFalse(MainCanvas.pointerPressed || MainCanvas.pointerReleased);
    }

    /**
     * A tap is a press and release at the same point.
     */
    private static void tap(int x, int y) {
        hub.setOffset(x, y);
        hub.moveTo(x, y);
    }

    @Test
    public void softKeyBarHitTestFiresOnlyTheTappedSlot() {
        // A one-slot array lets the anonymous listener record the last code it received.
        final int[] fired = {-1};
        ActionHandler listener = new ActionHandler() { public void onEvent(int code, Object data) { fired[0] = code; } };
        BaseScr screen = new BaseScr();
        screen.leftButton = new MenuItem("L", listener, 1, null);
        screen.rightButton = new MenuItem("R", listener, 2, null);
        screen.show();
        // Three pixels above the bottom falls in the soft-key bar.
        int barY = MainCanvas.screenHeight - 3;

        // A tap at the right edge hits only the right button.
        tap(MainCanvas.screenWidth - 3, barY);
        assertFalse(BaseScr.isButtonTouched(screen.leftButton));
        assertTrue(BaseScr.isButtonTouched(screen.rightButton));
        screen.updateInput();
        assertEquals(2, fired[0]);

        tap(3, barY);
        screen.updateInput();
        assertEquals(1, fired[0]);

        // isButtonTouched needs both the press and the release inside the button.
        hub.setOffset(3, barY);
        assertFalse("a press alone is no tap", BaseScr.isButtonTouched(screen.leftButton));
        // Releasing at (3, 5), far from the bar, does not count either.
        hub.moveTo(3, 5);
        assertFalse(BaseScr.isButtonTouched(screen.leftButton));
        // A null button is never touched.
        assertFalse(BaseScr.isButtonTouched(null));
    }

    @Test
    public void aPlacedButtonAndTheOpenDialogsSlotsUseTheirOwnAreas() {
        // The last two arguments place the button at (40, 50); (45, 55) hits it and (39, 55), one
        // pixel to the left, misses.
        MenuItem placed = new MenuItem("P", null, 0, null, 40, 50);
        tap(45, 55);
        assertTrue(BaseScr.isButtonTouched(placed));
        tap(39, 55);
        assertFalse(BaseScr.isButtonTouched(placed));

        final int[] fired = {-1};
        ActionHandler listener = new ActionHandler() { public void onEvent(int code, Object data) { fired[0] = code; } };
        BaseDialog dialog = new BaseDialog() { };
        // In a dialog, upSprite takes the left slot and fireSprite the right.
        dialog.upSprite = new MenuItem("left", listener, 7, null);
        dialog.fireSprite = new MenuItem("right", listener, 9, null);
        MainCanvas.activeDialog = dialog;
        tap(3, MainCanvas.screenHeight - 3);
        assertTrue(BaseScr.isButtonTouched(dialog.upSprite));
        assertFalse(BaseScr.isButtonTouched(dialog.fireSprite));
        dialog.update();
        assertEquals(7, fired[0]);
        // Raw -7 is a right soft key (logical 13 in the map above), and it fires fireSprite's
        // code.
        hub.select(-7);
        dialog.update();
        assertEquals("the right soft key fires the right command", 9, fired[0]);
    }
}
