/**
 * A character's class (school): its id, its kind and its name.
 */
public final class School {
    public byte id;
    public byte kind;
    public String name = "";
}
