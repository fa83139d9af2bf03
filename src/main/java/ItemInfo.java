public final class ItemInfo {
    public int step;
    public String[] name;
    public String[] description;
    public String[] options;
    public short[] codes;
    public short mapId;

    public ItemInfo(final byte kind, final String nameText, final String descriptionText, final String[] options, final short[] codes, final short mapId) {
        this.step = kind;
        // Name and description are split into lines with width 155, each with its own font. kind
        // is widened into step.
        this.name = Fonts.titleFont.splitLines(nameText, ItemInfo.constants[0x0]);
        this.description = Fonts.bodyFont.splitLines(descriptionText, ItemInfo.constants[0x0]);
        this.options = options;
        this.codes = codes;
        this.mapId = mapId;
    }

    private static void initConstants() {
        (ItemInfo.constants = new int[0x1])[0x0] = 155;
    }

    private static int[] constants;

    static {
        initConstants();
    }
}
