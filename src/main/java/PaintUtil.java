/**
 * Panels and the soft-key bar, drawn with plain shapes.
 */
public final class PaintUtil {
    /** A thin frame around the whole screen. */
    public static void drawBorderLines(GraphicsContext g) {
        g.setColor(0x805020);
        // Each size is one less than the screen's, e.g. 239 by 319 on a 240 by 320 screen.
        g.drawScaledRect(0, 0, MainCanvas.screenWidth - 1, MainCanvas.screenHeight - 1);
    }

    /** Draws the captions of the left, centre and right soft keys; a null item leaves its slot empty. */
    public static void drawSlotItems(GraphicsContext g, MenuItem left, MenuItem center, MenuItem right) {
        drawSlot(g, left, 0, 3);
        drawSlot(g, center, 1, MainCanvas.screenWidth / 2);
        // The right caption is anchored 3 pixels in from the right edge, mirroring the left slot's
        // x of 3.
        drawSlot(g, right, 2, MainCanvas.screenWidth - 3);
    }

    private static void drawSlot(GraphicsContext g, MenuItem item, int slot, int x) {
        if (item == null || item.text == null) {
            return;
        }
        // Both posX and posY must be non-zero for the button form; an item at x 0 or y 0 is drawn
        // as a bar caption.
        if (item.posX != 0 && item.posY != 0) {
            item.draw(g);
            return;
        }
        int y = MainCanvas.screenHeight - Fonts.bold.getHeight() - 3;
        // Slots 0, 1 and 2 use anchors 0, 2 and 1 to match the x given for each. The slot equal to
        // BaseScr.moveDirection gets the highlight colour.
        Fonts.bold.drawString(g, item.text, x, y, slot == 0 ? 0 : slot == 1 ? 2 : 1,
                BaseScr.moveDirection == slot ? Fonts.highlightColor : Fonts.shadow);
    }

    /** A filled panel with a border. */
    public static void drawFrame(int x, int y, int width, int height, GraphicsContext g) {
        g.setColor(0x2A1A08);
        g.fillScaledRoundRect(x, y, width, height, 8, 8);
        g.setColor(0xC8A050);
        g.drawScaledRoundRect(x, y, width, height, 8, 8);
    }

    /** Colour of the highlighted row's marker. */
    public static int colorAccent = 0xFFCC00;

    public static void drawNormal(int x, int y, int width, int height, GraphicsContext g) {
        g.setColor(0x3A2A10);
        g.fillScaledRect(x, y, width, height);
    }

    public static void drawSelected(int x, int y, int width, int height, GraphicsContext g) {
        g.setColor(0x806020);
        g.fillScaledRect(x, y, width, height);
    }

    public static void drawBorder(int x, int y, int width, int height, GraphicsContext g) {
        g.setColor(0xC8A050);
        g.drawScaledRect(x, y, width, height);
    }

    /** A box with a double border. */
    public static void drawBorderBox(int x, int y, int width, int height, GraphicsContext g) {
        drawNormal(x, y, width, height, g);
        drawBorder(x, y, width, height, g);
        // The inner border is inset 2 on every side, so width and height shrink by 4.
        drawBorder(x + 2, y + 2, width - 4, height - 4, g);
    }

    /** A panel with the lines of text in it, one under the other; a null font is the regular one. */
    public static void drawTextLines(GraphicsContext g, int x, int y, int width, int height, String[] lines, Fonts font) {
        if (font == null) {
            font = Fonts.regular;
        }
        drawFrame(x, y, width, height, g);
        // A null lines array draws the frame alone.
        for (int i = 0; lines != null && i < lines.length; ++i) {
            // Line i sits i font heights below y + 4. Lines past the panel's height are not cut
            // off.
            font.drawString(g, lines[i], x + width / 2, y + 4 + i * font.getHeight(), 2);
        }
    }
}
