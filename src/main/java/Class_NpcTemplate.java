/**
 * Plain data for one NPC template: label text, identifying code and part indices.
 */
public final class Class_NpcTemplate {
    public String text;
    public int width;
    public int code;
    public int originX;
    public int originY;

    public String[][] table;
}
