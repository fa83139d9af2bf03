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
            int[] argb = new int[12 * 12];
            for (int i = 0; i < argb.length; ++i) {
                int x = i % 12;
                int y = i / 12;
                argb[i] = x == 0 || y == 0 || x == 11 || y == 11 ? 0xFFE0E0E0 : 0x60FFFFFF;
            }
            placeholder = Image.createRGBImage(argb, 12, 12, true);
        }
        return placeholder;
    }

    public static void drawSprite(GraphicsContext g, int id, int x, int y, int transform, int anchor) {
        Image image = ImageCache.get(id);
        if (image == null) {
            image = placeholder();
        }
        g.drawScaledRegion(image, 0, 0, GraphicsContext.getImageWidth(image), GraphicsContext.getImageHeight(image), transform, x, y, anchor);
    }
}
