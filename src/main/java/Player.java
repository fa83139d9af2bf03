/**
 * A character on the map; current() is the own one.
 */
public class Player {
    private static Player current = new Player();
    public int tileX;
    public int tileY;

    public static Player current() {
        return current;
    }
}
