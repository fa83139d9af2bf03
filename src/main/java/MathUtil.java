/*
 * Integer math, random-number, resource, time-zone, string-splitting and countdown-formatting
 * helpers, all static. Angles are whole degrees: sin and cos fold an angle in 0..359 onto
 * quarter-turn tables scaled by 1024, and angleOf inverts them by scanning a tangent table derived
 * from those tables. Loading the class runs a chain of init calls that ends in initSinTable, which
 * fills sin and creates the shared Random. cos and tan stay null until initCosAndTan runs after
 * that. The clear, release, reset, free and discard methods each null the tables and the Random,
 * so later calls need the init steps again.
 */
import java.io.DataInputStream;
import java.io.InputStream;
import java.util.Calendar;
import java.util.Random;
import java.util.TimeZone;

public final class MathUtil {

	// sin and cos of 0..90 degrees, scaled by 1024
	private static short[] sin;
	/**
	 * Filled only by initCosAndTan, as cos[i] = sin[90 - i], so cos() and angleOf need that call
	 * first.
	 */
	private static short[] cos;
	// tan of 0..90 degrees, scaled by 1024
	private static int[] tan;

	private static Random random;

	static {
		NHQuyet.regClass(29);
		// The chain initStatics, initCaches, initOther, initLookup ends in initSinTable, so sin
		// and random are set once the class is loaded.
		initStatics();
	}

	/**
	 * Sin
	 */
	public static final int sin(int a) {
		// Each quadrant is mirrored onto the 0..90 table with that quadrant's sign; sin(200)
		// returns -sin[20] = -350, and sin(359) returns -sin[1] = -18.
		a = normalizeAngle(a);
		if (a >= 0 && a < 90)
			return sin[a];
		if (a >= 90 && a < 180)
			return sin[180 - a];
		if (a >= 180 && a < 270)
			return -sin[a - 180];
		else
			return -sin[360 - a];
	}

	/**
	 * Cosin
	 */
	public static final int cos(int a) {
		// Same folding as sin, negative in the second and third quadrants; cos(120) returns
		// -cos[60], which is -sin[30] = -512.
		a = normalizeAngle(a);
		if (a >= 0 && a < 90)
			return cos[a];
		if (a >= 90 && a < 180)
			return -cos[180 - a];
		if (a >= 180 && a < 270)
			return -cos[a - 180];
		else
			return cos[360 - a];
	}

	/**
	 * Angle in degrees of the vector (dx, dy)
	 */
	public static final int angleOf(int dx, int dy) {
		int a;

		// A vertical vector has no slope: dy > 0 gives 90, and any other dy, the zero vector
		// included, gives 270.
		if (dx != 0) {
			// Slope |dy/dx| in the 1024 scale of tan; the loop takes the first degree whose
			// tangent reaches it, and tan[90] holds the int maximum so the scan stops by 90. With
			// dx = dy = 10 the slope is 1024; tan[44] is 987 and tan[45] is 1024, so a = 45.
			int tantan = Math.abs((dy << 10) / dx);
			a = 0;
			while (true) {
				if (a > 90) {
					a = 0;
					break;
				}
				if (tan[a] >= tantan)
					break;
				a++;
			}

			// The first-quadrant angle is moved into the quadrant given by the signs; dx = -10, dy
			// = 10 gives 180 - 45 = 135.
			if (dy >= 0 && dx < 0)
				a = 180 - a;
			if (dy < 0 && dx < 0)
				a += 180;
			if (dy < 0 && dx >= 0)
				a = 360 - a;
		} else if (dy > 0)
			a = 90;
		else
			a = 270;
		return a;
	}

	/**
	 * Whether the point (x1, y1) lies inside the rectangle (x2, y2, w2, h2).
	 */
	public static boolean intersects(int x1, int y1, int x2, int y2, int w2, int h2) {
		// Edges at x2 and y2 count as inside, those at x2 + w2 and y2 + h2 do not; with x2 = 0, w2
		// = 10, x1 = 10 is outside.
		if (x1 >= x2 && x1 < x2 + w2
				&& y1 >= y2 && y1 < y2 + h2)
			return true;
		return false;
	}

	/**
	 * Sqre Root
	 */
	public static int sqrt(int number) {
		if (number <= 0)
			return 0;

		// Newton's iteration, stopping once two successive guesses differ by at most 1; sqrt(10)
		// goes 5, 3, 3 and returns 3.
		int x1 = (number + 1) / 2;
		while (true) {
			int x2 = (x1 + number / x1) / 2;
			if (Math.abs(x1 - x2) <= 1)
				return x2;
			x1 = x2;
		}
	}

	/**
	 * Khoang cach
	 */
	public static int distance(int x1, int y1, int x2, int y2) {
		// The squared distance goes through the same Newton loop as sqrt; (0,0) to (3,4) gives n =
		// 25, then guesses 13, 7, 5, 5, returning 5.
		int n = (x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2);

		// Zero when the points coincide; a sum that wraps negative in int arithmetic also returns
		// 0.
		if (n <= 0)
			return 0;

		int guess = (n + 1) / 2;
		while (true) {
			int prev = guess;
			guess = (guess + n / guess) / 2;

			if (Math.abs(prev - guess) <= 1)
				return guess;
		}

	}

	/**
	 * Get Random
	 */
	public static int randomRange(int a, int b) {
		// Result runs from a inclusive to b exclusive, so randomRange(3, 7) yields 3..6; b must
		// exceed a, as Random.nextInt throws on a bound of zero or less.
		return a + random.nextInt(b - a);
	}

	/**
	 * Get Random
	 */
	public static int randomInt(int n) {
		return random.nextInt(n);

	}

	public static DataInputStream openResource(String path) {
		DataInputStream stream = null;
		// Class.getResourceAsStream resolves a path without a leading slash against String's
		// package; a missing resource leaves the result null.
		InputStream in = "".getClass().getResourceAsStream(path);
		if (in != null)
			stream = new DataInputStream(in);
		return stream;
	}

	public static final int normalizeAngle(int a) {
		// Shifts by only one full turn, so input must lie in -360..719 to land in 0..359, the
		// range sin and cos index with.
		return a >= 360 ? a - 360 : a < 0 ? a + 360 : a;
	}

	public static int abs(int a) {
		return a > 0 ? a : -a;
	}

	public static void initCaches() {
		CacheLoader.load(41);
		initOther();
	}

	public static void initOther() {
		InitHook.noop(41);
		initLookup();
	}

	public static Calendar getCalendar() {
		// A fixed UTC+7 offset with no daylight-saving changes.
		return Calendar.getInstance(TimeZone.getTimeZone("GMT+7"));
	}

	public static void initLookup() {
		LookupLoader.prepare(23);
		initSinTable();
	}

	public static void initSinTable() {
		short[] table = new short[91];
		// Entry i is sin of i degrees times 1024, rounded; index 0 keeps the array default of 0.
		table[1] = 18;
		table[2] = 36;
		table[3] = 54;
		table[4] = 71;
		table[5] = 89;
		table[6] = 107;
		table[7] = 125;
		table[8] = 143;
		table[9] = 160;
		table[10] = 178;
		table[11] = 195;
		table[12] = 213;
		table[13] = 230;
		table[14] = 248;
		table[15] = 265;
		table[16] = 282;
		table[17] = 299;
		table[18] = 316;
		table[19] = 333;
		table[20] = 350;
		table[21] = 367;
		table[22] = 384;
		table[23] = 400;
		table[24] = 416;
		table[25] = 433;
		table[26] = 449;
		table[27] = 465;
		table[28] = 481;
		table[29] = 496;
		table[30] = 512;
		table[31] = 527;
		table[32] = 543;
		table[33] = 558;
		table[34] = 573;
		table[35] = 587;
		table[36] = 602;
		table[37] = 616;
		table[38] = 630;
		table[39] = 644;
		table[40] = 658;
		table[41] = 672;
		table[42] = 685;
		table[43] = 698;
		table[44] = 711;
		table[45] = 724;
		table[46] = 737;
		table[47] = 749;
		table[48] = 761;
		table[49] = 773;
		table[50] = 784;
		table[51] = 796;
		table[52] = 807;
		table[53] = 818;
		table[54] = 828;
		table[55] = 839;
		table[56] = 849;
		table[57] = 859;
		table[58] = 868;
		table[59] = 878;
		table[60] = 887;
		table[61] = 896;
		table[62] = 904;
		table[63] = 912;
		table[64] = 920;
		table[65] = 928;
		table[66] = 935;
		table[67] = 943;
		table[68] = 949;
		table[69] = 956;
		table[70] = 962;
		table[71] = 968;
		table[72] = 974;
		table[73] = 979;
		table[74] = 984;
		table[75] = 989;
		table[76] = 994;
		table[77] = 998;
		table[78] = 1002;
		table[79] = 1005;
		table[80] = 1008;
		table[81] = 1011;
		table[82] = 1014;
		table[83] = 1016;
		table[84] = 1018;
		table[85] = 1020;
		table[86] = 1022;
		table[87] = 1023;
		table[88] = 1023;
		table[89] = 1024;
		table[90] = 1024;
		sin = table;
		random = new Random();
	}

	public static void clearTables() {
		// After this, sin, cos, angleOf and the random helpers need initSinTable and initCosAndTan
		// again.
		sin = null;
		cos = null;
		tan = null;
		random = null;
	}

	public static void releaseTables() {
		sin = null;
		cos = null;
		tan = null;
		random = null;
	}

	public static void resetTables() {
		sin = null;
		cos = null;
		tan = null;
		random = null;
	}

	public static void freeTables() {
		sin = null;
		cos = null;
		tan = null;
		random = null;
	}

	public static void discardTables() {
		sin = null;
		cos = null;
		tan = null;
		random = null;
	}

	public static void initStatics() {
		Preloader.preload(29);
		initCaches();
	}

	public static void initCosAndTan() {
		// cos is built by reading sin backwards; cos[90] is sin[0] = 0, so tan[90] gets the int
		// maximum instead of a division by zero.
		cos = new short[91];
		tan = new int[91];
		for (int i = 0; i <= 90; i++) {
			cos[i] = sin[90 - i];
			if (cos[i] == 0)
				tan[i] = 0x7fffffff;
			else
				tan[i] = (sin[i] << 10) / cos[i];
		}
	}

	public static void resetView(GraphicsContext g) {
		g.translate(-g.getTranslatedX(), -g.getTranslatedY());
		g.setClip(0, 0, MainCanvas.screenWidth, MainCanvas.screenHeight);
	}

	/**
	 * Returns -1, 0 or 1; formatDuration wraps it in isNegative, isNonNegative and isPositive to
	 * test a < b, a >= b and a > b.
	 */
	private static int compareLong(long a, long b) {
		if (a < b)
			return -1;
		if (a == b)
			return 0;
		return 1;
	}

	private static boolean isNegative(int value) {
		return (value < 0);
	}

	private static boolean isNonNegative(int value) {
		return (value >= 0);
	}

	private static boolean isPositive(int value) {
		return (value > 0);
	}

	public static String[] split(String me, String needle, int start) {
		int idx = me.indexOf(needle);

		if (idx >= 0) {
			// Each call cuts at the first needle and recurses on the rest with start + 1; the
			// deepest call sizes the array to start + 1, and callers fill their slots on return.
			// split("a,b,c", ",", 0) returns {"a", "b", "c"}; slots below the first start stay
			// null.
			String[] result = split(me.substring(idx + needle.length()),
					needle, start + 1);

			result[start] = me.substring(0, idx);

			return result;
		} else {
			String[] result = new String[start + 1];

			result[start] = me.substring(0, me.length());

			return result;
		}
	}

	/**
	 * Time left until mil + add, formatted as days/hours, hours/minutes or
	 * minutes/seconds; empty once the time has passed.
	 */
	public static String formatDuration(long mil, int add) {
		long d, h, m, s;
		String tmp = "";
		d = h = 0;

		// Seconds left until mil + add in milliseconds; zero or past gives the empty string.
		s = (mil + add - System.currentTimeMillis()) / 1000; // second
		if (compareLong(s, 0) <= 0)
			return tmp;
		// Set before the range tests so the minutes case keeps s / 60 while s is reduced to its
		// remainder.
		m = s / 60;

		// Only the two largest units are kept: 90061 s gives d = 1, h = 1, and 3725 s gives h = 1,
		// m = 2.
		if (isNonNegative(compareLong(s, 86400))) {
			d = s / 86400;
			h = s % 86400 / 3600;
		} else if (isNonNegative(compareLong(s, 3600))) {
			h = s / 3600;
			m = s % 3600 / 60;
		} else if (isNonNegative(compareLong(s, 60))) {
			s = s % 60;
		}

		// The second unit is padded to two digits and dropped when zero, so 90061 s prints "1d01h"
		// and 86400 s prints "1d".
		if (isPositive(compareLong(d, 0))) {
			if (isNonNegative(compareLong(d, 10))) {
				if (isNegative(compareLong(h, 1)))
					tmp = d + "d";
				else if (isNegative(compareLong(h, 10)))
					tmp = d + "d0" + h + "h";
				else
					tmp = d + "d" + h + "h";

			} else if (isNonNegative(compareLong(d, 10))) {
				return tmp;

			} else {
				if (isNegative(compareLong(h, 1)))
					tmp = d + "d";
				else if (isNegative(compareLong(h, 10)))
					tmp = d + "d0" + h + "h";
				else
					tmp = d + "d" + h + "h";
			}

		}

		else if (isPositive(compareLong(h, 0))) {
			if (isNonNegative(compareLong(h, 10))) {
				if (isNegative(compareLong(m, 1)))
					tmp = h + "h";
				else if (isNegative(compareLong(m, 10)))
					tmp = h + "h0" + m + "m";
				else
					tmp = h + "h" + m + "m";

			} else if (isNonNegative(compareLong(h, 10))) {
				return tmp;

			} else {
				if (isNegative(compareLong(m, 1)))
					tmp = h + "h";
				else if (isNegative(compareLong(m, 10)))
					tmp = h + "h0" + m + "m";
				else
					tmp = h + "h" + m + "m";
			}
		} else if (isPositive(compareLong(m, 0))) {
			// Seconds are kept even when zero: 125 s prints "2m05s", 120 s prints "2m00s".
			if (isNonNegative(compareLong(m, 10))) {
				if (isNonNegative(compareLong(s, 10)))
					tmp = m + "m" + s + "s";
				else if (isNonNegative(compareLong(s, 10))) { // s >= 10
					tmp = m + "m" + s + "s";
				} else
					// s < 10
					tmp = m + "m0" + s + "s";

			} else if (isNonNegative(compareLong(m, 10))) {
				return tmp;
			}

			else { // m < 10
				if (isNonNegative(compareLong(s, 10))) {// s >=10
					tmp = m + "m" + s + "s";
				} else if (isNonNegative(compareLong(s, 10))) {
					return tmp;
				} else { // s < 10
					tmp = m + "m0" + s + "s";
				}
			}

		} else { // less than a minute
			// Under a minute only seconds print, padded to two digits, so 7 s gives "07s".
			if (isNegative(compareLong(s, 10)))
				tmp = "0" + s + "s";
			else
				tmp = s + "s";
		}

		return tmp;
	}
}
