/**
 * A dialog that shows wrapped prompt text above two stacked input boxes, each with its label drawn
 * to its left, and sends keys and updates only to the selected box. setLabels must run first: it
 * measures the wider label, sizes and places both boxes, and puts the selection back on the first
 * box. setup then clears both boxes, sets their modes, wraps the prompt using the margin setLabels
 * chose, stores the soft-key items and makes the dialog active. Each update reads two keys and
 * pointer taps to switch the selection, moves focus and the fire sprite to that box, and places
 * the soft-key sprites before handing over to the base dialog.
 */
public final class DoubleInputDialog extends BaseDialog
    implements ActionHandler
{

    public final void paint(GraphicsContext g)
    {
        // The prompt block's top moves up one line step for each wrapped line, and its height
        // grows by the same step, so its bottom edge stays put whatever the line count; its width
        // leaves the margin on both sides.
        PaintUtil.drawTextLines(g, originX, ((MainCanvas.screenHeight - constants3[11]) - BaseScr.offsetY) - (lineCount * constants3[12]), MainCanvas.screenWidth - (originX << constants3[8]), constants3[13] + lineCount * constants3[12], lines, null);
        // Each label starts labelWidth plus a gap left of its box, so both labels begin in the
        // same column whatever their own widths.
        Fonts.regular.drawString(g, new StringBuffer(String.valueOf(firstOption.label)).append(": ").toString(), (firstOption.x - labelWidth) - constants3[14], (firstOption.y + constants3[14]), constants3[2]);
        firstOption.paint(g);
        // Restores a full-screen clip between the two boxes, so any clip set while the first box
        // paints does not carry over to the second label.
        g.setClip(constants3[2], constants3[2], MainCanvas.screenWidth, MainCanvas.screenHeight);
        Fonts.regular.drawString(g, new StringBuffer(String.valueOf(secondOption.label)).append(": ").toString(), (secondOption.x - labelWidth) - constants3[14], (secondOption.y + constants3[14]), constants3[2]);
        secondOption.paint(g);
        super.paint(g);
    }

    public final void update()
    {
        // The second key test runs after the first, so if both keys are down in one frame the
        // second box ends up selected.
        if(isNonZero(MainCanvas.keysPressed[constants3[5]] ? 1 : 0))
        {
            selected = constants3[2];
        }
        if(isNonZero(MainCanvas.keysPressed[constants3[15]] ? 1 : 0))
        {
            selected = constants3[8];
        }
        // Only the selected box is focused and updated, and fireSprite follows it so the fire soft
        // key acts on that box's button.
        if(isZero(selected))
        {
            firstOption.focused = constants3[8] != 0;
            secondOption.focused = constants3[2] != 0;
            fireSprite = firstOption.button;
            firstOption.update();
        } else
        {
            firstOption.focused = constants3[2] != 0;
            secondOption.focused = constants3[8] != 0;
            fireSprite = secondOption.button;
            secondOption.update();
        }
        // A tap counts only when touch is on and both pressed and released flags are set; it runs
        // after the key tests, so a tap overrides them, and a point inside both rectangles selects
        // the second box.
        if(isNonZero(MainCanvas.touchEnabled ? 1 : 0) && isNonZero(MainCanvas.pointerPressed ? 1 : 0) && isNonZero(MainCanvas.pointerReleased ? 1 : 0))
        {
            if(isNonZero(MainCanvas.isPointerInside(firstOption.x, firstOption.y, firstOption.width, firstOption.height) ? 1 : 0))
            {
                selected = constants3[2];
            }
            if(isNonZero(MainCanvas.isPointerInside(secondOption.x, secondOption.y, secondOption.width, secondOption.height) ? 1 : 0))
            {
                selected = constants3[8];
            }
        }
        if(isNotNull(upSprite))
        {
            // Soft-key positions are set again every frame, so a fireSprite just swapped in above
            // is placed before it is drawn.
            upSprite.posX = (MainCanvas.screenWidth / constants3[5]) - constants3[16];
            upSprite.posY = MainCanvas.screenHeight - constants3[17];
        }
        if(isNotNull(downSprite))
        {
            downSprite.posX = (MainCanvas.screenWidth / constants3[5]) - constants3[18];
            downSprite.posY = MainCanvas.screenHeight - constants3[17];
        }
        if(isNotNull(fireSprite))
        {
            fireSprite.posX = (MainCanvas.screenWidth / constants3[5]) + constants3[19];
            fireSprite.posY = MainCanvas.screenHeight - constants3[17];
        }
        super.update();
    }

    private static boolean isGreater(int lv, int rv) {
        return lv > rv;
    }

    public DoubleInputDialog()
    {
        new MenuItem("", constants3[0], null);
        firstOption = new InputBox();
        secondOption = new InputBox();
        // Both boxes use the label-beside layout that paint relies on.
        firstOption.labelBeside = secondOption.labelBeside = true;
    }

    public final void setLabels(String s1, String s2)
    {
        // Picks the wider label, e.g. widths 40 and 55 give 55, so both boxes start at the same x.
        labelWidth = isGreater(Fonts.regular.stringWidth(s1), Fonts.regular.stringWidth(s2)) ? Fonts.regular.stringWidth(s1) : Fonts.regular.stringWidth(s2);
        originX = constants3[1];
        selected = constants3[2];
        // Narrow screens, at or under the width limit, use the other margin value.
        if(isAtMost(MainCanvas.screenWidth, constants3[3]))
        {
            originX = constants3[4];
        }
        firstOption.x = originX + labelWidth + constants3[4];
        // The first box sits two box-heights above the bottom, and the second sits one box-height
        // above it, so the first stays above the second.
        firstOption.y = (MainCanvas.screenHeight - (constants3[5] * BaseScr.originX)) - constants3[6];
        // Box width is the screen less the margin on both sides, the label column and a fixed gap.
        firstOption.width = (MainCanvas.screenWidth - (constants3[5] * originX)) - labelWidth - constants3[7];
        firstOption.height = BaseScr.originX + constants3[5];
        firstOption.focused = constants3[8] != 0;
        firstOption.label = s1;
        secondOption.x = originX + labelWidth + constants3[4];
        secondOption.y = (MainCanvas.screenHeight - BaseScr.originX) - constants3[9];
        secondOption.width = (MainCanvas.screenWidth - (constants3[5] * originX)) - labelWidth - constants3[7];
        secondOption.height = BaseScr.originX + constants3[5];
        secondOption.label = s2;
        // The fire sprite starts on the first box to match the selection reset just above.
        fireSprite = firstOption.button;
    }

    private static boolean isAtMost(int lv, int rv) {
        return lv <= rv;
    }

    /**
     * Keys go only to the selected box before the base dialog sees them.
     */
    public final void setKeyState(int key)
    {
        if(isZero(selected))
        {
            firstOption.setKeyState(key);
        } else
        {
            secondOption.setKeyState(key);
        }
        super.setKeyState(key);
    }

    /**
     * j and k are passed to setMode on the first and second box. The prompt is wrapped to a width
     * that depends on originX, so setLabels has to have run first.
     */
    public final void setup(String text, MenuItem left, MenuItem right, int j, int k)
    {
        firstOption.setText("");
        firstOption.setMode(j);
        secondOption.setText("");
        secondOption.setMode(k);
        lines = Fonts.regular.splitLines(text, MainCanvas.screenWidth - (originX * constants3[10]));
        lineCount = Fonts.regular.wrapLines(text, MainCanvas.screenWidth - (originX * constants3[10])).size();
        upSprite = left;
        downSprite = right;
        // Setting activeDialog is the step that makes this dialog the one in use.
        MainCanvas.activeDialog = this;
    }

    /**
     * Every event is ignored.
     */
    public final void onEvent(int eventCode, Object data)
    {
    }

    private static boolean isZero(int value) {
        return value == 0;
    }

    private static boolean isNotNull(Object o) {
        return o != null;
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }
    private int labelWidth;
    private int originX;
    /**
     * Zero means the first box is selected; any other value means the second.
     */
    private int selected;
    public InputBox firstOption;
    public InputBox secondOption;
    private String lines[];
    private int lineCount;
    /**
     * Layout and key values, filled once by the static initializer when the class loads.
     */
    private static int[] constants3;

    private static void initConstants3() {
        constants3 = new int[20];
        constants3[0] = ~0x1c13 & 0x1ffb;
        constants3[1] = 0x24 ^ 0xc;
        constants3[2] = (184 + 36 - 148 + 174 ^ 84 + 18 - -62 + 6) & (8 + 12 - -19 + 179 ^ 65 + 9 - -41 + 19 ^ -" ".length());
        constants3[3] = (0x28 ^ 0xe) + (113 + 45 - 32 + 23) - (0xaa ^ 0x88) + (0xa2 ^ 0xb5);
        constants3[4] = 0x7b ^ 0x4d ^ (0x37 ^ 0xb);
        constants3[5] = "  ".length();
        constants3[6] = 0x32 ^ 0x1a ^ (0x4d ^ 0x57);
        constants3[7] = 0x53 ^ 0x7d ^ (0x4f ^ 0x75);
        constants3[8] = " ".length();
        constants3[9] = 4 ^ 0x2f;
        constants3[10] = "   ".length();
        constants3[11] = 0xb4 ^ 0x9c ^ (5 ^ 0x78);
        constants3[12] = 0x4f ^ 0x42;
        constants3[13] = 0x4b ^ 0x1b;
        constants3[14] = 0x81 ^ 0x8f ^ (0xac ^ 0xa7);
        constants3[15] = 2 + 56 - -48 + 94 ^ 9 + 87 - 66 + 162;
        constants3[16] = 110 + 3 - 77 + 124;
        constants3[17] = 0x62 ^ 0x78;
        constants3[18] = 109 + 124 - 124 + 55 ^ 78 + 106 - 70 + 21;
        constants3[19] = 218 + 154 - 278 + 141 ^ 171 + 129 - 197 + 76;
    }

    static
    {
        initConstants3();
    }

}
