/**
 * Holds two lists; the constructor replaces both default lists with the given ones.
 */
public final class ListPair {
    public ObjectList first = new ObjectList();
    public ObjectList second = new ObjectList();

    public ListPair(ObjectList first, ObjectList second) {
        this.first = first;
        this.second = second;
    }
}
