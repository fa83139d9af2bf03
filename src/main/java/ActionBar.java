/**
 * The chat bar: a text field over the soft-key bar. While it is visible its panels take the soft
 * keys: send (left), the field's delete button (centre) and close (right). With a name set the
 * text goes to that player, otherwise to everyone on the map.
 */
public final class ActionBar implements ActionHandler {
    /**
     * One shared bar, made on first use and then reused for every chat.
     */
    private static ActionBar instance;
    public boolean visible;
    public MenuItem textPanel = new MenuItem(Texts.sendLabel, this, 1, null);
    public MenuItem pendingPanel;
    public MenuItem titlePanel = new MenuItem(Texts.closeLabel, this, 2, null);
    public InputBox box = new InputBox();
    /** The player a private chat goes to, or null for the map chat. */
    public String to;

    public static ActionBar getInstance() {
        return instance == null ? (instance = new ActionBar()) : instance;
    }

    /**
     * Clears the field, places it 30 pixels above the soft-key bar, and gives the centre slot to
     * the field's own button.
     */
    public void open(String to) {
        this.to = to;
        this.box.setText("");
        this.box.label = to == null ? Texts.chatLabel : to;
        this.box.focused = true;
        this.box.x = 4;
        this.box.width = MainCanvas.screenWidth - 8;
        this.box.height = 20;
        this.box.y = MainCanvas.screenHeight - BaseScr.offsetY - 30;
        this.pendingPanel = this.box.button;
        this.visible = true;
    }

    /**
     * Any code closes the bar. Only code 1 (send) with non-empty text sends anything, so close
     * (code 2) just hides it.
     */
    public void onEvent(int code, Object data) {
        String text = this.box.getText();
        if (code == 1 && text.length() > 0) {
            if (this.to == null) {
                Service.getInstance().chat(text);
            } else {
                Service.getInstance().chatTo(this.to, text);
            }
        }
        this.visible = false;
    }

    public void paint(GraphicsContext g) {
        if (this.visible) {
            this.box.paint(g);
        }
    }
}
