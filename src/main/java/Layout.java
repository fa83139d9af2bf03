/**
 * Anchor of a skill icon on the skill bar.
 */
public final class Layout {
    /**
     * 3 is the MIDP anchor HCENTER (1) combined with VCENTER (2).
     */
    public static int anchor = 3;
}
