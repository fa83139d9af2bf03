/**
 * Registry of tile definitions indexed by tile ID.
 */
public final class TileRegistry {
   private static int[] constants;
   public static CacheTable registry;

   static {
      // Must run first, because regClass and the registration chain read constants.
      initConstants();
      NHQuyet.regClass(constants[2]);
      // The chain ends in createTable(), so the table exists once the class has loaded. Any of the
      // null-setting methods leave get and put throwing until createTable runs again.
      _cinitclone();
   }

   /**
    * Retrieves the group ID for a tile by its tile ID.
    * @param id the tile ID to look up
    * @return the group ID of the tile
    */
   public static short getTileGroup(short id) {
      // Throws if no tile has this id.
      return getTile(id).group;
   }

   public static void reset() {
      registry = null;
   }

   public static void shutdown() {
      registry = null;
   }

   public static void createTable() {
      // Replaces the table, dropping every tile added before.
      registry = new CacheTable();
   }

   public static void clear() {
      registry = null;
   }

   public static void initAudio() {
      AudioInit.register(constants[0]);
      createTable();
   }

   public static void initInput() {
      InputInit.register(constants[1]);
      initAudio();
   }

   public static void initGraphics() {
      GraphicsInit.register(constants[1]);
      initInput();
   }

   // Builds the constant table used by this class.
   private static void initConstants() {
      constants = new int[3];
      constants[0] = 128 + 47 - 70 + 41 ^ 42 + 24 - 54 + 154;
      constants[1] = 0x60 ^ 0x1c ^ (0x3e ^ 0x53);
      constants[2] = 67 + 149 - 104 + 65 ^ 117 + 6 - 69 + 127;
   }

   // Runs the registration chain that ends by creating the table.
   public static void _cinitclone() {
      CloneInit.register(constants[2]);
      initGraphics();
   }

   public static void _clears() {
      registry = null;
   }

   /**
    * Retrieves a tile definition by its ID.
    * @param id the tile ID to look up
    * @return the tile definition, or null if not found
    */
   public static Tile getTile(short id) {
      // The key is boxed as a Short to match addTile; a lookup with another key type would not
      // match stored entries.
      return (Tile)registry.get(new Short(id));
   }

   public static void stop() {
      registry = null;
   }

   public static void addTile(Tile tile) {
      // Keyed by tile.id, so a second tile with the same id goes under the same key.
      registry.put(new Short(tile.id), tile);
      "".length();
   }
}
