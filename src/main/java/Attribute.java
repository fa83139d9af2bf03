/**
 * Turns a stat value into display text by putting it in place of # in its type's prefix through
 * Utils.replaceAll. The three scale codes in the constants table select a thousandths display
 * instead of the plain integer.
 */
public final class Attribute {
    public AttributeType info;
    public int value;
    private String cachedText;

    public final String getText() {
        // This class never clears cachedText, so changes to value or info after the first call do
        // not alter the returned text.
        if (isNull(this.cachedText)) {
            if (isNotEqual(this.info.scale, Attribute.constants[0x0])) {
                if (isNotEqual(this.info.scale, Attribute.constants[0x1])) {
                    if (isNotEqual(this.info.scale, Attribute.constants[0x2])) {
                        this.cachedText = Utils.replaceAll(this.info.prefix, "#", String.valueOf(this.value));
                        return this.cachedText;
                    }
                }
            }
            // values of these scales are shown divided by 1000
            final float scaled = this.value / 1000.0f;
            // E.g. value 1500 gives 1.5 and value 2000 gives 2.0.
            this.cachedText = Utils.replaceAll(this.info.prefix, "#", String.valueOf(scaled));
        }
        return this.cachedText;
    }

    private static boolean isNotEqual(final int n, final int other) {
        return n != other;
    }

    private static boolean isNull(final Object o) {
        return o == null;
    }

    private static void initConstants() {
        (Attribute.constants = new int[0x3])[0x0] = (0x33 ^ 0xD);
        Attribute.constants[0x1] = 0x40;
        Attribute.constants[0x2] = 0x46;
    }

    private static int[] constants;

    static {
        initConstants();
    }
}
