/*
 * Covers menus, text entry, stored settings and the on/off time form. BigButtonMenu and dialogs
 * are driven one frame at a time through the canvas Panel with the loop stopped. Settings are
 * saved and loaded through the in-memory record store, and the form is saved by calling
 * commandAction with its private save command, taken by reflection.
 */
import static org.junit.Assert.*;

import java.lang.reflect.Field;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.TextField;
import org.junit.BeforeClass;
import org.junit.Test;

public class MenuTest {
    private static Panel hub;
    /**
     * Holds the code of the last item fired; the menu test resets it to -1 before firing.
     */
    private static final int[] fired = {-1};
    private static final ActionHandler listener = new ActionHandler() {
        public void onEvent(int code, Object data) { fired[0] = code; }
    };

    @BeforeClass
    public static void start() throws Exception {
        Emulator.boot();
        Emulator.stopLoop();
        hub = GameCanvas.instance.game;
    }

    /**
     * One frame: an optional key, then the scroll update before input handling; a key of 0 adds
     * nothing.
     */
    private static void frame(BigButtonMenu menu, int key) {
        if (key != 0) {
            hub.select(key);
        }
        menu.updateScroll();
        menu.handleInput();
    }

    @Test
    public void theMenuMovesWrapsAndFiresTheChosenItem() {
        // With touch off, only keys drive the menu.
        MainCanvas.touchEnabled = false;
        BigButtonMenu menu = new BigButtonMenu();
        Class_ObjectList items = new Class_ObjectList();
        for (int i = 1; i <= 3; ++i) {
            items.addElement(new MenuItem("item" + i, listener, i, null));
        }
        // setItems opens the menu with item 0 selected.
        menu.setItems(items);
        assertTrue(menu.animating);
        assertEquals(0, menu.selected);
        frame(menu, -4);
        frame(menu, -4);
        assertEquals(2, menu.selected);
        frame(menu, -4);
        assertEquals("right from the last wraps to the first", 0, menu.selected);
        frame(menu, -1);
        assertEquals("left from the first wraps to the last", 2, menu.selected);
        fired[0] = -1;
        // Key -5 fires the selected item, the third, whose code is 3.
        frame(menu, -5);
        // The item fires a few frames later; up to 5 frames are allowed.
        for (int i = 0; i < 5 && fired[0] < 0; ++i) {
            frame(menu, 0);
        }
        assertEquals(3, fired[0]);
        assertFalse("firing closes the menu", menu.animating);
    }

    /**
     * Routes the key through the open dialog, if any, as a frame would.
     */
    private static void type(int key) {
        hub.select(key);
        if (MainCanvas.activeDialog != null) {
            MainCanvas.activeDialog.update();
        }
    }

    @Test
    public void digitsTypedIntoADialogOnlyType() throws Exception {
        Wire.capture();
        GameScreen screen = GameScreen.getInstance();
        // askText opens the input dialog that receives the typed keys.
        screen.askText("?", "x");
        type('a');
        type('5');
        type('b');
        assertEquals("a5b", screen.inputDialog.box.getText());
        // In the two-text dialog, typing goes to the first field only.
        screen.askTwoTexts("?", "a", "b");
        type('2');
        type('8');
        assertEquals("28", screen.doubleDialog.firstOption.getText());
        assertEquals("", screen.doubleDialog.secondOption.getText());
        // Closes the dialogs so later tests start without them.
        MainCanvas.hideAll();
    }

    @Test
    public void anInputBoxTypesOnlyWhileFocusedAndItsButtonDeletes() {
        InputBox box = new InputBox();
        // An unfocused box ignores keys.
        box.setKeyState('a');
        assertEquals("", box.getText());
        box.focused = true;
        box.setKeyState('a');
        box.setKeyState('7');
        // Key -5 adds nothing to the text.
        box.setKeyState(-5);
        box.setKeyState('c');
        assertEquals("a7c", box.getText());
        // Key 8 deletes the last character.
        box.setKeyState(8);
        assertEquals("a7", box.getText());
        // Each fire of the button deletes one character; the third fire on "a7" finds the text
        // empty and leaves it "".
        box.button.fire();
        box.button.fire();
        box.button.fire();
        assertEquals("", box.getText());
    }

    @Test
    public void settingsAreStoredAndReadBack() {
        Settings.recordName = "seller";
        Settings.targetId = 42;
        Settings.maxItems = 7;
        Settings.offHour = 23;
        Settings.onMinute = 5;
        // The fields are cleared before load, so the asserted values must come from the store.
        Settings.saveRecord();
        Settings.recordName = null;
        Settings.targetId = Settings.maxItems = Settings.offHour = Settings.onMinute = 0;
        Settings.load();
        assertEquals("seller", Settings.recordName);
        assertEquals(42, Settings.targetId);
        assertEquals(7, Settings.maxItems);
        assertEquals(23, Settings.offHour);
        assertEquals(5, Settings.onMinute);
    }

    private static void save(OnOffTimeForm form, String[] values) throws Exception {
        // Fields 0 to 3 are off hour, off minute, on hour and on minute, since 1 lands in offHour
        // and 4 in onMinute.
        for (int i = 0; i < 4; ++i) {
            ((TextField)form.get(i)).setString(values[i]);
        }
        // The save command is private, so it is taken by reflection.
        Field save = OnOffTimeForm.class.getDeclaredField("saveCommand");
        save.setAccessible(true);
        form.commandAction((Command)save.get(form), form);
    }

    @Test
    public void theOnOffFormTakesItsTimesAndAllZeroGivesTheDefaults() throws Exception {
        OnOffTimeForm form = OnOffTimeForm.getInstance();
        save(form, new String[] {"1", "2", "3", "4"});
        assertEquals(1, Settings.offHour);
        assertEquals(4, Settings.onMinute);
        // Drains the ticker so it is idle, and the later non-idle check can only come from the
        // all-zero save.
        MessageTicker.enqueue("x");
        for (int i = 0; i < 10000 && !MessageTicker.isIdle(); ++i) {
            MessageTicker.update();
        }
        // All zeros are replaced by defaults that are not all zero, and a message is queued.
        save(form, new String[] {"0", "0", "0", "0"});
        assertTrue("defaults are not all zero", Settings.offHour + Settings.offMinute + Settings.onHour + Settings.onMinute > 0);
        assertFalse("the message says so", MessageTicker.isIdle());
    }
}
