/**
 * Text entry through the phone's own text box; current is the one open.
 */
public final class TextInput {
    public static TextInput current;
    public MenuItem okCommand;
}
