/**
 * A command: a caption and a code handed to its listener when it fires. On the soft-key bar it
 * sits in a slot; with posX and posY both set it is a button of its own at that place, offsetX
 * wide and offsetY high.
 */
public class MenuItem {
    public String text;
    public String[] lines;
    public int code;
    public ActionHandler listener;
    public Object data;
    public int posX;
    public int posY;
    /**
     * Default button size is 70 wide by 26 high; hitTest, draw and drawSlot all rely on these
     * unless a caller changes them.
     */
    public int offsetX = 70;
    public int offsetY = 26;

    public MenuItem(String text, int code) {
        this(text, null, code, null);
    }

    public MenuItem(String text, int x, int y) {
        // No listener and code 0, so firing this button hands code 0 and null data to
        // GameScreen.runCommand.
        this(text, null, 0, null, x, y);
    }

    public MenuItem(String text, int code, Object data) {
        this(text, null, code, data);
    }

    public MenuItem(String text, ActionHandler listener, int code, Object data) {
        this.text = text;
        this.listener = listener;
        this.code = code;
        this.data = data;
    }

    public MenuItem(String text, ActionHandler listener, int code, Object data, int x, int y) {
        this(text, listener, code, data);
        this.posX = x;
        this.posY = y;
    }

    /** Hands the code to the listener; a command with no listener belongs to the world screen. */
    public void fire() {
        if (this.listener != null) {
            this.listener.onEvent(this.code, this.data);
        } else {
            GameScreen.getInstance().runCommand(this.code, this.data);
        }
    }

    /** True once a tap has pressed and released inside the button. */
    public boolean hitTest() {
        return MainCanvas.pointerPressed && MainCanvas.pointerReleased
                && MainCanvas.isPointerInside(this.posX, this.posY, this.offsetX, this.offsetY);
    }

    /** Fires when tapped, and clears the tap so that it acts once. */
    public void fireIfActive() {
        if (this.hitTest()) {
            // Cleared before fire, so code run from the listener already sees this tap as used.
            MainCanvas.pointerReleased = false;
            this.fire();
        }
    }

    public void draw(GraphicsContext g) {
        g.setColor(0x3A2A10);
        g.fillScaledRoundRect(this.posX, this.posY, this.offsetX, this.offsetY, 6, 6);
        g.setColor(0xC8A050);
        g.drawScaledRoundRect(this.posX, this.posY, this.offsetX, this.offsetY, 6, 6);
        // Text x is the button's middle; y centres the font in the height, e.g. 26 high with a
        // 12-pixel font gives posY + 7.
        Fonts.normal.drawString(g, this.text, this.posX + this.offsetX / 2, this.posY + (this.offsetY - Fonts.normal.getHeight()) / 2, 2);
    }
}
