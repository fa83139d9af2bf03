/**
 * Base of the quest runners: each update gets the own character, the task's map and the task's
 * NPC; the target item and monster that the runner sets in that update say what to hunt, and the
 * base hunts them on the map the runner has reached.
 */
public class AutoQuest extends AutoTask {
    public int targetItem = -1;
    public int targetMob = -1;
    public int targetCount;
    /** Kills of the current task step, and the monster being attacked. */
    private int kills;
    private int taskStep = -1;
    private Creature prey;

    public void init() {
        this.targetItem = -1;
        this.targetMob = -1;
        this.targetCount = 0;
    }

    public boolean isReady(Player player) {
        return player != null;
    }

    public void setTargetItem(int itemId) {
        this.targetItem = itemId;
    }

    public void setTargetMob(int mobId, int count) {
        this.targetMob = mobId;
        this.targetCount = count;
    }

    /**
     * Hook for subclasses to set targetItem and targetMob. init has reset both to -1 just before
     * this call.
     */
    public void update(Player player, byte mapId, byte npcId) {
    }

    /**
     * Goes for the monsters of targetMob (any monster when it is -1) until targetCount of them
     * are killed in this task step, and picks up the items of targetItem lying on the map.
     */
    void hunt(Player player) {
        // A prey at hp 0 or below counts as one kill, and only once, because prey is cleared right
        // after.
        if (this.prey != null && this.prey.hp <= 0) {
            ++this.kills;
            this.prey = null;
        }
        // Items come before monsters: one pick-up request per pass, and then the pass ends.
        for (int i = 0; this.targetItem >= 0 && i < GameScreen.mapItems.size(); ++i) {
            Sprite item = (Sprite)GameScreen.mapItems.elementAt(i);
            if (item.template != null && item.template.id == this.targetItem) {
                Player.moveTo(item.x, item.y);
                Service.getInstance().pickItem(item.kind);
                return;
            }
        }
        // With targetCount 0, the init value, no monster is hunted.
        if (this.kills >= this.targetCount) {
            return;
        }
        // A prey that has left the monster list is replaced by the nearest live monster that
        // matches.
        if (!GameScreen.monsters.contains(this.prey)) {
            this.prey = null;
            int nearest = -1;
            for (int i = 0; i < GameScreen.monsters.size(); ++i) {
                Creature monster = (Creature)GameScreen.monsters.elementAt(i);
                int distance = MathUtil.distance(player.x, player.y, monster.posX, monster.posY);
                if (monster.hp > 0 && (this.targetMob < 0 || monster.state == this.targetMob) && (nearest < 0 || distance < nearest)) {
                    nearest = distance;
                    this.prey = monster;
                }
            }
            if (this.prey == null) {
                return;
            }
        }
        SkillSlot skill = Combat.skill;
        // Walks only when the prey is outside the skill's x or y reach.
        if (Math.abs(player.x - this.prey.posX) > skill.getX() || Math.abs(player.y - this.prey.posY) > skill.getY()) {
            Player.moveTo(this.prey.posX, this.prey.posY);
        }
        // Attacks when isExpired is false, and resets the skill's start time at each attack.
        if (!skill.isExpired()) {
            skill.startTime = System.currentTimeMillis();
            skill.visible = true;
            Combat.mobTargets.removeAllElements();
            Combat.charTargets.removeAllElements();
            Combat.mobTargets.addElement(this.prey);
            Combat.start();
        }
    }

    protected void update() {
        Player player = Player.current();
        if (this.isReady(player)) {
            ItemInfo task = player.taskProgress;
            // taskId goes in the high bits and step in the low 8 bits. For example, taskId 2 at
            // step 3 gives 515; a change resets kills and prey.
            int step = task == null ? -1 : player.taskId << 8 | task.step;
            if (step != this.taskStep) {
                this.taskStep = step;
                this.kills = 0;
                this.prey = null;
            }
            this.init();
            // With no task progress, the current map is passed.
            this.update(player, (byte)(task == null ? GameMap.mapId : task.mapId), GameScreen.getTargetCode());
            this.hunt(player);
        }
    }
}
