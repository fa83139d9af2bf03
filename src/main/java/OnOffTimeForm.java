/*
 * Shows a form of four text fields for the off hour, off minute, on hour and on minute held in
 * Settings, prefilled from Settings when the form is built. getInstance builds one shared form and
 * keeps it in a static field, and each clearing method drops it so the next call rebuilds it from
 * the current Settings. The save command parses the fields and writes them back, or restores
 * defaults when all four are zero, then returns to MainCanvas. Any other command returns there at
 * once.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

public final class OnOffTimeForm extends Form implements CommandListener {
   /**
    * The shared form. It is null until getInstance first runs and again after any clearing method.
    */
   private static OnOffTimeForm instance;
   private TextField hourOnField;
   /**
    * Filled once by initConstants in the static initializer. The constructor reads it for field
    * length, input constraints and command settings, and commandAction reads it for the default
    * times and the full-screen flag.
    */
   private static int[] constants;
   private Command saveCommand;
   private TextField minuteOffField;
   private TextField minuteOnField;
   private TextField hourOffField;

   public static void _clears() {
      instance = null;
   }

   public static void initFactory() {
      FactoryInit.mark(constants[4]);
      initLoader();
   }

   public static void resetInstance() {
      instance = null;
   }

   /**
    * Only saveCommand is tested, so any other command, here the exit command, goes straight to
    * showing MainCanvas. A save shows MainCanvas only after its values are stored.
    */
   public final void commandAction(Command command, Displayable displayable) {
      saveBlock: {
         if (isSame(command, this.saveCommand)) {
            try {
               // All four fields at zero restores the default off and on times
               // & (not &&) parses all four fields, so a field that does not parse stops the save
               // before any of them is set.
               if (isZero(Integer.parseInt(this.hourOffField.getString())) & isZero(Integer.parseInt(this.minuteOffField.getString())) & isZero(Integer.parseInt(this.hourOnField.getString())) & isZero(Integer.parseInt(this.minuteOnField.getString()))) {
                  // The default off and on hours share one constant, which the constructor also
                  // uses as the text field length.
                  Settings.offHour = constants[0];
                  Settings.offMinute = constants[3];
                  Settings.onHour = constants[0];
                  Settings.onMinute = constants[5];
                  GameScreen.showInfo("\u0110\u00e3 \u0111\u1eb7t gi\u1edd v\u1ec1 m\u1eb7c \u0111\u1ecbnh");
                  "".length();
                  if ((14 + 123 - 4 + 14 ^ 91 + 113 - 98 + 44) <= 0) {
                     return;
                  }
                  break saveBlock;
               }

               // Reached when at least one field is nonzero. Each field is parsed again and stored
               // as parsed, so a zero left in one field is saved as zero rather than as its
               // default.
               Settings.offHour = Integer.parseInt(this.hourOffField.getString());
               Settings.offMinute = Integer.parseInt(this.minuteOffField.getString());
               Settings.onHour = Integer.parseInt(this.hourOnField.getString());
               Settings.onMinute = Integer.parseInt(this.minuteOnField.getString());
            } catch (Exception e) {
               // The form stays up, so a field that does not parse is not taken as saved.
               return;
            }
         }
      }

      // Returns to the game canvas and sets its full-screen mode from whether constants[6] is
      // nonzero.
      Display.getDisplay(GameMidlet.instance).setCurrent(MainCanvas.instance);
      ((Canvas) MainCanvas.instance).setFullScreenMode(constants[6] != 0);
   }

   /**
    * Fields take their text from Settings only here, so a reused form keeps showing what it was
    * built with until a clearing method drops it.
    */
   public OnOffTimeForm() {
      super("C\u00e0i up time on off. C\u00e0i 0 all on off theo m\u1eb7c \u0111\u1ecbnh");
      this.hourOffField = new TextField("Gi\u1edd off", String.valueOf(Settings.offHour), constants[0], constants[1]);
      TextField field = this.hourOffField;
      "".length();
      super.append(field);
      this.minuteOffField = new TextField("Ph\u00fat off ", String.valueOf(Settings.offMinute), constants[0], constants[1]);
      field = this.minuteOffField;
      "".length();
      super.append(field);
      this.hourOnField = new TextField("Gi\u1edd on l\u1ea1i", String.valueOf(Settings.onHour), constants[0], constants[1]);
      field = this.hourOnField;
      "".length();
      super.append(field);
      this.minuteOnField = new TextField("Ph\u00fat on l\u1ea1i", String.valueOf(Settings.onMinute), constants[0], constants[1]);
      field = this.minuteOnField;
      "".length();
      super.append(field);
      // Only the save command is kept in a field, because commandAction identifies it by
      // reference.
      this.saveCommand = new Command("L\u01b0u", constants[2], constants[3]);
      Command command = this.saveCommand;
      "".length();
      super.addCommand(command);
      command = new Command("Tho\u00e1t", constants[4], constants[3]);
      "".length();
      super.addCommand(command);
      super.setCommandListener(this);
   }

   /**
    * Runs the static marking chain initStore, initFactory, initLoader and initEmpty. Each step
    * passes a constant to a marker before calling the next, so constants must already be filled.
    */
   public static void _cinitclone() {
      CloneInit.mark(constants[7]);
      initStore();
   }

   private static boolean isSame(Object value, Object other) {
      return value == other;
   }

   public static void initEmpty() {
   }

   public static void initStore() {
      StoreInit.mark(constants[4]);
      initFactory();
   }

   public static void clearFields() {
      instance = null;
   }

   private static boolean isZero(int value) {
      return value == 0;
   }

   static {
      initConstants();
      NHQuyet.regClass(constants[7]);
      _cinitclone();
   }

   private static void initConstants() {
      constants = new int[8];
      constants[0] = " ".length() ^ "  ".length();
      constants[1] = "  ".length();
      constants[2] = 136 + 35 - 158 + 179 ^ 150 + 178 - 327 + 195;
      constants[3] = (125 ^ 47) & ~(151 ^ 197);
      constants[4] = 108 ^ 107;
      constants[5] = 50 ^ 31;
      constants[6] = " ".length();
      constants[7] = 32 ^ 44 ^ (187 ^ 141);
   }

   public static void clearInstance() {
      instance = null;
   }

   public static void clearState() {
      instance = null;
   }

   /**
    * Builds the form on first call and returns that same form until a clearing method nulls it.
    */
   public static OnOffTimeForm getInstance() {
      if (isNull(instance)) {
         instance = new OnOffTimeForm();
      }

      return instance;
   }

   private static boolean isNull(Object value) {
      return value == null;
   }

   public static void initLoader() {
      LoaderInit.mark(constants[0]);
      initEmpty();
   }
}
