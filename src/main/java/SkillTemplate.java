/**
 * Skill definition: kind, name, label texts, level, slot array and size.
 */
public final class SkillTemplate {
    public byte kind;
    public String name;
    public String[] labels;
    public int level;
    public SkillSlot[] sprites;
    public int width;
    public int height;
}
