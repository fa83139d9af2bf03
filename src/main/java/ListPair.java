/**
 * Holds two Class_ObjectList references; the constructor replaces the lists made by the field
 * initializers.
 */
public final class ListPair {
    public Class_ObjectList first = new Class_ObjectList();
    public Class_ObjectList second = new Class_ObjectList();

    public ListPair(Class_ObjectList first, Class_ObjectList second) {
        this.first = first;
        this.second = second;
    }
}
