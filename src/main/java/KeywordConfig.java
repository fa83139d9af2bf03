/**
 * The keyword lists of the auto helpers, separated by ";".
 */
public final class KeywordConfig {
    /**
     * Starts empty. MathUtil.split on "" gives one empty entry.
     */
    public static String filterText = "";
}
