import java.util.Hashtable;
import javax.microedition.lcdui.Image;

/**
 * Small images by id. An image comes from the JAR (/i/ID.png) or is put by the code that receives
 * it; missing art stays out of the cache.
 */
public final class ImageCache {
    private static Hashtable images = new Hashtable();

    public static Image get(int id) {
        Integer key = new Integer(id);
        Image image = (Image)images.get(key);
        if (image == null) {
            try {
                image = Image.createImage("/i/" + id + ".png");
                images.put(key, image);
            } catch (Exception e) {
            }
        }
        return image;
    }

    public static void put(int id, Image image) {
        images.put(new Integer(id), image);
    }

    public static void clear() {
        images.clear();
    }
}
