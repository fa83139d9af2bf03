/**
 * Plain mutable holder for a grid position, span, caption and owning item.
 */
public final class Cell {
   public int row;
   public Class_Item owner;
   public int span;
   public String caption = "";
   public int column;
}
