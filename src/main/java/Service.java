/*
 * Builds and sends client-to-server messages over the shared Session connection, with one public
 * method per request. Each method creates a Class_Message tagged with a command byte from the
 * static opcodes table, writes its fields through message.writer() in a fixed order, hands the
 * message to connection.send and then calls cleanup. Three private helpers (openMessage,
 * openMessageB, openMessageC) start a message under an outer command and write a sub-command byte
 * first, so the same table entry can mean different requests under different wrappers. The static
 * initializer fills the opcodes table before anything else reads it, and callers reach the class
 * through a lazily created instance held in a static field. Besides the connection, the only
 * instance state is the last position sent, which lets sendPosition skip repeats.
 */
import java.io.IOException;

/**
 * Used as one shared object: getInstance builds it on first use, and the clearInstance methods
 * drop it. The next getInstance then makes a fresh object, which fetches Session.getInstance()
 * again for its connection and starts its stored position at zero.
 */
public final class Service {
   /**
    * Shared object returned by getInstance; null until the first call, and null again after any
    * clearInstance method runs.
    */
   private static Service instance;
   /**
    * Fetched once when the object is built and used by every send, so a replaced session is only
    * picked up after the instance is cleared and rebuilt.
    */
   private Session connection = Session.getInstance();
   /**
    * Together with x below, holds the last coordinates sent by sendPosition, starting at the int
    * default of zero; only sendPosition reads or writes them.
    */
   private int y;
   private int x;
   /**
    * Command codes, sub-command codes, the loop start index, thresholds and owner ids, addressed
    * by position; initOpcodes fills it in the static initializer and everything else only reads
    * it.
    */
   private static int[] opcodes;

   static {
      // Must run first: the next two calls and every send method read entries from the table, and
      // reading it before this line would hit a null array.
      initOpcodes();
      NHQuyet.regClass(opcodes[20]);
      // Starts the chain initClone, resetRoot, resetAndNotify, reset, noOp; each of the first four
      // registers one table entry with a different class before calling the next.
      initClone();
   }

   /**
    * Plain message layout: the command byte from entry 41 followed by the four-byte int. message
    * starts as null so the finally block can see it, and cleanup runs after a successful send and
    * after a caught failure alike; most methods below follow this same shape.
    */
   public final void sendInt(int value) {
      Class_Message message = null;

      try {
         // The int table entry is narrowed with a byte cast, which keeps only its low eight bits
         // as the command code.
         message = new Class_Message((byte)opcodes[41]);
         message.writer().writeInt(value);
         this.connection.send(message);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         message.cleanup();
      }

   }

   /**
    * Command from entry 21 followed by the text written with writeUTF.
    */
   public final void sendString(String text) {
      Class_Message message = null;

      try {
         message = new Class_Message((byte)opcodes[21]);
         message.writer().writeUTF(text);
         this.connection.send(message);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         message.cleanup();
      }

   }

   /**
    * Last working link of the static start-up chain: registers entry 51 with Class_Loader, then
    * calls noOp, which has no body. It can also be called on its own.
    */
   public static void reset() {
      Class_Loader.register(opcodes[51]);
      noOp();
   }

   /**
    * Goes through openMessageB, so the sub-command from entry 35 follows that wrapper's outer
    * command; sendIntEighth writes the same sub-command and an int under openMessageC, which makes
    * it a different request.
    */
   public final void sendIntTagged(int value) {
      Class_Message message = null;

      try {
         message = openMessageB((byte)opcodes[35]);
         message.writer().writeInt(value);
         this.connection.send(message);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         message.cleanup();
      }

   }

   /**
    * Command from entry 19 followed by one byte made from value.
    */
   public final void sendByte(int value) {
      Class_Message message = null;

      try {
         message = new Class_Message((byte)opcodes[19]);
         message.writer().writeByte(value);
         this.connection.send(message);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         message.cleanup();
      }

   }

   /**
    * Resets the canvas activity timer, then writes the main unit's phase followed by the phase of
    * each non-null unit whose owner id matches entry 123, 124 or 126. Units that do not match are
    * skipped with no placeholder, so the receiver gets only the matching phases in array order. A
    * null main unit or a null owner on a listed unit throws; the exception is printed and nothing
    * is sent.
    */
   public final void upgrade(Class_Item unit, Class_Item[] units) {
      MainCanvas.activityTimer.reset();
      Class_Message message = null;

      try {
         message = new Class_Message((byte)opcodes[125]);
         message.writer().writeByte(unit.phase);

         // The loop runs from the table's start index while !isAtLeast holds, which reads as i <
         // units.length.
         for (int i = opcodes[4]; !isAtLeast(i, units.length); ++i) {
            // Each !isNotEqual is an equality test, so the condition is: the unit exists and its
            // owner id equals entry 123, entry 124 or entry 126. Example: with matching units at
            // two slots and a null slot between them, only those two phases are written, one after
            // the other.
            if (isNotNull(units[i]) && (!isNotEqual(units[i].owner.id, opcodes[123]) || !isNotEqual(units[i].owner.id, opcodes[124]) || isEqual(units[i].owner.id, opcodes[126]))) {
               message.writer().writeByte(units[i].phase);
            }
         }

         this.connection.send(message);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         message.cleanup();
      }

   }

   /**
    * Sub-command from entry 104 under openMessageB with no payload; sendIntNinth uses the same
    * sub-command under openMessageC and adds an int.
    */
   public final void sendPing() {
      Class_Message message = null;

      try {
         message = openMessageB((byte)opcodes[104]);
         this.connection.send(message);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         message.cleanup();
      }

   }

   /**
    * Sub-command entry 105 under openMessageC followed by the int; sendPanelIndex uses entry 105
    * under openMessageB with a byte instead.
    */
   public final void requestCharInfo(int value) {
      Class_Message message = null;

      try {
         message = openMessageC((byte)opcodes[105]);
         message.writer().writeInt(value);
         this.connection.send(message);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         message.cleanup();
      }

   }

   /**
    * Allocates the 138-entry table and sets each slot from a constant expression. Entries serve as
    * command and sub-command bytes, the loop start index, thresholds and owner ids compared
    * against Class_Item data. Entries used as commands are narrowed with a byte cast where they
    * are used, while entries used as ids are compared as full ints. Changing any slot changes
    * every request or check that reads it.
    */
   private static void initOpcodes() {
      opcodes = new int[138];
      opcodes[0] = -(0x8a ^ 0x97);
      opcodes[1] = -(0xa ^ 0x16);
      opcodes[2] = -(0xc ^ 0x12);
      opcodes[3] = -(174 + 191 - 239 + 124 ^ 90 + 27 - 81 + 99);
      opcodes[4] = (0xaa ^ 0x98 ^ (0x16 ^ 6)) & (0x62 ^ 0x38 ^ (0xc8 ^ 0xb0) ^ -" ".length());
      opcodes[5] = -((0xf5 ^ 0xb0) + (0x7c ^ 0x18) - (0xf2 ^ 0xae) + (0x15 ^ 0x27));
      opcodes[6] = 0x21 ^ 0x57;
      opcodes[7] = -(0xd ^ 0x16 ^ (6 ^ 0x67));
      opcodes[8] = -(0x35 ^ 0x24);
      opcodes[9] = 40 + 67 - 52 + 90 ^ 101 + 12 - 20 + 48;
      opcodes[10] = " ".length();
      opcodes[11] = -(185 + 187 - 269 + 138 ^ 110 + 61 - 95 + 67);
      opcodes[12] = -(0xcf ^ 0xa3);
      opcodes[13] = 0xb5 ^ 0x9f;
      opcodes[14] = 0x20 ^ 0x7e;
      opcodes[15] = -(86 + 31 - 77 + 193 ^ 124 + 125 - 229 + 112);
      opcodes[16] = 0xa5 ^ 0xbe ^ (0x89 ^ 0x9d);
      opcodes[17] = 28 + 123 - 26 + 88 ^ 36 + 74 - -71 + 4;
      opcodes[18] = 0x13 ^ 0x36 ^ (0x6a ^ 0x5f);
      opcodes[19] = 91 + 81 - 148 + 110 ^ 109 + 130 - 176 + 88;
      opcodes[20] = 0xa8 ^ 0xb7 ^ (0x1f ^ 0xb);
      opcodes[21] = 0x2e ^ 0x36;
      opcodes[22] = 0x72 ^ 0x7c;
      opcodes[23] = 0x49 ^ 0x2e ^ (0xd7 ^ 0xbd);
      opcodes[24] = 0x72 ^ 0x5b;
      opcodes[25] = -(0x1a ^ 0x57);
      opcodes[26] = 0x43 ^ 0x2a ^ (0xdd ^ 0x90);
      opcodes[27] = 0x5e ^ 0x31 ^ (0x40 ^ 0x23);
      opcodes[28] = 0xef ^ 0xc7;
      opcodes[29] = 0x39 ^ 0x52 ^ (0xd5 ^ 0xa3);
      opcodes[30] = 0x3c ^ 0x2b ^ (0x5a ^ 0x6f);
      opcodes[31] = 0x13 ^ 0x23 ^ (0x58 ^ 0x34);
      opcodes[32] = -(233 + 149 - 276 + 148 ^ 74 + 79 - 6 + 6);
      opcodes[33] = -(0 ^ 0x6b ^ (0x74 ^ 0x2b) & ~(0xd ^ 0x52));
      opcodes[34] = -(0xd8 ^ 0xb2);
      opcodes[35] = -(148 + 26 - 31 + 108 ^ 111 + 66 - 55 + 24);
      opcodes[36] = -(131 + 45 - 73 + 69 ^ 93 + 4 - 46 + 145);
      opcodes[37] = 0x30 ^ 0x23;
      opcodes[38] = 66 + 66 - 85 + 118 ^ 156 + 118 - 177 + 79;
      opcodes[39] = 0x46 ^ 0x52;
      opcodes[40] = 0xa5 ^ 0xb3;
      opcodes[41] = 0x83 ^ 0xaf;
      opcodes[42] = 0x87 ^ 0x95 ^ (0xfc ^ 0x8d);
      opcodes[43] = 186 + 194 - 335 + 160 ^ 100 + 119 - 158 + 106;
      opcodes[44] = 0x15 ^ 0x7e;
      opcodes[45] = 0x65 ^ 0x27;
      opcodes[46] = 0x44 ^ 0x5b ^ (0 ^ 0x27);
      opcodes[47] = 0x30 ^ 9;
      opcodes[48] = 29 + 8 - -57 + 92 ^ 71 + 80 - 50 + 47;
      opcodes[49] = 0x70 ^ 8 ^ (0xdf ^ 0x8a);
      opcodes[50] = 0x28 ^ 0x2c;
      opcodes[51] = "  ".length();
      opcodes[52] = 0x69 ^ 0x20;
      opcodes[53] = -" ".length();
      opcodes[54] = 0xa0 ^ 0x9c;
      opcodes[55] = 0x8c ^ 0xb1;
      opcodes[56] = -(43 + 33 - -12 + 61 ^ 147 + 117 - 247 + 138);
      opcodes[57] = -(0x8d ^ 0x81);
      opcodes[58] = -(0xb0 ^ 0xc5 ^ (0x32 ^ 0x4e));
      opcodes[59] = -(0xab ^ 0xa1);
      opcodes[60] = 0xe0 ^ 0xc3 ^ (0x51 ^ 0x5d);
      opcodes[61] = -(2 ^ 0x68 ^ (0xee ^ 0x93));
      opcodes[62] = -(4 ^ 0x4a);
      opcodes[63] = -(0xef ^ 0x96);
      opcodes[64] = -(0x55 ^ 0x50 ^ (0x7f ^ 2));
      opcodes[65] = -(0x29 ^ 0x75 ^ (0xba ^ 0x91));
      opcodes[66] = -(0x42 ^ 0x25 ^ "  ".length());
      opcodes[67] = 92 + 70 - 61 + 34 ^ 24 + 37 - 20 + 131;
      opcodes[68] = 0x68 ^ 0x53;
      opcodes[69] = 196 + 141 - 198 + 96 ^ 80 + 129 - 140 + 118;
      opcodes[70] = 0x97 ^ 0xc6;
      opcodes[71] = 0x39 ^ 0x78;
      opcodes[72] = 0xc ^ 0x48;
      opcodes[73] = -(0x8a ^ 0xc5);
      opcodes[74] = 0xc7 ^ 0x88;
      opcodes[75] = -(223 + 210 - 250 + 58 ^ 46 + 66 - 83 + 143);
      opcodes[76] = -(0xdd ^ 0x8a);
      opcodes[77] = -(0x35 ^ 0x63);
      opcodes[78] = 0x74 ^ 0x3e;
      opcodes[79] = -(0xab ^ 0x81 ^ (0xd8 ^ 0xaa));
      opcodes[80] = -(172 + 228 - 374 + 216 ^ 174 + 19 - 154 + 151);
      opcodes[81] = 0x5a ^ 9;
      opcodes[82] = -(0xa3 ^ 0xa9 ^ (0x49 ^ 0x16));
      opcodes[83] = 0xee ^ 0x8a;
      opcodes[84] = 0x14 ^ 0xd;
      opcodes[85] = -(0x2a ^ 0x7e);
      opcodes[86] = -(0x62 ^ 0x4d ^ (7 ^ 0x7b));
      opcodes[87] = 0x59 ^ 0x4e;
      opcodes[88] = 0x1d ^ 0x40;
      opcodes[89] = -(0xab ^ 0xbf);
      opcodes[90] = -(0x9b ^ 0x8e);
      opcodes[91] = -(0x3c ^ 0x2a);
      opcodes[92] = -(0x8d ^ 0x9e);
      opcodes[93] = -(0x10 ^ 0x73);
      opcodes[94] = -(238 + 144 - 368 + 234 ^ 168 + 120 - 273 + 172);
      opcodes[95] = -(0x1f ^ 0x5e);
      opcodes[96] = -(114 + 144 - 35 + 12 ^ 68 + 24 - 69 + 115);
      opcodes[97] = -(0x5c ^ 0x1d ^ (0x37 ^ 5));
      opcodes[98] = -(0x8f ^ 0xb5 ^ (0x41 ^ 0xa));
      opcodes[99] = -(0xc0 ^ 0xb0);
      opcodes[100] = -(132 + 25 - -52 + 11 ^ 120 + 87 - 201 + 173);
      opcodes[101] = -(69 + 24 - 61 + 168 ^ 105 + 176 - 252 + 157);
      opcodes[102] = -(0xff ^ 0xc0);
      opcodes[103] = -(0xe1 ^ 0x9f ^ (0x1e ^ 0x5d));
      opcodes[104] = -(0x15 ^ 0x61 ^ (0x78 ^ 0x32));
      opcodes[105] = -(0x11 ^ 0x2d);
      opcodes[106] = -(0x71 ^ 0x3c ^ (0x90 ^ 0x82));
      opcodes[107] = -(0x6e ^ 0x30);
      opcodes[108] = -(0x73 ^ 0x79 ^ (0xf7 ^ 0xa1));
      opcodes[109] = -(0x3b ^ 0x61);
      opcodes[110] = -(0x15 ^ 0x4c);
      opcodes[111] = -(17 + 172 - 70 + 103 ^ 74 + 38 - -9 + 12);
      opcodes[112] = -(109 + 192 - 113 + 37 ^ 6 + 60 - 34 + 135);
      opcodes[113] = -(0x2c ^ 0x59 ^ (0x37 ^ 6));
      opcodes[114] = -(66 + 31 - 54 + 193 ^ 39 + 92 - 52 + 90);
      opcodes[115] = -(0x13 ^ 0x75);
      opcodes[116] = -(0x1b ^ 0x49);
      opcodes[117] = 0x7a ^ 0x1c;
      opcodes[118] = 0x13 ^ 0x7b;
      opcodes[119] = 0xd8 ^ 0xb1;
      opcodes[120] = -(0x32 ^ 0x7a);
      opcodes[121] = 0x24 ^ 0x4a;
      opcodes[122] = 0xa4 ^ 0xae;
      opcodes[123] = ~0x7c38 & 0x7dff;
      opcodes[124] = ~0x2e36 & 0x2ffe;
      opcodes[125] = 223 + 27 - 104 + 109 ^ 117 + 26 - 15 + 16;
      opcodes[126] = ~0x2826 & 0x29ef;
      opcodes[127] = 0x3d ^ 0x4d;
      opcodes[128] = -(~0xd80 & 0x7fba) & (~0x400 & 0x77ff);
      opcodes[129] = 0xd6 ^ 0xa7;
      opcodes[130] = 0x78 ^ 0xf;
      opcodes[131] = 0x75 ^ 0xc;
      opcodes[132] = 0x10 ^ 0x69 ^ "   ".length();
      opcodes[133] = 7 ^ 0x7c;
      opcodes[134] = 0xfe ^ 0x90 ^ (0x3f ^ 0x2d);
      opcodes[135] = "   ".length();
      opcodes[136] = 2 ^ 0x7c;
      opcodes[137] = 0xce ^ 0xb3;
   }

   /**
    * Same filter as upgrade, but it scans a fixed opcodes[21] slots instead of
    * units.length. units must have at least that many entries. A shorter array throws out of
    * bounds, which is caught and printed, and nothing is sent.
    */
   public final void sendUnitTargets(Class_Item unit, Class_Item[] units) {
      Class_Message message = null;

      try {
         // Uses the same command entry 125 as upgrade, so both send the same layout; unlike
         // upgrade, this method does not reset the activity timer.
         message = new Class_Message((byte)opcodes[125]);
         message.writer().writeByte(unit.phase);

         for (int i = opcodes[4]; !isAtLeast(i, opcodes[21]); ++i) {
            if (isNotNull(units[i]) && (!isNotEqual(units[i].owner.id, opcodes[123]) || !isNotEqual(units[i].owner.id, opcodes[124]) || isEqual(units[i].owner.id, opcodes[126]))) {
               message.writer().writeByte(units[i].phase);
            }
         }

         this.connection.send(message);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         message.cleanup();
      }

   }

   public final void sendShort(short value) {
      Class_Message message = null;

      try {
         message = new Class_Message((byte)opcodes[130]);
         message.writer().writeByte(value);
         this.connection.send(message);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         message.cleanup();
      }

   }

   /**
    * Sends only the command from entry 26, with no payload.
    */
   public final void sortItems() {
      Class_Message message = null;

      try {
         message = new Class_Message((byte)opcodes[26]);
         this.connection.send(message);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         message.cleanup();
      }

   }

   /**
    * Sub-command entry 33 under openMessageC, with no payload.
    */
   public final void openZoneList() {
      Class_Message message = null;

      try {
         message = openMessageC((byte)opcodes[33]);
         this.connection.send(message);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         message.cleanup();
      }

   }

   /**
    * Sub-command entry 34 under openMessageC, with no payload.
    */
   public final void confirmTrade() {
      Class_Message message = null;

      try {
         message = openMessageC((byte)opcodes[34]);
         this.connection.send(message);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         message.cleanup();
      }

   }

   private static boolean isGreater(int left, int right) {
      return left > right;
   }

   /**
    * One of several static methods that only set instance to null; after any of them, the next
    * getInstance builds a new object with a fresh connection and its position reset to zero.
    */
   public static void clearInstances() {
      instance = null;
   }

   /**
    * Sub-command entry 102 under openMessageC followed by the int.
    */
   public final void requestTrade(int value) {
      Class_Message message = null;

      try {
         message = openMessageC((byte)opcodes[102]);
         message.writer().writeInt(value);
         this.connection.send(message);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         message.cleanup();
      }

   }

   /**
    * Goes through openMessage, whose outer command is entry 0, then writes the text. Only
    * IOException is caught here, so a runtime exception from the writer or the send reaches the
    * caller. sendNotification uses the same entry 7 under openMessageB with no text.
    */
   public final void sendStringA(String text) {
      try {
         Class_Message message = openMessage((byte)opcodes[7]);
         message.writer().writeUTF(text);
         this.connection.send(message);
         message.cleanup();
      } catch (IOException e) {
         e.printStackTrace();
      }

   }

   /**
    * Sub-command entry 85 under openMessageC, with no payload.
    */
   public final void sendRequestD() {
      Class_Message message = null;

      try {
         message = openMessageC((byte)opcodes[85]);
         this.connection.send(message);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         message.cleanup();
      }

   }

   /**
    * Same effect as the other clearInstance methods.
    */
   public static void clearInstanceD() {
      instance = null;
   }

   /**
    * Sub-command entry 114 under openMessageB, with no payload.
    */
   public final void sendRequestE() {
      Class_Message message = null;

      try {
         message = openMessageB((byte)opcodes[114]);
         this.connection.send(message);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         message.cleanup();
      }

   }

   /**
    * Sub-command entry 36 under openMessageC with one int; splitItem uses entry 36 under
    * openMessageB with two ints.
    */
   public final void sendIntFourth(int value) {
      Class_Message message = null;

      try {
         message = openMessageC((byte)opcodes[36]);
         message.writer().writeInt(value);
         this.connection.send(message);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         message.cleanup();
      }

   }

   /**
    * Sub-command entry 64 under openMessageB, with no payload.
    */
   public final void sendRequestF() {
      Class_Message message = null;

      try {
         message = openMessageB((byte)opcodes[64]);
         this.connection.send(message);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         message.cleanup();
      }

   }

   /**
    * Command entry 16 followed by one byte of value.
    */
   public final void unequip(int value) {
      Class_Message message = null;

      try {
         message = new Class_Message((byte)opcodes[16]);
         message.writer().writeByte(value);
         this.connection.send(message);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         message.cleanup();
      }

   }

   /**
    * Sub-command entry 12 under openMessageC, then a two-byte short and a one-byte value in that
    * order; sendByteCommand uses entry 12 under openMessageB with a single byte.
    */
   public final void talkNpc(int shortValue, int byteValue) {
      Class_Message message = null;

      try {
         message = openMessageC((byte)opcodes[12]);
         message.writer().writeShort(shortValue);
         message.writer().writeByte(byteValue);
         this.connection.send(message);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         message.cleanup();
      }

   }

   /**
    * Command entry 131 with the byte first and the UTF text after it; swapping the two writes
    * would change what the receiver reads.
    */
   public final void sendByteString(byte value, String text) {
      Class_Message message = null;

      try {
         message = new Class_Message((byte)opcodes[131]);
         message.writer().writeByte(value);
         message.writer().writeUTF(text);
         this.connection.send(message);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         message.cleanup();
      }

   }

   /**
    * Command entry 89 with the text written as UTF.
    */
   public final void chat(String text) {
      Class_Message message = null;

      try {
         message = new Class_Message((byte)opcodes[89]);
         message.writer().writeUTF(text);
         this.connection.send(message);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         message.cleanup();
      }

   }

   private static boolean isNull(Object value) {
      return value == null;
   }

   /**
    * Sub-command entry 77 under openMessageC followed by one byte.
    */
   public final void requestBox(int value) {
      Class_Message message = null;

      try {
         message = openMessageC((byte)opcodes[77]);
         message.writer().writeByte(value);
         this.connection.send(message);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         message.cleanup();
      }

   }

   /**
    * Third link of the start-up chain: registers entry 21 with Class_Registry, then runs reset.
    */
   public static void resetAndNotify() {
      Class_Registry.register(opcodes[21]);
      reset();
   }

   /**
    * Starts a message under the outer command from entry 2 and writes the given sub-command as the
    * first payload byte. Callers append their own fields after it and handle the send and the
    * cleanup; the IOException comes from that first write.
    */
   private static Class_Message openMessageC(byte command) throws IOException {
      Class_Message message = new Class_Message((byte)opcodes[2]);
      message.writer().writeByte(command);
      return message;
   }

   /**
    * Command entry 60, then two bytes with first written before second.
    */
   public final void storeItem(int first, int second) {
      Class_Message message = null;

      try {
         message = new Class_Message((byte)opcodes[60]);
         message.writer().writeByte(first);
         message.writer().writeByte(second);
         this.connection.send(message);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         message.cleanup();
      }

   }

   /**
    * Writes the int, then a count byte, then the phases. A first pass over the array computes the
    * count so that it comes before the list it describes. Example: an array with two filled slots
    * among empty ones increments the count twice, and those two phases follow in slot order.
    */
   public final void offerItems(int value, Class_Item[] units) {
      Class_Message message = null;

      try {
         message = new Class_Message((byte)opcodes[49]);
         message.writer().writeInt(value);
         // Both passes use the same null test over the same range, so the count always equals the
         // number of phases written.
         int count = opcodes[4];

         for (int i = opcodes[4]; !isAtLeast(i, units.length); ++i) {
            if (isNotNull(units[i])) {
               ++count;
            }
         }

         message.writer().writeByte(count);

         for (int i = opcodes[4]; !isAtLeast(i, units.length); ++i) {
            if (isNotNull(units[i])) {
               message.writer().writeByte(units[i].phase);
            }
         }

         this.connection.send(message);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         message.cleanup();
      }

   }

   /**
    * Command entry 24 followed by the value as a short.
    */
   public final void pickItem(int value) {
      Class_Message message = null;

      try {
         message = new Class_Message((byte)opcodes[24]);
         message.writer().writeShort(value);
         this.connection.send(message);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         message.cleanup();
      }

   }

   /**
    * Command entry 90 with one UTF field built from both strings, followed by the byte;
    * sendMessageText uses the same command with the text alone.
    */
   public final void sendStringPairByte(String first, String second, byte value) {
      Class_Message message = null;
      // Joins the strings with one space so the server gets a single field; String.valueOf turns a
      // null first into the text null. Example: a and b become a b.
      String joined = (new StringBuffer(String.valueOf(first))).append(" ").append(second).toString();

      try {
         message = new Class_Message((byte)opcodes[90]);
         message.writer().writeUTF(joined);
         message.writer().writeByte(value);
         this.connection.send(message);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         message.cleanup();
      }

   }

   /**
    * Sub-command entry 115 under openMessageB followed by the int.
    */
   public final void sendIntFifth(int value) {
      Class_Message message = null;

      try {
         message = openMessageB((byte)opcodes[115]);
         message.writer().writeInt(value);
         this.connection.send(message);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         message.cleanup();
      }

   }

   /**
    * Resets the activity timer, then writes two bytes and, only when optional is greater than
    * entry 10, a trailing short. Example: with optional at or below entry 10, the message holds
    * only the two bytes. sendByteShortOptB builds the same bytes without resetting the timer.
    */
   public final void sendByteShortOpt(int first, int second, int optional) {
      MainCanvas.activityTimer.reset();
      Class_Message message = null;

      try {
         message = new Class_Message((byte)opcodes[23]);
         message.writer().writeByte(first);
         message.writer().writeByte(second);
         if (isGreater(optional, opcodes[10])) {
            message.writer().writeShort(optional);
         }

         this.connection.send(message);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         message.cleanup();
      }

   }

   /**
    * Same effect as the other clearInstance methods.
    */
   public static void clearInstanceA() {
      instance = null;
   }

   /**
    * Command entry 70 followed by the int.
    */
   public final void sendIntSixth(int value) {
      Class_Message message = null;

      try {
         message = new Class_Message((byte)opcodes[70]);
         message.writer().writeInt(value);
         this.connection.send(message);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         message.cleanup();
      }

   }

   /**
    * Resets the activity timer, writes the byte, and adds the int only when optional is greater
    * than entry 10; sendByteOfPair uses the same command with the byte alone.
    */
   public final void sendByteIntOpt(int value, int optional) {
      MainCanvas.activityTimer.reset();
      Class_Message message = null;

      try {
         message = new Class_Message((byte)opcodes[22]);
         message.writer().writeByte(value);
         if (isGreater(optional, opcodes[10])) {
            message.writer().writeInt(optional);
         }

         this.connection.send(message);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         message.cleanup();
      }

   }

   /**
    * Sub-command entry 111 under openMessageB, with no payload.
    */
   public final void sendRequestG() {
      Class_Message message = null;

      try {
         message = openMessageB((byte)opcodes[111]);
         this.connection.send(message);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         message.cleanup();
      }

   }

   /**
    * Builds by hand the layout openMessageB would give for entry 11: the outer command from entry
    * 1, then entry 11, then the text. The message is sent on both paths: if a write throws, the
    * exception is printed and whatever was written is still sent before returning.
    */
   public final void select(String text) {
      Class_Message message = new Class_Message((byte)opcodes[1]);

      try {
         message.writer().writeByte(opcodes[11]);
         message.writer().writeUTF(text);
      } catch (Exception e) {
         e.printStackTrace();
         this.connection.send(message);
         return;
      }

      this.connection.send(message);
   }

   /**
    * Sub-command entry 76 under openMessageC with one byte; sendStringE uses entry 76 under
    * openMessageB with text.
    */
   public final void sendByteI(int value) {
      Class_Message message = null;

      try {
         message = openMessageC((byte)opcodes[76]);
         message.writer().writeByte(value);
         this.connection.send(message);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         message.cleanup();
      }

   }

   /**
    * Sub-command entry 95 under openMessageC followed by the text.
    */
   public final void sendStringD(String text) {
      Class_Message message = null;

      try {
         message = openMessageC((byte)opcodes[95]);
         message.writer().writeUTF(text);
         this.connection.send(message);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         message.cleanup();
      }

   }

   /**
    * Command entry 71 followed by the int.
    */
   public final void sendIntSeventh(int value) {
      Class_Message message = null;

      try {
         message = new Class_Message((byte)opcodes[71]);
         message.writer().writeInt(value);
         this.connection.send(message);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         message.cleanup();
      }

   }

   /**
    * Resets the activity timer, then writes the phase of each non-null unit, with no count in
    * front and empty slots skipped. An empty or all-null array sends the bare command.
    */
   public final void sendUnitList(Class_Item[] units) {
      MainCanvas.activityTimer.reset();
      Class_Message message = null;

      try {
         message = new Class_Message((byte)opcodes[136]);

         for (int i = opcodes[4]; !isAtLeast(i, units.length); ++i) {
            if (isNotNull(units[i])) {
               message.writer().writeByte(units[i].phase);
            }
         }

         this.connection.send(message);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         message.cleanup();
      }

   }

   /**
    * Sub-command entry 76 under openMessageB followed by the text.
    */
   public final void sendStringE(String text) {
      Class_Message message = null;

      try {
         message = openMessageB((byte)opcodes[76]);
         message.writer().writeUTF(text);
         this.connection.send(message);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         message.cleanup();
      }

   }

   /**
    * Command entry 68 followed by the text.
    */
   public final void sendStringF(String text) {
      Class_Message message = null;

      try {
         message = new Class_Message((byte)opcodes[68]);
         message.writer().writeUTF(text);
         this.connection.send(message);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         message.cleanup();
      }

   }

   /**
    * Command entry 30 followed by the value as a short.
    */
   public final void sendShortD(short value) {
      Class_Message message = null;

      try {
         message = new Class_Message((byte)opcodes[30]);
         message.writer().writeShort(value);
         this.connection.send(message);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         message.cleanup();
      }

   }

   /**
    * Sub-command entry 35 under openMessageC followed by the int; compare sendIntTagged.
    */
   public final void sendIntEighth(int value) {
      Class_Message message = null;

      try {
         message = openMessageC((byte)opcodes[35]);
         message.writer().writeInt(value);
         this.connection.send(message);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         message.cleanup();
      }

   }

   /**
    * Same command and layout as sendByteShortOpt, but the activity timer is left alone.
    */
   public final void sendByteShortOptB(int first, int second, int optional) {
      Class_Message message = null;

      try {
         message = new Class_Message((byte)opcodes[23]);
         message.writer().writeByte(first);
         message.writer().writeByte(second);
         if (isGreater(optional, opcodes[10])) {
            message.writer().writeShort(optional);
         }

         this.connection.send(message);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         message.cleanup();
      }

   }

   /**
    * Sends the coordinates only when at least one of them differs from the last pair sent.
    * Example: after sending 10, 20, a call with 10, 20 returns at once, while 11, 20 has a
    * non-zero x difference and is sent. Because the stored pair starts at zero, a first call with
    * 0, 0 sends nothing.
    */
   public final void sendPosition(int x, int y) {
      try {
         // nothing is sent while the position is unchanged
         if (isZero(x - this.x) && !isNonZero(y - this.y)) {
            return;
         }

         Class_Message message = new Class_Message((byte)opcodes[10]);
         message.writer().writeShort(x);
         message.writer().writeShort(y);
         // The stored pair is updated before the send, so if the send throws, the new position
         // still counts as sent and an identical retry is skipped.
         this.x = x;
         this.y = y;
         this.connection.send(message);
         message.cleanup();
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   /**
    * Sub-command entry 103 under openMessageB, then the panel's static selectedIndex as it stands
    * at send time, then the text; sendIntTwentyFirst uses entry 103 under openMessageC.
    */
   public final void sendStringG(String text) {
      Class_Message message = null;

      try {
         message = openMessageB((byte)opcodes[103]);
         message.writer().writeByte(Class_Panel.selectedIndex);
         message.writer().writeUTF(text);
         this.connection.send(message);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         message.cleanup();
      }

   }

   /**
    * Sub-command entry 75 under openMessageB with text; sendByteG uses entry 75 under openMessageC
    * with a byte.
    */
   public final void sendStringH(String text) {
      Class_Message message = null;

      try {
         message = openMessageB((byte)opcodes[75]);
         message.writer().writeUTF(text);
         this.connection.send(message);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         message.cleanup();
      }

   }

   /**
    * Sub-command entry 108 under openMessageB, with no payload.
    */
   public final void sendRequestH() {
      Class_Message message = null;

      try {
         message = openMessageB((byte)opcodes[108]);
         this.connection.send(message);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         message.cleanup();
      }

   }

   /**
    * Second link of the start-up chain: registers entry 21 with Class_Bootstrap, then runs
    * resetAndNotify and, through it, reset.
    */
   public static void resetRoot() {
      Class_Bootstrap.register(opcodes[21]);
      resetAndNotify();
   }

   /**
    * Sub-command entry 73 under openMessageB with no payload; sendTaggedInt uses entry 73 under
    * openMessageC with an int.
    */
   public final void sendRequestI() {
      Class_Message message = null;

      try {
         message = openMessageB((byte)opcodes[73]);
         this.connection.send(message);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         message.cleanup();
      }

   }

   /**
    * Same effect as the other clearInstance methods.
    */
   public static void clearInstanceC() {
      instance = null;
   }

   /**
    * Sends the slot index, then, after cleanup, looks up the current player's inventory at that
    * same index. When that item exists and its owner's level equals entry 21, the panel is hidden
    * and Class_Notice.showText is called.
    */
   public final void useItem(int index) {
      Class_Message message = null;

      try {
         message = new Class_Message((byte)opcodes[20]);
         message.writer().writeByte(index);
         this.connection.send(message);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         message.cleanup();
      }

      // This check sits outside the try block, so it runs even when the send failed, and an index
      // outside the inventory array throws straight to the caller.
      if (isNotNull(Player.current().inventory[index]) && isEqual(Player.current().inventory[index].owner.level, opcodes[21])) {
         Class_Panel.getInstance().hide();
         Class_Notice.showText("");
      }

   }

   /**
    * Sub-command entry 93 under openMessageB, then the two strings as UTF in parameter order.
    */
   public final void chatTo(String first, String second) {
      Class_Message message = null;

      try {
         message = openMessageB((byte)opcodes[93]);
         message.writer().writeUTF(first);
         message.writer().writeUTF(second);
         this.connection.send(message);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         message.cleanup();
      }

   }

   /**
    * Sub-command entry 104 under openMessageC followed by the int; sendPing uses entry 104 under
    * openMessageB with no payload.
    */
   public final void sendIntNinth(int value) {
      Class_Message message = null;

      try {
         message = openMessageC((byte)opcodes[104]);
         message.writer().writeInt(value);
         this.connection.send(message);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         message.cleanup();
      }

   }

   /**
    * Command entry 44 followed by one byte.
    */
   public final void sendByteF(int value) {
      Class_Message message = null;

      try {
         message = new Class_Message((byte)opcodes[44]);
         message.writer().writeByte(value);
         this.connection.send(message);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         message.cleanup();
      }

   }

   /**
    * Command entry 28 followed by the value as a short.
    */
   public final void sendShortE(int value) {
      Class_Message message = null;

      try {
         message = new Class_Message((byte)opcodes[28]);
         message.writer().writeShort(value);
         this.connection.send(message);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         message.cleanup();
      }

   }

   /**
    * Command entry 43 followed by the int.
    */
   public final void sendIntTenth(int value) {
      Class_Message message = null;

      try {
         message = new Class_Message((byte)opcodes[43]);
         message.writer().writeInt(value);
         this.connection.send(message);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         message.cleanup();
      }

   }

   /**
    * Under openMessageC sub-command entry 94, writes the name, the length of data as an int, the
    * raw bytes, then the trailing byte. The length prefix tells a reader where the raw bytes end
    * and the trailing byte starts. Example: a three-byte array writes the int 3 and then those
    * three bytes.
    */
   public final void sendNamedBlob(String name, byte[] data, byte value) {
      Class_Message message = null;

      try {
         message = openMessageC((byte)opcodes[94]);
         message.writer().writeUTF(name);
         message.writer().writeInt(data.length);
         message.writer().write(data);
         message.writer().writeByte(value);
         this.connection.send(message);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         message.cleanup();
      }

   }

   /**
    * Command entry 69 followed by the int.
    */
   public final void sendIntEleventh(int value) {
      Class_Message message = null;

      try {
         message = new Class_Message((byte)opcodes[69]);
         message.writer().writeInt(value);
         this.connection.send(message);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         message.cleanup();
      }

   }

   /**
    * Sub-command entry 120 under openMessageB, followed by the panel's selectedIndex read at send
    * time.
    */
   public final void sendRequestJ() {
      Class_Message message = null;

      try {
         message = openMessageB((byte)opcodes[120]);
         message.writer().writeByte(Class_Panel.selectedIndex);
         this.connection.send(message);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         message.cleanup();
      }

   }

   /**
    * Command entry 42 followed by the int.
    */
   public final void sendIntTwelfth(int value) {
      Class_Message message = null;

      try {
         message = new Class_Message((byte)opcodes[42]);
         message.writer().writeInt(value);
         this.connection.send(message);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         message.cleanup();
      }

   }

   private static boolean isZero(int value) {
      return value == 0;
   }

   /**
    * End of the start-up chain; has no body.
    */
   public static void noOp() {
   }

   /**
    * Same as openMessageC, but under the outer command from entry 1; select and sendStringIntInt
    * write this outer command by hand.
    */
   private static Class_Message openMessageB(byte command) throws IOException {
      Class_Message message = new Class_Message((byte)opcodes[1]);
      message.writer().writeByte(command);
      return message;
   }

   /**
    * Command entry 61 followed by the text.
    */
   public final void sendStringI(String text) {
      Class_Message message = null;

      try {
         message = new Class_Message((byte)opcodes[61]);
         message.writer().writeUTF(text);
         this.connection.send(message);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         message.cleanup();
      }

   }

   /**
    * Command entry 27, then two bytes with first written before second.
    */
   public final void changeZone(int first, int second) {
      Class_Message message = null;

      try {
         message = new Class_Message((byte)opcodes[27]);
         message.writer().writeByte(first);
         message.writer().writeByte(second);
         this.connection.send(message);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         message.cleanup();
      }

   }

   /**
    * Resets the activity timer, then writes at most one phase from the first pass and every
    * matching phase from the second. The first pass matches owner id entry 122 or entry 20, and
    * the second matches entry 123 or entry 124. When the first pass finds no match it writes
    * nothing, so the message goes straight to the second pass's phases.
    */
   public final void sendUnitTargetsB(Class_Item[] units) {
      MainCanvas.activityTimer.reset();
      Class_Message message = null;

      try {
         message = new Class_Message((byte)opcodes[121]);

         // only the first unit with a matching id is written here
         for (int i = opcodes[4]; !isAtLeast(i, units.length); ++i) {
            if (isNotNull(units[i]) && (!isNotEqual(units[i].owner.id, opcodes[122]) || isEqual(units[i].owner.id, opcodes[20]))) {
               message.writer().writeByte(units[i].phase);
               break;
            }
         }

         // The second pass starts again from the beginning and has no break, so all units matching
         // entry 123 or 124 follow in array order.
         for (int i = opcodes[4]; !isAtLeast(i, units.length); ++i) {
            if (isNotNull(units[i]) && (!isNotEqual(units[i].owner.id, opcodes[123]) || isEqual(units[i].owner.id, opcodes[124]))) {
               message.writer().writeByte(units[i].phase);
            }
         }

         this.connection.send(message);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         message.cleanup();
      }

   }

   /**
    * Sub-command entry 75 under openMessageC followed by one byte.
    */
   public final void sendByteG(int value) {
      Class_Message message = null;

      try {
         message = openMessageC((byte)opcodes[75]);
         message.writer().writeByte(value);
         this.connection.send(message);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         message.cleanup();
      }

   }

   /**
    * Sub-command entry 62 under openMessageB followed by the text.
    */
   public final void sendStringJ(String text) {
      Class_Message message = null;

      try {
         message = openMessageB((byte)opcodes[62]);
         message.writer().writeUTF(text);
         this.connection.send(message);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         message.cleanup();
      }

   }

   /**
    * Sub-command entry 82 under openMessageC with no payload; sendByteIntB uses entry 82 under
    * openMessageB with a byte and an int.
    */
   public final void sendRequestK() {
      Class_Message message = null;

      try {
         message = openMessageC((byte)opcodes[82]);
         this.connection.send(message);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         message.cleanup();
      }

   }

   /**
    * Command entry 91, then both strings as UTF in parameter order.
    */
   public final void sendStringPairB(String first, String second) {
      Class_Message message = null;

      try {
         message = new Class_Message((byte)opcodes[91]);
         message.writer().writeUTF(first);
         message.writer().writeUTF(second);
         this.connection.send(message);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         message.cleanup();
      }

   }

   /**
    * Writes the list size as a count byte, then the id of each element as an int. Each element is
    * cast to Player, so an element of another type throws ClassCastException, which is printed,
    * and nothing is sent.
    */
   public final void sendUnitTypeList(Class_ObjectList characters) {
      Class_Message message = null;

      try {
         message = new Class_Message((byte)opcodes[84]);
         message.writer().writeByte(characters.size());

         for (int i = opcodes[4]; !isAtLeast(i, characters.size()); ++i) {
            Player character = (Player)characters.elementAt(i);
            message.writer().writeInt(character.id);
         }

         this.connection.send(message);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         message.cleanup();
      }

   }

   /**
    * Command entry 31, then the short and then the text; sendShortStringByte uses the same command
    * and adds a trailing byte.
    */
   public final void sendShortString(short value, String text) {
      Class_Message message = null;

      try {
         message = new Class_Message((byte)opcodes[31]);
         message.writer().writeShort(value);
         message.writer().writeUTF(text);
         this.connection.send(message);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         message.cleanup();
      }

   }

   /**
    * Same hand-built pattern as select: the outer command from entry 1, sub-command entry 3, the
    * text and two bytes. On a write failure, the partly written message is still sent before
    * returning. Entry 3 also serves as the login sub-command under openMessage, which has a
    * different outer command.
    */
   public final void sendStringIntInt(String text, int first, int second) {
      Class_Message message = new Class_Message((byte)opcodes[1]);

      try {
         message.writer().writeByte(opcodes[3]);
         message.writer().writeUTF(text);
         message.writer().writeByte(first);
         message.writer().writeByte(second);
      } catch (Exception e) {
         e.printStackTrace();
         this.connection.send(message);
         return;
      }

      this.connection.send(message);
   }

   private static boolean isNonZero(int value) {
      return value != 0;
   }

   /**
    * Sub-command entry 65 under openMessageB, with no payload.
    */
   public final void sendRequestY() {
      Class_Message message = null;

      try {
         message = openMessageB((byte)opcodes[65]);
         this.connection.send(message);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         message.cleanup();
      }

   }

   /**
    * Sub-command entry 79 under openMessageB, then three bytes in parameter order;
    * sendTaggedRequest uses entry 79 under openMessageC with no payload.
    */
   public final void buyItem(int first, int second, int third) {
      Class_Message message = null;

      try {
         message = openMessageB((byte)opcodes[79]);
         message.writer().writeByte(first);
         message.writer().writeByte(second);
         message.writer().writeByte(third);
         this.connection.send(message);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         message.cleanup();
      }

   }

   /**
    * Same effect as the other clearInstance methods.
    */
   public static void clearInstanceB() {
      instance = null;
   }

   /**
    * Returns the shared object, building it first when the field is null, as on the first call or
    * after any clearInstance method.
    */
   public static Service getInstance() {
      if (isNull(instance)) {
         instance = new Service();
      }

      return instance;
   }

   /**
    * Sub-command entry 103 under openMessageC followed by the int.
    */
   public final void sendIntTwentyFirst(int value) {
      Class_Message message = null;

      try {
         message = openMessageC((byte)opcodes[103]);
         message.writer().writeInt(value);
         this.connection.send(message);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         message.cleanup();
      }

   }

   /**
    * Callers often negate it, so !isNotEqual(a, b) is the same test as a == b.
    */
   private static boolean isNotEqual(int left, int right) {
      return left != right;
   }

   /**
    * Sub-command entry 82 under openMessageB, then the byte and then the int.
    */
   public final void sendByteIntB(int byteValue, int intValue) {
      Class_Message message = null;

      try {
         message = openMessageB((byte)opcodes[82]);
         message.writer().writeByte(byteValue);
         message.writer().writeInt(intValue);
         this.connection.send(message);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         message.cleanup();
      }

   }

   /**
    * Sub-command entry 66 under openMessageB, with no payload.
    */
   public final void sendRequestAB() {
      Class_Message message = null;

      try {
         message = openMessageB((byte)opcodes[66]);
         this.connection.send(message);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         message.cleanup();
      }

   }

   /**
    * Command entry 88, then the text, then a fixed byte from entry 4, the same entry the loops use
    * as their start index.
    */
   public final void sendStringTagZero(String text) {
      Class_Message message = null;

      try {
         message = new Class_Message((byte)opcodes[88]);
         message.writer().writeUTF(text);
         message.writer().writeByte(opcodes[4]);
         this.connection.send(message);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         message.cleanup();
      }

   }

   /**
    * Describes the client under openMessage sub-command entry 3: client type, distribution
    * channel, touch flag, screen width and height, low-memory flag, full-screen flag, the
    * microedition.platform system property, a fixed byte and int from entry 4, the language id,
    * the version code and the version name. The write order is the wire format, so inserting or
    * moving a field shifts every field after it. Only IOException is caught; a runtime exception
    * reaches the caller.
    */
   public final void sendLogin() {
      try {
         Class_Message message = openMessage((byte)opcodes[3]);
         message.writer().writeByte(Class_ClientInfo.clientType);
         message.writer().writeByte(Class_Distribution.channel);
         message.writer().writeBoolean(MainCanvas.touchEnabled);
         message.writer().writeInt(MainCanvas.screenWidth);
         message.writer().writeInt(MainCanvas.screenHeight);
         message.writer().writeBoolean(Class_Device.lowMemory);
         message.writer().writeBoolean(MainCanvas.fullScreen);
         message.writer().writeUTF(System.getProperty("microedition.platform"));
         message.writer().writeByte(opcodes[4]);
         message.writer().writeInt(opcodes[4]);
         message.writer().writeByte(Texts.languageId);
         message.writer().writeInt(Class_ClientInfo.versionCode);
         message.writer().writeUTF(Class_ClientInfo.versionName);
         this.connection.send(message);
         message.cleanup();
      } catch (IOException e) {
         e.printStackTrace();
      }

   }

   /**
    * Command entry 58, with no payload.
    */
   public final void sendRequestL() {
      Class_Message message = null;

      try {
         message = new Class_Message((byte)opcodes[58]);
         this.connection.send(message);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         message.cleanup();
      }

   }

   /**
    * Command entry 83 followed by one byte.
    */
   public final void sendByteJ(int value) {
      Class_Message message = null;

      try {
         message = new Class_Message((byte)opcodes[83]);
         message.writer().writeByte(value);
         this.connection.send(message);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         message.cleanup();
      }

   }

   /**
    * Sub-command entry 110 under openMessageB followed by the int.
    */
   public final void sendIntTwentythird(int value) {
      Class_Message message = null;

      try {
         message = openMessageB((byte)opcodes[110]);
         message.writer().writeInt(value);
         this.connection.send(message);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         message.cleanup();
      }

   }

   /**
    * Command entry 137, then entry 51 as a leading selector byte, then the short. sendShortPrimary
    * sends the same command with entry 10 as the selector, so the first byte tells the two apart.
    */
   public final void sendShortH(int value) {
      Class_Message message = null;

      try {
         message = new Class_Message((byte)opcodes[137]);
         message.writer().writeByte(opcodes[51]);
         message.writer().writeShort(value);
         this.connection.send(message);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         message.cleanup();
      }

   }

   /**
    * Sub-command entry 100 under openMessageB, with no payload.
    */
   public final void sendRequestM() {
      Class_Message message = null;

      try {
         message = openMessageB((byte)opcodes[100]);
         this.connection.send(message);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         message.cleanup();
      }

   }

   /**
    * The int is written before the text, the opposite of the parameter order, under openMessageB
    * sub-command entry 96.
    */
   public final void sendStringInt(String text, int value) {
      Class_Message message = null;

      try {
         message = openMessageB((byte)opcodes[96]);
         message.writer().writeInt(value);
         message.writer().writeUTF(text);
         this.connection.send(message);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         message.cleanup();
      }

   }

   /**
    * Command entry 29, then three bytes in parameter order.
    */
   public final void sendByteIntPair(int first, int second, int third) {
      Class_Message message = null;

      try {
         message = new Class_Message((byte)opcodes[29]);
         message.writer().writeByte(first);
         message.writer().writeByte(second);
         message.writer().writeByte(third);
         this.connection.send(message);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         message.cleanup();
      }

   }

   /**
    * Sub-command entry 107 under openMessageB, then the text and then the byte.
    */
   public final void sendStringWithByte(String text, int value) {
      Class_Message message = null;

      try {
         message = openMessageB((byte)opcodes[107]);
         message.writer().writeUTF(text);
         message.writer().writeByte(value);
         this.connection.send(message);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         message.cleanup();
      }

   }

   /**
    * Command entry 72 followed by the int.
    */
   public final void sendIntValue(int value) {
      Class_Message message = null;

      try {
         message = new Class_Message((byte)opcodes[72]);
         message.writer().writeInt(value);
         this.connection.send(message);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         message.cleanup();
      }

   }

   /**
    * Resets the activity timer and writes the main unit's phase, then writes and counts the phase
    * of each non-null unit whose owner id equals entry 128. The phases are written before the
    * count is checked, so when too few match, the filled buffer is only released by cleanup in the
    * finally block. Example: with one match fewer than entry 39 requires, the notice shows and
    * nothing is sent.
    */
   public final void sendMatchingUnits(Class_Item unit, Class_Item[] units) {
      MainCanvas.activityTimer.reset();
      Class_Message message = null;

      try {
         message = new Class_Message((byte)opcodes[127]);
         message.writer().writeByte(unit.phase);
         int count = opcodes[4];

         for (int i = opcodes[4]; !isAtLeast(i, units.length); ++i) {
            if (isNotNull(units[i]) && isEqual(units[i].owner.id, opcodes[128])) {
               message.writer().writeByte(units[i].phase);
               ++count;
            }
         }

         // too few matching units: a notice is shown instead of sending
         if (isLess(count, opcodes[39])) {
            MainCanvas.showMessage(Texts.notEnoughItemsText);
         } else {
            this.connection.send(message);
         }
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         message.cleanup();
      }

   }

   /**
    * Command entry 67 followed by the int.
    */
   public final void sendIntRequest(int value) {
      Class_Message message = null;

      try {
         message = new Class_Message((byte)opcodes[67]);
         message.writer().writeInt(value);
         this.connection.send(message);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         message.cleanup();
      }

   }

   /**
    * Command entry 47, with no payload.
    */
   public final void sendSimpleRequest() {
      Class_Message message = null;

      try {
         message = new Class_Message((byte)opcodes[47]);
         this.connection.send(message);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         message.cleanup();
      }

   }

   /**
    * Sub-command entry 79 under openMessageC, with no payload.
    */
   public final void sendTaggedRequest() {
      Class_Message message = null;

      try {
         message = openMessageC((byte)opcodes[79]);
         this.connection.send(message);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         message.cleanup();
      }

   }

   /**
    * Sub-command entry 63 under openMessageB, with no payload.
    */
   public final void sendCommand() {
      Class_Message message = null;

      try {
         message = openMessageB((byte)opcodes[63]);
         this.connection.send(message);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         message.cleanup();
      }

   }

   /**
    * Sub-command entry 32 under openMessageC with one byte; sendIntAction uses entry 32 under
    * openMessageB with an int.
    */
   public final void sendTaggedByte(int value) {
      Class_Message message = null;

      try {
         message = openMessageC((byte)opcodes[32]);
         message.writer().writeByte(value);
         this.connection.send(message);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         message.cleanup();
      }

   }

   /**
    * Sub-command entry 36 under openMessageB, then two ints with first written before second.
    */
   public final void splitItem(int first, int second) {
      Class_Message message = null;

      try {
         message = openMessageB((byte)opcodes[36]);
         message.writer().writeInt(first);
         message.writer().writeInt(second);
         this.connection.send(message);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         message.cleanup();
      }

   }

   /**
    * Command entry 92 followed by the text.
    */
   public final void sendText(String text) {
      Class_Message message = null;

      try {
         message = new Class_Message((byte)opcodes[92]);
         message.writer().writeUTF(text);
         this.connection.send(message);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         message.cleanup();
      }

   }

   /**
    * Command entry 56 followed by the value as a short.
    */
   public final void sendShortValue(int value) {
      Class_Message message = null;

      try {
         message = new Class_Message((byte)opcodes[56]);
         message.writer().writeShort(value);
         this.connection.send(message);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         message.cleanup();
      }

   }

   /**
    * Sub-command entry 12 under openMessageB followed by one byte.
    */
   public final void sendByteCommand(int value) {
      Class_Message message = null;

      try {
         message = openMessageB((byte)opcodes[12]);
         message.writer().writeByte(value);
         this.connection.send(message);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         message.cleanup();
      }

   }

   /**
    * Resets the activity timer, then writes the flag first, the main unit's phase, and every
    * non-null unit's phase, with no owner filter as upgrade has.
    */
   public final void upgradeWithOption(Class_Item unit, Class_Item[] units, boolean flag) {
      MainCanvas.activityTimer.reset();
      Class_Message message = null;

      try {
         message = new Class_Message((byte)opcodes[38]);
         message.writer().writeBoolean(flag);
         message.writer().writeByte(unit.phase);

         for (int i = opcodes[4]; !isAtLeast(i, units.length); ++i) {
            if (isNotNull(units[i])) {
               message.writer().writeByte(units[i].phase);
            }
         }

         this.connection.send(message);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         message.cleanup();
      }

   }

   /**
    * Command entry 46, with no payload.
    */
   public final void sendPlainRequest() {
      Class_Message message = null;

      try {
         message = new Class_Message((byte)opcodes[46]);
         this.connection.send(message);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         message.cleanup();
      }

   }

   /**
    * Command entry 57 followed by one byte.
    */
   public final void sendByteValue(int value) {
      Class_Message message = null;

      try {
         message = new Class_Message((byte)opcodes[57]);
         message.writer().writeByte(value);
         this.connection.send(message);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         message.cleanup();
      }

   }

   /**
    * Uses entry 10 as the selector byte under command entry 137; see sendShortH for the other
    * selector.
    */
   public final void sendShortPrimary(short value) {
      Class_Message message = null;

      try {
         message = new Class_Message((byte)opcodes[137]);
         message.writer().writeByte(opcodes[10]);
         message.writer().writeShort(value);
         this.connection.send(message);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         message.cleanup();
      }

   }

   /**
    * Command entry 6 with three UTF strings. sendStringShort uses the same command with a UTF
    * string and a short, so only the payload layout distinguishes the two.
    */
   public final void sendStringTriple(String first, String second, String third) {
      try {
         Class_Message message = new Class_Message((byte)opcodes[6]);
         message.writer().writeUTF(first);
         message.writer().writeUTF(second);
         message.writer().writeUTF(third);
         this.connection.send(message);
         message.cleanup();
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   /**
    * Command entry 45 followed by the int.
    */
   public final void sendIntCommand(int value) {
      Class_Message message = null;

      try {
         message = new Class_Message((byte)opcodes[45]);
         message.writer().writeInt(value);
         this.connection.send(message);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         message.cleanup();
      }

   }

   /**
    * Sub-command entry 98 under openMessageB, with no payload.
    */
   public final void sendQuery() {
      Class_Message message = null;

      try {
         message = openMessageB((byte)opcodes[98]);
         this.connection.send(message);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         message.cleanup();
      }

   }

   /**
    * Same command as sendShortString, with the byte appended after the text.
    */
   public final void sendShortStringByte(short shortValue, String text, byte byteValue) {
      Class_Message message = null;

      try {
         message = new Class_Message((byte)opcodes[31]);
         message.writer().writeShort(shortValue);
         message.writer().writeUTF(text);
         message.writer().writeByte(byteValue);
         this.connection.send(message);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         message.cleanup();
      }

   }

   /**
    * Outer command from entry 0, followed by the sub-command byte; used by sendLogin,
    * sendAccountLogin and sendStringA.
    */
   private static Class_Message openMessage(byte command) throws IOException {
      Class_Message message = new Class_Message((byte)opcodes[0]);
      message.writer().writeByte(command);
      return message;
   }

   /**
    * Sends the client description through sendLogin first and then the account message, as two
    * separate messages in that order. The account message carries username, password, extra, two
    * empty UTF strings, the text that Texts.get returns for the key random, and the login type. If
    * sendLogin fails with an IOException, it only prints, and the account message is still
    * attempted.
    */
   public final void sendAccountLogin(String username, String password, String extra) {
      this.sendLogin();

      try {
         Class_Message message = openMessage((byte)opcodes[5]);
         message.writer().writeUTF(username);
         message.writer().writeUTF(password);
         message.writer().writeUTF(extra);
         message.writer().writeUTF("");
         message.writer().writeUTF("");
         message.writer().writeUTF(Texts.get("random"));
         message.writer().writeByte(Class_ClientInfo.loginType);
         this.connection.send(message);
         message.cleanup();
      } catch (IOException e) {
         e.printStackTrace();
      }

   }

   /**
    * Command entry 129 followed by the value as a short.
    */
   public final void sendShortCommand(int value) {
      Class_Message message = null;

      try {
         message = new Class_Message((byte)opcodes[129]);
         message.writer().writeShort(value);
         this.connection.send(message);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         message.cleanup();
      }

   }

   /**
    * Resets the activity timer, then writes under command entry 37 the phase of each non-null
    * unit, with no count.
    */
   public final void sendUnitGroup(Class_Item[] units) {
      MainCanvas.activityTimer.reset();
      Class_Message message = null;

      try {
         message = new Class_Message((byte)opcodes[37]);

         for (int i = opcodes[4]; !isAtLeast(i, units.length); ++i) {
            if (isNotNull(units[i])) {
               message.writer().writeByte(units[i].phase);
            }
         }

         this.connection.send(message);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         message.cleanup();
      }

   }

   /**
    * Resets the activity timer, then writes one unit's phase under command entry 40; a null unit
    * throws, which is printed, and nothing is sent.
    */
   public final void sendUnit(Class_Item unit) {
      MainCanvas.activityTimer.reset();
      Class_Message message = null;

      try {
         message = new Class_Message((byte)opcodes[40]);
         message.writer().writeByte(unit.phase);
         this.connection.send(message);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         message.cleanup();
      }

   }

   /**
    * Command entry 59, with no payload.
    */
   public final void sendEmptyMessage() {
      Class_Message message = null;

      try {
         message = new Class_Message((byte)opcodes[59]);
         this.connection.send(message);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         message.cleanup();
      }

   }

   /**
    * Sub-command entry 15 under openMessageC, then a byte and a short; sendByteAction uses entry
    * 15 under openMessageB with one byte.
    */
   public final void sendByteShort(int byteValue, int shortValue) {
      Class_Message message = null;

      try {
         message = openMessageC((byte)opcodes[15]);
         message.writer().writeByte(byteValue);
         message.writer().writeShort(shortValue);
         this.connection.send(message);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         message.cleanup();
      }

   }

   /**
    * Command entry 9, then two bytes. The message is built outside the try block, and cleanup is
    * reached only after a successful send.
    */
   public final void sendBytePairQuiet(int first, int second) {
      Class_Message message = new Class_Message((byte)opcodes[9]);

      try {
         message.writer().writeByte(first);
         message.writer().writeByte(second);
         this.connection.send(message);
         message.cleanup();
      } catch (Exception e) {
         // failures are ignored here
      }

   }

   /**
    * The text is written before the short, the opposite of the parameter order; the command entry
    * 6 is shared with sendStringTriple.
    */
   public final void sendStringShort(short value, String text) {
      Class_Message message = null;

      try {
         message = new Class_Message((byte)opcodes[6]);
         message.writer().writeUTF(text);
         message.writer().writeShort(value);
         this.connection.send(message);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         message.cleanup();
      }

   }

   /**
    * Command entry 87 followed by the text.
    */
   public final void sendStringK(String text) {
      Class_Message message = null;

      try {
         message = new Class_Message((byte)opcodes[87]);
         message.writer().writeUTF(text);
         this.connection.send(message);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         message.cleanup();
      }

   }

   /**
    * Sub-command entry 99 under openMessageB, with no payload.
    */
   public final void sendInquiry() {
      Class_Message message = null;

      try {
         message = openMessageB((byte)opcodes[99]);
         this.connection.send(message);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         message.cleanup();
      }

   }

   /**
    * Sub-command entry 7 under openMessageB, with no payload.
    */
   public final void sendNotification() {
      Class_Message message = null;

      try {
         message = openMessageB((byte)opcodes[7]);
         this.connection.send(message);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         message.cleanup();
      }

   }

   /**
    * Command entry 118 followed by the int.
    */
   public final void sendIntSixteenth(int value) {
      Class_Message message = null;

      try {
         message = new Class_Message((byte)opcodes[118]);
         message.writer().writeInt(value);
         this.connection.send(message);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         message.cleanup();
      }

   }

   /**
    * Command entry 14, then the int and then the byte; both fields are written every time.
    */
   public final void sendByteIntOptB(int intValue, int byteValue) {
      Class_Message message = null;

      try {
         message = new Class_Message((byte)opcodes[14]);
         message.writer().writeInt(intValue);
         message.writer().writeByte(byteValue);
         this.connection.send(message);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         message.cleanup();
      }

   }

   /**
    * Command entry 81, with no payload.
    */
   public final void sendRequestN() {
      Class_Message message = null;

      try {
         message = new Class_Message((byte)opcodes[81]);
         this.connection.send(message);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         message.cleanup();
      }

   }

   /**
    * Takes no argument and writes the current player's state as one byte under command entry 78.
    */
   public final void sendIntFourteenth() {
      Class_Message message = null;

      try {
         message = new Class_Message((byte)opcodes[78]);
         message.writer().writeByte(Player.current().state);
         this.connection.send(message);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         message.cleanup();
      }

   }

   /**
    * Sub-command entry 109 under openMessageB followed by the int.
    */
   public final void sendIntSeventeenth(int value) {
      Class_Message message = null;

      try {
         message = openMessageB((byte)opcodes[109]);
         message.writer().writeInt(value);
         this.connection.send(message);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         message.cleanup();
      }

   }

   /**
    * Sub-command entry 132 under openMessageB, with entry 50 fixed as the option byte and the
    * value after it; sendOptionPair lets the caller choose the option byte.
    */
   public final void sendOptionByte(byte value) {
      Class_Message message = null;

      try {
         message = openMessageB((byte)opcodes[132]);
         message.writer().writeByte(opcodes[50]);
         message.writer().writeByte(value);
         this.connection.send(message);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         message.cleanup();
      }

   }

   /**
    * Command entry 48, with no payload.
    */
   public final void sendRequestO() {
      Class_Message message = null;

      try {
         message = new Class_Message((byte)opcodes[48]);
         this.connection.send(message);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         message.cleanup();
      }

   }

   private static boolean isLess(int left, int right) {
      return left < right;
   }

   /**
    * Sub-command entry 86 under openMessageC followed by the text.
    */
   public final void sendTaggedString(String text) {
      Class_Message message = null;

      try {
         message = openMessageC((byte)opcodes[86]);
         message.writer().writeUTF(text);
         this.connection.send(message);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         message.cleanup();
      }

   }

   /**
    * Sub-command entry 112 under openMessageB followed by the text.
    */
   public final void sendStringL(String text) {
      Class_Message message = null;

      try {
         message = openMessageB((byte)opcodes[112]);
         message.writer().writeUTF(text);
         this.connection.send(message);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         message.cleanup();
      }

   }

   /**
    * Does not touch instance; it sends the int under command entry 119.
    */
   public final void clearInstanceEtc(int value) {
      Class_Message message = null;

      try {
         message = new Class_Message((byte)opcodes[119]);
         message.writer().writeInt(value);
         this.connection.send(message);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         message.cleanup();
      }

   }

   /**
    * Resets the activity timer and writes the mode, then picks the unit fields by mode. Mode zero
    * writes first, second and every non-null listed phase; a mode equal to entry 10 drops first; a
    * mode equal to entry 51 or entry 135 writes only second; any other mode sends the mode byte
    * alone. first is read only in the zero branch.
    */
   public final void sendUnitAction(byte mode, Class_Item first, Class_Item second, Class_Item[] units) {
      MainCanvas.activityTimer.reset();
      Class_Message message = null;

      try {
         message = new Class_Message((byte)opcodes[134]);
         message.writer().writeByte(mode);
         // the mode decides which units follow
         if (isZero(mode)) {
            message.writer().writeByte(first.phase);
            message.writer().writeByte(second.phase);

            for (int i = opcodes[4]; !isAtLeast(i, units.length); ++i) {
               if (isNotNull(units[i])) {
                  message.writer().writeByte(units[i].phase);
               }
            }
         } else if (isEqual(mode, opcodes[10])) {
            message.writer().writeByte(second.phase);

            for (int i = opcodes[4]; !isAtLeast(i, units.length); ++i) {
               if (isNotNull(units[i])) {
                  message.writer().writeByte(units[i].phase);
               }
            }
         } else if (!isNotEqual(mode, opcodes[51]) || isEqual(mode, opcodes[135])) {
            message.writer().writeByte(second.phase);
         }

         this.connection.send(message);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         message.cleanup();
      }

   }

   private static boolean isNotNull(Object value) {
      return value != null;
   }

   /**
    * Command entry 17 followed by one byte.
    */
   public final void sendByteMessage(int value) {
      Class_Message message = null;

      try {
         message = new Class_Message((byte)opcodes[17]);
         message.writer().writeByte(value);
         this.connection.send(message);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         message.cleanup();
      }

   }

   /**
    * Sub-command entry 105 under openMessageB, followed by the panel's selectedIndex read at send
    * time.
    */
   public final void sendPanelIndex() {
      Class_Message message = null;

      try {
         message = openMessageB((byte)opcodes[105]);
         message.writer().writeByte(Class_Panel.selectedIndex);
         this.connection.send(message);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         message.cleanup();
      }

   }

   /**
    * Command entry 39 with the phase of each non-null unit; sendActiveUnitArray sends the same
    * layout after resetting the activity timer.
    */
   public final void sendUnitArray(Class_Item[] units) {
      Class_Message message = null;

      try {
         message = new Class_Message((byte)opcodes[39]);

         for (int i = opcodes[4]; !isAtLeast(i, units.length); ++i) {
            if (isNotNull(units[i])) {
               message.writer().writeByte(units[i].phase);
            }
         }

         this.connection.send(message);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         message.cleanup();
      }

   }

   /**
    * Sub-command entry 106 under openMessageB followed by the text.
    */
   public final void sendStringCommand(String text) {
      Class_Message message = null;

      try {
         message = openMessageB((byte)opcodes[106]);
         message.writer().writeUTF(text);
         this.connection.send(message);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         message.cleanup();
      }

   }

   /**
    * Sub-command entry 25 under openMessageC, with no payload.
    */
   public final void sendTaggedCommand() {
      Class_Message message = null;

      try {
         message = openMessageC((byte)opcodes[25]);
         this.connection.send(message);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         message.cleanup();
      }

   }

   /**
    * Loops negate it, so !isAtLeast(i, n) keeps running while i < n.
    */
   private static boolean isAtLeast(int left, int right) {
      return left >= right;
   }

   /**
    * Command entry 13, then two bytes with first written before second.
    */
   public final void sendTwoBytes(int first, int second) {
      Class_Message message = null;

      try {
         message = new Class_Message((byte)opcodes[13]);
         message.writer().writeByte(first);
         message.writer().writeByte(second);
         this.connection.send(message);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         message.cleanup();
      }

   }

   private static boolean isEqual(int left, int right) {
      return left == right;
   }

   /**
    * Shares command entry 22 with sendByteIntOpt and matches that layout when no optional int is
    * added; the second parameter is not written.
    */
   public final void sendByteOfPair(int value, int unused) {
      Class_Message message = null;

      try {
         message = new Class_Message((byte)opcodes[22]);
         message.writer().writeByte(value);
         this.connection.send(message);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         message.cleanup();
      }

   }

   /**
    * Sub-command entry 101 under openMessageB, with no payload.
    */
   public final void sendCheck() {
      Class_Message message = null;

      try {
         message = openMessageB((byte)opcodes[101]);
         this.connection.send(message);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         message.cleanup();
      }

   }

   /**
    * Sub-command entry 116 under openMessageB, with no payload.
    */
   public final void sendPoll() {
      Class_Message message = null;

      try {
         message = openMessageB((byte)opcodes[116]);
         this.connection.send(message);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         message.cleanup();
      }

   }

   /**
    * Command entry 8 with no payload and no exception handling, so any runtime failure reaches the
    * caller and skips the cleanup.
    */
   public final void sendHeartbeat() {
      Class_Message message = new Class_Message((byte)opcodes[8]);
      this.connection.send(message);
      message.cleanup();
   }

   /**
    * First link of the chain started by the static initializer: registers entry 20 with
    * Class_Startup, then runs resetRoot; calling it again later repeats every registration in the
    * chain.
    */
   public static void initClone() {
      Class_Startup.register(opcodes[20]);
      resetRoot();
   }

   /**
    * Sub-command entry 97 under openMessageB followed by the int.
    */
   public final void sendIntQuery(int value) {
      Class_Message message = null;

      try {
         message = openMessageB((byte)opcodes[97]);
         message.writer().writeInt(value);
         this.connection.send(message);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         message.cleanup();
      }

   }

   /**
    * Command entry 90 with the text alone; sendStringPairByte uses the same command with a joined
    * text and a trailing byte.
    */
   public final void sendMessageText(String text) {
      Class_Message message = null;

      try {
         message = new Class_Message((byte)opcodes[90]);
         message.writer().writeUTF(text);
         this.connection.send(message);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         message.cleanup();
      }

   }

   /**
    * Command entry 74 followed by the text.
    */
   public final void sendStringMessage(String text) {
      Class_Message message = null;

      try {
         message = new Class_Message((byte)opcodes[74]);
         message.writer().writeUTF(text);
         this.connection.send(message);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         message.cleanup();
      }

   }

   /**
    * Sub-command entry 80 under openMessageC followed by the boolean.
    */
   public final void sendBoolean(boolean value) {
      Class_Message message = null;

      try {
         message = openMessageC((byte)opcodes[80]);
         message.writer().writeBoolean(value);
         this.connection.send(message);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         message.cleanup();
      }

   }

   /**
    * Does nothing when mode is zero. With both lists non-empty, the command follows mode (entry 50
    * for a mode equal to entry 10, entry 52 for a mode equal to entry 51), and the body is a slot
    * count byte, one kind byte per slot, then one int id per character. With only slots, command
    * entry 54 carries the kind bytes with no count; with only characters, command entry 55 carries
    * the ids with no count.
    */
   public final void attack(Class_ObjectList slots, Class_ObjectList characters, int mode) {
      Class_Message message = null;
      if (isNonZero(mode)) {
         try {
            if (isPositive(slots.size()) && isPositive(characters.size())) {
               if (isEqual(mode, opcodes[10])) {
                  message = new Class_Message((byte)opcodes[50]);
               } else if (isEqual(mode, opcodes[51])) {
                  message = new Class_Message((byte)opcodes[52]);
               }

               // Only the slot count is written; the character ids that follow carry no count of
               // their own.
               message.writer().writeByte(slots.size());

               for (int i = opcodes[4]; !isAtLeast(i, slots.size()); ++i) {
                  Creature slot = (Creature)slots.elementAt(i);
                  message.writer().writeByte(slot.kind);
               }

               for (int i = opcodes[4]; !isAtLeast(i, characters.size()); ++i) {
                  Player character = (Player)characters.elementAt(i);
                  if (isNotNull(character)) {
                     message.writer().writeInt(character.id);
                  } else {
                     // A null character is sent as the int from entry 53, so each position in the
                     // list still takes one int.
                     message.writer().writeInt(opcodes[53]);
                  }
               }
            } else if (isPositive(slots.size())) {
               message = new Class_Message((byte)opcodes[54]);

               for (int i = opcodes[4]; !isAtLeast(i, slots.size()); ++i) {
                  Creature slot = (Creature)slots.elementAt(i);
                  message.writer().writeByte(slot.kind);
               }
            } else if (isPositive(characters.size())) {
               message = new Class_Message((byte)opcodes[55]);

               for (int i = opcodes[4]; !isAtLeast(i, characters.size()); ++i) {
                  Player character = (Player)characters.elementAt(i);
                  message.writer().writeInt(character.id);
               }
            }

            // This test covers the case where both lists are empty and no message was created, so
            // nothing is sent.
            if (isNotNull(message)) {
               this.connection.send(message);
            }
         } catch (Exception e) {
            // failures are ignored here
         }
      }
   }

   /**
    * Command entry 133 with all seven strings as UTF in parameter order.
    */
   public final void sendStringSet(String first, String second, String third, String fourth, String fifth, String sixth, String seventh) {
      try {
         Class_Message message = new Class_Message((byte)opcodes[133]);
         message.writer().writeUTF(first);
         message.writer().writeUTF(second);
         message.writer().writeUTF(third);
         message.writer().writeUTF(fourth);
         message.writer().writeUTF(fifth);
         message.writer().writeUTF(sixth);
         message.writer().writeUTF(seventh);
         this.connection.send(message);
         message.cleanup();
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   /**
    * Command entry 18 followed by one byte.
    */
   public final void sendByteNotice(int value) {
      Class_Message message = null;

      try {
         message = new Class_Message((byte)opcodes[18]);
         message.writer().writeByte(value);
         this.connection.send(message);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         message.cleanup();
      }

   }

   private static boolean isPositive(int value) {
      return value > 0;
   }

   /**
    * Sub-command entry 73 under openMessageC followed by the int.
    */
   public final void sendTaggedInt(int value) {
      Class_Message message = null;

      try {
         message = openMessageC((byte)opcodes[73]);
         message.writer().writeInt(value);
         this.connection.send(message);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         message.cleanup();
      }

   }

   /**
    * Sub-command entry 32 under openMessageB followed by the int.
    */
   public final void sendIntAction(int value) {
      Class_Message message = null;

      try {
         message = openMessageB((byte)opcodes[32]);
         message.writer().writeInt(value);
         this.connection.send(message);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         message.cleanup();
      }

   }

   /**
    * Sub-command entry 15 under openMessageB followed by one byte.
    */
   public final void sendByteAction(int value) {
      Class_Message message = null;

      try {
         message = openMessageB((byte)opcodes[15]);
         message.writer().writeByte(value);
         this.connection.send(message);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         message.cleanup();
      }

   }

   /**
    * Command entry 117, then the unit's phase and then the int.
    */
   public final void sendUnitWithInt(Class_Item unit, int value) {
      Class_Message message = null;

      try {
         message = new Class_Message((byte)opcodes[117]);
         message.writer().writeByte(unit.phase);
         message.writer().writeInt(value);
         this.connection.send(message);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         message.cleanup();
      }

   }

   /**
    * Same layout and command entry 39 as sendUnitArray, with the activity timer reset first.
    */
   public final void sendActiveUnitArray(Class_Item[] units) {
      MainCanvas.activityTimer.reset();
      Class_Message message = null;

      try {
         message = new Class_Message((byte)opcodes[39]);

         for (int i = opcodes[4]; !isAtLeast(i, units.length); ++i) {
            if (isNotNull(units[i])) {
               message.writer().writeByte(units[i].phase);
            }
         }

         this.connection.send(message);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         message.cleanup();
      }

   }

   /**
    * Sub-command entry 132 under openMessageB, then the caller's option byte and then value
    * through writeByte.
    */
   public final void sendOptionPair(byte option, short value) {
      Class_Message message = null;

      try {
         message = openMessageB((byte)opcodes[132]);
         message.writer().writeByte(option);
         message.writer().writeByte(value);
         this.connection.send(message);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         message.cleanup();
      }

   }

   /**
    * Same two passes as sendUnitTargetsB, but over a fixed entry 21 slots instead of units.length
    * and without resetting the activity timer. An array shorter than that throws out of bounds in
    * the second pass; the exception is printed and nothing is sent.
    */
   public final void sendUnitTargetsLimited(Class_Item[] units) {
      Class_Message message = null;

      try {
         message = new Class_Message((byte)opcodes[121]);

         // only the first unit with a matching id is written here
         for (int i = opcodes[4]; !isAtLeast(i, opcodes[21]); ++i) {
            if (isNotNull(units[i]) && (!isNotEqual(units[i].owner.id, opcodes[122]) || isEqual(units[i].owner.id, opcodes[20]))) {
               message.writer().writeByte(units[i].phase);
               break;
            }
         }

         for (int i = opcodes[4]; !isAtLeast(i, opcodes[21]); ++i) {
            if (isNotNull(units[i]) && (!isNotEqual(units[i].owner.id, opcodes[123]) || isEqual(units[i].owner.id, opcodes[124]))) {
               message.writer().writeByte(units[i].phase);
            }
         }

         this.connection.send(message);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         message.cleanup();
      }

   }

   /**
    * Sub-command entry 113 under openMessageB, with no payload.
    */
   public final void sendSignal() {
      Class_Message message = null;

      try {
         message = openMessageB((byte)opcodes[113]);
         this.connection.send(message);
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         message.cleanup();
      }

   }
}
