/**
 * The map the own character stands on: its id, zone, name, size and tile flags.
 */
public final class GameMap {
    public static int mapId;
    public static String mapName = "";
    public static String[] mapNames = new String[0];
    public static int zoneId;
    /** Top left of the map info overlay. */
    public static int infoX;
    public static int infoY;
    /** Tile size in pixels. */
    public static int offsetY = 24;
    public static int columns;
    public static int rows;
    public static int pixelWidth;
    /** Flags of each tile, row by row; bit 2 marks a solid tile. */
    public static int[] tiles = new int[0];
    /** The map's data pages, each the tile flags of the whole map. */
    public static Class_ObjectList pages = new Class_ObjectList();
    private static boolean changing;

    public static int flagsAt(int x, int y) {
        // Division rounds toward zero, so with 24-pixel tiles an x from -23 to -1 gives column 0
        // and reads the first column, not the off-map 0.
        int col = x / offsetY;
        int row = y / offsetY;
        // Off the map nothing is flagged, so collides is false there.
        if (col < 0 || row < 0 || col >= columns || row >= rows) {
            return 0;
        }
        return tiles[row * columns + col];
    }

    /** Whether the tile at x, y has any of the flags. */
    public static boolean collides(int x, int y, int flags) {
        return (flagsAt(x, y) & flags) != 0;
    }

    /** The y of the first solid tile below y in the column of x. */
    public static int snapToGround(int x) {
        // Scans from the top row; with no solid tile in the column, the bottom edge, rows times
        // tile size, is returned.
        for (int row = 0; row < rows; ++row) {
            if ((flagsAt(x, row * offsetY) & 2) != 0) {
                return row * offsetY;
            }
        }
        return rows * offsetY;
    }

    /** Makes the tile flags of a page of the map's data (int[]) the current ones. */
    public static void loadPage(int page) {
        tiles = (int[])pages.elementAt(page);
    }

    /** Waits until the server has moved the own character to another map or zone. */
    public static void awaitChange() {
        changing = true;
        // Gives up after 100 sleeps of 100 ms, about ten seconds, even if changed never comes.
        for (int i = 0; i < 100 && changing; ++i) {
            ThreadUtil.sleep(100L);
        }
    }

    /** Called when the server's map data has arrived. */
    public static void changed() {
        changing = false;
    }
}
