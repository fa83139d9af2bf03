/**
 * A timed status of an item.
 */
public final class Class_Status {
}
