/*
 * Draws one tile of a sheet image, wrapping tile numbers past the last tile back to the start.
 */
import javax.microedition.lcdui.Image;

/**
 * An image cut into equal tiles, numbered left to right, then top to bottom.
 */
public final class SpriteSheet {
    private final Image image;
    private final int tileWidth;
    private final int tileHeight;

    public SpriteSheet(Image image, int tileWidth, int tileHeight) {
        this.image = image;
        this.tileWidth = tileWidth;
        this.tileHeight = tileHeight;
    }

    public void drawTile(int index, int x, int y, int transform, int anchor, GraphicsContext g) {
        // Each count is at least one; tileWidth or tileHeight of zero would throw
        // ArithmeticException here.
        int columns = Math.max(1, GraphicsContext.getImageWidth(this.image) / this.tileWidth);
        int rows = Math.max(1, GraphicsContext.getImageHeight(this.image) / this.tileHeight);
        // For example, a 48×32 image with 16×16 tiles has 3 columns and 2 rows. Index 7 wraps to
        // 1, which is drawn from (16, 0), and index 4 is drawn from (16, 16).
        index %= columns * rows;
        // An image smaller than one tile in either direction draws nothing.
        if (GraphicsContext.getImageWidth(this.image) >= this.tileWidth && GraphicsContext.getImageHeight(this.image) >= this.tileHeight) {
            g.drawScaledRegion(this.image, index % columns * this.tileWidth, index / columns * this.tileHeight, this.tileWidth, this.tileHeight, transform, x, y, anchor);
        }
    }
}
