/**
 * A dialog with one input box under wrapped prompt text. The constructor fixes the margin and the
 * box geometry from the screen size at that moment. showText clears the box, sets its mode, wraps
 * the prompt, builds an OK soft key, places the soft keys and makes the dialog active. update,
 * setKeyState and paint each pass to the box first and then to the base dialog.
 */
public final class InputDialog extends BaseDialog
{
    private String lines[];
    private int offsetX;
    public InputBox box;

    /**
     * The third argument goes to box.setMode. Any exception inside is printed; since activeDialog
     * is assigned last, a failure earlier leaves the dialog inactive.
     */
    public final void showText(String text, MenuItem downSprite, int delay)
    {
        try
        {
            box.setText("");
            box.setMode(delay);
            lines = Fonts.regular.splitLines(text, MainCanvas.screenWidth - (offsetX << constants2[5]));
            // A new OK item replaces upSprite on every call, so its null check below always
            // passes.
            upSprite = new MenuItem(Texts.okLabel, MainCanvas.buttonStyle(), constants2[6], null);
            this.downSprite = downSprite;
            if(isNotNull(upSprite))
            {
                upSprite.posX = (MainCanvas.screenWidth / constants2[4]) - constants2[7];
                upSprite.posY = MainCanvas.screenHeight - constants2[8];
            }
            if(isNotNull(this.downSprite))
            {
                this.downSprite.posX = (MainCanvas.screenWidth / constants2[4]) - constants2[9];
                this.downSprite.posY = MainCanvas.screenHeight - constants2[8];
            }
            // fireSprite is the box's button, set in the constructor.
            if(isNotNull(fireSprite))
            {
                fireSprite.posX = (MainCanvas.screenWidth / constants2[4]) + constants2[10];
                fireSprite.posY = MainCanvas.screenHeight - constants2[8];
            }
            MainCanvas.activeDialog = this;
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
    }

    private static boolean isNotNull(Object o) {
        return o != null;
    }

    public final void update()
    {
        box.update();
        super.update();
    }

    public InputDialog()
    {
        offsetX = constants2[0];
        // Screens at or under the width limit switch to the other margin value.
        if(isAtMost(MainCanvas.screenWidth, constants2[1]))
        {
            offsetX = constants2[2];
        }
        box = new InputBox();
        box.x = offsetX + constants2[2];
        box.y = (MainCanvas.screenHeight - BaseScr.originX) - constants2[3];
        // Width subtracts the box's left inset on both sides, which keeps the box centred.
        box.width = MainCanvas.screenWidth - (constants2[4] * (offsetX + constants2[2]));
        box.height = BaseScr.originX + constants2[4];
        box.focused = constants2[5] != 0;
        fireSprite = box.button;
    }

    public final void setKeyState(int key)
    {
        box.setKeyState(key);
        super.setKeyState(key);
    }

    public final void paint(GraphicsContext g)
    {
        // The prompt area has a fixed height and is placed relative to the bottom, shifted by
        // BaseScr.offsetY.
        PaintUtil.drawTextLines(g, offsetX, (MainCanvas.screenHeight - constants2[11]) - BaseScr.offsetY, MainCanvas.screenWidth - (offsetX << constants2[5]), constants2[12], lines, null);
        box.paint(g);
        super.paint(g);
    }

    private static boolean isAtMost(int lv, int rv) {
        return lv <= rv;
    }

    private static int[] constants2;

    private static void initConstants2() {
        constants2 = new int[13];
        constants2[0] = 115 + 108 - 88 + 38 ^ 123 + 45 - 149 + 114;
        constants2[1] = (0x58 ^ 0xf) + (0x55 ^ 0x75) - (0x62 ^ 0x3c) + (73 + 18 - 20 + 80);
        constants2[2] = 0x2e ^ 0x4c ^ (0x7c ^ 0x14);
        constants2[3] = 0xa2 ^ 0xbc ^ (0x2f ^ 0x1a);
        constants2[4] = "  ".length();
        constants2[5] = " ".length();
        constants2[6] = -(~0x2002 & 0x6547) & (~0x809 & 0x6fff);
        constants2[7] = (0x5d ^ 0x28) + (0x4d ^ 0x51) - (0xc0 ^ 0xbb) + (28 + 118 - 132 + 124);
        constants2[8] = 69 + 51 - 68 + 101 ^ 61 + 61 - 16 + 25;
        constants2[9] = 0x20 ^ 3;
        constants2[10] = 0xf6 ^ 0x84 ^ (0xbf ^ 0x95);
        constants2[11] = 0xc7 ^ 0xa0 ^ (0x54 ^ 0x7e);
        constants2[12] = 0x39 ^ 0x7c;
    }

    static
    {
        initConstants2();
    }
}
