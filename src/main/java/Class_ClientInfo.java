/**
 * What the client tells the server of itself at login.
 */
public final class Class_ClientInfo {
    /**
     * These are mutable statics, so a change applies to every later login.
     */
    public static byte clientType = 1;
    public static byte loginType = 0;
    public static int versionCode = 1;
    public static String versionName = "1.0";
}
