/*
 * Loads a bundled UTF-8 text resource and splits it into CRLF-separated lines. Each line becomes
 * one item in entries, and section header lines are stored as their bracketed text with their line
 * numbers recorded in sectionIndexes. Parsing runs on the loader's own thread through run, or
 * directly through parseLines. Either way both vectors are replaced before reading, so callers
 * must wait for parsing to finish. The split lines sit in a static field that the clearing methods
 * null, along with the instance shared by getInstance.
 */
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

public final class SectionTextLoader extends Thread {
   private static int[] constants;
   /**
    * Lines from the last parse. The field is static, so every instance shares it, and the numbers
    * in sectionIndexes index this array.
    */
   private static String[] lines;
   /**
    * Holds one item per line in line order, so entry numbers match line numbers.
    */
   public Vector entries;
   /**
    * Line numbers of header lines, stored as decimal strings.
    */
   public Vector sectionIndexes;
   private static SectionTextLoader instance;

   public static void initFactory() {
      FactoryInit.mark(constants[18]);
      initLoader();
   }

   public static void releaseStatics() {
      instance = null;
      lines = null;
   }

   public static void _cinitclone() {
      CloneInit.mark(constants[26]);
      initStore();
   }

   /**
    * A resource that is missing or cannot be read makes parsing throw, and the exception is
    * printed here. The thread then ends with both vectors empty.
    */
   public final void run() {
      try {
         this.parseLines();

         try {
            Thread.sleep(10L);
         } catch (Exception ignored) {
            return;
         }
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   public SectionTextLoader() {
      char[] chars = new char[constants[0]];
      chars[constants[1]] = (char) constants[2];
      chars[constants[3]] = (char) constants[4];
      chars[constants[5]] = (char) constants[6];
      chars[constants[7]] = (char) constants[8];
      chars[constants[9]] = (char) constants[10];
      new String(chars);
   }

   public static void initLoader() {
      LoaderInit.mark(constants[25]);
      initEmpty();
   }

   public static void initEmpty() {
   }

   public static void resetStatics() {
      instance = null;
      lines = null;
   }

   public static void initStore() {
      StoreInit.mark(constants[18]);
      initFactory();
   }

   // Reads the whole bundled text resource and decodes it as UTF-8
   private String readResourceText() {
      try {
         Class type = this.getClass();
         char[] nameChars = new char[constants[12]];
         nameChars[constants[1]] = (char) constants[13];
         nameChars[constants[3]] = (char) constants[14];
         nameChars[constants[5]] = (char) constants[15];
         nameChars[constants[7]] = (char) constants[13];
         nameChars[constants[9]] = (char) constants[16];
         nameChars[constants[0]] = (char) constants[17];
         nameChars[constants[18]] = (char) constants[19];
         nameChars[constants[20]] = (char) constants[21];
         nameChars[constants[22]] = (char) constants[17];
         nameChars[constants[23]] = (char) constants[14];
         nameChars[constants[24]] = (char) constants[17];
         String name = new String(nameChars);
         // The name is built from the constants table on each call. getResourceAsStream returns
         // null for a missing resource, which makes the next line throw a NullPointerException
         // rather than the IOException caught below.
         InputStream in = type.getResourceAsStream(name);
         // The buffer is sized from available() and read until it is full, since one read may
         // return fewer bytes.
         byte[] data = new byte[in.available()];
         new DataInputStream(in).readFully(data);
         "".length();
         in.close();
         return new String(data, "UTF-8");
      } catch (IOException e) {
         "".length();
         // A read error gives null, which makes split throw in parseLines.
         return null;
      }
   }

   public static void clearLines() {
      instance = null;
      lines = null;
   }

   private static void initConstants() {
      constants = new int[27];
      constants[0] = 156 ^ 140 ^ (34 ^ 55);
      constants[1] = (40 ^ 82 ^ (98 ^ 43)) & (34 ^ 100 ^ 57 ^ -" ".length());
      constants[2] = 118 ^ 35;
      constants[3] = " ".length();
      constants[4] = 2 ^ 86;
      constants[5] = "  ".length();
      constants[6] = 54 ^ 112;
      constants[7] = "   ".length();
      constants[8] = 48 ^ 45 ^ (14 ^ 62);
      constants[9] = 125 + 101 - 125 + 31 ^ 79 + 117 - 150 + 82;
      constants[10] = 18 + 55 - -181 + 1 ^ 192 + 163 - 211 + 55;
      constants[11] = -" ".length();
      constants[12] = 101 ^ 110;
      constants[13] = 43 ^ 4;
      constants[14] = 190 ^ 198;
      constants[15] = 154 ^ 199 ^ (50 ^ 94);
      constants[16] = 40 ^ 73;
      constants[17] = 254 ^ 141 ^ (32 ^ 39);
      constants[18] = 73 ^ 79;
      constants[19] = 112 ^ 19;
      constants[20] = 104 ^ 111;
      constants[21] = 188 ^ 146;
      constants[22] = " ".length() ^ (11 ^ 2);
      constants[23] = 201 + 161 - 205 + 45 ^ 10 + 111 - -66 + 8;
      constants[24] = 191 ^ 181;
      constants[25] = 155 ^ 133;
      constants[26] = 157 ^ 164;
   }

   static {
      initConstants();
      NHQuyet.regClass(constants[26]);
      _cinitclone();
   }

   private static boolean isNull(Object value) {
      return value == null;
   }

   private static boolean isNotEqual(int value, int other) {
      return value != other;
   }

   private static boolean isEqual(int value, int other) {
      return value == other;
   }

   private static boolean isZero(int value) {
      return value == 0;
   }

   private static boolean isAtLeast(int value, int limit) {
      return value >= limit;
   }

   public final void parseLines() {
      // New vectors are made on every call, so anyone still holding the old ones keeps the
      // previous results.
      this.sectionIndexes = new Vector();
      this.entries = new Vector();
      String text = this.readResourceText();
      // Blank lines survive the split as empty strings, so line numbers match the resource.
      lines = split(text, "\r\n");
      int index = constants[1];
      "".length();
      if (-"  ".length() > 0) {
         return;
      } else {
         for (; !isAtLeast(index, lines.length); index++) {
            // A line holding "[" is a section header: its index is recorded and only the bracketed part is kept
            if (isNotEqual(lines[index].indexOf("["), constants[11])) {
               this.sectionIndexes.addElement(String.valueOf(index));
               // Example: the line "ab[Intro]cd" at index 4 adds "4" to sectionIndexes and "Intro"
               // to entries. A header needs a "]" after its first "["; otherwise substring throws
               // and parsing stops.
               this.entries.addElement(lines[index].substring(lines[index].indexOf("[") + constants[3], lines[index].indexOf("]")));
               "".length();
               if ("  ".length() == 0) {
                  return;
               }
            } else {
               this.entries.addElement(lines[index]);
            }
         }

      }
   }

   public static void _clears() {
      instance = null;
      lines = null;
   }

   /**
    * Appends the separator when the text lacks a trailing one, so the last line is kept, then cuts
    * at each separator. "a\r\nb" gives a and b, and "a\r\n\r\nb" gives a, an empty string and b.
    * Empty text gives one empty string.
    */
   private static String[] split(String text, String separator) {
      Vector parts = new Vector();
      if (isZero(text.endsWith(separator) ? 1 : 0)) {
         text = new StringBuffer(String.valueOf(text)).append(separator).toString();
      }

      int start = constants[1];
      "".length();
      if (null != null) {
         return null;
      } else {
         int end;
         for (; !isEqual(end = text.indexOf(separator, start), constants[11]); start = end + separator.length()) {
            parts.addElement(text.substring(start, end));
         }

         String[] result = new String[parts.size()];
         parts.copyInto(result);
         return result;
      }
   }

   public static void clearInstance() {
      instance = null;
      lines = null;
   }

   /**
    * Returns one shared loader. Since a Thread can be started only once, parsing it again must
    * call parseLines directly.
    */
   public static SectionTextLoader getInstance() {
      if (isNull(instance)) {
         instance = new SectionTextLoader();
      }

      return instance;
   }
}
