/**
 * Plain data holder for an item's weight, variant and type.
 */
public final class ItemType {
   public int weight;
   public byte variant;
   public byte type;
}
