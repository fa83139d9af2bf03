/**
 * A private chat: the other player's name and the count of its unread lines.
 */
public final class StoredItem {
    public String label;
    /**
     * Starts at 0 for a new chat; label is kept as given, null included.
     */
    public int count;

    public StoredItem(String label) {
        this.label = label;
    }
}
