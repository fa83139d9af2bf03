/**
 * Templates the server sends: item option records by id.
 */
public final class GameData {
    /**
     * Starts empty rather than null until OPTION_TEMPLATES arrives.
     */
    public static Record[] records = new Record[0];
}
