import javax.microedition.lcdui.Image;

/**
 * Turns stored PNG bytes into an image; no bytes or bad bytes give null.
 */
public final class ImageDecoder {
    public static Image decode(byte[] data) {
        if (data == null) {
            return null;
        }
        try {
            // Every Exception is caught here, so a caller only needs a null check.
            return Image.createImage(data, 0, data.length);
        } catch (Exception e) {
            return null;
        }
    }
}
