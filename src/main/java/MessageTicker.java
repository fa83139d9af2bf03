/**
 * A static ticker that queues short messages and scrolls them one at a time across a strip near
 * the bottom of the screen. enqueue and enqueueStyled first try to merge the text into the shown
 * or last queued message; otherwise they add a TickerMessage and drop the oldest once the queue
 * passes a cap. update, called once per frame, moves a state machine through slide-in, hold,
 * scroll-out, wait and pick, and draw clips to the strip and draws the current text at
 * scrollOffset. queue is null until initialize, which the static initializer reaches through
 * _cinitclone, reinitialize, prepareStart and start. Five reset methods each drop the queue and
 * zero every field.
 */
public final class MessageTicker {

    // States: 0 slides the message in, 2 holds it, 3 scrolls it out, 4 waits, 5 takes the next queued message.
    public static void update()
    {
        if(isZero(state))
        {
            // The slide-in eases toward targetOffset by a third of the gap each frame, e.g. from
            // 240 toward 2 it goes 161, 108, 73. Integer division would stall once the gap is
            // under three, so the offset is snapped instead.
            scrollOffset += (targetOffset - scrollOffset) / constants[17];
            if(isLess(scrollOffset - targetOffset, constants[17]))
            {
                scrollOffset = targetOffset + constants[1];
                state = constants[1];
                stateTimer = constants[14];
            }
        }
        else
        if(isEqual(state, constants[1]))
        {
            stateTimer += constants[18];
            // stateTimer counts update calls, so the hold lasts the message's delay in frames.
            if(isGreater(stateTimer, currentLine.delay))
            {
                state = constants[17];
                stateTimer = constants[14];
            }
        }
        else
        if(isEqual(state, constants[17]))
        {
            // While the text's right end is still past the strip's right edge it moves out slowly,
            // two per frame; once the whole text is visible it moves in larger steps.
            if(isLess(scrollOffset + currentWidth, (targetOffset + MainCanvas.screenWidth) - constants[2]))
            {
                scrollOffset -= constants[19];
            } else
            {
                scrollOffset -= constants[1];
            }
            // Scroll-out ends only when the text's right end has passed the strip's left edge.
            if(isLess(scrollOffset + currentWidth, targetOffset))
            {
                state = constants[15];
                stateTimer = constants[14];
            }
        }
        else
        if(isEqual(state, constants[15]))
        {
            stateTimer += constants[18];
            // A fixed pause in frames before the next message is taken.
            if(isGreater(stateTimer, constants[12]))
            {
                state = constants[0];
                stateTimer = constants[14];
            }
        }
        else
        if(isEqual(state, constants[0]))
        {
            if(isPositive(queue.size()))
            {
                TickerMessage sd = (TickerMessage)queue.firstElement();
                queue.removeElementAt(constants[14]);
                // A dequeued copy of the shown text is thrown away, and state stays on pick, so
                // the next update tries the following entry.
                if(isNotNull(currentLine) && isTrue(sd.text.equals(currentLine.text) ? 1 : 0))
                {
                    return;
                }
                currentLine = sd;
                currentWidth = sd.style.stringWidth(currentLine.text);
                stateTimer = constants[14];
                state = constants[14];
                // A new message starts at the right screen edge and slides in from there.
                scrollOffset = MainCanvas.screenWidth;
            } else
            {
                // With the queue empty, currentLine becomes null, which makes draw skip the strip.
                currentLine = null;
            }
        }
    }

    /**
     * initialize must run again before enqueue, update or isIdle, because each of them reads
     * queue.
     */
    public static void reset()
    {
        queue = null;
        currentLine = null;
        state = constants[14];
        stateTimer = constants[14];
        scrollOffset = constants[14];
        currentWidth = constants[14];
        targetOffset = constants[14];
        boxHeight = constants[14];
    }

    private static boolean isLess(int lv, int rv) {
        return lv < rv;
    }

    public static void start()
    {
        // Registers before initialize builds the queue.
        Registrar.register(constants[3]);
        initialize();
    }

    private static boolean isNull(Object o) {
        return o == null;
    }

    public static void reinitialize()
    {
        Bootstrap.run(constants[4]);
        prepareStart();
    }

    private static boolean isZero(int value) {
        return value == 0;
    }

    public static void enqueue(String text)
    {
        // Text that merges into an existing message adds no entry.
        if(isZero(tryAppend(text) ? 1 : 0))
        {
            if(isEqual(MainCanvas.screenWidth, constants[20]))
            {
                targetOffset = constants[18];
            }
            // The oldest entry is removed before adding, so the queue never holds more than one
            // above the cap.
            if(isGreater(queue.size(), constants[12]))
            {
                queue.removeElementAt(constants[14]);
            }
            queue.addElement(new TickerMessage(text));
        }
    }

    private static boolean isEqual(int lv, int rv) {
        return lv == rv;
    }

    public static void resetFields()
    {
        queue = null;
        currentLine = null;
        state = constants[14];
        stateTimer = constants[14];
        scrollOffset = constants[14];
        currentWidth = constants[14];
        targetOffset = constants[14];
        boxHeight = constants[14];
    }

    /**
     * Puts state on pick, so the first update takes the first queued message.
     */
    public static void initialize()
    {
        queue = new Class_ObjectList();
        state = constants[0];
        targetOffset = constants[1];
        boxHeight = constants[2];
    }

    private static boolean isNotEqual(int lv, int rv) {
        return lv != rv;
    }

    private static boolean isPositive(int value) {
        return value > 0;
    }

    public static boolean isIdle()
    {
        // Idle means waiting to pick with nothing queued; a message in any other phase counts as
        // busy.
        if(!isEqual(state, constants[0]) || !isZero(queue.size()))
        {
            return constants[14] != 0;
        } else
        {
            return constants[18] != 0;
        }
    }

    public static void _clears()
    {
        queue = null;
        currentLine = null;
        state = constants[14];
        stateTimer = constants[14];
        scrollOffset = constants[14];
        currentWidth = constants[14];
        targetOffset = constants[14];
        boxHeight = constants[14];
    }

    public static void prepareStart()
    {
        Placeholder.noop(constants[4]);
        start();
    }

    private static boolean isNotNull(Object o) {
        return o != null;
    }

    public static void clearAll()
    {
        queue = null;
        currentLine = null;
        state = constants[14];
        stateTimer = constants[14];
        scrollOffset = constants[14];
        currentWidth = constants[14];
        targetOffset = constants[14];
        boxHeight = constants[14];
    }

    public static void clearState()
    {
        queue = null;
        currentLine = null;
        state = constants[14];
        stateTimer = constants[14];
        scrollOffset = constants[14];
        currentWidth = constants[14];
        targetOffset = constants[14];
        boxHeight = constants[14];
    }

    public static void _cinitclone()
    {
        Preloader.preload(constants[5]);
        reinitialize();
    }

    private static Class_ObjectList queue;
    private static TickerMessage currentLine;
    private static int state;
    private static int stateTimer;
    private static int scrollOffset;
    private static int currentWidth;
    private static int targetOffset;
    /**
     * Strip height; it stays zero until initialize sets it.
     */
    private static int boxHeight;
    private static int[] constants;

    private static void initConstants() {
        constants = new int[23];
        constants[0] = 0x8a ^ 0x8f;
        constants[1] = "  ".length();
        constants[2] = 39 + 130 - 68 + 34 ^ 49 + 103 - 131 + 126;
        constants[3] = 0x84 ^ 0xa9 ^ (0x3c ^ 0x21);
        constants[4] = 0x97 ^ 0xad ^ (0x3c ^ 0x27);
        constants[5] = 8 ^ 0x2c ^ (0x74 ^ 0x45);
        constants[6] = 0x80 ^ 0xa6 ^ (0x8a ^ 0xbb);
        constants[7] = -(~0x10 & 0x3e1a) & (~0x14 & 0x3fdf);
        constants[8] = (0x9b ^ 0x84) + (0xeb ^ 0x9b) - (0x8a ^ 0xbd) + (0xa0 ^ 0x8a);
        constants[9] = ~0xe0b & 0xf0f;
        constants[10] = 0x9c ^ 0xa2 ^ (0x23 ^ 0x4d);
        constants[11] = 78 + 46 - 68 + 104;
        constants[12] = 0xa8 ^ 0xa2;
        constants[13] = 0x24 ^ 0x56 ^ (0x30 ^ 0x7e);
        constants[14] = (0xde ^ 0x94) & ~(0x6f ^ 0x25);
        constants[15] = 0xf0 ^ 0xbc ^ (0x27 ^ 0x6f);
        constants[16] = 0x3e ^ 0x36;
        constants[17] = "   ".length();
        constants[18] = " ".length();
        constants[19] = 0x56 ^ 0x50;
        constants[20] = 2 + 54 - -13 + 59;
        constants[21] = 13 + 39 - 8 + 143 ^ 103 + 164 - 198 + 119;
        constants[22] = 0xdf ^ 0xb1 ^ (0x90 ^ 0xc7);
    }

    static
    {
        initConstants();
        NHQuyet.regClass(MessageTicker.constants[5]);
        // This chain ends in initialize, so the queue exists as soon as the class has loaded.
        _cinitclone();
    }

    private static boolean isTrue(int value) {
        return value != 0;
    }

    // Returns true when the text needs no new queue entry: it repeats the shown or last queued message,
    // or shares their first characters and only its differing tail (from the first digit on) is appended.
    private static boolean tryAppend(String s) {
        if(isNotNull(currentLine) && isNotNull(currentLine.text) && isTrue(s.equals(currentLine.text) ? 1 : 0))
        {
            return constants[18] != 0;
        }
        if(isPositive(queue.size()) && isTrue(s.equals(((TickerMessage)queue.lastElement()).text) ? 1 : 0))
        {
            return constants[18] != 0;
        }
        // Texts shorter than the prefix length never merge, which also keeps the substring calls
        // below in range.
        if(isLess(s.length(), constants[16]))
        {
            return constants[14] != 0;
        }
        // Merging into the shown line is allowed only before the scroll-out phase begins. A slide-in
        // goes on and a hold restarts, so the merged text stays on screen for a full delay.
        if(isNotNull(currentLine) && isNotNull(currentLine.text) && isLess(state, constants[17]) && isAtLeast(currentLine.text.length(), constants[16]) && isTrue(s.substring(constants[14], constants[16]).equals(currentLine.text.substring(constants[14], constants[16])) ? 1 : 0))
        {
            int i;
            // Starts past the shared prefix and moves on while both texts match at i and the
            // character is outside the excluded range; t is the rest of s from the first mismatch
            // or excluded character.
            for(i = constants[21]; isLess(i, s.length()) && isLess(i, currentLine.text.length()) && (!isAtLeast(s.charAt(i), constants[3]) || isGreater(s.charAt(i), constants[22])) && !isNotEqual(s.charAt(i), currentLine.text.charAt(i)); i++) { }
            String t = s.substring(i, s.length());
            // The text grows with each merge, so its width is measured again for the scroll-out.
            currentLine.text += ", " + t;
            currentWidth = currentLine.style.stringWidth(currentLine.text);
            stateTimer = constants[14];
            return constants[18] != 0;
        }
        String last;
        // Same merge into the last queued entry; its width is not needed yet, since width is
        // measured when the entry is taken off the queue.
        if(isPositive(queue.size()) && isAtLeast((last = ((TickerMessage)queue.lastElement()).text).length(), constants[16]) && isTrue(s.substring(constants[14], constants[16]).equals(last.substring(constants[14], constants[16])) ? 1 : 0))
        {
            int i;
            for(i = constants[21]; isLess(i, s.length()) && isLess(i, last.length()) && (!isAtLeast(s.charAt(i), constants[3]) || isGreater(s.charAt(i), constants[22])) && !isNotEqual(s.charAt(i), last.charAt(i)); i++) { }
            String t = s.substring(i, s.length());
            ((TickerMessage)queue.lastElement()).text = last + ", " + t;
            return constants[18] != 0;
        } else
        {
            return constants[14] != 0;
        }
    }

    private static boolean isAtLeast(int lv, int rv) {
        return lv >= rv;
    }

    private static boolean isGreater(int lv, int rv) {
        return lv > rv;
    }

    public static void enqueueStyled(String s, int delay, Fonts style)
    {
        // Works like enqueue but keeps the caller's font and hold delay.
        if(isZero(tryAppend(s) ? 1 : 0))
        {
            if(isEqual(MainCanvas.screenWidth, constants[20]))
            {
                targetOffset = constants[18];
            }
            if(isGreater(queue.size(), constants[12]))
            {
                queue.removeElementAt(constants[14]);
            }
            queue.addElement(new TickerMessage(s, style, delay));
        }
    }

    public static void draw(GraphicsContext g)
    {
        int tmp = targetOffset;
        int yPos = MainCanvas.screenHeight - constants[6];
        int width = MainCanvas.screenWidth;
        // On touch screens the strip's position and width depend on a screen-width threshold, and
        // targetOffset is rewritten on every draw so the next slide-in aims at that strip's left
        // edge.
        if(isTrue(MainCanvas.touchEnabled ? 1 : 0))
        {
            if(isAtLeast(MainCanvas.screenWidth, constants[7]))
            {
                tmp = constants[8];
                width = MainCanvas.screenWidth - constants[9];
            } else
            {
                tmp = constants[10];
                width = MainCanvas.screenWidth - constants[11] - constants[12];
            }
            yPos = MainCanvas.screenHeight - constants[13];
            targetOffset = tmp + constants[1];
        }
        // Nothing is drawn when no message is shown or when an active dialog has a downSprite.
        if(!isNotNull(currentLine) || isNotNull(MainCanvas.activeDialog) && !isNull(MainCanvas.activeDialog.downSprite))
        {
            return;
        }
        g.setClip(constants[14], constants[14], MainCanvas.screenWidth, MainCanvas.screenHeight);
        if(isTrue(MainCanvas.touchEnabled ? 1 : 0))
        {
            // Touch layouts draw a frame a little larger than the strip; other layouts fill a
            // plain rectangle.
            PaintUtil.drawFrame(tmp, yPos - constants[15], width + constants[12], boxHeight + constants[16], g);
        } else
        {
            g.setColor(constants[14]);
            g.fillScaledRect(tmp - constants[1], yPos, width + constants[1], boxHeight);
        }
        // Clips to the strip, so text that has scrolled outside it stays hidden.
        g.setClip(tmp, yPos, width, boxHeight);
        // Text is drawn at scrollOffset, the value update moves each frame.
        currentLine.style.drawString(g, currentLine.text, scrollOffset, yPos + constants[17], constants[14]);
    }
}
