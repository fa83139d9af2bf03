/**
 * Holds the fields of a tile definition and answers two range checks on its level. isValid tests 0
 * <= level <= constants[0], and isWithinSpecialRange tests constants[3] <= level <= constants[4].
 * Each check returns constants[1] != 0 when level is in range and constants[2] != 0 otherwise. The
 * constructor sets every field except stackable, which keeps its default of false.
 */
public final class Tile {
   public short id;
   public byte level;
   public byte sub;
   public String name;
   public String label;
   public byte flags;
   public short group;
   public short limit;
   public boolean solid;
   public boolean stackable;
   private static int[] constants;

   private static boolean isAtMost(int value, int limit) {
      return value <= limit;
   }

   public Tile(short id, byte level, byte sub, String name, String label, byte flags, short group, short limit, boolean solid) {
      this.id = id;
      this.level = level;
      this.sub = sub;
      this.name = name;
      this.label = label;
      this.flags = flags;
      this.group = group;
      this.limit = limit;
      this.solid = solid;
   }

   private static boolean isNonNegative(int value) {
      return value >= 0;
   }

   public final boolean isWithinSpecialRange() {
      // Both bounds are inclusive, so levels equal to constants[3] or constants[4] count as in
      // range.
      return isAtLeast(this.level, constants[3])
            && isAtMost(this.level, constants[4])
         ? constants[1] != 0
         : constants[2] != 0;
   }

   // Builds the constant table used by this class.
   private static void initConstants() {
      constants = new int[5];
      constants[0] = 5 + 58 - -49 + 55 ^ 152 + 153 - 289 + 152;
      // constants[1] is the length of a one-space string, so an in-range level yields true.
      constants[1] = " ".length();
      constants[2] = (0xc6 ^ 0xb1 ^ (0x21 ^ 0x50)) & (0x79 ^ 0x43 ^ (0xb7 ^ 0x8b) ^ -" ".length());
      constants[3] = 186 + 128 - 214 + 108 ^ 179 + 34 - 151 + 137;
      constants[4] = 95 + 35 - 47 + 136 ^ 71 + 86 - 78 + 115;
   }

   private static boolean isAtLeast(int value, int limit) {
      return value >= limit;
   }

   public final boolean isValid() {
      // level is a signed byte, so stored values above 127 read as negative and fail
      // isNonNegative.
      return isNonNegative(this.level) && isAtMost(this.level, constants[0])
         ? constants[1] != 0
         : constants[2] != 0;
   }

   static {
      // Both range checks read the table, so it has to be filled when the class loads.
      initConstants();
   }
}
