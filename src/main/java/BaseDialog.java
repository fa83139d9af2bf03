/**
 * Holds three optional menu items and turns device key codes and touches into firing them.
 * setKeyState records a key in MainCanvas's held and pressed arrays. update() reads slots 5, 12
 * and 13 of the pressed array, or a touch on the matching item, fires that item and then clears
 * all key and pointer input. paint draws the items over a full-screen clip.
 */
public abstract class BaseDialog {
    public MenuItem fireSprite;
    public MenuItem downSprite;
    public MenuItem upSprite;

    private static boolean isNotNull(Object value) {
        return value != null;
    }

    /**
     * Each case maps two key codes onto one slot index and sets both its held and its pressed
     * flag; any other code returns with both arrays unchanged.
     */
    public void setKeyState(int key) {
        switch (key) {
            case -6:
            case -21:
                MainCanvas.keysHeld[12] = true;
                MainCanvas.keysPressed[12] = true;
                break;
            case -22:
            case -7:
                MainCanvas.keysHeld[13] = true;
                MainCanvas.keysPressed[13] = true;
                break;
            case 10:
            case -5:
                MainCanvas.keysHeld[5] = true;
                MainCanvas.keysPressed[5] = true;
                break;
            case -1:
            case -38:
                MainCanvas.keysHeld[2] = true;
                MainCanvas.keysPressed[2] = true;
                break;
            case -2:
            case -39:
                MainCanvas.keysHeld[8] = true;
                MainCanvas.keysPressed[8] = true;
                break;
            default:
                return;
        }
    }

    public void paint(GraphicsContext graphics) {
        // Translating by the negative of the current offset brings the origin back to 0,0, so the
        // clip and the items are placed in screen coordinates whatever was translated before.
        graphics.translate(-graphics.getTranslatedX(), -graphics.getTranslatedY());
        graphics.setClip(0, 0, MainCanvas.screenWidth, MainCanvas.screenHeight);
        PaintUtil.drawBorderLines(graphics);
        PaintUtil.drawSlotItems(graphics, upSprite, downSprite, fireSprite);
    }

    private static boolean isZero(int value) {
        return value == 0;
    }

    public void update() {
        // downSprite answers to slot 5, upSprite to slot 12 and fireSprite to slot 13. The flags
        // are cleared before fire(), so the handler runs with this press already consumed;
        // moveDirection is set to -1 again after it, overriding whatever the handler set.
        if (isNotNull(downSprite) && (!isZero(MainCanvas.keysPressed[5] ? 1 : 0) || BaseScr.isButtonTouched(downSprite))) {
            MainCanvas.keysPressed[5] = false;
            MainCanvas.pointerPressed = false;
            BaseScr.moveDirection = -1;
            MainCanvas.pointerReleased = false;
            if (isNotNull(downSprite)) {
                downSprite.fire();
            }
            BaseScr.moveDirection = -1;
        }
        if (isNotNull(upSprite) && (!isZero(MainCanvas.keysPressed[12] ? 1 : 0) || BaseScr.isButtonTouched(upSprite))) {
            MainCanvas.keysPressed[12] = false;
            MainCanvas.pointerPressed = false;
            BaseScr.moveDirection = -1;
            MainCanvas.pointerReleased = false;
            if (isNotNull(upSprite)) {
                upSprite.fire();
            }
            BaseScr.moveDirection = -1;
        }
        if (isNotNull(fireSprite) && (!isZero(MainCanvas.keysPressed[13] ? 1 : 0) || BaseScr.isButtonTouched(fireSprite))) {
            MainCanvas.keysPressed[13] = false;
            MainCanvas.pointerPressed = false;
            MainCanvas.pointerReleased = false;
            BaseScr.moveDirection = -1;
            if (isNotNull(fireSprite)) {
                fireSprite.fire();
            }
            BaseScr.moveDirection = -1;
        }
        // All remaining key and pointer state is dropped on each pass, so input not used above is
        // not carried into the next update.
        MainCanvas.clearKeys();
        MainCanvas.clearPointer();
    }
}
