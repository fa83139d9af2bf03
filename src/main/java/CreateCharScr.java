/**
 * Character creation screen: the player types a name in an InputBox and picks a type (cursorRow)
 * and a style (cursorCol), shown as a preview built from three parts looked up in static id
 * tables. The tables are filled at class load through the chain _cinitclone, initResources,
 * initAssets, initTables, loadLevelTables. One shared instance comes from getInstance, and the
 * several reset methods null that instance and every static field. Keys move highlightIndex over
 * the menu rows and change the row's value in updateInput, touch taps reach onEvent through
 * rowSprite and cellSprite, and confirm sends the name with the chosen type and frame id.
 */
public final class CreateCharScr extends BaseScr implements ActionHandler {
    /**
     * Frame ids indexed [cursorRow][cursorCol]: two rows of four, so cursorRow must stay in 0..1
     * and cursorCol in 0..3 whenever paint or confirm reads it.
     */
    private static int[][] frameIds;
    /**
     * Indexed by cursorRow only; together with altIds it gives the second and third preview part
     * for each type.
     */
    private static int[] slotIds;
    private static int[] altIds;
    private MenuItem cellSprite;
    private MenuItem rowSprite;
    /**
     * Set to 1 or 2 by the touch handlers just before they compare it with the highlight they
     * select.
     */
    private int pendingMove;
    private static int cursorCol;
    /**
     * Which menu row is active: 0 is the name box, 1 the type selector, 2 the style selector.
     */
    private static int highlightIndex;
    private static CreateCharScr instance;
    private static InputBox hero;
    private static int cursorRow;

    static {
        // Registers id 16 with NHQuyet, then runs the startup chain that ends in loadLevelTables.
        NHQuyet.regClass(16);
        _cinitclone();
    }

    public CreateCharScr() {
        // On a 128-pixel-wide screen the dialog is 128x120 at the top edge; otherwise it is
        // 170x190, centred horizontally and placed at (screenHeight - 220) / 2, e.g. dialogX 35
        // and dialogY 50 on a 240x320 screen.
        if (isEqual(MainCanvas.screenWidth, 128)) {
            GameScreen.setDialogSize(128, 120);
            GameScreen.dialogX = (MainCanvas.screenWidth - 128) / 2;
            GameScreen.dialogY = 0;
        } else {
            GameScreen.setDialogSize(170, 190);
            GameScreen.dialogX = (MainCanvas.screenWidth - 170) / 2;
            GameScreen.dialogY = (MainCanvas.screenHeight - 220) / 2;
        }
        cursorRow = 1;
        hero = new InputBox();
        hero.label = Texts.nameLabel;
        hero.width = 100;
        hero.x = GameScreen.dialogX + 45;
        // This second assignment replaces the first: the box is centred in the dialog using width
        // 100, e.g. 35 + 85 - 50 = 70 on a 240-wide screen. On 128-wide screens the width is cut
        // to 60 only afterwards, and paint recentres with the current width every frame.
        hero.x = GameScreen.dialogX + GameScreen.dialogWidth / 2 - hero.width / 2;
        hero.y = GameScreen.dialogY + 62;
        if (isEqual(MainCanvas.screenWidth, 128)) {
            hero.width = 60;
        }
        hero.height = 26;
        hero.focused = true;
        hero.setMode(0);
        cursorRow = 1;
        cursorCol = 0;
        centerButton = new MenuItem(Texts.okText, this, 8000, null);
        leftButton = new MenuItem(Texts.backText, this, 8001, null);
        // Touch targets for the type and style rows, 30 and 70 pixels below dialogY + 70; their
        // tags 8002 and 8003 route taps into onEvent.
        rowSprite = new MenuItem("", this,
                8002, null, GameScreen.dialogX + GameScreen.dialogWidth / 2 - offsetX / 2,
                GameScreen.dialogY + 70 + 30);
        cellSprite = new MenuItem("", this,
                8003, null, GameScreen.dialogX + GameScreen.dialogWidth / 2 - offsetX / 2,
                GameScreen.dialogY + 70 + 70);
        // The right soft button starts as the input box's own button; updateInput swaps it as the
        // highlight moves.
        rightButton = hero.button;
    }

    private static boolean isNotNull(Object value) {
        return value != null;
    }

    /**
     * clearAll, resetAll, releaseAll, _clears and disposeAll all do the same. The id tables are
     * filled only by loadLevelTables, so after any of these they stay null until that runs again,
     * and getInstance builds a fresh screen.
     */
    public static void clearAll() {
        instance = null;
        hero = null;
        cursorRow = 0;
        cursorCol = 0;
        highlightIndex = 0;
        frameIds = null;
        slotIds = null;
        altIds = null;
    }

    public static void resetAll() {
        instance = null;
        hero = null;
        cursorRow = 0;
        cursorCol = 0;
        highlightIndex = 0;
        frameIds = null;
        slotIds = null;
        altIds = null;
    }

    public final void onEvent(int tag, Object object) {
        switch (tag) {
            case 8000: {
                // confirm: send the entered name with the chosen look
                Service.getInstance().sendStringIntInt(hero.getText(), cursorRow, frameIds[cursorRow][cursorCol]);
                break;
            }
            case 8001: {
                // back
                if (isNonZero(CharacterSelectScreen.getInstance().hasEntries ? 1 : 0)) {
                    MainCanvas.selectCharScr.show();
                } else {
                    CharacterSelectScreen.getInstance().show();
                }
                break;
            }
            case 8002: {
                pendingMove = 1;
                // pendingMove was just set to 1, so the test always passes: a tap selects row 1
                // and steps cursorRow back by one, wrapping from 0 to the last type, e.g. with two
                // types 0 becomes -1 and then 1.
                if (isEqual(pendingMove, highlightIndex = 1) && isNegative(cursorRow -= 1)) {
                    cursorRow = Texts.typeNames.length - 1;
                }
                break;
            }
            case 8003: {
                pendingMove = 2;
                // Same pattern for the style row: a tap selects row 2 and steps cursorCol forward,
                // wrapping past the last style to 0, e.g. with four styles 3 becomes 4 and then 0.
                if (isEqual(pendingMove, highlightIndex = 2) && isGreater(cursorCol += 1, Texts.styleNames[0].length - 1)) {
                    cursorCol = 0;
                }
                break;
            }
            default: {
                break;
            }
        }
    }

    public static void releaseAll() {
        instance = null;
        hero = null;
        cursorRow = 0;
        cursorCol = 0;
        highlightIndex = 0;
        frameIds = null;
        slotIds = null;
        altIds = null;
    }

    public static void _cinitclone() {
        StartupRegistry.register(16);
        initResources();
    }

    public final void show() {
        // Each time the screen opens, the starting type and style come from the clock: ticks 7
        // gives row 1 and column 3, which stay inside the 2x4 frame table.
        cursorRow = Clock.ticks % 2;
        cursorCol = Clock.ticks % 4;
        super.show();
    }

    public static void initTables() {
        DataLoader.preload(0);
        loadLevelTables();
    }

    private static boolean isGreater(int a, int b) {
        return a > b;
    }

    public static void initResources() {
        ImageLoader.preload(29);
        initAssets();
    }

    public static void initAssets() {
        FrameLoader.preload(29);
        initTables();
    }

    public static void loadLevelTables() {
        // Row order matches cursorRow: the four entries of a row are picked by cursorCol, while
        // slotIds and altIds hold one id per row.
        frameIds = new int[][]{{11, 26, 27, 28}, {2, 23, 24, 25}};
        slotIds = new int[]{9, 0};
        altIds = new int[]{10, 1};
    }

    public final void tick() {
        // scrollX grows by one per tick and, once past three screen widths plus 100, jumps back to
        // 100; on a 240-wide screen it cycles from 100 up to 820.
        if (isGreater(GameScreen.scrollX += 1, MainCanvas.screenWidth * 3 + 100)) {
            GameScreen.scrollX = 100;
        }
        // On touch screens at least 320 wide the three soft buttons sit in one row 26 pixels above
        // the bottom, at -160, -35 and +88 from the centre.
        if (isNonZero(MainCanvas.touchEnabled ? 1 : 0) && isAtLeast(MainCanvas.screenWidth, 320)) {
            if (isNotNull(leftButton)) {
                leftButton.posX = MainCanvas.screenWidth / 2 - 160;
                leftButton.posY = MainCanvas.screenHeight - 26;
            }
            if (isNotNull(centerButton)) {
                centerButton.posX = MainCanvas.screenWidth / 2 - 35;
                centerButton.posY = MainCanvas.screenHeight - 26;
            }
            if (isNotNull(rightButton)) {
                rightButton.posX = MainCanvas.screenWidth / 2 + 88;
                rightButton.posY = MainCanvas.screenHeight - 26;
            }
        }
        // Both touch targets are polled on every tick.
        if (isNotNull(cellSprite)) {
            cellSprite.fireIfActive();
        }
        if (isNotNull(rowSprite)) {
            rowSprite.fireIfActive();
        }
    }

    private static boolean isAtLeast(int a, int b) {
        return a >= b;
    }

    public static void _clears() {
        instance = null;
        hero = null;
        cursorRow = 0;
        cursorCol = 0;
        highlightIndex = 0;
        frameIds = null;
        slotIds = null;
        altIds = null;
    }

    private static boolean isEqual(int a, int b) {
        return a == b;
    }

    private static boolean isPositive(int value) {
        return value > 0;
    }

    public final void paint(GraphicsContext graphics) {
        try {
            MainCanvas.paintBackground(graphics);
            PaintUtil.drawFrame(GameScreen.dialogX, GameScreen.dialogY, GameScreen.dialogWidth, GameScreen.dialogHeight, graphics);
            // Row spacing for the arrows and labels: 40 pixels, or 20 on 128-wide screens.
            int lineHeight = 40;
            if (isEqual(MainCanvas.screenWidth, 128)) {
                lineHeight = 20;
            }
            // Throws if cursorRow or cursorCol lies outside the tables; the catch below then logs
            // it and skips the rest of the frame.
            int frameId = frameIds[cursorRow][cursorCol];
            int slotId = slotIds[cursorRow];
            int altId = altIds[cursorRow];
            // The three ids index GameScreen.parts. Each part is placed at its Player.partOffsets
            // offset from the screen centre, with y measured upward from baseY.
            Part framePart = GameScreen.parts[frameId];
            Part slotPart = GameScreen.parts[slotId];
            Part altPart = GameScreen.parts[altId];
            int centerX = MainCanvas.screenWidth / 2;
            int baseY = GameScreen.dialogY + 50;
            SpriteRenderer.drawSprite(graphics,
                    framePart.frames[Player.partOffsets[0][0][0]].image,
                    centerX + Player.partOffsets[0][0][1]
                            + framePart.frames[Player.partOffsets[0][0][0]].offsetX,
                    baseY - Player.partOffsets[0][0][2]
                            + framePart.frames[Player.partOffsets[0][0][0]].offsetY,
                    0, 0);
            SpriteRenderer.drawSprite(graphics,
                    slotPart.frames[Player.partOffsets[0][1][0]].image,
                    centerX + Player.partOffsets[0][1][1]
                            + slotPart.frames[Player.partOffsets[0][1][0]].offsetX,
                    baseY - Player.partOffsets[0][1][2]
                            + slotPart.frames[Player.partOffsets[0][1][0]].offsetY,
                    0, 0);
            SpriteRenderer.drawSprite(graphics,
                    altPart.frames[Player.partOffsets[0][2][0]].image,
                    centerX + Player.partOffsets[0][2][1]
                            + altPart.frames[Player.partOffsets[0][2][0]].offsetX,
                    baseY - Player.partOffsets[0][2][2]
                            + altPart.frames[Player.partOffsets[0][2][0]].offsetY,
                    0, 0);
            if (isZero(MainCanvas.touchEnabled ? 1 : 0)) {
                // blinking arrows on both sides of the highlighted row
                int row = 0;
                while (!isAtLeast(row, Texts.menuItems.length)) {
                    if (isEqual(highlightIndex, row)) {
                        int rowOffset = isPositive(row) ? -5 : 0;
                        int leftArrowImage = 989;
                        int leftX = GameScreen.dialogX + 10;
                        int leftBlink = isGreater(Clock.ticks % 7, 3) ? 1 : 0;
                        SpriteRenderer.drawSprite(graphics, leftArrowImage, leftX + leftBlink,
                                GameScreen.dialogY + 76 + row * lineHeight + rowOffset, 2, Anchor.defaultAnchor);
                        int rightArrowImage = 989;
                        int rightX = GameScreen.dialogX + GameScreen.dialogWidth - 15;
                        int rightBlink = isGreater(Clock.ticks % 7, 3) ? 1 : 0;
                        SpriteRenderer.drawSprite(graphics, rightArrowImage, rightX - rightBlink,
                                GameScreen.dialogY + 76 + row * lineHeight + rowOffset, 0, Anchor.defaultAnchor);
                    }
                    ++row;
                }
            }
            if (isNonZero(MainCanvas.touchEnabled ? 1 : 0)) {
                rowSprite.text = Texts.typeNames[cursorRow];
                rowSprite.draw(graphics);
                cellSprite.text = Texts.styleNames[cursorRow][cursorCol];
                cellSprite.draw(graphics);
            } else {
                PaintUtil.drawBorderBox(rowSprite.posX, rowSprite.posY, rowSprite.offsetX, rowSprite.offsetY, graphics);
                if (isEqual(highlightIndex, 1)) {
                    // The accent fill covers the border drawn above, so the border is drawn once
                    // more on top.
                    graphics.setColor(PaintUtil.colorAccent);
                    graphics.fillScaledRect(rowSprite.posX, rowSprite.posY, rowSprite.offsetX, rowSprite.offsetY);
                    PaintUtil.drawBorderBox(rowSprite.posX, rowSprite.posY, rowSprite.offsetX, rowSprite.offsetY, graphics);
                }
                PaintUtil.drawBorderBox(cellSprite.posX, cellSprite.posY, cellSprite.offsetX, cellSprite.offsetY, graphics);
                if (isEqual(highlightIndex, 2)) {
                    graphics.setColor(PaintUtil.colorAccent);
                    graphics.fillScaledRect(cellSprite.posX, cellSprite.posY, cellSprite.offsetX, cellSprite.offsetY);
                    PaintUtil.drawBorderBox(cellSprite.posX, cellSprite.posY, cellSprite.offsetX, cellSprite.offsetY, graphics);
                }
                // Labels sit one and two line heights below dialogY + 66, level with the rows the
                // arrows mark.
                Fonts.defaultFont.drawString(graphics, Texts.typeNames[cursorRow],
                        GameScreen.dialogX + 85, GameScreen.dialogY + 66 + lineHeight, 2);
                Fonts.defaultFont.drawString(graphics, Texts.styleNames[cursorRow][cursorCol],
                        GameScreen.dialogX + 85, GameScreen.dialogY + 66 + (lineHeight << 1), 2);
            }
            // The box is recentred each frame with its current width, so the 60-pixel box on small
            // screens is centred too.
            hero.x = GameScreen.dialogX + GameScreen.dialogWidth / 2 - hero.width / 2;
            hero.y = GameScreen.dialogY + 62;
            hero.hint = Texts.nameLabel;
            hero.paint(graphics);
            super.paint(graphics);
            graphics.setColor(0);
        } catch (Exception ex) {
            System.out.println(new StringBuffer().append("CreateCharScr.paint(): ").append(0).toString());
            ex.printStackTrace();
        }
    }

    private static boolean isNegative(int a) {
        return a < 0;
    }

    private static boolean isNonZero(int a) {
        return a != 0;
    }

    public static void disposeAll() {
        instance = null;
        hero = null;
        cursorRow = 0;
        cursorCol = 0;
        highlightIndex = 0;
        frameIds = null;
        slotIds = null;
        altIds = null;
    }

    public final void keyPressed(int key) {
        // Raw key codes go to the name box rather than being handled here.
        hero.setKeyState(key);
    }

    public final void updateInput() {
        // Slot 2 moves the highlight up and slot 8 moves it down, each wrapping over
        // Texts.menuItems; with three items, 2 plus one reaches 3 and wraps to 0.
        if (isNonZero(MainCanvas.keysPressed[2] ? 1 : 0) && isNegative(highlightIndex -= 1)) {
            highlightIndex = Texts.menuItems.length - 1;
        }
        if (isNonZero(MainCanvas.keysPressed[8] ? 1 : 0) && isAtLeast(highlightIndex += 1, Texts.menuItems.length)) {
            highlightIndex = 0;
        }
        // Only while the name row is highlighted does the box get updates and own the right soft
        // button; the type row clears that button, and the style row keeps whatever was set last.
        if (isZero(highlightIndex)) {
            rightButton = hero.button;
            hero.update();
        }
        if (isEqual(highlightIndex, 1)) {
            // Slots 4 and 6 step the type back and forward, wrapping over Texts.typeNames; the
            // style row below does the same with Texts.styleNames[0].
            if (isNonZero(MainCanvas.keysPressed[4] ? 1 : 0) && isNegative(cursorRow -= 1)) {
                cursorRow = Texts.typeNames.length - 1;
            }
            if (isNonZero(MainCanvas.keysPressed[6] ? 1 : 0) && isGreater(cursorRow += 1, Texts.typeNames.length - 1)) {
                cursorRow = 0;
            }
            rightButton = null;
        }
        if (isEqual(highlightIndex, 2)) {
            if (isNonZero(MainCanvas.keysPressed[4] ? 1 : 0) && isNegative(cursorCol -= 1)) {
                cursorCol = Texts.styleNames[0].length - 1;
            }
            if (isNonZero(MainCanvas.keysPressed[6] ? 1 : 0) && isGreater(cursorCol += 1, Texts.styleNames[0].length - 1)) {
                cursorCol = 0;
            }
        }
        // A pointer release in the area starting at dialogX + 5, dialogY + 65, as checked by
        // isPointerInside, returns the highlight to the name box.
        if (isNonZero(MainCanvas.pointerReleased ? 1 : 0)
                && isNonZero(MainCanvas.isPointerInside(GameScreen.dialogX + 5,
                        GameScreen.dialogY + 65,
                        GameScreen.dialogWidth - 5,
                        originX) ? 1 : 0)) {
            highlightIndex = 0;
        }
        // Base handling runs before the pointer and key state is cleared, so it still sees this
        // pass's input.
        super.updateInput();
        MainCanvas.clearPointer();
        MainCanvas.clearKeys();
    }

    private static boolean isZero(int a) {
        return a == 0;
    }

    public static CreateCharScr getInstance() {
        // Created lazily on first use, and again after any of the reset methods.
        if (isNull(instance)) {
            instance = new CreateCharScr();
        }
        return instance;
    }

    private static boolean isNull(Object value) {
        return value == null;
    }
}
