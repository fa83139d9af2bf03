/*
 * Handles commands from a text entry box: an OK-labelled command passes the box's text to the
 * owning TextInput, and every command then returns the display to the game canvas in full-screen
 * mode and marks the owner's text box as closed.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;

public final class TextBoxListener implements CommandListener {
   private TextInput owner;
   private final TextBox textBox;
   private static int[] chainArray;

   static {
      initConstants();
   }

   TextBoxListener(TextInput owner, TextBox textBox) {
      this.owner = owner;
      this.textBox = textBox;
   }

   public final void commandAction(Command command, Displayable disp) {
      // Matching is by label text, so any command whose label equals Config.okCommandLabel counts
      // as OK.
      if (command.getLabel().equals(Config.okCommandLabel)) {
         this.owner.onTextEntered(this.textBox.getString());
      }

      Display.getDisplay(GameMidlet.instance).setCurrent(GameCanvas.instance);
      ((Canvas) GameCanvas.instance).setFullScreenMode(chainArray[0] != 0);
      this.owner.textBoxClosed = chainArray[0] != 0;
   }

   private static void initConstants() {
      chainArray = new int[1];
      chainArray[0] = 1;
   }
}
