/**
 * Pairs a count with primary and secondary UnitStats arrays.
 */
public final class UnitGroup {
    public int count;
    public UnitStats[] primary;
    public UnitStats[] secondary;
}
