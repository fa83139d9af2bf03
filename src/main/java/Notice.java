/**
 * Holds one timed notice: its text, size, value, label, attached list, x, lifetime and kind. The
 * constructor first fills in defaults of empty strings, -1 and a new list, then overwrites every
 * one of them with the arguments, so a null argument stays null; createdAt records the
 * construction time from System.currentTimeMillis.
 */
public final class Notice {
    public String text;
    public short height;
    public short width;
    public int value;
    public String label;
    public Class_ObjectList data;
    public int x;
    public int lifetime;
    public long createdAt;
    public byte kind;

    public Notice(final String text, final byte kind, final short height, final short width, final int value, final String label, final Class_ObjectList data, final int x, final int lifetime) {
        this.text = "";
        this.value = Notice.constants[0x0];
        this.label = "";
        this.data = new Class_ObjectList();
        this.x = Notice.constants[0x0];
        this.lifetime = Notice.constants[0x0];
        this.text = text;
        this.height = height;
        this.width = width;
        this.value = value;
        this.label = label;
        this.data = data;
        this.x = x;
        this.lifetime = lifetime;
        this.createdAt = System.currentTimeMillis();
        this.kind = kind;
    }

    private static void initConstants() {
        (Notice.constants = new int[0x1])[0x0] = -" ".length();
    }

    private static int[] constants;

    static {
        initConstants();
    }
}
