/**
 * Plain record of an id with a title and a description text.
 */
public final class InfoItem {
    public int id;
    public String title;
    public String description;
}
