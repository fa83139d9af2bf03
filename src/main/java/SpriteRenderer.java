import javax.microedition.lcdui.Image;

/**
 * Draws small images by id; an id with no image draws nothing.
 */
public final class SpriteRenderer {
    public static boolean isLoaded(int id) {
        return ImageCache.get(id) != null;
    }

    public static void drawSprite(GraphicsContext g, int id, int x, int y, int transform, int anchor) {
        Image image = ImageCache.get(id);
        if (image != null) {
            g.drawScaledRegion(image, 0, 0, GraphicsContext.getImageWidth(image), GraphicsContext.getImageHeight(image), transform, x, y, anchor);
        }
    }
}
