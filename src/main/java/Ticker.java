/**
 * Screen step that counts tick() calls in the static count; from the seventh call on, it hides all
 * screens and shows either the main screen, with the saved language applied, or the language
 * screen when the stored indLanguage value is negative. The five reset methods set count back to
 * 0.
 */
public final class Ticker extends BaseScr {
   public static int count;
   private static int[] chainArray;

   public static void runChainC() {
      ClassHooks.noop(chainArray[3]);
      runChainB();
   }

   public static void zeroCount() {
      count = chainArray[5];
   }

   public static void resetAll() {
      count = chainArray[5];
   }

   public static void _clears() {
      count = chainArray[5];
   }

   public static void runChainD() {
      ClassTracker.track(chainArray[3]);
      runChainC();
   }

   public static void resetCount() {
      count = chainArray[5];
   }

   public static void reinitCount() {
      count = chainArray[5];
   }

   public static void runChainB() {
      ClassMarker.mark(chainArray[2]);
      doNothing();
   }

   public static void doNothing() {
   }

   public void tick() {
      int previous = count++;
      // count is static, so all Ticker instances share one delay; previous first exceeds 5 on the
      // seventh call, and every later tick repeats the switch.
      if (previous > chainArray[1]) {
         // A stored value of 0 or more is taken as a chosen language and becomes Texts.languageId.
         if (Config.getInt("indLanguage") >= 0) {
            Texts.languageId = Config.getInt("indLanguage");
            MainCanvas.hideAll();
            MainCanvas.mainScreen.show();
         } else {
            MainCanvas.hideAll();
            MainCanvas.languageScreen.show();
         }
      }

   }

   public static void _cinitclone() {
      Preloader.preload(Ticker.chainArray[4]);
      runChainD();
   }

   private static void initConstants() {
      chainArray = new int[6];
      chainArray[0] = 1;
      chainArray[1] = 5;
      chainArray[2] = 10;
      chainArray[3] = 51;
      chainArray[4] = 40;
      chainArray[5] = 0;
   }

   static {
      initConstants();
      NHQuyet.regClass(chainArray[4]);
      _cinitclone();
   }
}
