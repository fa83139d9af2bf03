/**
 * Sleeps the given milliseconds, swallowing interruption or any other exception.
 */
public class ThreadUtil {
    public static void sleep(long time) {
        try {
            Thread.sleep(time);
        } catch (Exception e) {
        }
    }
}
