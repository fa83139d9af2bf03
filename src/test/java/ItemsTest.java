/*
 * Checks item values and their text: copying an item with its option entries and shifting it to
 * another upgrade level, expiry and age strings, option labels filled in at the # mark, skill
 * cooldown, and cached attribute text. Items are built by hand from a Tile owner and one
 * Class_ItemEntry whose Record text is "+#", so no server data is needed.
 */
import static org.junit.Assert.*;

import java.util.Calendar;
import java.util.TimeZone;
import org.junit.BeforeClass;
import org.junit.Test;

public class ItemsTest {
    @BeforeClass
    public static void start() throws Exception {
        Emulator.boot();
        Emulator.stopLoop();
    }

    private static Record record(int key, String text) {
        Record r = new Record();
        r.key = key;
        r.text = text;
        return r;
    }

    /**
     * Builds an item at revision 2, priority 4 and deadline 1234, with one option at the given
     * index; shiftBy results are measured against revision 2.
     */
    private static Class_Item item(int key, int index) {
        Class_Item item = new Class_Item();
        item.owner = new Tile((short)1, (byte)2, (byte)0, "sword", "", (byte)3, (short)0, (short)1, false);
        item.entries = new Class_ObjectList();
        Class_ItemEntry entry = new Class_ItemEntry();
        entry.entry = record(key, "+#");
        entry.index = index;
        item.entries.addElement(entry);
        // The revision is the level that shiftBy starts from.
        item.revision = 2;
        item.priority = 4;
        item.deadline = 1234L;
        return item;
    }

    private static int index(Class_Item item) {
        return ((Class_ItemEntry)item.entries.elementAt(0)).index;
    }

    @Test
    public void aCopyKeepsTheValuesAndOwnsItsOptions() {
        Class_Item item = item(5, 10);
        item.locked = true;
        // The copy shares the owner but gets its own entries.
        Class_Item copy = item.copy();
        assertSame(item.owner, copy.owner);
        assertEquals(2, copy.revision);
        assertEquals(4, copy.priority);
        assertEquals(1234L, copy.deadline);
        assertEquals(10, index(copy));
        // locked is not carried over to the copy.
        assertFalse("status fields start anew", copy.locked);
        ((Class_ItemEntry)copy.entries.elementAt(0)).index = 99;
        // Changing the copy's entry to 99 leaves the original at 10, so the entries were copied,
        // not shared.
        assertEquals(10, index(item));
    }

    @Test
    public void shiftingTheUpgradeMovesEachOptionInProportion() {
        boolean someGrow = false;
        for (int key = 0; key < 200; ++key) {
            Class_Item item = item(key, 100);
            // Shifting to the current revision keeps the value but sets marked.
            Class_Item same = item.shiftBy(2);
            assertTrue(same.marked);
            assertEquals(100, index(same));
            // One level up changes the index by one, two levels up by exactly twice that, and one
            // level down by the negative, so the change is linear in the level difference.
            int one = index(item.shiftBy(3)) - 100;
            int two = index(item.shiftBy(4)) - 100;
            int back = index(item.shiftBy(1)) - 100;
            assertEquals(4, item.shiftBy(4).revision);
            // Holds for all 200 keys, including keys whose change is zero.
            assertEquals(2 * one, two);
            assertEquals(-one, back);
            assertEquals("the original stays", 100, index(item));
            // At least one key must grow, so the check is not satisfied by zeros alone.
            someGrow |= one > 0;
        }
        assertTrue(someGrow);
    }

    @Test
    public void expiryTexts() {
        Class_Item item = item(1, 1);
        // A deadline of 0 means no expiry, in both the date and the age form.
        item.deadline = 0;
        assertEquals(Texts.noExpiryText, item.formatDate());
        assertEquals(Texts.noExpiryText, item.formatAge());
        // formatDate writes day/month/year then hour h minute ' in GMT+7. The Calendar is built in
        // that zone so the host's zone does not matter.
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("GMT+7"));
        c.clear();
        c.set(2026, Calendar.JANUARY, 2, 9, 5, 0);
        item.deadline = c.getTime().getTime();
        assertEquals("2/1/2026 9h5'", item.formatDate());
        // formatAge reads deadline as a duration: 3 days and 5 s shows whole days, and 2 hours
        // shows hours.
        item.deadline = 3L * 86400000L + 5000L;
        assertEquals("3 " + Texts.daysText, item.formatAge());
        item.deadline = 2L * 3600000L;
        assertEquals("2 " + Texts.hoursText, item.formatAge());
        // 45 s, under both units, gives an empty string.
        item.deadline = 45000L;
        assertEquals("", item.formatAge());
    }

    @Test
    public void optionTextsReplaceTheMarkAndSomeKeysShowARange() {
        // The entry below reads its text from records[0]; label replaces every # with the value 7.
        GameData.records = new Record[] {record(3, "Attack +# and #")};
        Class_ItemEntry entry = new Class_ItemEntry((byte)0, 7);
        assertEquals("Attack +7 and 7", entry.label());
        java.util.Hashtable widths = new java.util.Hashtable();
        // rangeLabel keeps "x7" and, for some keys, adds a "(start-7)" range ending at the value.
        for (int key = 0; key < 300; ++key) {
            entry.entry = record(key, "x#");
            String label = entry.rangeLabel();
            assertTrue(label.startsWith("x7"));
            // Labels with a range are parsed to find how far the range starts below 7.
            if (!label.equals("x7")) {
                int start = Integer.parseInt(label.substring(label.indexOf('(') + 1, label.lastIndexOf('-')));
                assertTrue(label.endsWith("-7)"));
                widths.put(new Integer(7 - start), "");
            }
        }
        // Different keys give more than one range width.
        assertTrue("ranges of more than one width", widths.size() > 1);
    }

    @Test
    public void skillCooldown() {
        SkillSlot slot = new SkillSlot();
        slot.duration = 1000;
        slot.startTime = System.currentTimeMillis();
        // isExpired reports true within duration milliseconds of startTime.
        assertTrue("cooling down", slot.isExpired());
        // Moved 2000 ms back, past the 1000 ms duration, it reports false.
        slot.startTime -= 2000;
        assertFalse(slot.isExpired());
    }

    @Test
    public void attributeTextIsCachedAndThreeScalesShowThousandths() {
        // getText builds the text once and caches it, so the later change of value to 7 is not
        // shown.
        Attribute a = new Attribute();
        a.info = new AttributeType();
        a.info.prefix = "Damage #";
        a.info.scale = 1;
        a.value = 1500;
        assertEquals("Damage 1500", a.getText());
        a.value = 7;
        assertEquals("cached", "Damage 1500", a.getText());
        int divided = 0;
        // Of scales 0 to 199, exactly three render 1500 as "1.5", dividing by 1000.
        for (int scale = 0; scale < 200; ++scale) {
            Attribute b = new Attribute();
            b.info = new AttributeType();
            b.info.prefix = "#";
            b.info.scale = scale;
            b.value = 1500;
            if (b.getText().equals("1.5")) {
                ++divided;
            }
        }
        // Each scale gets a new Attribute, because getText caches its first result.
        assertEquals(3, divided);
    }
}
