/**
 * The trade with another player: the partner's name and the amount asked for.
 */
public final class TradeSession {
    /**
     * The tests show the seller setting these to the buyer's name and the count bought, e.g. "bob"
     * and 3.
     */
    public static String inputText = "";
    public static int inputValue;
}
