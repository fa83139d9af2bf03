import javax.microedition.lcdui.Image;

/**
 * Draws small images by id. An id with no image (missing art) draws a blank placeholder box.
 */
public final class SpriteRenderer {
    private static Image placeholder;

    public static boolean isLoaded(int id) {
        return ImageCache.get(id) != null;
    }

    private static Image placeholder() {
        if (placeholder == null) {
            // One shared 12x12 box, made on first need. A missing sprite draws at this size
            // whatever its art would have been.
            placeholder = blank(12, 12);
        }
        return placeholder;
    }

    /** A blank placeholder of the given size for missing art: an outlined, see-through box. */
    public static Image blank(int width, int height) {
        int[] argb = new int[width * height];
        for (int i = 0; i < argb.length; ++i) {
            int x = i % width;
            int y = i / width;
            // Border pixels are opaque light grey; the inside is white at alpha 0x60. Width and
            // height must be at least 1, since createRGBImage rejects zero.
            argb[i] = x == 0 || y == 0 || x == width - 1 || y == height - 1 ? 0xFFE0E0E0 : 0x60FFFFFF;
        }
        return Image.createRGBImage(argb, width, height, true);
    }

    public static void drawSprite(GraphicsContext g, int id, int x, int y, int transform, int anchor) {
        Image image = ImageCache.get(id);
        if (image == null) {
            image = placeholder();
        }
        g.drawScaledRegion(image, 0, 0, GraphicsContext.getImageWidth(image), GraphicsContext.getImageHeight(image), transform, x, y, anchor);
    }
}
