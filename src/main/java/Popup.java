/**
 * An information popup over the world screen (an item's text); current is the one shown.
 */
public final class Popup {
    public static Popup current;
    public String[] lines;

    public Popup(String[] lines) {
        this.lines = lines;
    }

    public void paint(GraphicsContext g) {
        // lines must not be null. Height grows with the line count, e.g. 3 lines of a 12-pixel
        // font give 44.
        int height = this.lines.length * Fonts.normal.getHeight() + 8;
        PaintUtil.drawFrame(8, 30, MainCanvas.screenWidth - 16, height, g);
        for (int i = 0; i < this.lines.length; ++i) {
            Fonts.normal.drawString(g, this.lines[i], 14, 34 + i * Fonts.normal.getHeight(), 0);
        }
    }
}
