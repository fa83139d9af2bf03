/**
 * Tracks a sprite's current position, its base point and offsets derived from the two, along with
 * a Tile template fetched from TileRegistry by id. setPosition moves the sprite and recomputes
 * both offsets. The two constructors differ in which fields they set.
 */
public final class Sprite {
   public int x;
   public int y;
   public int kind;
   public boolean visible;
   public Tile template;
   public int baseX;
   public int baseY;
   public int offsetX;
   public int offsetY;
   private static int[] constants;
   public long timer;
   public FrameSet frames;
   public byte state;

   public final void setPosition(int x, int y) {
      this.x = x;
      this.y = y;
      // constants[1] is 2, so the arithmetic shift gives a quarter rounded down. For example, x 30
      // from baseX 10 gives 20 >> 2 = 5, and x 4 gives -6 >> 2 = -2.
      this.offsetX = this.x - this.baseX >> constants[1];
      this.offsetY = this.y - this.baseY >> constants[1];
      // Marks the sprite as moved (state 2); the four-argument constructor starts at state 1.
      this.state = (byte)constants[1];
   }
   static {
      initConstants();
   }
   // Builds the constant table used by this class.
   private static void initConstants() {
      constants = new int[4];
      constants[0] = (0x32 ^ 0x74) & ~(0xd4 ^ 0x92);
      constants[1] = "  ".length();
      constants[2] = 58 + 123 - 92 + 46 ^ 20 + 36 - 11 + 85;
      constants[3] = " ".length();
   }
   /**
    * Parameter order puts baseY before baseX. fromX feeds only offsetX, x starts at baseX, and
    * state stays at its default of 0.
    */
   public Sprite(short kind, short tileId, int fromX, int baseY, int baseX, int y) {
      this.visible = constants[0] != 0;
      this.timer = 0L;
      this.kind = kind;
      // Throws NullPointerException when TileRegistry's table has been nulled by one of its
      // clearing methods.
      this.template = TileRegistry.getTile(tileId);
      this.baseX = baseX;
      this.baseY = baseY;
      this.x = baseX;
      this.y = y;
      this.offsetX = baseX - fromX >> constants[1];
      // offsetY takes a fixed table value rather than one derived from a position.
      this.offsetY = constants[2];
   }
   public Sprite(short kind, short tileId, int x, int y) {
      this.visible = constants[0] != 0;
      this.timer = 0L;
      this.kind = kind;
      this.template = TileRegistry.getTile(tileId);
      // Base and current position start equal, so both offsets stay 0 until setPosition runs.
      this.baseX = (this.x = x);
      this.baseY = (this.y = y);
      this.state = (byte)constants[3];
   }
}
