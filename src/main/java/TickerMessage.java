/**
 * One ticker entry holding its text, font and hold delay in frames. The one-argument constructor
 * uses the ticker font and a default delay. text is public and mutable because MessageTicker
 * appends merged text to it.
 */
public final class TickerMessage {

    public TickerMessage(String s)
    {
        style = Fonts.tickerFont;
        text = s;
        delay = constants[0];
    }

    public TickerMessage()
    {
    }

    public TickerMessage(String s, Fonts style, int delay)
    {
        this.style = style;
        text = s;
        this.delay = delay;
    }
    Fonts style;
    public String text;
    public int delay;
    private static int[] constants;

    private static void initConstants() {
        constants = new int[1];
        constants[0] = 0x3f ^ 0x24 ^ (0x8b ^ 0x84);
    }

    static
    {
        initConstants();
    }
}
