import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

/**
 * Text entry through the phone's own text box: open() shows it, and the text entered goes to
 * the target field. current is the one open; its okCommand opens the box again.
 */
public final class TextInput implements ActionHandler {
    /**
     * Set by open and cleared only when text is entered, so it stays set while the box is up.
     */
    public static TextInput current;
    /**
     * This object is the handler, so choosing the command calls onEvent, which opens the box
     * again.
     */
    public MenuItem okCommand = new MenuItem(Texts.okText, this, 0, null);
    public boolean textBoxClosed;
    private final InputBox target;

    public TextInput(InputBox target) {
        this.target = target;
    }

    public void open() {
        current = this;
        this.textBoxClosed = false;
        // A null label becomes an empty title. The box holds at most 100 characters, and TextBox
        // rejects a starting text longer than that.
        TextBox box = new TextBox(this.target.label == null ? "" : this.target.label, this.target.getText(), 100, TextField.ANY);
        box.addCommand(new Command(Config.okCommandLabel, Command.OK, 1));
        box.addCommand(new Command(Texts.backText, Command.BACK, 2));
        box.setCommandListener(new TextBoxListener(this, box));
        Display.getDisplay(GameMidlet.instance).setCurrent(box);
    }

    public void onTextEntered(String text) {
        this.target.setText(text);
        current = null;
    }

    /**
     * Every code and data value just reopens the box.
     */
    public void onEvent(int code, Object data) {
        this.open();
    }
}
