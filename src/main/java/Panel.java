import javax.microedition.lcdui.Graphics;

/**
 * Screen element driven through these hooks; subclasses decide the meaning of state, index and
 * offset values.
 */
public abstract class Panel {
   /**
    * Renders the panel onto the given graphics context.
    * @param g the graphics context to draw with
    */
   protected abstract void render(Graphics g);

   protected abstract void moveTo(int x, int y);

   protected abstract void resize(int width, int height);

   protected abstract void setState(int state);

   protected abstract void select(int index);

   protected abstract void setOffset(int x, int y);

   /**
    * Called with no arguments, so any per-tick change must come from the panel's own fields.
    */
   protected abstract void update();
}
