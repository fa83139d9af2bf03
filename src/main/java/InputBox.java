/**
 * A one-line text field. While focused it takes typed keys; its button deletes the last
 * character. Mode 2 shows the text as stars.
 */
public final class InputBox implements ActionHandler {
    public int x;
    public int y;
    public int width;
    public int height;
    public String label;
    /** The label is drawn beside the box by its dialog (DoubleInputDialog), not above it. */
    public boolean labelBeside;
    public String hint;
    public boolean focused;
    public MenuItem button = new MenuItem(Texts.deleteLabel, this, 0, null);
    private StringBuffer text = new StringBuffer();
    private int mode;

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setText(String s) {
        this.text = new StringBuffer(s);
    }

    public String getText() {
        return this.text.toString();
    }

    /** Takes a raw key code: printable characters are added, backspace deletes. */
    public void setKeyState(int key) {
        if (!this.focused) {
            return;
        }
        // Codes 8 and -8 both count as backspace. Codes below 32, which include the negative
        // device keys, are dropped.
        if (key == 8 || key == -8) {
            this.onEvent(0, null);
        } else if (key >= 32) {
            this.text.append((char)key);
        }
    }

    /** A tap on the field focuses it and hands text entry to the phone's own text box. */
    public void update() {
        if (MainCanvas.pointerReleased && MainCanvas.isPointerInside(this.x, this.y, this.width, this.height)) {
            // Clearing pointerReleased stops the same tap from also reaching other widgets this
            // frame.
            this.focused = true;
            MainCanvas.pointerReleased = false;
            new TextInput(this).open();
        }
    }

    public void onEvent(int code, Object data) {
        // Deleting from empty text does nothing. The code and data are ignored, so the button and
        // a backspace key act alike.
        if (this.text.length() > 0) {
            this.text.setLength(this.text.length() - 1);
        }
    }

    public void paint(GraphicsContext g) {
        if (this.label != null && !this.labelBeside) {
            // The label sits one pixel above the box, one font height tall.
            Fonts.normal.drawString(g, this.label, this.x, this.y - Fonts.normal.getHeight() - 1, 0, Fonts.shadow);
        }
        g.setColor(this.focused ? 0xFFFFFF : 0xC0C0C0);
        g.fillScaledRect(this.x, this.y, this.width, this.height);
        g.setColor(this.focused ? 0xFF8000 : 0x404040);
        g.drawScaledRect(this.x, this.y, this.width, this.height);
        String shown = this.getText();
        // One star per character, so the length of the text stays visible.
        if (this.mode == 2) {
            shown = "";
            for (int i = 0; i < this.text.length(); ++i) {
                shown += "*";
            }
        }
        // The hint shows only while the text is empty, even when focused, so no caret is drawn
        // with it.
        if (shown.length() == 0 && this.hint != null) {
            // Text is centred vertically using Fonts.normal's height, whichever font draws it.
            Fonts.bodyFont.drawString(g, this.hint, this.x + 3, this.y + (this.height - Fonts.normal.getHeight()) / 2, 0);
        } else {
            // The caret blinks: it is on for 5 ticks and off for the next 5.
            if (this.focused && Clock.ticks / 5 % 2 == 0) {
                shown += "|";
            }
            Fonts.shadow.drawString(g, shown, this.x + 3, this.y + (this.height - Fonts.normal.getHeight()) / 2, 0);
        }
    }
}
