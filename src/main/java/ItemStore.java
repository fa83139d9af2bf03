/**
 * The private chats, by the other player's name.
 */
public final class ItemStore {
    private static ItemStore instance;
    public Class_ObjectList items = new Class_ObjectList();

    public static ItemStore getInstance() {
        return instance == null ? (instance = new ItemStore()) : instance;
    }

    public StoredItem findItem(String name) {
        for (int i = 0; i < this.items.size(); ++i) {
            StoredItem item = (StoredItem)this.items.elementAt(i);
            // This is a linear scan that returns the first match; addLine never makes a second
            // entry for the same name.
            if (item.label.equals(name)) {
                return item;
            }
        }
        return null;
    }

    public boolean containsName(String name) {
        StoredItem item = this.findItem(name);
        // A chat that has been read counts as absent, just like an unknown name.
        return item != null && item.count > 0;
    }

    /** Notes a new line from name: its chat gets one more unread line. */
    public void addLine(String name) {
        StoredItem item = this.findItem(name);
        if (item == null) {
            this.items.addElement(item = new StoredItem(name));
        }
        ++item.count;
    }

    /** Marks the chat with name as read. */
    public void removeName(String name) {
        StoredItem item = this.findItem(name);
        if (item != null) {
            // Entries are never removed; reading only sets the count back to zero.
            item.count = 0;
        }
    }
}
