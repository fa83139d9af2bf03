/**
 * Pairs a Record taken from GameData.records with an index and builds labels from the record's
 * text by passing the text, "#" and the index to Utils.replaceAll. rangeLabel uses the record's
 * key to choose whether to append " (start-index)" and how far back the start lies. The key tests
 * and range widths all come from a static table that is filled once when the class loads.
 */
public final class Class_ItemEntry {
   public int index;
   public Record entry;
   public byte kind;
   private static int[] constants;

   /**
    * Reads entry directly, so it throws NullPointerException when entry is null, as after the
    * no-argument constructor.
    */
   public final String label() {
      return Utils.replaceAll(this.entry.text, "#", String.valueOf(this.index));
   }

   // Depending on the entry key, the label is followed by a "(start-index)" range.
   public final String rangeLabel() {
      String label;
      // A zero key, or a key equal to any of constants[1] to constants[6], fails this test and
      // takes the final else, whose range spans constants[26] values.
      if (isNonZero(this.entry.key)
            && notEqual(this.entry.key, constants[0])
            && notEqual(this.entry.key, constants[1])
            && notEqual(this.entry.key, constants[2])
            && notEqual(this.entry.key, constants[3])
            && notEqual(this.entry.key, constants[4])
            && notEqual(this.entry.key, constants[5])
            && notEqual(this.entry.key, constants[6])) {
         // A key equal to any of constants[7] to constants[11] falls to the else below, with a
         // range spanning constants[16] values.
         if (notEqual(this.entry.key, constants[7])
               && notEqual(this.entry.key, constants[8])
               && notEqual(this.entry.key, constants[9])
               && notEqual(this.entry.key, constants[10])
               && notEqual(this.entry.key, constants[11])) {
            // A key equal to any of constants[12] to constants[24] gets a range of constants[15]
            // values; constants[25] is tested only when none of these match.
            if (notEqual(this.entry.key, constants[12])
                  && notEqual(this.entry.key, constants[13])
                  && notEqual(this.entry.key, constants[14])
                  && notEqual(this.entry.key, constants[15])
                  && notEqual(this.entry.key, constants[16])
                  && notEqual(this.entry.key, constants[17])
                  && notEqual(this.entry.key, constants[18])
                  && notEqual(this.entry.key, constants[19])
                  && notEqual(this.entry.key, constants[20])
                  && notEqual(this.entry.key, constants[21])
                  && notEqual(this.entry.key, constants[22])
                  && notEqual(this.entry.key, constants[23])
                  && notEqual(this.entry.key, constants[24])) {
               // Only a key equal to constants[25] gets a range here; any other key reaching this
               // point gets the bare label.
               if (isEqual(this.entry.key, constants[25])) {
                  // constants[13] is 3 and constants[0] is 1, so for index 10 the start is 10 - 3
                  // + 1 = 8 and the text gains " (8-10)". The range always covers exactly the
                  // width's count of values ending at the index.
                  int rangeStart = this.index - constants[13] + constants[0];
                  label = new StringBuffer(
                        String.valueOf(Utils.replaceAll(this.entry.text, "#", String.valueOf(this.index)))
                     )
                     .append(" (")
                     .append(rangeStart)
                     .append("-")
                     .append(this.index)
                     .append(")")
                     .toString();
                  "".length();
                  if (-" ".length() > 0) {
                     return null;
                  }
               } else {
                  // Same result as label(): keys matching none of the tested constants get no
                  // range suffix.
                  label = Utils.replaceAll(this.entry.text, "#", String.valueOf(this.index));
                  "".length();
                  if (-" ".length() != -" ".length()) {
                     return null;
                  }
               }
            } else {
               int rangeStart = this.index - constants[15] + constants[0];
               label = new StringBuffer(
                     String.valueOf(Utils.replaceAll(this.entry.text, "#", String.valueOf(this.index)))
                  )
                  .append(" (")
                  .append(rangeStart)
                  .append("-")
                  .append(this.index)
                  .append(")")
                  .toString();
               "".length();
               if (null != null) {
                  return null;
               }
            }
         } else {
            int rangeStart = this.index - constants[16] + constants[0];
            label = new StringBuffer(
                  String.valueOf(Utils.replaceAll(this.entry.text, "#", String.valueOf(this.index)))
               )
               .append(" (")
               .append(rangeStart)
               .append("-")
               .append(this.index)
               .append(")")
               .toString();
            "".length();
            if ("  ".length() >= "   ".length()) {
               return null;
            }
         }
      } else {
         // This is the only branch a zero key reaches, because the isNonZero test fails before any
         // comparison is made.
         int rangeStart = this.index - constants[26] + constants[0];
         label = new StringBuffer(
               String.valueOf(Utils.replaceAll(this.entry.text, "#", String.valueOf(this.index)))
            )
            .append(" (")
            .append(rangeStart)
            .append("-")
            .append(this.index)
            .append(")")
            .toString();
      }

      return label;
   }

   private static boolean isNonZero(int value) {
      return value != 0;
   }

   private static boolean notEqual(int value, int other) {
      return value != other;
   }

   private static boolean isEqual(int value, int other) {
      return value == other;
   }

   /**
    * recordId indexes GameData.records directly, so a negative byte or an id past the array's end
    * throws ArrayIndexOutOfBoundsException.
    */
   public Class_ItemEntry(byte recordId, int index) {
      this.index = index;
      this.entry = GameData.records[recordId];
   }

   /**
    * Leaves entry null and index 0; entry must be assigned before either label method is called.
    */
   public Class_ItemEntry() {
   }

   static {
      initConstants();
   }

   // Builds the constant table used by this class.
   private static void initConstants() {
      // Entries 0, 12 and 13 are 1, 2 and 3, taken from string lengths. The whole table is read
      // only by rangeLabel, as keys to compare against and as range widths.
      constants = new int[27];
      constants[0] = " ".length();
      constants[1] = 0x7d ^ 0x68;
      constants[2] = 8 + 18 - -10 + 102 ^ 22 + 123 - 105 + 116;
      constants[3] = 0xdf ^ 0x94 ^ (0xee ^ 0xb2);
      constants[4] = 0xbf ^ 0xaa ^ (0x27 ^ 0x2a);
      constants[5] = 0x23 ^ 0x3a;
      constants[6] = 0x76 ^ 0x6c;
      constants[7] = 0x6b ^ 0x6d;
      constants[8] = 0x45 ^ 0x42;
      constants[9] = 0x3f ^ 0x37;
      constants[10] = 118 + 22 - 28 + 42 ^ 45 + 6 - -77 + 19;
      constants[11] = 0x10 ^ 3;
      constants[12] = "  ".length();
      constants[13] = "   ".length();
      constants[14] = 0x48 ^ 0x4c;
      constants[15] = 0xe5 ^ 0xb1 ^ (0x60 ^ 0x31);
      constants[16] = 26 + 79 - 70 + 94 ^ 86 + 73 - 130 + 110;
      constants[17] = 97 + 132 - 127 + 63 ^ 38 + 45 - 2 + 93;
      constants[18] = 0x57 ^ 0x5b;
      constants[19] = 0xb2 ^ 0xc5 ^ (0x68 ^ 0x12);
      constants[20] = 0xb6 ^ 0xb8;
      constants[21] = 0xc6 ^ 0x8c ^ (0xc2 ^ 0x87);
      constants[22] = 0x1b ^ 0x50 ^ (0xf8 ^ 0xa2);
      constants[23] = 0x37 ^ 0x31 ^ (0xb0 ^ 0xa4);
      constants[24] = 0xcb ^ 0x9c ^ (0x57 ^ 0x14);
      constants[25] = 0xb6 ^ 0xa6;
      constants[26] = 0xdd ^ 0x99 ^ (0x71 ^ 7);
   }
}
