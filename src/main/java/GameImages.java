import javax.microedition.lcdui.Image;

/**
 * The image sheets of small effects, from /e/ in the JAR; missing art is a blank placeholder
 * sheet (see-through, so the effects show as faint boxes).
 */
public final class GameImages {
    public static Image effectSheet = sheet("/e/effect.png");
    public static Image dotEffectSheet = sheet("/e/dot.png");
    public static Image largeEffectSheet = sheet("/e/large.png");
    public static Image mediumEffectSheet = sheet("/e/medium.png");
    public static Image smallEffectSheet = sheet("/e/small.png");
    public static Image smallAltEffectSheet = sheet("/e/small2.png");
    public static Image tallEffectSheet = sheet("/e/tall.png");

    static Image sheet(String path) {
        try {
            return Image.createImage(path);
        } catch (Exception e) {
            // Any exception, not only a missing file, falls back to a 256 by 256 blank sheet, so
            // one bad sheet never stops this class from initialising.
            return SpriteRenderer.blank(256, 256);
        }
    }
}
