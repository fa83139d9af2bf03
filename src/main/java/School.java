/**
 * A character's class (school): its id and its kind.
 */
public final class School {
    public byte id;
    public byte kind;
}
