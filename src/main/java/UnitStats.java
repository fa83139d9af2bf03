/**
 * Plain per-unit record: sprite, kind, level, current and maximum HP and MP, and combat stats.
 */
public final class UnitStats {
    public int sprite;
    public int kind;
    public int count;
    public int level;
    public int hp;
    public int mp;
    public int maxHp;
    public int maxMp;
    public int attack;
    public int defense;
    public int hitRate;
    public int evasion;
    public int speed;
}
