/**
 * Shown on the first start: the player picks a language, which is stored under "indLanguage",
 * and the login screen follows.
 */
public final class LanguageScreen extends BaseScr implements ActionHandler {
    public int selected;

    public LanguageScreen() {
        this.centerButton = new MenuItem(Texts.selectLabel, this, 0, null);
    }

    public void updateInput() {
        if (MainCanvas.keysPressed[2]) {
            // Adding the length before subtracting keeps the index non-negative, so Up on the
            // first row wraps to the last: with 3 languages, 0 becomes (0 + 3 - 1) % 3 = 2.
            this.selected = (this.selected + Texts.languageNames.length - 1) % Texts.languageNames.length;
        }
        if (MainCanvas.keysPressed[8]) {
            this.selected = (this.selected + 1) % Texts.languageNames.length;
        }
        // A tap on a row selects and confirms it in one step; the early return skips the base
        // input handling and the clearing for that frame.
        for (int i = 0; i < Texts.languageNames.length; ++i) {
            if (MainCanvas.pointerReleased && MainCanvas.isPointerInside(MainCanvas.centerX - 60, this.rowY(i), 120, 22)) {
                this.selected = i;
                this.onEvent(0, null);
                return;
            }
        }
        super.updateInput();
        // Keys and the tap are cleared each frame so that one press acts only once.
        MainCanvas.clearKeys();
        MainCanvas.clearPointer();
    }

    /**
     * Rows are 28 pixels apart and start 30 above the centre; the 22-pixel-high hit box and the
     * frame both use this y.
     */
    private int rowY(int row) {
        return MainCanvas.centerY - 30 + row * 28;
    }

    public void onEvent(int code, Object data) {
        Texts.languageId = this.selected;
        // Storing the choice under "indLanguage" makes it persist across starts.
        Config.setInt("indLanguage", this.selected);
        MainCanvas.mainScreen.show();
    }

    public void paint(GraphicsContext g) {
        MainCanvas.paintBackground(g);
        Fonts.titleFont.drawString(g, Texts.languageTitle, MainCanvas.centerX, this.rowY(0) - 26, 2, Fonts.shadow);
        for (int i = 0; i < Texts.languageNames.length; ++i) {
            if (i == this.selected) {
                PaintUtil.drawFrame(MainCanvas.centerX - 60, this.rowY(i), 120, 22, g);
            }
            Fonts.normal.drawString(g, Texts.languageNames[i], MainCanvas.centerX, this.rowY(i) + 4, 2, Fonts.shadow);
        }
        super.paint(g);
    }
}
