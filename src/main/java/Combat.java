/**
 * The skill and targets of the own character's attacks.
 */
public final class Combat {
    public static SkillSlot skill;
    public static Class_ObjectList mobTargets = new Class_ObjectList();
    public static Class_ObjectList charTargets = new Class_ObjectList();

    /** Attacks the targets with the skill. */
    public static void start() {
        // Always sends kind 1 with both lists, even when they are empty. skill is not passed.
        Service.getInstance().attack(mobTargets, charTargets, 1);
    }
}
