/**
 * Places an ItemType template, looked up by id in the shared static templates array, at an x
 * offset, with a cell size derived from a width. When the class loads, it builds a constant table,
 * calls NHQuyet.regClass, then runs a register chain that ends in the empty setup. Several static
 * methods with identical bodies null the templates array.
 */
public final class Level {
   public ItemType template;
   public int x;
   public int cellSize;
   public short kind;
   public static ItemType[] templates;
   private static int[] constants;

   public Level(byte tileId, int xOffset, int width, short kind) {
      // templates is null when the class loads and after any clearing method, and this line then
      // throws NullPointerException. A negative tileId throws ArrayIndexOutOfBoundsException.
      this.template = templates[tileId];
      this.x = xOffset;
      // Integer division truncates toward zero, so any remainder of width is dropped.
      this.cellSize = width / constants[0];
      this.kind = kind;
   }

   static {
      // The table comes first because regClass and the whole chain read it.
      initConstants();
      NHQuyet.regClass(constants[3]);
      _cinitclone();
   }

   public static void _clears() {
      templates = null;
   }

   public static void reset() {
      templates = null;
   }

   // Runs the registration chain.
   public static void _cinitclone() {
      CloneInit.register(constants[3]);
      initGraphics();
   }

   public static void initAudio() {
      AudioInit.register(constants[1]);
      setup();
   }

   public static void initGraphics() {
      GraphicsInit.register(constants[2]);
      initInput();
   }

   public static void setup() {
   }

   public static void stop() {
      templates = null;
   }

   public static void shutdown() {
      templates = null;
   }

   // Builds the constant table used by this class.
   private static void initConstants() {
      constants = new int[4];
      constants[0] = -(~0x2540 & 0x7543) & (~0x810 & 0x5bfa);
      constants[1] = 0xa3 ^ 0x8f ^ (0x98 ^ 0x85);
      constants[2] = 0xb7 ^ 0xa5;
      constants[3] = 0x41 ^ 0x7d ^ (0xf9 ^ 0xc0);
   }

   public static void clear() {
      templates = null;
   }

   public static void initInput() {
      InputInit.register(constants[2]);
      initAudio();
   }
}
