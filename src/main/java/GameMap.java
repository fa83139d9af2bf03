/**
 * The map the own character stands on.
 */
public final class GameMap {
    public static String mapName = "";
    public static int zoneId;
    /** Top left of the map info overlay. */
    public static int infoX;
    public static int infoY;
}
