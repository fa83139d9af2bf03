/**
 * Plain data holder; Class_ItemEntry reads key and text from it.
 */
public final class Record {
   public int key;
   public String text;
   public int count;
}
