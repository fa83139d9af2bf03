/*
 * Full-screen MIDP canvas that drives a Panel: run() is a fixed-rate loop calling game.update(),
 * paint renders through it, and pointer and key events are forwarded to it, with pointer
 * coordinates first divided by scale. getInstance() creates one shared instance lazily. Each of
 * the static reset methods clears instance and sets the volatile running flag to false
 * (chainArray[1] is 0), so the loop ends after its current frame.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;

public final class GameCanvas extends Canvas implements Runnable {
   private int scale;
   public static GameCanvas instance;
   /**
    * Volatile because run() reads it on its own thread while other threads may clear it through
    * the reset methods.
    */
   public static volatile boolean running;
   public Panel game;
   private static int[] chainArray;

   public static void releaseInstance() {
      instance = null;
      running = chainArray[1] != 0;
   }

   public static void runChainE() {
      ClassMarker.mark(chainArray[2]);
      noop();
   }

   public static void _clears() {
      instance = null;
      running = chainArray[1] != 0;
   }

   public static void runChainF() {
      ClassHooks.noop(chainArray[3]);
      runChainE();
   }

   public static void resetInstance() {
      instance = null;
      running = chainArray[1] != 0;
   }

   public static void runChainG() {
      ClassTracker.track(chainArray[3]);
      runChainF();
   }

   public static void resetAll() {
      instance = null;
      running = chainArray[1] != 0;
   }

   public GameCanvas() {
      // chainArray[0] is 1, so full-screen mode is on and both this canvas's scale and
      // GraphicsContext.scale become 1, keeping drawing and pointer input in the same units.
      this.setFullScreenMode(chainArray[0] != 0);
      GraphicsContext.scale = this.scale = chainArray[0];
   }

   public static void disposeInstance() {
      instance = null;
      running = chainArray[1] != 0;
   }

   private static void initConstants() {
      chainArray = new int[5];
      chainArray[0] = 1;
      chainArray[1] = 0;
      chainArray[2] = 9;
      chainArray[3] = 52;
      chainArray[4] = 41;
   }

   public final void run() {
      try {
         Thread.sleep(10L);
      } catch (InterruptedException e) {
      }

      // chainArray[0] is 1, so the loop starts even if a reset method cleared the flag before the
      // thread ran.
      running = chainArray[0] != 0;

      while(running) {
         try {
            long t = System.currentTimeMillis();
            this.game.update();
            t = System.currentTimeMillis() - t;

            try {
               long st = 1L;
               // Sleeps only what is left of the frame: with frameTime 50 and an update taking 20
               // ms, st is 30; an update at or over frameTime still sleeps 1 ms.
               if (t < GameConfig.frameTime) {
                  st = GameConfig.frameTime - t;
               }

               Thread.sleep(st);
            } catch (InterruptedException e) {
            }
         } catch (Exception e) {
            // A failing update does not end the loop; it waits a second, prints the trace and goes
            // on to the next frame.
            try {
               Thread.sleep(1000L);
            } catch (InterruptedException e1) {
               e1.printStackTrace();
            }

            e.printStackTrace();
         }
      }

   }

   protected final void paint(Graphics g) {
      this.game.render(g);
   }

   protected final void pointerDragged(int x, int y) {
      // Integer division maps device pixels to game units; with scale 1 the values pass through
      // unchanged.
      x /= this.scale;
      y /= this.scale;
      this.game.resize(x, y);
   }

   protected final void pointerReleased(int x, int y) {
      x /= this.scale;
      y /= this.scale;
      this.game.moveTo(x, y);
   }

   protected final void pointerPressed(int x, int y) {
      x /= this.scale;
      y /= this.scale;
      this.game.setOffset(x, y);
   }

   protected final void keyPressed(int key) {
      this.game.select(key);
   }

   protected final void keyReleased(int key) {
      this.game.setState(key);
   }

   public final int getScaledWidth() {
      // Gives the real width only while scale equals chainArray[0] (1); any other scale returns
      // chainArray[1], which is 0.
      return this.scale == chainArray[0] ? ((Displayable)this).getWidth() : chainArray[1];
   }

   public final int getScaledHeight() {
      return this.scale == chainArray[0] ? ((Displayable)this).getHeight() : chainArray[1];
   }

   public static GameCanvas getInstance() {
      return instance == null ? (instance = new GameCanvas()) : instance;
   }

   public static void _cinitclone() {
      Preloader.preload(GameCanvas.chainArray[4]);
      runChainG();
   }

   public static void noop() {
   }

   static {
      // Must run first, because every later static step and method reads chainArray.
      initConstants();
      NHQuyet.regClass(chainArray[4]);
      _cinitclone();
   }
}
