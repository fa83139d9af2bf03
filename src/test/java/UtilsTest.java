/*
 * Checks Utils helpers by example: formatTime, digit grouping with formatNumber, split and
 * replaceAll, and readStream, which reads a four-byte big-endian length and then that many bytes,
 * or gives null.
 */
import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import org.junit.Test;

public class UtilsTest {
    @Test
    public void formatTimeShowsTheTwoLargestUnits() {
        assertEquals("01:05", Utils.formatTime(65));
        assertEquals("10:00", Utils.formatTime(600));
        // 3700 s is 1 h 1 min 40 s, shown as the two largest units "1h1'"; 90000 s is 1 day and 1
        // hour.
        assertEquals("1h1'", Utils.formatTime(3700));
        assertEquals("1d1h", Utils.formatTime(90000));
    }

    @Test
    public void formatNumberGroupsDigitsByThreeAndKeepsTheSign() {
        assertEquals("1.234.567", Utils.formatNumber("1234567"));
        assertEquals("-1.234", Utils.formatNumber("-1234"));
        assertEquals("999", Utils.formatNumber("999"));
        assertEquals("", Utils.formatNumber(""));
    }

    @Test
    public void splitAndReplaceAll() {
        // A trailing separator yields a final empty string.
        assertArrayEquals(new String[] {"a", "b", ""}, Utils.split("a,b,", ","));
        assertArrayEquals(new String[] {"abc"}, Utils.split("abc", ";"));
        assertEquals("aXXbXX", Utils.replaceAll("aXbX", "X", "XX"));
    }

    private static DataInputStream stream(byte[] b) {
        return new DataInputStream(new ByteArrayInputStream(b));
    }

    @Test
    public void readStreamReadsASizedBlockAndGivesNullOnBadInput() {
        assertArrayEquals(new byte[] {1, 2, 3}, Utils.readStream(stream(new byte[] {0, 0, 0, 3, 1, 2, 3, 9})));
        // A first byte of -1 makes the length negative, so the result is null.
        assertNull(Utils.readStream(stream(new byte[] {-1, 0, 0, 0})));
        // A length of 5 with only one byte left gives null instead of a short array.
        assertNull(Utils.readStream(stream(new byte[] {0, 0, 0, 5, 1})));
        byte[] big = new byte[4 + 2500];
        // 2500 = 9 * 256 + 196, so the length bytes are 0, 0, 9 and (byte) 196 = -60.
        big[2] = (byte)(2500 >> 8);
        big[3] = (byte)2500;
        big[4 + 2499] = 7;
        assertEquals(7, Utils.readStream(stream(big))[2499]);
    }
}
