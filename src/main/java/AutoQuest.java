/**
 * Base of the quest runners: each update gets the own character and where it stands; the target
 * item and monster say what the runner is after.
 */
public class AutoQuest extends AutoTask {
    public int targetItem = -1;
    public int targetMob = -1;
    public int targetCount;

    public void init() {
        this.targetItem = -1;
        this.targetMob = -1;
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

    public void update(Player player, byte mapId, byte npcId) {
    }

    protected void update() {
        Player player = Player.current();
        if (this.isReady(player)) {
            this.update(player, (byte)GameMap.mapId, (byte)GameMap.zoneId);
        }
    }
}
