/*
 * Runs setup once: builds the cosine and tangent tables, loads settings, gives the shared
 * GameCanvas a MainCanvas, shows it and runs it on its own thread; destroyApp clears
 * GameCanvas.running.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet: creates the canvas and the hub and starts the game loop.
 */
public final class GameMidlet extends MIDlet {
    public static GameMidlet instance;

    protected void startApp() {
        // The MIDP platform calls startApp again on resume, so this check keeps setup and the
        // thread from running twice.
        if (instance != null) {
            return;
        }
        instance = this;
        MathUtil.initCosAndTan();
        Settings.load();
        GameCanvas canvas = GameCanvas.getInstance();
        canvas.game = new MainCanvas(canvas);
        Display.getDisplay(this).setCurrent(canvas);
        new Thread(canvas).start();
    }

    protected void pauseApp() {
    }

    protected void destroyApp(boolean unconditional) {
        GameCanvas.running = false;
    }
}
