import java.util.Hashtable;
import javax.microedition.lcdui.Image;

/**
 * Small images by id. An image comes from the JAR (/i/ID.png), or else from the effect images
 * (EffectCache: the phone's store, the JAR's /eff_auto/, the server); missing art stays out of
 * the cache.
 */
public final class ImageCache {
    private static Hashtable images = new Hashtable();
    /** When each missing id was last looked for; it is looked for again after 10 s. */
    private static Hashtable missing = new Hashtable();

    public static Image get(int id) {
        Integer key = new Integer(id);
        Image image = (Image)images.get(key);
        Long looked = (Long)missing.get(key);
        // Between retries a missing id returns null at once without touching the JAR. It is only
        // looked for again once more than 10000 ms have passed.
        if (image == null && (looked == null || System.currentTimeMillis() - looked.longValue() > 10000L)) {
            // The time is stamped before trying, so a successful load also leaves an entry here.
            // That is harmless, because images is checked first.
            missing.put(key, new Long(System.currentTimeMillis()));
            try {
                image = Image.createImage("/i/" + id + ".png");
                images.put(key, image);
            } catch (Exception e) {
                // Only ids 0..32767 fit the short cast without wrapping, so other ids skip the
                // effect lookup.
                EffectImage effect = id >= 0 && id <= Short.MAX_VALUE ? EffectCache.loadEffect((short)id) : null;
                if (effect != null && effect.image != null) {
                    images.put(key, image = effect.image);
                }
            }
        }
        return image;
    }

    public static void put(int id, Image image) {
        images.put(new Integer(id), image);
        missing.remove(new Integer(id));
    }

    public static void clear() {
        images.clear();
        missing.clear();
    }
}
