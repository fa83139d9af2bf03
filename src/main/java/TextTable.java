/**
 * Load-time chain step, and the labels of the icons over monsters.
 */
public final class TextTable {
    /**
     * Index 0 is empty, so icon 0 shows no label.
     */
    public static String[] iconLabels = {"", "Boss", "Elite", "Hero"};

    public static void init(int id) {
    }
}
