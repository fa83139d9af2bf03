/**
 * Plain holder; caption starts empty rather than null.
 */
public final class Cell {
   public int row;
   public CellOwner owner;
   public int span;
   public String caption = "";
   public int column;
}
