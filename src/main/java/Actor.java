import javax.microedition.lcdui.Image;

/**
 * An Entity whose frames, marker registration and tile lookups are all keyed by state through
 * shared static tables.
 */
public final class Actor extends ActorLayer {
   public static FrameSet[] frameSets;
   public static Class_ObjectList registry;
   private static Marker cache;
   private static long lastTick;
   private static byte[][] bitmapTablesA;
   public boolean airborne;
   public int lastDirection;
   public boolean flipped;
   public int layer;
   public int state;
   public int collisionFlags;
   public short offset;
   public int posX;
   public int posY;
   public int anchorX;
   public int anchorY;
   public boolean active;
   public boolean done;
   public boolean active2;
   private boolean flagged;
   public boolean paused;
   private long elapsed;
   private int dir;
   public boolean aggressive;
   public int frameIndex3;
   public boolean blocked;
   public short kind;
   private byte frameIndex2;
   public short iconType;
   private Actor followTarget;
   private static int[] constants4;
   private Class_ObjectList children;
   private int frameIndex;
   /**
    * speed reads constants4 during field initialization, so initConstants4 must have run before
    * any Actor is built, or this throws a NullPointerException.
    */
   public int speed = Actor.constants4[4];


   /**
    * The actor stored here becomes followTarget; null clears it.
    */
   public final void setParent(Actor parent) {
      this.followTarget = parent;
   }

   // Looks up the tile for the given index in the table of the current state; some states have none.
   private int tileAt(int index) {
      // The table row is chosen by state minus constants4[55], so state must be at least
      // constants4[55] and within the table, or the array access throws; the modulo wraps any
      // index into the row, but a negative index gives a negative slot and throws.
      int slot = index % bitmapTablesA[this.state - constants4[55]].length;
      // The row is indexed before the state check, so even the states that return constants4[1]
      // need a valid, non-empty row here; an empty row makes the modulo divide by zero.
      return notEqual(this.state, constants4[120]) && notEqual(this.state, constants4[122]) && notEqual(this.state, constants4[123])
              && notEqual(this.state, constants4[124]) && notEqual(this.state, constants4[125]) && notEqual(this.state, constants4[128])
              ? bitmapTablesA[this.state - constants4[55]][slot]
              : constants4[1];
   }

   /**
    * Strict comparison; equal values give false.
    */
   private static boolean isGreater(int left, int right) {
      return left > right;
   }

   /**
    * state indexes frameSets directly, so it must lie inside that array.
    */
   public final FrameSet getFrame() {
      return frameSets[this.state];
   }

   public Actor(short kind, boolean active2, boolean paused, boolean airborne, boolean flipped, boolean blocked, int state, int layer, int collisionFlags, int offset, int lastDirection, short posX, short posY, byte frameIndex3, byte iconType, boolean aggressive, boolean flagged) {
      // Fields are set before the state checks below because the Marker and frame lookups read
      // anchorX, anchorY and state.
      this.dir = constants4[4];
      this.children = new Class_ObjectList();
      this.elapsed = 0L;
      this.frameIndex = constants4[1];
      this.active = constants4[4] != 0;
      this.done = constants4[1] != 0;
      // frameIndex2 is narrowed to a byte from constants4[54].
      this.frameIndex2 = (byte)constants4[54];
      this.active2 = active2;
      this.paused = paused;
      this.airborne = airborne;
      this.flipped = flipped;
      this.blocked = blocked;
      this.layer = layer;
      this.kind = kind;
      this.state = state;
      this.collisionFlags = collisionFlags;
      // offset is narrowed to short, so values outside the short range wrap.
      this.offset = (short)offset;
      // Position and anchor start equal, so the anchor keeps the spawn point after posX and posY
      // move.
      this.posX = posX;
      this.anchorX = posX;
      this.posY = posY;
      this.anchorY = posY;
      // The listed states ignore the frameIndex3 argument and always start from constants4[8]; all
      // other states keep the value passed in.
      if(notEqual(state, constants4[55]) && notEqual(state, constants4[56]) && notEqual(state, constants4[57]) && notEqual(state, constants4[58]) && notEqual(state, constants4[59])) {
         this.frameIndex3 = frameIndex3;
         "".length();
         // This branch never runs, since null != null is always false.
         if(null != null) {
            throw null;
         }
      } else {
         this.frameIndex3 = constants4[8];
      }

      this.lastDirection = lastDirection;
      this.iconType = iconType;
      this.aggressive = aggressive;
      if(isEqual2(state, constants4[59])) {
         // A state equal to constants4[59] replaces the shared static cache with a new Marker
         // above the anchor, registers it, and makes this actor the Marker owner; a later actor in
         // that state takes ownership from an earlier one.
         cache = new Marker(this.anchorX, this.anchorY - constants4[60]);
         registry.addElement(cache);
         Marker.owner = this;
      }

      // Image arrays are shared per state through the static frameSets, so only the first actor of
      // a state allocates the array and sends the state to the Dispatcher; later actors see a
      // non-null array and skip the request.
      if(isNull(frameSets[state].images)) {
         // The array has length constants4[1], so it marks the state as requested rather than
         // holding images.
         frameSets[state].images = new Image[constants4[1]];
         Service.getInstance().sendByteI(state);
      }

      // lastTick is static, so every new actor resets the shared tick for all actors to a fresh
      // random value between constants4[61] and constants4[62].
      lastTick = MathUtil.randomRange(constants4[61], constants4[62]);
      this.flagged = flagged;
   }

   // Fills the shared table of integer constants.
   private static void initConstants4() {
      // The table is rebuilt from scratch each call, so any earlier values are dropped; other
      // members read indices up to 173.
      constants4 = new int[174];
      constants4[0] = 6 ^ 48 ^ "   ".length();
      constants4[1] = (105 ^ 25 ^ 86 ^ 18) & (157 ^ 139 ^ 129 ^ 163 ^ -" ".length());
      constants4[2] = 55 ^ 8 ^ (123 ^ 64);
      constants4[3] = "   ".length();
      constants4[4] = " ".length();
      constants4[5] = "  ".length();
      constants4[6] = 85 ^ 61 ^ 244 ^ 153;
      constants4[7] = 148 ^ 147 ^ " ".length();
      constants4[8] = 45 ^ 5 ^ (51 ^ 19);
      constants4[9] = 114 ^ 117;
      constants4[10] = 182 ^ 191;
      constants4[11] = 22 ^ 101 ^ (207 ^ 182);
      constants4[12] = 214 ^ 191 ^ (83 ^ 49);
      constants4[13] = 95 ^ 23 ^ (199 ^ 131);
      constants4[14] = 150 ^ 155;
      constants4[15] = 68 + 4 - -41 + 67 ^ 39 + 179 - 168 + 136;
      constants4[16] = 148 ^ 155;
      constants4[17] = 69 ^ 85;
      constants4[18] = 199 ^ 178 ^ (41 ^ 77);
      constants4[19] = 26 ^ 8;
      constants4[20] = 90 ^ 99 ^ (58 ^ 16);
      constants4[21] = 37 ^ 49;
      constants4[22] = 156 ^ 137;
      constants4[23] = 138 ^ 140 ^ (90 ^ 74);
      constants4[24] = 157 ^ 173 ^ (58 ^ 29);
      constants4[25] = 39 ^ 63;
      constants4[26] = 10 ^ 105 ^ (217 ^ 163);
      constants4[27] = 210 ^ 129 ^ (141 ^ 196);
      constants4[28] = 103 ^ 22 ^ (226 ^ 136);
      constants4[29] = 217 + 167 - 309 + 144 ^ 4 + 65 - 65 + 195;
      constants4[30] = 21 ^ 8;
      constants4[31] = 54 ^ 40;
      constants4[32] = 139 ^ 148;
      constants4[33] = 189 ^ 157;
      constants4[34] = 34 + 11 - -64 + 18 ^ 118 ^ 40;
      constants4[35] = 100 ^ 70;
      constants4[36] = 113 + 130 - 190 + 80 ^ 47 + 136 - 159 + 142;
      constants4[37] = 236 ^ 145 ^ (88 ^ 1);
      constants4[38] = 90 ^ 16 ^ (219 ^ 180);
      constants4[39] = 36 ^ 2;
      constants4[40] = 45 ^ 57 ^ (173 ^ 158);
      constants4[41] = 113 ^ 89;
      constants4[42] = 26 ^ 113 ^ (237 ^ 175);
      constants4[43] = 36 ^ 14;
      constants4[44] = 95 ^ 116;
      constants4[45] = 17 ^ 61;
      constants4[46] = 15 + 157 - 54 + 45 ^ 98 + 54 - 30 + 20;
      constants4[47] = 81 ^ 127;
      constants4[48] = 136 ^ 167;
      constants4[49] = 39 ^ 23;
      constants4[50] = 91 ^ 106;
      constants4[51] = 129 ^ 138 ^ (130 ^ 187);
      constants4[52] = 13 ^ 62;
      constants4[53] = 103 + 4 - 35 + 83 ^ 4 + 55 - -27 + 89;
      constants4[54] = -" ".length();
      constants4[55] = (32 ^ 86) + (89 ^ 120) - (103 ^ 70) + (133 ^ 183);
      constants4[56] = 138 + 122 - 147 + 66;
      constants4[57] = 157 + 171 - 272 + 119;
      constants4[58] = (236 ^ 184) + (23 ^ 33) - -(81 ^ 71) + (174 ^ 191);
      constants4[59] = 174 + 161 - 254 + 121;
      constants4[60] = 240 + 64 - 179 + 128 ^ 95 + 41 - 23 + 40;
      constants4[61] = ~10272 & 12272;
      constants4[62] = -(~17476 & 25602) & (~4112 & 15805);
      constants4[63] = 190 + 131 - 295 + 183 ^ 61 + 3 - -114 + 1;
      constants4[64] = 33 + 28 - -18 + 126 ^ 171 + 65 - 234 + 172;
      constants4[65] = 87 ^ 31;
      constants4[66] = 119 + 37 - 140 + 117 + (88 ^ 38) - (96 + 102 - 127 + 81) + (22 ^ 112);
      constants4[67] = 150 + 38 - 173 + 195;
      constants4[68] = 153 + 2 - 45 + 66;
      constants4[69] = 54 + 3 - -10 + 70 + (83 ^ 15) - (199 + 157 - 286 + 137) + (76 + 60 - -19 + 3);
      constants4[70] = 32 + 121 - -13 + 25;
      constants4[71] = (234 ^ 142) + (117 ^ 102) - -(190 ^ 181) + (70 ^ 118);
      constants4[72] = 86 + 102 - 89 + 57 + (5 ^ 83) - (104 + 141 - 208 + 147) + (95 ^ 36);
      constants4[73] = 28 + 117 - 50 + 88;
      constants4[74] = (217 ^ 149) + (64 + 42 - 34 + 56) - (104 ^ 46) + (105 ^ 90);
      constants4[75] = (70 ^ 107) + (222 ^ 173) - (64 + 28 - 55 + 111) + (132 + 93 - 114 + 65);
      constants4[76] = 31 + 46 - -52 + 41 + (200 ^ 150) - (36 ^ 68) + (64 ^ 88);
      constants4[77] = (62 ^ 81) + (142 ^ 188) - -(5 ^ 10) + (21 ^ 7);
      constants4[78] = 87 + 61 - 131 + 154 + (7 + 70 - 76 + 148) - (~6733 & 7039) + (14 + 46 - 21 + 120);
      constants4[79] = (69 ^ 61) + (49 + 12 - -47 + 38) - (26 + 80 - 79 + 114) + (77 ^ 118);
      constants4[80] = 129 + 168 - 275 + 148;
      constants4[81] = 26 + 153 - 103 + 119;
      constants4[82] = (19 ^ 109) + (167 + 101 - 151 + 69) - (55 + 57 - 17 + 56) + (102 ^ 69);
      constants4[83] = 76 + 7 - -55 + 59;
      constants4[84] = 144 + 52 - 64 + 29 + (88 + 140 - 114 + 70) - (~2216 & 2490) + (119 ^ 4);
      constants4[85] = 48 + 159 - 74 + 56;
      constants4[86] = 85 + 89 - -14 + 2;
      constants4[87] = (71 ^ 107) + (58 + 4 - -3 + 65) - (95 + 41 - 56 + 47) + (76 + 49 - 82 + 97);
      constants4[88] = (163 ^ 170) + (21 ^ 62) - -(201 ^ 183) + (203 ^ 196);
      constants4[89] = (235 ^ 177) + (8 + 25 - 31 + 132) - (95 + 60 - 31 + 59) + (14 + 131 - 71 + 59);
      constants4[90] = -(141 ^ 152 ^ (43 ^ 58));
      constants4[91] = 208 + 117 - 111 + 16 ^ 108 + 54 - 31 + 0;
      constants4[92] = 90 + 73 - 126 + 129;
      constants4[93] = (25 ^ 39) + (94 ^ 18) - (120 + 11 - 98 + 103) + (59 + 139 - 182 + 149);
      constants4[94] = 65 + 59 - 24 + 42;
      constants4[95] = 241 ^ 157;
      constants4[96] = 202 + 4 - -8 + 17 ^ 98 + 76 - 83 + 58;
      constants4[97] = 45 ^ 98;
      constants4[98] = 41 + 189 - 56 + 59 ^ 24 + 0 - -87 + 43;
      constants4[99] = 192 ^ 145;
      constants4[100] = 178 ^ 160 ^ (243 ^ 149);
      constants4[101] = 38 ^ 112;
      constants4[102] = 59 ^ 32 ^ (222 ^ 157);
      constants4[103] = 45 ^ 127 ^ (18 ^ 23);
      constants4[104] = (105 ^ 19) + (191 ^ 195) - (33 + 39 - -38 + 84) + (149 ^ 195);
      constants4[105] = 170 + 79 - 155 + 147 ^ 97 + 130 - 138 + 79;
      constants4[106] = 99 ^ 57;
      constants4[107] = 131 + 62 - 60 + 6;
      constants4[108] = 13 ^ 55 ^ (83 ^ 50);
      constants4[109] = 39 + 16 - -11 + 74;
      constants4[110] = 64 + 42 - -18 + 37;
      constants4[111] = (6 ^ 14) + (18 ^ 87) - -(133 ^ 176) + (44 ^ 39);
      constants4[112] = 17 + 6 - -62 + 77;
      constants4[113] = (1 ^ 20) + (16 ^ 124) - (18 ^ 36) + (193 ^ 132);
      constants4[114] = 78 + 18 - -8 + 26 + (253 ^ 183) - (101 + 78 - 148 + 103) + (20 ^ 73);
      constants4[115] = (44 ^ 14) + (45 ^ 112) - (92 ^ 114) + (217 ^ 150);
      constants4[116] = 198 ^ 162 ^ (121 ^ 102);
      constants4[117] = 92 + 108 - 196 + 160;
      constants4[118] = (244 ^ 136) + (56 ^ 28) - (17 ^ 11) + (223 ^ 192);
      constants4[119] = 73 ^ 61 ^ (184 ^ 177);
      constants4[120] = (128 ^ 136) + (171 + 84 - 147 + 76) - (117 ^ 121) + (91 ^ 73);
      constants4[121] = 58 + 64 - 17 + 38;
      constants4[122] = (144 ^ 182) + (62 ^ 77) - (11 ^ 102) + (18 + 130 - 46 + 53);
      constants4[123] = 158 + 21 - 178 + 199;
      constants4[124] = 50 + 138 - 1 + 14;
      constants4[125] = (98 ^ 88) + (8 ^ 84) - (45 ^ 41) + (68 ^ 125);
      constants4[126] = 103 + 4 - 84 + 136;
      constants4[127] = (162 ^ 190) + "  ".length() - -(50 ^ 33) + (111 ^ 4);
      constants4[128] = 13 + 39 - -52 + 100;
      constants4[129] = 20 ^ 100;
      constants4[130] = 58 ^ 87;
      constants4[131] = 219 ^ 161;
      constants4[132] = 9 ^ 29 ^ (92 ^ 28);
      constants4[133] = 66 ^ 17;
      constants4[134] = 204 ^ 152 ^ (188 ^ 148);
      constants4[135] = 108 + 191 - 101 + 54 ^ 43 + 157 - 107 + 67;
      constants4[136] = (44 ^ 18) + (237 ^ 128) - (54 + 16 - 42 + 123) + (118 + 70 - 66 + 7);
      constants4[137] = 64 + 39 - 24 + 74;
      constants4[138] = 25 ^ 33 ^ (200 ^ 142);
      constants4[139] = 115 ^ 66 ^ (107 ^ 35);
      constants4[140] = 202 ^ 164;
      constants4[141] = 114 ^ 10 ^ (123 ^ 107);
      constants4[142] = 13 + 74 - 22 + 104;
      constants4[143] = 27 + 4 - -8 + 132;
      constants4[144] = 151 + 67 - 134 + 78 + (42 + 86 - 109 + 142) - (5 + 108 - 13 + 129) + (85 ^ 27);
      constants4[145] = 131 + 135 - 99 + 15;
      constants4[146] = -(179 ^ 182);
      constants4[147] = 146 + 87 - 166 + 138;
      constants4[148] = (198 ^ 176) + (20 + 136 - 68 + 97) - (41 + 23 - 24 + 101) + (94 ^ 114);
      constants4[149] = (106 ^ 78) + (17 ^ 59) - (165 ^ 175) + (31 + 47 - 63 + 124);
      constants4[150] = 48 + 82 - 74 + 72 + (208 ^ 172) - (112 ^ 12) + (48 ^ 96);
      constants4[151] = 34 + 73 - 28 + 110 + (68 ^ 33) - (104 ^ 13) + (37 ^ 59);
      constants4[152] = ~10806 & 11263;
      constants4[153] = ~20529 & 20987;
      constants4[154] = ~9248 & 9707;
      constants4[155] = -" ".length() & (~0 & 16777215);
      constants4[156] = -(~917 & 14231) & (~2082 & 16383);
      constants4[157] = -(~17378 & 32739) & (~0 & 15854);
      constants4[158] = -(~3250 & 32755) & (~5 & 30591);
      constants4[159] = -(~16664 & 23515) & (~16641 & 24575);
      constants4[160] = ~26265 & 26555;
      constants4[161] = ~9236 & 10236;
      constants4[162] = ~30720 & 31719;
      constants4[163] = ~13336 & 14334;
      constants4[164] = -(~2912 & 3937) & (~26632 & 28669);
      constants4[165] = -(~2224 & 27834) & (~2048 & 28671);
      constants4[166] = -(~6224 & 31833) & (~4096 & 30719);
      constants4[167] = ~11265 & 12281;
      constants4[168] = -(~1348 & 28485) & (~4352 & 64511);
      constants4[169] = ~17028 & 7460839;
      constants4[170] = -(70 + 70 - 13 + 54) & (~21569 & 16733429);
      constants4[171] = 41 + 121 - 27 + 6 ^ 11 + 115 - 57 + 113;
      constants4[172] = 233 ^ 181 ^ (158 ^ 165);
      constants4[173] = 210 ^ 187;
   }

   /**
    * Inclusive comparison; equal values give true.
    */
   private static boolean isLessOrEqual(int left, int right) {
      return left <= right;
   }

   /**
    * Loads resources before the tables are built, so the tables can rely on loaded data.
    */
   public static void startLevel() {
      Resources.load(constants4[36]);
      initTables();
   }
}
