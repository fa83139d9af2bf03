/*
 * Checks MathUtil's integer angle, distance and root helpers and the countdown text from
 * formatDuration.
 */
import static org.junit.Assert.*;

import org.junit.BeforeClass;
import org.junit.Test;

public class LoaderTest {
    @BeforeClass
    public static void start() throws Exception {
        Emulator.boot();
    }

    @Test
    public void anglesDistancesAndRoots() {
        // Angles are whole degrees from the positive x axis, with +y at 90.
        assertEquals(0, MathUtil.angleOf(5, 0));
        assertEquals(90, MathUtil.angleOf(0, 5));
        // Results fall in 0..359, so (0, -5) gives 270 rather than -90.
        assertEquals(270, MathUtil.angleOf(0, -5));
        assertEquals(180, MathUtil.angleOf(-5, 0));
        assertEquals(45, MathUtil.angleOf(3, 3));
        assertEquals(225, MathUtil.angleOf(-3, -3));
        assertEquals(10, MathUtil.normalizeAngle(370));
        assertEquals(350, MathUtil.normalizeAngle(-10));
        // Distances are whole numbers; 3-4-5 comes out exactly 5.
        assertEquals(5, MathUtil.distance(0, 0, 3, 4));
        assertEquals(4, MathUtil.distance(0, 0, 0, 4));
        assertEquals(0, MathUtil.distance(2, 2, 2, 2));
        assertEquals(4, MathUtil.sqrt(16));
        // The root of a negative number is 0.
        assertEquals(0, MathUtil.sqrt(-4));
        assertEquals(0, MathUtil.cos(90));
        assertEquals(-MathUtil.sin(30), MathUtil.sin(-30));
    }

    @Test
    public void formatDurationShowsTheTimeLeftAndNothingOncePassed() {
        long now = System.currentTimeMillis();
        // The countdown is empty once the start plus the length has passed.
        assertEquals("", MathUtil.formatDuration(now, -1000));
        String hours = MathUtil.formatDuration(now, (2 * 3600 + 5 * 60 + 30) * 1000);
        assertTrue(hours, hours.startsWith("2h"));
        String days = MathUtil.formatDuration(now, (3 * 86400 + 4 * 3600 + 100) * 1000);
        // Days are followed by hours padded to two digits.
        assertEquals("3d04h", days);
    }
}
