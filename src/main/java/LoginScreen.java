/**
 * The main screen: user name and password, and the login command.
 */
public final class LoginScreen extends BaseScr implements ActionHandler {
    private static LoginScreen instance;
    public InputBox user = new InputBox();
    public InputBox password = new InputBox();
    /** The last connect result, shown under the fields. */
    public String status = "";

    public static LoginScreen getInstance() {
        return instance == null ? (instance = new LoginScreen()) : instance;
    }

    public LoginScreen() {
        this.user.label = Texts.userLabel;
        this.password.label = Texts.passwordLabel;
        this.password.setMode(2);
        InputBox[] boxes = {this.user, this.password};
        // Both boxes are 140 by 22, centred across, the second 44 lower: with centerY 160 the user
        // box is at y 120 and the password box at 164.
        for (int i = 0; i < 2; ++i) {
            boxes[i].x = MainCanvas.centerX - 70;
            boxes[i].y = MainCanvas.centerY - 40 + i * 44;
            boxes[i].width = 140;
            boxes[i].height = 22;
        }
        // focusedBox returns the password box whenever the user box is unfocused, so this starting
        // focus decides where typing goes.
        this.user.focused = true;
        this.leftButton = new MenuItem(Texts.loginText, this, 1, null);
        // The right soft key is always the focused box's delete button, so it erases from that
        // field.
        this.rightButton = this.user.button;
    }

    private InputBox focusedBox() {
        return this.user.focused ? this.user : this.password;
    }

    /** The arrow keys move between the fields; other keys are typed into the focused one. */
    public void keyPressed(int key) {
        // Raw -1 and -2 are Up and Down; with only two fields, either one simply swaps the focus.
        if (key == -1 || key == -2) {
            this.user.focused = !this.user.focused;
            this.password.focused = !this.user.focused;
        } else if (MainCanvas.logicalKey(key) < 12) {
            this.focusedBox().setKeyState(key);
        }
        this.rightButton = this.focusedBox().button;
    }

    public void updateInput() {
        // These tests must run before the boxes' update calls, because update clears
        // pointerReleased when it takes a tap; the tapped box then focuses itself.
        if (MainCanvas.pointerReleased && MainCanvas.isPointerInside(this.user.x, this.user.y, this.user.width, this.user.height)) {
            this.password.focused = false;
        }
        if (MainCanvas.pointerReleased && MainCanvas.isPointerInside(this.password.x, this.password.y, this.password.width, this.password.height)) {
            this.user.focused = false;
        }
        this.user.update();
        this.password.update();
        this.rightButton = this.focusedBox().button;
        super.updateInput();
        MainCanvas.clearKeys();
        MainCanvas.clearPointer();
    }

    /** The server address: the JAD/system property game.host and game.port, by default this machine. */
    static String setting(String name, String fallback) {
        // The JAD attribute wins over the system property, which wins over the fallback; a null
        // midlet skips the attribute.
        String value = GameMidlet.instance == null ? null : GameMidlet.instance.getAppProperty(name);
        if (value == null) {
            value = System.getProperty(name);
        }
        return value == null ? fallback : value;
    }

    public void onEvent(int code, Object data) {
        // The status shows the connecting text until something else replaces it; the command code
        // is not checked.
        this.status = Texts.connectingText;
        Session session = Session.getInstance();
        session.listener = GameHandler.getInstance();
        // A game.port value that is not a number makes Integer.parseInt throw
        // NumberFormatException before connect is called.
        session.connect(setting("game.host", "localhost"), Integer.parseInt(setting("game.port", "19128")));
    }

    public void paint(GraphicsContext g) {
        MainCanvas.paintBackground(g);
        // The panel spans from 30 above the user box to 24 below the password box; the status at
        // centerY + 55 falls just under it.
        PaintUtil.drawFrame(MainCanvas.centerX - 85, MainCanvas.centerY - 70, 170, 120, g);
        this.user.paint(g);
        this.password.paint(g);
        Fonts.highlight.drawString(g, this.status, MainCanvas.centerX, MainCanvas.centerY + 55, 2, Fonts.shadow);
        super.paint(g);
    }
}
