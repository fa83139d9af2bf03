/*
 * Builds an LCDUI form for editing the player name, a target id and a count kept in Settings, and
 * listens to its own commands. Saving copies the fields into Settings and persists them through
 * Settings.saveRecord; either command then returns to MainCanvas in full-screen mode.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

public final class SettingsForm extends Form implements CommandListener {
    private TextField nameField;
    private TextField idField;
    private TextField countField;
    private Command saveCommand;

    public SettingsForm() {
        super("C\u00e0i \u0111\u1eb7t");
        // defaults are shown until settings have been saved
        final String name = isNull(Settings.recordName) ? "player" : Settings.recordName;
        this.append(this.nameField = new TextField("Ig", name, 100, 0));
        final String id = isNull(Settings.recordName) ? "454" : String.valueOf(Settings.targetId);
        // Constraint 2 is TextField.NUMERIC; a 3-character limit keeps the id within -99 to 999,
        // and the 2-character count within -9 to 99.
        this.append(this.idField = new TextField("Id", id, 3, 2));
        final String count = isNull(Settings.recordName) ? "12" : String.valueOf(Settings.maxItems);
        this.append(this.countField = new TextField("S\u1ed1 vi\u00ean", count, 2, 2));
        // Type 4 is Command.OK and 7 is Command.EXIT; only the OK command is kept for the identity
        // test in commandAction.
        this.addCommand(this.saveCommand = new Command("L\u01b0u", 4, 0));
        this.addCommand(new Command("Tho\u00e1t", 7, 0));
        this.setCommandListener((CommandListener) this);
    }

    private static boolean isNull(final Object o) {
        return o == null;
    }

    public final void commandAction(final Command command, final Displayable displayable) {
        if (isSame(command, this.saveCommand)) {
            Settings.recordName = this.nameField.getString();
            try {
                // A bad id skips parsing the count, leaving both numbers as they were; a bad count
                // still keeps the new id.
                Settings.targetId = Integer.parseInt(this.idField.getString());
                Settings.maxItems = Integer.parseInt(this.countField.getString());
            }
            catch (Exception ex) {
                // a number that does not parse is left unchanged
            }
            // Runs even after a parse failure, saving the new name with whatever numbers are
            // current.
            Settings.saveRecord();
        }
        // Every command ends here; constants entry 0 is 1, so full-screen mode is switched on.
        Display.getDisplay(GameMidlet.instance).setCurrent(MainCanvas.instance);
        ((Canvas) MainCanvas.instance).setFullScreenMode(constants[0x0] != 0);
    }

    private static boolean isSame(final Object o, final Object other) {
        return o == other;
    }

    private static void initConstants() {
        SettingsForm.constants = new int[0x7];
        SettingsForm.constants[0x0] = 1;
        SettingsForm.constants[0x1] = 0;
        SettingsForm.constants[0x2] = 100;
        SettingsForm.constants[0x3] = "   ".length();
        SettingsForm.constants[0x4] = "  ".length();
        SettingsForm.constants[0x5] = 4;
        SettingsForm.constants[0x6] = 7;
    }

    private static int[] constants;

    static {
        initConstants();
    }
}
