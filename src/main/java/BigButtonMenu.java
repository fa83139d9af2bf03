/*
 * Runs a horizontal strip of large buttons, one per MenuItem, that can be driven by keys or by
 * pointer drags, taps and flicks. setItems lays the list out and switches the menu on. Each frame,
 * handleInput turns key and pointer state into a selection and a scroll goal, and updateScroll
 * eases the drawn offset toward that goal, decays flicks and fires the chosen item when a short
 * countdown runs out. paint draws the buttons and labels shifted by the drawn offset. The scroll
 * state and both button images are static, so every instance shares them. onEvent handles a delete
 * command by removing an ItemStore entry and rebuilding, in place, the list that setItems
 * received.
 */
import javax.microedition.lcdui.Image;

public final class BigButtonMenu implements ActionHandler
{
    /**
     * True while the menu accepts input, and handleInput does nothing without it. setItems sets
     * it. It is cleared by the close key or header soft key, by a pointer release outside the
     * strip, and when the pulse countdown reaches zero.
     */
    public boolean animating;
    /**
     * The list object passed to setItems, held by reference, so onEvent's removeAllElements and
     * addElement calls change the caller's list too.
     */
    private Class_ObjectList items;
    /**
     * Index of the highlighted button, or -1 (constants[10]) for none. Touch mode starts at -1,
     * and any pointer movement during a drag resets it to -1. Keys wrap it between 0 and size - 1.
     */
    public int selected;
    /**
     * Scroll goal in pixels. Key moves, drags and flicks set it, mostly clamped to 0..maxScroll,
     * and updateScroll eases targetScroll toward it.
     */
    private static int scrollOffset;
    /**
     * The offset paint actually draws with: the whole strip is shifted left by this many pixels.
     * Drags move it directly and may push it past either end.
     */
    private static int targetScroll;
    /**
     * Strip width minus screen width, floored at 0 so a strip narrower than the screen never
     * scrolls.
     */
    private static int maxScroll;
    /**
     * Set when items are loaded, then halved by every updateScroll until it reaches 0.
     */
    private static int scrollSpeed;
    /**
     * Gap between the scroll goal and the drawn offset, shifted left two bits, recomputed on each
     * easing step.
     */
    private int scrollFraction;
    /**
     * Fixed-point easing accumulator; the mask in updateScroll keeps its low four bits as a
     * remainder carried into the next frame.
     */
    private int scrollDelta;
    /**
     * Left edge of the first button: centred on screen, or 1 when the strip is at least as wide as
     * the screen.
     */
    private int startX;
    /**
     * Width of the pointer hit rectangle, one pixel less than the strip and capped at screen width
     * minus 2.
     */
    private int listWidth;
    /**
     * Vertical position paint uses for buttons and text. setItems starts it at listBottom, and
     * updateScroll moves it up to listBottom whenever it sits lower.
     */
    private int labelY;
    /**
     * Top of the button row and of the pointer hit rectangle: screen height minus row height,
     * status bar height and 1, minus 3 more in touch mode.
     */
    private int listBottom;
    private static Image btnBigNormal;
    private static Image btnBigSelected;
    private MenuItem headerItem;
    /**
     * Delete command offered for the selected entry when its stored count is 2. It is rebuilt at
     * the end of each handleInput, so the confirm key acts on the value from the previous frame.
     */
    private MenuItem hoverItem;
    /**
     * Used by the back key: its code is dispatched to onEvent when positive, otherwise the back
     * key fires the selection like confirm does.
     */
    private MenuItem backItem = new MenuItem(Texts.selectLabel, BigButtonMenu.constants[2]);
    /**
     * While true, the close key, the header soft key and a release outside the strip cannot close
     * the menu; setItems clears it.
     */
    boolean touchPending;
    private boolean dragging;
    /**
     * Pointer x at the start of a drag. After a long press or a tap selects, it is set to -1000,
     * so the hold test cannot repeat and the release tap test fails for that gesture.
     */
    private int lastPos;
    /**
     * True when the press landed while a flick was still moving. Such a press only stops the
     * flick: it cannot select, fire or start a new flick.
     */
    private boolean stableMotion;
    /**
     * Flick velocity in hundredths of a pixel per frame. Negative values scroll toward 0, and 0
     * means no flick.
     */
    private int flingSpeed;
    /**
     * Recent pointer x samples, newest at index 0, used for drag deltas and for the flick speed.
     */
    private int[] history;
    private int rowSpacing;
    private int rowHeight;
    /**
     * Frames the pointer has been held during the current drag; more than 5 counts as a long
     * press.
     */
    private int dragCount;
    /**
     * Frames left before the selected item fires and the menu closes: 10 after a tap, 2 after the
     * confirm or back key, 1 after a long-press release.
     */
    private int pulseTimer;
    private static int[] constants;
    
    static {
        // The table must be filled before anything reads it. The registration chain below ends in
        // loadImages, so both button images are loaded as soon as the class initializes.
        initConstants();
        NHQuyet.regClass(BigButtonMenu.constants[1]);
        _cinitclone();
    }
    
    public BigButtonMenu() {
        // The header item is the close soft key. It exists only outside touch mode;
        // BaseScr.isButtonTouched receives null in touch mode.
        this.headerItem = (MainCanvas.touchEnabled ? null : new MenuItem(Texts.closeLabel, MainCanvas.screenWidth - BigButtonMenu.constants[3], MainCanvas.screenHeight - BaseScr.offsetY + BigButtonMenu.constants[4]));
        this.hoverItem = null;
        // Three slots (constants[5]), the number of samples the flick estimate on release reads.
        this.history = new int[BigButtonMenu.constants[5]];
    }
    
    public static void initScreen() {
        StartupTrace.record(BigButtonMenu.constants[0]);
        loadImages();
    }
    
    public static void queueInit() {
        InitQueue.add(BigButtonMenu.constants[0]);
        initScreen();
    }
    
    public static void markLoaded() {
        LoadOrder.mark(BigButtonMenu.constants[0]);
        queueInit();
    }
    
    /**
     * Each step in the chain _cinitclone, markLoaded, queueInit, initScreen, loadImages records
     * the class id and calls the next, so calling any of these public methods reloads both images.
     */
    public static void _cinitclone() {
        ClassRegistry.register(BigButtonMenu.constants[1]);
        markLoaded();
    }
    
    /**
     * _clears, reset, clear, dispose and release all do the same: zero the shared scroll state and
     * null both images until loadImages runs again.
     */
    public static void _clears() {
        BigButtonMenu.scrollOffset = BigButtonMenu.constants[2];
        BigButtonMenu.targetScroll = BigButtonMenu.constants[2];
        BigButtonMenu.maxScroll = BigButtonMenu.constants[2];
        BigButtonMenu.scrollSpeed = BigButtonMenu.constants[2];
        BigButtonMenu.btnBigNormal = null;
        BigButtonMenu.btnBigSelected = null;
    }
    
    public static void reset() {
        BigButtonMenu.scrollOffset = BigButtonMenu.constants[2];
        BigButtonMenu.targetScroll = BigButtonMenu.constants[2];
        BigButtonMenu.maxScroll = BigButtonMenu.constants[2];
        BigButtonMenu.scrollSpeed = BigButtonMenu.constants[2];
        BigButtonMenu.btnBigNormal = null;
        BigButtonMenu.btnBigSelected = null;
    }
    
    public static void clear() {
        BigButtonMenu.scrollOffset = BigButtonMenu.constants[2];
        BigButtonMenu.targetScroll = BigButtonMenu.constants[2];
        BigButtonMenu.maxScroll = BigButtonMenu.constants[2];
        BigButtonMenu.scrollSpeed = BigButtonMenu.constants[2];
        BigButtonMenu.btnBigNormal = null;
        BigButtonMenu.btnBigSelected = null;
    }
    
    public static void dispose() {
        BigButtonMenu.scrollOffset = BigButtonMenu.constants[2];
        BigButtonMenu.targetScroll = BigButtonMenu.constants[2];
        BigButtonMenu.maxScroll = BigButtonMenu.constants[2];
        BigButtonMenu.scrollSpeed = BigButtonMenu.constants[2];
        BigButtonMenu.btnBigNormal = null;
        BigButtonMenu.btnBigSelected = null;
    }
    
    public static void release() {
        BigButtonMenu.scrollOffset = BigButtonMenu.constants[2];
        BigButtonMenu.targetScroll = BigButtonMenu.constants[2];
        BigButtonMenu.maxScroll = BigButtonMenu.constants[2];
        BigButtonMenu.scrollSpeed = BigButtonMenu.constants[2];
        BigButtonMenu.btnBigNormal = null;
        BigButtonMenu.btnBigSelected = null;
    }
    
    private static boolean isNull(final Object o) {
        return o == null;
    }
    
    /**
     * An empty list keeps the old items and layout; only touchPending, the popup and the text
     * panel are reset. A null list throws on size().
     */
    public final void setItems(final Class_ObjectList items) {
        this.touchPending = (BigButtonMenu.constants[2] != 0);
        Popup.current = null;
        TextPanel.resetText();
        if (isNonZero(items.size())) {
            this.items = items;
            this.rowSpacing = BigButtonMenu.constants[6];
            this.rowHeight = BigButtonMenu.constants[6];
            int i = BigButtonMenu.constants[2];
            "".length();
            if (-"  ".length() >= 0) {
                return;
            }
            while (!isGreaterOrEqual(i, items.size())) {
                final MenuItem menuItem = (MenuItem)items.elementAt(i);
                // Labels wider than the button spacing minus a margin are pre-split into lines.
                // Other labels keep whatever lines they already had, and paint draws a null lines
                // as one line of text.
                if (isGreater(Fonts.normal.stringWidth(menuItem.text), this.rowSpacing - BigButtonMenu.constants[7])) {
                    menuItem.lines = Fonts.normal.splitLines(menuItem.text, this.rowSpacing - BigButtonMenu.constants[7]);
                }
                ++i;
            }
            // Centring: with a 240-pixel screen and 3 buttons of spacing S, startX = (240 - 3S) /
            // 2.
            this.startX = (MainCanvas.screenWidth - items.size() * this.rowSpacing) / BigButtonMenu.constants[8];
            if (isNonPositive(this.startX)) {
                this.startX = BigButtonMenu.constants[4];
            }
            this.listBottom = MainCanvas.screenHeight - this.rowHeight - (StatusBar.height + BigButtonMenu.constants[4]);
            if (isNonZero(MainCanvas.touchEnabled ? 1 : 0)) {
                this.listBottom -= BigButtonMenu.constants[5];
            }
            this.labelY = this.listBottom;
            // Turning animating on here is what lets handleInput start reading keys and the
            // pointer.
            this.animating = (BigButtonMenu.constants[4] != 0);
            this.selected = BigButtonMenu.constants[2];
            // Uses this.items, just assigned, so the limit always matches the list being laid out.
            BigButtonMenu.maxScroll = this.items.size() * this.rowSpacing - MainCanvas.screenWidth;
            if (isNegative(BigButtonMenu.maxScroll)) {
                BigButtonMenu.maxScroll = BigButtonMenu.constants[2];
            }
            BigButtonMenu.scrollOffset = BigButtonMenu.constants[2];
            BigButtonMenu.targetScroll = BigButtonMenu.constants[2];
            // Scroll goal and drawn offset both start at 0, so a new list always opens at its left
            // end.
            BigButtonMenu.scrollSpeed = BigButtonMenu.constants[9];
            this.listWidth = items.size() * this.rowSpacing - BigButtonMenu.constants[4];
            if (isGreater(this.listWidth, MainCanvas.screenWidth - BigButtonMenu.constants[8])) {
                this.listWidth = MainCanvas.screenWidth - BigButtonMenu.constants[8];
            }
            // In touch mode nothing starts highlighted, so the first tap or long press decides the
            // selection.
            if (isNonZero(MainCanvas.touchEnabled ? 1 : 0)) {
                this.selected = BigButtonMenu.constants[10];
            }
        }
    }
    
    private static boolean isGreaterOrEqual(final int n, final int n2) {
        return n >= n2;
    }
    
    private static boolean isNonZero(final int n) {
        return n != 0;
    }
    
    private static boolean isZero(final int n) {
        return n == 0;
    }
    
    private static boolean isNegative(final int n) {
        return n < 0;
    }
    
    // Lookup table for the numeric constants used by this menu.
    private static void initConstants() {
        (constants = new int[30])[0] = (0x82 ^ 0xA7);
        BigButtonMenu.constants[1] = (0x50 ^ 0x49);
        BigButtonMenu.constants[2] = 0;
        BigButtonMenu.constants[3] = (0x48 ^ 0x23 ^ (0x16 ^ 0x3A));
        BigButtonMenu.constants[4] = " ".length();
        BigButtonMenu.constants[5] = "   ".length();
        BigButtonMenu.constants[6] = (0x26 ^ 0x1A);
        BigButtonMenu.constants[7] = (0xB ^ 0x1C ^ (0xA6 ^ 0xB9));
        BigButtonMenu.constants[8] = "  ".length();
        BigButtonMenu.constants[9] = (0xF5 ^ 0xC7);
        BigButtonMenu.constants[10] = -" ".length();
        BigButtonMenu.constants[11] = (0xF ^ 0x22 ^ (0x4B ^ 0x62));
        BigButtonMenu.constants[12] = 6;
        BigButtonMenu.constants[13] = 5;
        BigButtonMenu.constants[14] = (0x81 ^ 0x8D);
        BigButtonMenu.constants[15] = 13;
        BigButtonMenu.constants[16] = 1000;
        BigButtonMenu.constants[17] = -1000;
        BigButtonMenu.constants[18] = 20;
        BigButtonMenu.constants[19] = 10;
        BigButtonMenu.constants[20] = -10;
        BigButtonMenu.constants[21] = 100;
        BigButtonMenu.constants[22] = 14;
        BigButtonMenu.constants[23] = 23;
        BigButtonMenu.constants[24] = 9;
        BigButtonMenu.constants[25] = -100;
        BigButtonMenu.constants[26] = 15;
        BigButtonMenu.constants[27] = 12001;
        BigButtonMenu.constants[28] = 12006;
        BigButtonMenu.constants[29] = 12008;
    }
    
    private static boolean isGreater(final int n, final int n2) {
        return n > n2;
    }
    
    /**
     * Both images are static and shared; drawing uses them without a null check.
     */
    public static void loadImages() {
        BigButtonMenu.btnBigNormal = MainCanvas.loadImage("/hd/btnlBig0.png");
        BigButtonMenu.btnBigSelected = MainCanvas.loadImage("/hd/btnlBig1.png");
    }
    
    /**
     * Drawing starts from an untranslated origin and shifts the strip left by targetScroll, so
     * button x positions are in strip coordinates. Any exception is printed and swallowed, and the
     * translation may then be left for the caller.
     */
    public final void paint(final GraphicsContext graphics) {
        try {
            graphics.translate(-graphics.getTranslatedX(), -graphics.getTranslatedY());
            graphics.translate(-BigButtonMenu.targetScroll, BigButtonMenu.constants[2]);
            // The two layouts differ only in height: in key mode, buttons and text sit 23 pixels
            // higher (constants[23]).
            if (isNonZero(MainCanvas.touchEnabled ? 1 : 0)) {
                int i = BigButtonMenu.constants[2];
                "".length();
                if (-(0x28 ^ 0x2C) > 0) {
                    return;
                }
                while (!isGreaterOrEqual(i, this.items.size())) {
                    // Only the button at the selected index gets the selected image; with selected
                    // at -1, none does.
                    if (intEquals(i, this.selected)) {
                        graphics.drawScaledImage(BigButtonMenu.btnBigSelected, this.startX + i * this.rowSpacing + BigButtonMenu.constants[4], this.labelY + BigButtonMenu.constants[4], BigButtonMenu.constants[2]);
                        "".length();
                        if ((0x89 ^ 0x8D) <= "   ".length()) {
                            return;
                        }
                    }
                    else {
                        graphics.drawScaledImage(BigButtonMenu.btnBigNormal, this.startX + i * this.rowSpacing + BigButtonMenu.constants[4], this.labelY + BigButtonMenu.constants[4], BigButtonMenu.constants[2]);
                    }
                    String[] lines;
                    // Items without wrapped lines are drawn as a single line made from their text.
                    if (isNull(lines = ((MenuItem)this.items.elementAt(i)).lines)) {
                        lines = new String[BigButtonMenu.constants[4]];
                        lines[BigButtonMenu.constants[2]] = ((MenuItem)this.items.elementAt(i)).text;
                    }
                    // Text is centred vertically on a 14-pixel line pitch: two lines make a
                    // 28-pixel block starting (rowHeight - 28) / 2 + 1 below labelY.
                    final int textY = this.labelY + (this.rowHeight - lines.length * BigButtonMenu.constants[22]) / BigButtonMenu.constants[8] + BigButtonMenu.constants[4];
                    int j = BigButtonMenu.constants[2];
                    "".length();
                    if (null != null) {
                        return;
                    }
                    while (!isGreaterOrEqual(j, lines.length)) {
                        // Store names are checked per wrapped line, so a name split across lines
                        // is matched line by line.
                        if (isNonZero(GameScreen.highlightNew ? 1 : 0)) {
                            if (isNonZero(ItemStore.getInstance().containsName(lines[j]) ? 1 : 0)) {
                                // Names found in the store blink between the two fonts.
                                if (isGreater(Clock.ticks % BigButtonMenu.constants[19], BigButtonMenu.constants[13])) {
                                    // x is the centre of button i minus 2: startX + i * rowSpacing
                                    // + rowSpacing / 2 - 2.
                                    Fonts.highlight.drawString(graphics, lines[j], this.startX + i * this.rowSpacing + this.rowSpacing / BigButtonMenu.constants[8] - BigButtonMenu.constants[8], textY + j * BigButtonMenu.constants[22], BigButtonMenu.constants[8]);
                                    "".length();
                                    if (" ".length() == 0) {
                                        return;
                                    }
                                }
                                else {
                                    Fonts.normal.drawString(graphics, lines[j], this.startX + i * this.rowSpacing + this.rowSpacing / BigButtonMenu.constants[8] - BigButtonMenu.constants[8], textY + j * BigButtonMenu.constants[22], BigButtonMenu.constants[8]);
                                    "".length();
                                    if (-" ".length() >= 0) {
                                        return;
                                    }
                                }
                            }
                            else {
                                Fonts.normal.drawString(graphics, lines[j], this.startX + i * this.rowSpacing + this.rowSpacing / BigButtonMenu.constants[8] - BigButtonMenu.constants[8], textY + j * BigButtonMenu.constants[22], BigButtonMenu.constants[8]);
                                "".length();
                                if ("   ".length() <= 0) {
                                    return;
                                }
                            }
                        }
                        else {
                            Fonts.normal.drawString(graphics, lines[j], this.startX + i * this.rowSpacing + this.rowSpacing / BigButtonMenu.constants[8] - BigButtonMenu.constants[8], textY + j * BigButtonMenu.constants[22], BigButtonMenu.constants[8]);
                        }
                        ++j;
                    }
                    ++i;
                }
                "".length();
                if (null != null) {
                    return;
                }
            }
            else {
                int k = BigButtonMenu.constants[2];
                "".length();
                if ((0x9C ^ 0x98) == 0x0) {
                    return;
                }
                while (!isGreaterOrEqual(k, this.items.size())) {
                    if (intEquals(k, this.selected)) {
                        graphics.drawScaledImage(BigButtonMenu.btnBigSelected, this.startX + k * this.rowSpacing + BigButtonMenu.constants[4], this.labelY + BigButtonMenu.constants[4] - BigButtonMenu.constants[23], BigButtonMenu.constants[2]);
                        "".length();
                        if ((0x30 ^ 0x34) < 0) {
                            return;
                        }
                    }
                    else {
                        graphics.drawScaledImage(BigButtonMenu.btnBigNormal, this.startX + k * this.rowSpacing + BigButtonMenu.constants[4], this.labelY + BigButtonMenu.constants[4] - BigButtonMenu.constants[23], BigButtonMenu.constants[2]);
                    }
                    String[] lines;
                    if (isNull(lines = ((MenuItem)this.items.elementAt(k)).lines)) {
                        lines = new String[BigButtonMenu.constants[4]];
                        lines[BigButtonMenu.constants[2]] = ((MenuItem)this.items.elementAt(k)).text;
                    }
                    // Same centring as in touch mode, raised by constants[23].
                    final int textY = this.labelY + (this.rowHeight - lines.length * BigButtonMenu.constants[22]) / BigButtonMenu.constants[8] + BigButtonMenu.constants[4] - BigButtonMenu.constants[23];
                    int l = BigButtonMenu.constants[2];
                    "".length();
                    if (" ".length() == 0) {
                        return;
                    }
                    while (!isGreaterOrEqual(l, lines.length)) {
                        if (isNonZero(GameScreen.highlightNew ? 1 : 0)) {
                            if (isNonZero(ItemStore.getInstance().containsName(lines[l]) ? 1 : 0)) {
                                // Clock.ticks % 10 > 5 holds for remainders 6 to 9, so a stored
                                // name uses the highlight font 4 frames out of every 10.
                                if (isGreater(Clock.ticks % BigButtonMenu.constants[19], BigButtonMenu.constants[13])) {
                                    Fonts.highlight.drawString(graphics, lines[l], this.startX + k * this.rowSpacing + this.rowSpacing / BigButtonMenu.constants[8] - BigButtonMenu.constants[8], textY + l * BigButtonMenu.constants[22], BigButtonMenu.constants[8]);
                                    "".length();
                                    if (" ".length() == "  ".length()) {
                                        return;
                                    }
                                }
                                else {
                                    Fonts.normal.drawString(graphics, lines[l], this.startX + k * this.rowSpacing + this.rowSpacing / BigButtonMenu.constants[8] - BigButtonMenu.constants[8], textY + l * BigButtonMenu.constants[22], BigButtonMenu.constants[8]);
                                    "".length();
                                    if (-" ".length() >= 0) {
                                        return;
                                    }
                                }
                            }
                            else {
                                Fonts.normal.drawString(graphics, lines[l], this.startX + k * this.rowSpacing + this.rowSpacing / BigButtonMenu.constants[8] - BigButtonMenu.constants[8], textY + l * BigButtonMenu.constants[22], BigButtonMenu.constants[8]);
                                "".length();
                                if (null != null) {
                                    return;
                                }
                            }
                        }
                        else {
                            Fonts.normal.drawString(graphics, lines[l], this.startX + k * this.rowSpacing + this.rowSpacing / BigButtonMenu.constants[8] - BigButtonMenu.constants[8], textY + l * BigButtonMenu.constants[22], BigButtonMenu.constants[8]);
                        }
                        ++l;
                    }
                    ++k;
                }
            }
            // Leaves the context untranslated for whoever draws next.
            graphics.translate(-graphics.getTranslatedX(), -graphics.getTranslatedY());
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    
    private static boolean isLess(final int n, final int n2) {
        return n < n2;
    }
    
    /**
     * Called once per frame. Applies flick motion, eases the drawn offset, slides the row up,
     * halves scrollSpeed and counts down the pulse that fires an item. Flick and easing are
     * skipped during a drag, so the finger alone moves the strip then.
     */
    public final void updateScroll() {
        if (isNonZero(this.flingSpeed) && isZero(this.dragging ? 1 : 0)) {
            // flingSpeed / 100 pixels per frame: a flingSpeed of -1000 moves the goal 10 pixels
            // toward 0.
            BigButtonMenu.scrollOffset += this.flingSpeed / BigButtonMenu.constants[21];
            if (isNegative(BigButtonMenu.scrollOffset)) {
                BigButtonMenu.scrollOffset = BigButtonMenu.constants[2];
                "".length();
                if (" ".length() >= "   ".length()) {
                    return;
                }
            }
            else if (isGreater(BigButtonMenu.scrollOffset, BigButtonMenu.maxScroll)) {
                BigButtonMenu.scrollOffset = BigButtonMenu.maxScroll;
                "".length();
                if (null != null) {
                    return;
                }
            }
            else {
                // Within range, the drawn offset follows the flick directly. At a clamp only the
                // goal moves, and the easing below brings the drawn offset to it.
                BigButtonMenu.targetScroll = BigButtonMenu.scrollOffset;
            }
            // Decays by 9/10 each frame: -1000, -900, -810, -729, and so on. Once the magnitude
            // falls below 100, the flick is zeroed, after 22 frames of movement when starting from
            // 1000.
            this.flingSpeed = this.flingSpeed * BigButtonMenu.constants[24] / BigButtonMenu.constants[19];
            if (isLess(this.flingSpeed, BigButtonMenu.constants[21]) && isGreater(this.flingSpeed, BigButtonMenu.constants[25])) {
                this.flingSpeed = BigButtonMenu.constants[2];
            }
        }
        // Eases the drawn offset towards the scroll position in 1/16 steps.
        if (notEquals(BigButtonMenu.targetScroll, BigButtonMenu.scrollOffset) && isZero(this.dragging ? 1 : 0)) {
            this.scrollFraction = BigButtonMenu.scrollOffset - BigButtonMenu.targetScroll << BigButtonMenu.constants[8];
            this.scrollDelta += this.scrollFraction;
            BigButtonMenu.targetScroll += this.scrollDelta >> BigButtonMenu.constants[11];
            // The masked remainder (0 to 15) is added back into next frame's sum, so a gap too
            // small to move a whole pixel still closes over several frames.
            this.scrollDelta &= BigButtonMenu.constants[26];
        }
        if (isGreater(this.labelY, this.listBottom)) {
            // Moves half the remaining distance, at least 1 pixel: a gap of 20 closes as 10, 5, 3,
            // 2, 1, 0.
            int step = this.labelY - this.listBottom >> BigButtonMenu.constants[4];
            if (isNonPositive(step)) {
                step = BigButtonMenu.constants[4];
            }
            this.labelY -= step;
        }
        // Positive values reach 0 by halving. A negative value stalls at -1 under an arithmetic
        // shift, so it is set to 0 here.
        if (isNonZero(BigButtonMenu.scrollSpeed) && isNegative(BigButtonMenu.scrollSpeed >>= BigButtonMenu.constants[4])) {
            BigButtonMenu.scrollSpeed = BigButtonMenu.constants[2];
        }
        // While counting down, highlightNew is kept off. At zero the menu turns inactive before
        // the item fires, so the item's action runs with animating already false.
        if (isPositive(this.pulseTimer)) {
            --this.pulseTimer;
            GameScreen.highlightNew = (BigButtonMenu.constants[2] != 0);
            if (isZero(this.pulseTimer)) {
                this.animating = (BigButtonMenu.constants[2] != 0);
                // With selected at -1, for example a touch menu where no button was tapped, the
                // menu closes without firing anything.
                if (isNonNegative(this.selected)) {
                    final MenuItem menuItem;
                    if (isNotNull(menuItem = (MenuItem)this.items.elementAt(this.selected))) {
                        menuItem.fire();
                    }
                }
            }
        }
    }
    
    /**
     * Does nothing unless animating. Keys are tested in a fixed order, so at most one key action
     * runs per frame. Pointer handling follows, and key and pointer state are cleared at the end
     * unless an outside release closes the menu first.
     */
    public final void handleInput() {
        if (isNonZero(this.animating ? 1 : 0)) {
            int moved = BigButtonMenu.constants[2];
            // Key slots 2 and constants[11] step left; slots constants[7] and 6 step right (the
            // else branch below). Both wrap around the ends.
            if (isZero(MainCanvas.keysPressed[BigButtonMenu.constants[8]] ? 1 : 0) && isZero(MainCanvas.keysPressed[BigButtonMenu.constants[11]] ? 1 : 0)) {
                if (isZero(MainCanvas.keysPressed[BigButtonMenu.constants[7]] ? 1 : 0) && isZero(MainCanvas.keysPressed[BigButtonMenu.constants[12]] ? 1 : 0)) {
                    // Confirm (slot 5) runs a pending delete command instead of the selection.
                    // Without one, the selection fires 2 frames later through pulseTimer.
                    if (isNonZero(MainCanvas.keysPressed[BigButtonMenu.constants[13]] ? 1 : 0)) {
                        if (isNotNull(this.hoverItem)) {
                            if (isPositive(this.hoverItem.code)) {
                                // Commands whose listener is the GameScreen instance go to its
                                // runCommand. Any other listener's command is handled by this
                                // menu's onEvent, not by that listener.
                                if (refEquals(this.hoverItem.listener, GameScreen.getInstance())) {
                                    GameScreen.getInstance().runCommand(this.hoverItem.code, this.hoverItem.data);
                                    "".length();
                                    if (null != null) {
                                        return;
                                    }
                                }
                                else {
                                    this.onEvent(this.hoverItem.code, this.hoverItem.data);
                                    "".length();
                                    if (-"  ".length() >= 0) {
                                        return;
                                    }
                                }
                            }
                        }
                        else {
                            this.pulseTimer = BigButtonMenu.constants[8];
                            "".length();
                            if (" ".length() == 0) {
                                return;
                            }
                        }
                    }
                    else if (isNonZero(MainCanvas.keysPressed[BigButtonMenu.constants[14]] ? 1 : 0)) {
                        if (isPositive(this.backItem.code)) {
                            this.onEvent(this.backItem.code, this.backItem.data);
                            "".length();
                            if (" ".length() == 0) {
                                return;
                            }
                        }
                        else {
                            this.pulseTimer = BigButtonMenu.constants[8];
                            "".length();
                            if (null != null) {
                                return;
                            }
                        }
                    }
                    else if (isZero(this.touchPending ? 1 : 0) && (!isZero(MainCanvas.keysPressed[BigButtonMenu.constants[15]] ? 1 : 0) || isNonZero(BaseScr.isButtonTouched(this.headerItem) ? 1 : 0))) {
                        this.animating = (BigButtonMenu.constants[2] != 0);
                        Popup.current = null;
                        TextPanel.resetText();
                        "".length();
                        if ("   ".length() < 0) {
                            return;
                        }
                    }
                }
                else {
                    moved = BigButtonMenu.constants[4];
                    this.selected += BigButtonMenu.constants[4];
                    // Wrap example: with 4 items, stepping right from index 3 gives 4, which is
                    // past size - 1, so the selection returns to 0.
                    if (isGreater(this.selected, this.items.size() - BigButtonMenu.constants[4])) {
                        this.selected = BigButtonMenu.constants[2];
                        "".length();
                        if (null != null) {
                            return;
                        }
                    }
                }
            }
            else {
                moved = BigButtonMenu.constants[4];
                this.selected -= BigButtonMenu.constants[4];
                if (isNegative(this.selected)) {
                    this.selected = this.items.size() - BigButtonMenu.constants[4];
                }
            }
            this.hoverItem = null;
            // Rebuilt every frame from the current selection, so moving off an entry drops its
            // delete command. This only happens in key mode with highlightNew on.
            if (isNonZero(GameScreen.highlightNew ? 1 : 0) && isZero(MainCanvas.touchEnabled ? 1 : 0) && notEquals(this.selected, BigButtonMenu.constants[10])) {
                final MenuItem menuItem = (MenuItem)this.items.elementAt(this.selected);
                final StoredItem storedItem;
                // The delete is offered only for a stored entry with a count of exactly 2 whose
                // text matches the button label.
                if (isNotNull(storedItem = ItemStore.getInstance().findItem(menuItem.text)) && intEquals(storedItem.count, BigButtonMenu.constants[8])) {
                    this.hoverItem = new MenuItem(Texts.deleteLabel, this, BigButtonMenu.constants[16], storedItem);
                }
            }
            if (isNonZero(moved)) {
                // Centres the chosen button: selected 3 gives 4 * rowSpacing - screenWidth / 2,
                // then clamped to 0..maxScroll.
                BigButtonMenu.scrollOffset = this.selected * this.rowSpacing + this.rowSpacing - MainCanvas.screenWidth / BigButtonMenu.constants[8];
                if (isGreater(BigButtonMenu.scrollOffset, BigButtonMenu.maxScroll)) {
                    BigButtonMenu.scrollOffset = BigButtonMenu.maxScroll;
                }
                if (isNegative(BigButtonMenu.scrollOffset)) {
                    BigButtonMenu.scrollOffset = BigButtonMenu.constants[2];
                }
                // On the first or last button, for example after wrapping, the drawn offset jumps
                // there instead of easing across the whole strip.
                if (!notEquals(this.selected, this.items.size() - BigButtonMenu.constants[4]) || isZero(this.selected)) {
                    BigButtonMenu.targetScroll = BigButtonMenu.scrollOffset;
                }
            }
            // A release outside the strip, when no drag is active and touchPending is off, closes
            // the menu.
            if (isZero(this.touchPending ? 1 : 0) && isNonZero(MainCanvas.pointerReleased ? 1 : 0) && isZero(MainCanvas.isPointerInside(this.startX, this.listBottom, this.listWidth, this.rowHeight) ? 1 : 0) && isZero(this.dragging ? 1 : 0)) {
                this.lastPos = (this.dragCount = BigButtonMenu.constants[2]);
                this.dragging = (BigButtonMenu.constants[2] != 0);
                this.animating = (BigButtonMenu.constants[2] != 0);
                MainCanvas.pointerReleased = (BigButtonMenu.constants[2] != 0);
                Popup.current = null;
                // Returns before clearKeys and clearPointer, clearing only pointerReleased itself.
                return;
            }
            if (isNonZero(MainCanvas.pointerPressed ? 1 : 0)) {
                // A press inside the strip starts a drag. Every history slot gets the press x, so
                // the first deltas and the flick sum start from zero.
                if (isZero(this.dragging ? 1 : 0) && isNonZero(MainCanvas.isPointerInside(this.startX, this.listBottom, this.listWidth, this.rowHeight) ? 1 : 0)) {
                    int i = BigButtonMenu.constants[2];
                    "".length();
                    if (" ".length() == 0) {
                        return;
                    }
                    while (!isGreaterOrEqual(i, this.history.length)) {
                        this.history[i] = MainCanvas.pointerX;
                        ++i;
                    }
                    this.lastPos = MainCanvas.pointerX;
                    this.dragging = (BigButtonMenu.constants[4] != 0);
                    // A press that lands during a flick stops it and marks the gesture, so the
                    // release cannot count as a tap or a new flick.
                    this.stableMotion = (isNonZero(this.flingSpeed) ? (BigButtonMenu.constants[4] != 0) : (BigButtonMenu.constants[2] != 0));
                    this.flingSpeed = BigButtonMenu.constants[2];
                    "".length();
                    if (null != null) {
                        return;
                    }
                }
                else if (isNonZero(this.dragging ? 1 : 0)) {
                    ++this.dragCount;
                    // Long press: held in place for more than 5 frames, the button under the
                    // pointer is selected. scrollOffset + pointerX - startX gives the strip
                    // position, and dividing by rowSpacing gives the index.
                    if (isGreater(this.dragCount, BigButtonMenu.constants[13]) && intEquals(this.lastPos, MainCanvas.pointerX) && isZero(this.stableMotion ? 1 : 0)) {
                        this.lastPos = BigButtonMenu.constants[17];
                        this.selected = (BigButtonMenu.scrollOffset + MainCanvas.pointerX - this.startX) / this.rowSpacing;
                    }
                    int delta;
                    // Any movement since the last sample cancels the selection, so a drag never
                    // fires an item.
                    if (isNonZero(delta = MainCanvas.pointerX - this.history[BigButtonMenu.constants[2]]) && notEquals(this.selected, BigButtonMenu.constants[10])) {
                        this.selected = BigButtonMenu.constants[10];
                    }
                    int j = this.history.length - BigButtonMenu.constants[4];
                    "".length();
                    if (null != null) {
                        return;
                    }
                    // Shifts samples toward older slots before storing the newest at index 0.
                    for (; !isNonPositive(j); --j) {
                        this.history[j] = this.history[j - BigButtonMenu.constants[4]];
                    }
                    this.history[BigButtonMenu.constants[2]] = MainCanvas.pointerX;
                    if (isNegative(BigButtonMenu.scrollOffset -= delta)) {
                        BigButtonMenu.scrollOffset = BigButtonMenu.constants[2];
                    }
                    if (isGreater(BigButtonMenu.scrollOffset, BigButtonMenu.maxScroll)) {
                        BigButtonMenu.scrollOffset = BigButtonMenu.maxScroll;
                    }
                    // Dragging beyond either end moves at half speed.
                    if (!isNonNegative(BigButtonMenu.targetScroll) || isGreater(BigButtonMenu.targetScroll, BigButtonMenu.maxScroll)) {
                        delta /= BigButtonMenu.constants[8];
                    }
                    // targetScroll is not clamped, so the strip can be pulled past either end at
                    // half speed. On release, scrollOffset is set to the nearest end and the
                    // easing pulls the strip back.
                    BigButtonMenu.targetScroll -= delta;
                }
            }
            if (isNonZero(MainCanvas.pointerReleased ? 1 : 0) && isNonZero(this.dragging ? 1 : 0)) {
                final int releaseDelta = MainCanvas.pointerX - this.history[BigButtonMenu.constants[2]];
                MainCanvas.pointerReleased = (BigButtonMenu.constants[2] != 0);
                // Tap: released within 20 pixels of the last sample and of the press point, on a
                // press that did not stop a flick. With no scroll, a pointer 2.5 spacings right of
                // startX picks index 2, which fires 10 frames later.
                if (isLess(MathUtil.abs(releaseDelta), BigButtonMenu.constants[18]) && isLess(MathUtil.abs(MainCanvas.pointerX - this.lastPos), BigButtonMenu.constants[18]) && isZero(this.stableMotion ? 1 : 0)) {
                    this.flingSpeed = BigButtonMenu.constants[2];
                    BigButtonMenu.scrollOffset = BigButtonMenu.targetScroll;
                    this.lastPos = BigButtonMenu.constants[17];
                    this.selected = (BigButtonMenu.scrollOffset + MainCanvas.pointerX - this.startX) / this.rowSpacing;
                    this.dragCount = BigButtonMenu.constants[2];
                    this.pulseTimer = BigButtonMenu.constants[19];
                    "".length();
                    if (" ".length() == 0) {
                        return;
                    }
                }
                else if (notEquals(this.selected, BigButtonMenu.constants[10]) && isGreater(this.dragCount, BigButtonMenu.constants[13])) {
                    this.dragCount = BigButtonMenu.constants[2];
                    this.pulseTimer = BigButtonMenu.constants[4];
                    "".length();
                    if (null != null) {
                        return;
                    }
                }
                else if (intEquals(this.selected, BigButtonMenu.constants[10]) && isZero(this.stableMotion ? 1 : 0)) {
                    if (isNegative(BigButtonMenu.targetScroll)) {
                        BigButtonMenu.scrollOffset = BigButtonMenu.constants[2];
                        "".length();
                        if (-" ".length() > "   ".length()) {
                            return;
                        }
                    }
                    else if (isGreater(BigButtonMenu.targetScroll, BigButtonMenu.maxScroll)) {
                        BigButtonMenu.scrollOffset = BigButtonMenu.maxScroll;
                        "".length();
                        if (" ".length() == 0) {
                            return;
                        }
                    }
                    else {
                        // Flick: velocity from the last three pointer samples.
                        int flingSpeed = MainCanvas.pointerX - this.history[BigButtonMenu.constants[2]] + (this.history[BigButtonMenu.constants[2]] - this.history[BigButtonMenu.constants[4]]) + (this.history[BigButtonMenu.constants[4]] - this.history[BigButtonMenu.constants[8]]);
                        int velocity;
                        // The three differences add up to pointerX - history[2]. The sum is
                        // clamped to ±10 and scaled by -100, so a 35-pixel swipe to the right
                        // gives flingSpeed -1000 and scrolls toward 0.
                        if (isGreater(flingSpeed, BigButtonMenu.constants[19])) {
                            velocity = BigButtonMenu.constants[19];
                            "".length();
                            if (null != null) {
                                return;
                            }
                        }
                        else if (isLess(flingSpeed, BigButtonMenu.constants[20])) {
                            velocity = BigButtonMenu.constants[20];
                            "".length();
                            if (-"   ".length() > 0) {
                                return;
                            }
                        }
                        else {
                            velocity = BigButtonMenu.constants[2];
                        }
                        this.flingSpeed = -velocity * BigButtonMenu.constants[21];
                    }
                }
                // Each release ends the drag, whatever the branch above did.
                this.dragging = (BigButtonMenu.constants[2] != 0);
                this.dragCount = BigButtonMenu.constants[2];
                MainCanvas.pointerReleased = (BigButtonMenu.constants[2] != 0);
            }
            // Clearing here means keys and pointer events are seen by at most one handleInput
            // call.
            MainCanvas.clearKeys();
            MainCanvas.clearPointer();
        }
    }
    
    /**
     * Handles only command 1000, the delete offered through hoverItem; other commands are ignored.
     * It removes the entry and its name from ItemStore, rebuilds the list from what remains, and
     * recomputes wrapping and scroll limits. selected keeps its old value.
     */
    public final void onEvent(final int command, final Object data) {
        if (intEquals(command, BigButtonMenu.constants[16])) {
            final StoredItem storedItem = (StoredItem)data;
            // The list being cleared is the same object the caller passed to setItems, so the
            // caller's list is rebuilt as well.
            this.items.removeAllElements();
            ItemStore.getInstance().removeName(storedItem.label);
            ItemStore.getInstance().items.removeElement(storedItem);
            "".length();
            int i = BigButtonMenu.constants[2];
            "".length();
            if (" ".length() == "  ".length()) {
                return;
            }
            while (!isGreaterOrEqual(i, ItemStore.getInstance().items.size())) {
                final StoredItem entry = (StoredItem)ItemStore.getInstance().items.elementAt(i);
                // Each entry gets command 12001 and its index in ItemStore.items after the removal
                // as data, so entry indexes match store positions.
                this.items.addElement(new MenuItem(entry.label, null, BigButtonMenu.constants[27], new Integer(i)));
                ++i;
            }
            // Create (12006) and return (12008) entries always follow the stored ones, so the list
            // is never empty after a delete.
            this.items.addElement(new MenuItem(Texts.createLabel, null, BigButtonMenu.constants[28], null));
            this.items.addElement(new MenuItem(Texts.returnLabel, null, BigButtonMenu.constants[29], null));
            int j = BigButtonMenu.constants[2];
            "".length();
            if (null != null) {
                return;
            }
            while (!isGreaterOrEqual(j, this.items.size())) {
                final MenuItem menuItem = (MenuItem)this.items.elementAt(j);
                // New entries have no wrapped lines yet, so every label is checked against the
                // button width again.
                if (isGreater(Fonts.normal.stringWidth(menuItem.text), this.rowSpacing - BigButtonMenu.constants[7])) {
                    menuItem.lines = Fonts.normal.splitLines(menuItem.text, this.rowSpacing - BigButtonMenu.constants[7]);
                }
                ++j;
            }
            BigButtonMenu.maxScroll = this.items.size() * this.rowSpacing - MainCanvas.screenWidth;
            if (isNegative(BigButtonMenu.maxScroll)) {
                BigButtonMenu.maxScroll = BigButtonMenu.constants[2];
            }
            // Same centring and end-snapping as a key move, using the unchanged selected index.
            BigButtonMenu.scrollOffset = this.selected * this.rowSpacing + this.rowSpacing - MainCanvas.screenWidth / BigButtonMenu.constants[8];
            if (isGreater(BigButtonMenu.scrollOffset, BigButtonMenu.maxScroll)) {
                BigButtonMenu.scrollOffset = BigButtonMenu.maxScroll;
            }
            if (isNegative(BigButtonMenu.scrollOffset)) {
                BigButtonMenu.scrollOffset = BigButtonMenu.constants[2];
            }
            if (notEquals(this.selected, this.items.size() - BigButtonMenu.constants[4]) && !isZero(this.selected)) {
                return;
            }
            BigButtonMenu.targetScroll = BigButtonMenu.scrollOffset;
        }
    }
    
    private static boolean intEquals(final int n, final int n2) {
        return n == n2;
    }
    
    private static boolean isPositive(final int n) {
        return n > 0;
    }
    
    private static boolean isNonNegative(final int n) {
        return n >= 0;
    }
    
    private static boolean isNonPositive(final int n) {
        return n <= 0;
    }
    
    private static boolean isNotNull(final Object o) {
        return o != null;
    }
    
    private static boolean refEquals(final Object o, final Object o2) {
        return o == o2;
    }
    
    private static boolean notEquals(final int n, final int n2) {
        return n != n2;
    }
}
