/**
 * Holds a static enabled flag and, when the class loads, builds a constant table, passes a value
 * to NHQuyet.regClass and then runs a chain of register calls: CloneInit, GraphicsInit, InputInit,
 * AudioInit. The chain ends in enable, which sets the flag from constants[0]. The other public
 * setters share one body that sets the flag from constants[4] instead.
 */
public final class Boot {
   public static boolean enabled;
   private static int[] constants;

   public static void resetFlag() {
      enabled = constants[4] != 0;
   }

   public static void clearFlag() {
      enabled = constants[4] != 0;
   }

   // Builds the constant table used by this class.
   private static void initConstants() {
      constants = new int[5];
      constants[0] = " ".length();
      constants[1] = 0x85 ^ 0x92 ^ (0x1e ^ 4);
      constants[2] = 0xb2 ^ 0x85 ^ (0x5c ^ 0x7b);
      constants[3] = "   ".length();
      constants[4] = (0xe7 ^ 0x83 ^ (0xed ^ 0x9e)) & (0x91 ^ 0xa1 ^ (0x57 ^ 0x70) ^ -" ".length());
   }

   public static void turnOff() {
      enabled = constants[4] != 0;
   }

   public static void initAudio() {
      AudioInit.register(constants[1]);
      enable();
   }

   public static void initInput() {
      InputInit.register(constants[2]);
      initAudio();
   }

   public static void initGraphics() {
      GraphicsInit.register(constants[2]);
      initInput();
   }

   // Runs the registration chain that ends by enabling the flag.
   public static void _cinitclone() {
      CloneInit.register(constants[3]);
      initGraphics();
   }

   public static void _clears() {
      enabled = constants[4] != 0;
   }

   public static void stop() {
      enabled = constants[4] != 0;
   }

   public static void enable() {
      // constants[0] is the length of a one-space string, 1, so this makes enabled true.
      enabled = constants[0] != 0;
   }

   static {
      // The table must exist before regClass and the chain read it; reversing these steps would
      // index a null array.
      initConstants();
      NHQuyet.regClass(constants[3]);
      _cinitclone();
   }
}
