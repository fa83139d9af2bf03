/**
 * Base of the game's screens and owner of the shared soft-key bar. Its static fields hold the size
 * of the bar's hit rectangles (offsetX, offsetY), originX, and moveDirection, which records the
 * zone the pointer was last over. resetViewport and setStatusRow fill these fields, and the clear
 * methods overwrite them. paint draws the bar and, on the world screen, the map, zone and tile
 * lines, while updateInput turns key presses, or taps found by isButtonTouched, into fire calls.
 * show makes an instance the canvas's current screen and closes the previous one.
 */
public class BaseScr
{

    public BaseScr()
    {
    }

    public static void initWorld()
    {
        ClassActivator.activate(i[6]);
        resetViewport();
    }

    public void keyPressed(int value)
    {
    }

    public void paint(GraphicsContext g)
    {
        // Undoes any translation a subclass left, so the bar is drawn in screen coordinates.
        g.translate(-g.getTranslatedX(), -g.getTranslatedY());
        g.setClip(i[11], i[11], MainCanvas.screenWidth, MainCanvas.screenHeight + i[7]);
        PaintUtil.drawBorderLines(g);
		if (MainCanvas.currentScreen instanceof GameScreen) 
		{
	        Fonts.normal.drawString(g, new StringBuffer("Map: ").append(GameMap.mapName).toString(), GameMap.infoX + i[10], GameMap.infoY + i[10], i[11], Fonts.shadow);
	        Fonts.normal.drawString(g, new StringBuffer("Khu: ").append(GameMap.zoneId).toString(), GameMap.infoX + i[10], GameMap.infoY + i[15], i[11], Fonts.shadow);
	        Fonts.normal.drawString(g, new StringBuffer("X/Y: ").append(Player.current().tileX).append("/").append(Player.current().tileY).toString(), GameMap.infoX + i[10], GameMap.infoY + i[16], i[11], Fonts.shadow);
		}
		// Only one set of labels is drawn. A text input shows its OK command alone. Otherwise the
		// chat bar shows its three panels, in the same left, center, right order as the buttons.
		// Otherwise the screen's buttons are drawn, and only while no dialog is open and the input
		// box is not animating.
		if(TextInput.current != null) 
		{
			PaintUtil.drawSlotItems(g, null, TextInput.current.okCommand, null);
		} 
		else if (ActionBar.getInstance().visible) 
		{
			PaintUtil.drawSlotItems(g, ActionBar.getInstance().textPanel, ActionBar.getInstance().pendingPanel, ActionBar.getInstance().titlePanel);
		} 
		else  
		{
	        if(MainCanvas.activeDialog == null && !MainCanvas.inputBox.animating)
			{
		        PaintUtil.drawSlotItems(g, leftButton, centerButton, rightButton);
			}
		}
	}

    /**
     * Sets all four shared fields to entry i[11], as clearBounds, clearPosition, clearState and
     * clearAll also do; resetViewport instead derives them from the font and the scale.
     */
    public static void clearViewport()
    {
        originX = i[11];
        offsetX = i[11];
        offsetY = i[11];
        moveDirection = i[11];
    }

    public static void resetViewport()
    {
        originX = Fonts.bold.getHeight() + i[2];
        // Each bar rectangle's width, which grows with GraphicsContext.scale.
        offsetX = i[3] * GraphicsContext.scale;
        offsetY = i[4];
        moveDirection = i[5];
    }

    public static void clearBounds()
    {
        originX = i[11];
        offsetX = i[11];
        offsetY = i[11];
        moveDirection = i[11];
    }

    public void updateInput()
    {
        // Each key check clears its flag and pointerReleased when it fires. This way one press
        // acts once, and the later isButtonTouched checks in this call cannot reuse the same tap.
        if (MainCanvas.keysPressed[i[10]] || isButtonTouched(MainCanvas.currentScreen.centerButton))
        {
            MainCanvas.keysPressed[i[10]] = false;
            moveDirection = i[5];
            MainCanvas.pointerReleased = false;
            if(centerButton != null) 
            {
				centerButton.fire();
            }
        }
        if(MainCanvas.keysPressed[i[6]] || isButtonTouched(MainCanvas.currentScreen.leftButton))
        {
            MainCanvas.keysPressed[i[6]] = false;
            moveDirection = i[5];
            MainCanvas.pointerReleased = false;
			// While the chat bar is open, the left and right keys act on its textPanel and
			// titlePanel; the center key always fires centerButton.
			if(ActionBar.getInstance().visible) 
			{
        		if (ActionBar.getInstance().textPanel != null) 
				{
		        	ActionBar.getInstance().textPanel.fire();
				}
			} 
			else if(leftButton != null) 
			{
                leftButton.fire();
            }
        }
        if (MainCanvas.keysPressed[i[12]] || isButtonTouched(MainCanvas.currentScreen.rightButton))
        {
            MainCanvas.keysPressed[i[12]] = false;
            moveDirection = i[5];
            MainCanvas.pointerReleased = false;
			if(ActionBar.getInstance().visible) 
			{
        		if (ActionBar.getInstance().titlePanel != null) 
				{
		        	ActionBar.getInstance().titlePanel.fire();
				}
			} 
			else if(rightButton != null) 
			{
                rightButton.fire();
            }
        }
    }

    /**
     * Touch screens get a different bar height, and offsetY sets the height of every hit rectangle
     * in isButtonTouched.
     */
    public static void setStatusRow()
    {
        if(MainCanvas.touchEnabled)
        {
            offsetY = i[8];
        } else
        {
            offsetY = i[9];
        }
    }

    public static void clearPosition()
    {
        originX = i[11];
        offsetX = i[11];
        offsetY = i[11];
        moveDirection = i[11];
    }

    public static void initClone()
    {
        ClassPreloader.preload(i[1]);
        initGraphics();
    }

    /**
     * Returns true only for a completed tap (pointerPressed and pointerReleased both set) inside
     * one of three rectangles. Each is offsetX wide and offsetY plus i[13] high, and starts
     * offsetY plus i[10] above the bottom edge: left at x i[11], right flush with the right edge,
     * and center at (screenWidth - offsetX) >> i[7], since >> binds looser than minus. A pointer
     * that only hovers over a rectangle still records that zone in moveDirection.
     */
    public static boolean isButtonTouched(MenuItem slot)
    {
        if(slot == null) {
            return false;
		}
        // A slot with its own nonzero position does its own hit test instead.
        if(slot.posX != 0 && slot.posY != 0)
        {
            return slot.hitTest();
        }
        // With a dialog open, the center, left and right zones map to its downSprite, upSprite and
        // fireSprite; the right zone also accepts the chat bar's titlePanel.
        if(MainCanvas.activeDialog != null)
        {
            if(MainCanvas.activeDialog.downSprite != null && MainCanvas.isPointerInside(MainCanvas.screenWidth - offsetX >> i[7], MainCanvas.screenHeight - offsetY - i[10], offsetX, offsetY + i[13]))
            {
                moveDirection = i[7];
                if(slot == MainCanvas.activeDialog.downSprite)
                {
                    if(MainCanvas.pointerPressed && MainCanvas.pointerReleased) {
                        return true;
					}
                }
            }
            if(MainCanvas.activeDialog.upSprite != null && MainCanvas.isPointerInside(i[11], MainCanvas.screenHeight - offsetY - i[10], offsetX, offsetY + i[13]))
            {
                moveDirection = i[11];
                if(slot == MainCanvas.activeDialog.upSprite)
                {
                    if(MainCanvas.pointerPressed && MainCanvas.pointerReleased) {
                        return true;
					}
                }
            }
            if(MainCanvas.activeDialog.fireSprite != null && MainCanvas.isPointerInside(MainCanvas.screenWidth - offsetX, MainCanvas.screenHeight - offsetY - i[10], offsetX, offsetY + i[13]))
            {
                moveDirection = i[14];
                if(slot == MainCanvas.activeDialog.fireSprite || slot == ActionBar.getInstance().titlePanel)
                {
                    if(MainCanvas.pointerPressed && MainCanvas.pointerReleased) {
                        return true;
					}
                }
            }
        } else
        {
            if(slot == MainCanvas.currentScreen.leftButton && MainCanvas.isPointerInside(i[11], MainCanvas.screenHeight - offsetY - i[10], offsetX, offsetY + i[13]))
            {
                moveDirection = i[11];
                if(MainCanvas.pointerPressed && MainCanvas.pointerReleased) {
                    return true;
				}
            }
            if(slot == MainCanvas.currentScreen.rightButton && MainCanvas.isPointerInside(MainCanvas.screenWidth - offsetX, MainCanvas.screenHeight - offsetY - i[10], offsetX, offsetY + i[13]))
            {
                moveDirection = i[14];
                if(MainCanvas.pointerPressed && MainCanvas.pointerReleased) {
                    return true;
				}
            }
            // While a text input is open, the center zone answers for any slot asked about.
            if(slot == MainCanvas.currentScreen.centerButton || TextInput.current != null)
            {
                if(MainCanvas.isPointerInside(MainCanvas.screenWidth - offsetX >> i[7], MainCanvas.screenHeight - offsetY - i[10], offsetX, offsetY + i[13]))
                {
                    moveDirection = i[7];
                    if(MainCanvas.pointerPressed && MainCanvas.pointerReleased) {
                        return true;
					}
                }
            }
        }
        return false;
    }

    public static void initGraphics()
    {
        ClassLinker.link(i[0]);
        initSound();
    }

    public static void initSound()
    {
        ClassTracker.noop(i[0]);
        initWorld();
    }

    public void tick()
    {
    }

    public static void clearState()
    {
        originX = i[11];
        offsetX = i[11];
        offsetY = i[11];
        moveDirection = i[11];
    }

    public static void clearAll()
    {
        originX = i[11];
        offsetX = i[11];
        offsetY = i[11];
        moveDirection = i[11];
    }

    public void show()
    {
        // Clears keys and pointer so that input meant for the old screen does not reach this one.
        // The old screen's onClose runs before the swap, even when the old screen is this one.
        MainCanvas.clearKeys();
        MainCanvas.clearPointer();
        if(MainCanvas.currentScreen != null)
        {
            MainCanvas.currentScreen.onClose();
        }
        MainCanvas.currentScreen = this;
        MainCanvas.instance.setFullScreenMode(true);
    }

    public void onClose()
    {
    }

    static private int i[];

    /**
     * initConstantTable must run first, because the load chain after it (initClone, initGraphics,
     * initSound, initWorld, resetViewport) indexes i.
     */
    static 
    {
        initConstantTable();
		NHQuyet.regClass(i[1]);
        initClone();
    }

	private static void initConstantTable() 
	{
		i = new int[17];
		i[0] = (183 + 120 - 202 + 85 ^ 114 + 43 - 122 + 116);
		i[1] = 65 ^ 96;
		i[2] = 12 ^ 4;
		i[3] = 36 ^ 98;
		i[4] = ((42 ^ 9) ^ (73 ^ 124));
		i[5] = -1;
		i[6] = 110 ^ 98;
		i[7] = 1;
		i[8] = 173 ^ 183;
		i[9] = 126 ^ 102;
		i[10] = 126 ^ 123;
		i[11] = (74 ^ 7) & ~(111 ^ 34);
		i[12] = 211 ^ 188 ^ (240 ^ 146);
		i[13] = 47 ^ 37;
		i[14] = 1 + 1;
		i[15] = 113 ^ 6 ^ (17 ^ 105);
		i[16] = 190 ^ 167;
	}
    public MenuItem leftButton;
    public static int moveDirection;
    public MenuItem centerButton;
    public MenuItem rightButton;
    public static int offsetY;
    public static int originX;
    public static int offsetX;

}
