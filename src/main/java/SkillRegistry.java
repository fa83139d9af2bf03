/**
 * Keeps a static table of SkillSlot objects keyed by their short id: register adds or replaces a
 * slot and lookup returns it, or null for an unknown id. Loading the class runs a chain of hook
 * calls, _cinitclone, loadAll, loadMid then loadFirst, which ends in init creating the table. Each
 * of the five reset methods only drops the table, after which register and lookup throw
 * NullPointerException until init runs again.
 */
public final class SkillRegistry {
    private static CacheTable registry;

    private static void initConstants() {
        SkillRegistry.constants = new int[0x3];
        SkillRegistry.constants[0x0] = 44;
        SkillRegistry.constants[0x1] = 22;
        SkillRegistry.constants[0x2] = 9;
    }

    private static int[] constants;

    static {
        initConstants();
        NHQuyet.regClass(SkillRegistry.constants[0x2]);
        _cinitclone();
    }

    public static void init() {
        registry = new CacheTable();
    }

    public static void loadFirst() {
        LoadHook.run(SkillRegistry.constants[0x0]);
        init();
    }

    public static void loadMid() {
        NoopHook.noop(SkillRegistry.constants[0x1]);
        loadFirst();
    }

    public static void loadAll() {
        StartupHook.run(SkillRegistry.constants[0x1]);
        loadMid();
    }

    public static void _cinitclone() {
        Preloader.preload(SkillRegistry.constants[0x2]);
        loadAll();
    }

    public static void unload() {
        registry = null;
    }

    public static void dispose() {
        registry = null;
    }

    public static void discard() {
        registry = null;
    }

    public static void clearCache() {
        registry = null;
    }

    public static void _clears() {
        registry = null;
    }

    public static void register(final SkillSlot slot) {
        SkillRegistry.registry.put(new Short(slot.id), (Object) slot);
    }

    public static SkillSlot lookup(final short id) {
        return (SkillSlot) SkillRegistry.registry.get(new Short(id));
    }
}
