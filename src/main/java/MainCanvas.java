import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The game hub behind GameCanvas.game: it turns the canvas events into the flags the screens
 * poll, runs the current screen (or the open menu or dialog) once a frame and paints them.
 * Logical keys: 0-9 the digit keys, 2/4/6/8 also the arrows, 5 fire, 12 left soft key, 13 right
 * soft key.
 */
public final class MainCanvas extends Panel implements ActionHandler {
    public static GameCanvas instance;
    public static int screenWidth;
    public static int screenHeight;
    public static int centerX;
    public static int centerY;
    public static boolean touchEnabled;
    /**
     * Indexed by logical key 0..13; keysPressed lasts until clearKeys, while keysHeld lasts until
     * the key is released.
     */
    public static boolean[] keysPressed = new boolean[14];
    public static boolean[] keysHeld = new boolean[14];
    public static int pointerX;
    public static int pointerY;
    /** Set when the pointer goes down; stays set while it is held. */
    public static boolean pointerPressed;
    /** Set when the pointer comes up. */
    public static boolean pointerReleased;
    private static boolean pointerHeld;
    public static BaseScr currentScreen;
    public static BaseDialog activeDialog;
    /** The big-button menu; it is showing while its animating flag is set. */
    public static BigButtonMenu inputBox;
    public static BaseScr mainScreen;
    public static BaseScr languageScreen;
    private static MainCanvas hub;
    public static CharacterSelectScreen selectCharScr;
    public static Session session = Session.getInstance();
    public static ActivityTimer activityTimer = new ActivityTimer();
    public static boolean fullScreen = true;
    /** Set while the game waits for the server; render then shows loadingText. */
    public static boolean loading;
    public static String loadingText = "";

    public MainCanvas(GameCanvas canvas) {
        // The sizes and centre must be set before the screens are built, because the LoginScreen
        // constructor reads centerX and centerY.
        hub = this;
        instance = canvas;
        screenWidth = canvas.getScaledWidth();
        screenHeight = canvas.getScaledHeight();
        centerX = screenWidth / 2;
        centerY = screenHeight / 2;
        touchEnabled = canvas.hasPointerEvents();
        inputBox = new BigButtonMenu();
        mainScreen = LoginScreen.getInstance();
        selectCharScr = CharacterSelectScreen.getInstance();
        languageScreen = new LanguageScreen();
        new Ticker().show();
    }

    /** The listener of the hub's own commands: closing a dialog. */
    public static ActionHandler buttonStyle() {
        return hub;
    }

    public void onEvent(int code, Object data) {
        // code and data are ignored: any hub command closes the dialog.
        activeDialog = null;
    }

    public static void showLoading(String text) {
        loadingText = text;
        loading = true;
    }

    /** Shows a message over the current screen. */
    public static void showMessage(String text) {
        MessageTicker.enqueue(text);
    }

    public static void refresh() {
        if (instance != null) {
            instance.repaint();
        }
    }

    /** Closes the menu and any dialog. */
    public static void hideAll() {
        activeDialog = null;
        if (inputBox != null) {
            inputBox.animating = false;
        }
    }

    public static void clearKeys() {
        for (int i = 0; i < keysPressed.length; ++i) {
            keysPressed[i] = false;
        }
    }

    public static void clearPointer() {
        pointerReleased = false;
        // A tap that goes down and up within one frame leaves pointerPressed false after this; a
        // held pointer keeps it true.
        pointerPressed = pointerHeld;
    }

    public static boolean isPointerInside(int x, int y, int width, int height) {
        // The bounds are half-open: x 10, width 20 hits 10..29.
        return pointerX >= x && pointerX < x + width && pointerY >= y && pointerY < y + height;
    }

    /** Loads an image of the JAR, or null when the JAR has none at path. */
    public static Image loadImage(String path) {
        try {
            return Image.createImage(path);
        } catch (Exception e) {
            return null;
        }
    }

    public static void paintBackground(GraphicsContext g) {
        g.setColor(0x101828);
        g.fillScaledRect(0, 0, screenWidth, screenHeight);
    }

    /** The logical key of a raw key code, or -1. */
    static int logicalKey(int key) {
        // Digit characters map to their value: '7' (55) gives 7.
        if (key >= 48 && key <= 57) {
            return key - 48;
        }
        switch (key) {
            case -1: case -38: return 2;
            case -2: case -39: return 8;
            case -3: return 4;
            case -4: return 6;
            case -5: case 10: return 5;
            case -6: case -21: return 12;
            case -7: case -22: return 13;
            default: return -1;
        }
    }

    protected void select(int key) {
        // While a dialog is open, keys neither set the flags nor reach the screen.
        if (activeDialog != null) {
            // The dialog maps its own keys: a digit only types.
            activeDialog.setKeyState(key);
            return;
        }
        int k = logicalKey(key);
        if (k >= 0) {
            keysPressed[k] = true;
            keysHeld[k] = true;
        }
        if (currentScreen != null) {
            currentScreen.keyPressed(key);
        }
    }

    protected void setState(int key) {
        int k = logicalKey(key);
        if (k >= 0) {
            // Only the held flag is dropped here; keysPressed stays set until clearKeys.
            keysHeld[k] = false;
        }
    }

    protected void setOffset(int x, int y) {
        pointerX = x;
        pointerY = y;
        pointerPressed = true;
        pointerHeld = true;
    }

    /**
     * A drag moves the pointer only; the press and release flags are left alone.
     */
    protected void resize(int x, int y) {
        pointerX = x;
        pointerY = y;
    }

    protected void moveTo(int x, int y) {
        pointerX = x;
        pointerY = y;
        pointerReleased = true;
        pointerHeld = false;
    }

    protected void update() {
        ++Clock.ticks;
        // Only one layer takes input each frame, with the menu first, then the dialog, then the
        // screen.
        if (inputBox.animating) {
            inputBox.updateScroll();
            inputBox.handleInput();
        } else if (activeDialog != null) {
            activeDialog.update();
        } else if (currentScreen != null) {
            currentScreen.updateInput();
        }
        // tick runs every frame, even while a menu or dialog holds the input.
        if (currentScreen != null) {
            currentScreen.tick();
        }
        MessageTicker.update();
        instance.repaint();
        // This waits for the paint to finish, so the next update cannot change state in the middle
        // of a paint.
        instance.serviceRepaints();
    }

    protected void render(Graphics g) {
        GraphicsContext gc = new GraphicsContext(g);
        g.setColor(0);
        // The unscaled Graphics is used so the whole device clip is cleared.
        g.fillRect(0, 0, g.getClipWidth(), g.getClipHeight());
        // The paint order sets the stacking: screen, dialog, menu, message and then the loading
        // text on top.
        if (currentScreen != null) {
            currentScreen.paint(gc);
        }
        if (activeDialog != null) {
            activeDialog.paint(gc);
        }
        if (inputBox.animating) {
            inputBox.paint(gc);
        }
        MessageTicker.draw(gc);
        if (loading) {
            Fonts.highlight.drawString(gc, loadingText, centerX, centerY, 2, Fonts.shadow);
        }
    }
}
