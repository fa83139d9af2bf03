/**
 * The in-game world screen.
 */
public class GameScreen extends BaseScr implements ActionHandler {
    private static GameScreen instance;
    /** Private chats with unread lines are marked in the menu while this is set. */
    public static boolean highlightNew;
    /** Other players, NPCs, monsters, items lying on the map, party rows. */
    public static Class_ObjectList chars = new Class_ObjectList();
    public static Class_ObjectList npcs = new Class_ObjectList();
    public static Class_ObjectList monsters = new Class_ObjectList();
    public static Class_ObjectList mapItems = new Class_ObjectList();
    public static Class_ObjectList listEntries = new Class_ObjectList();
    public static Class_Animation[] effects = new Class_Animation[0];
    public static Part[] parts = new Part[0];
    public static SkillTemplate[] skillTemplates = new SkillTemplate[0];
    public static int cameraX;
    public static int cameraY;
    public static int viewWidth;
    public static int viewHeight;
    /** The tile columns and the bottom row in view. */
    public static int leftCol;
    public static int rightCol;
    public static int bottomRow;
    public static int scrollX;
    /** Set by a monster's hit on the own character: the screen flashes for flashTimer frames. */
    public static int flashActive;
    public static int flashTimer;
    public static boolean effectPlaying;
    public static int dialogX;
    public static int dialogY;
    public static int dialogWidth;
    public static int dialogHeight;
    /** Trade with another player. */
    public static boolean isTrading;
    public static int tradeState;
    public static int partnerTradeState;
    public static int tradeCoin;
    public static int partnerCoin;
    public static Class_Item[] myTradeItems;
    public static Class_Item[] partnerTradeItems = new Class_Item[0];
    /** Upgrade: the item, its materials, and the cost tables by upgrade level. */
    public static Class_Item upgradeItem;
    public static Class_Item[] upgradeMaterials;
    public static int[] upgradeCost = new int[16];
    public static int[] upgradeCrystals = new int[16];
    public static int[] firstUpgradeCost = new int[16];
    public static int[] firstUpgradeCrystals = new int[16];
    public static int[] specialUpgradeCost = new int[16];
    public static int[] specialUpgradeCrystals = new int[16];
    /** Items of the shop the own character stands at. */
    public static int stockCount;
    /** Players in each zone of the map. */
    public static int[] zonePlayerCounts = new int[0];

    public static GameScreen getInstance() {
        return instance == null ? (instance = new GameScreen()) : instance;
    }

    /** Runs a menu command that the world screen owns. */
    public void runCommand(int code, Object data) {
        this.onEvent(code, data);
    }

    public void onEvent(int code, Object data) {
    }

    public static void setDialogSize(int width, int height) {
        dialogWidth = width;
        dialogHeight = height;
    }

    /** Whether a map point is inside the view. */
    public static boolean isOnScreen(int x, int y) {
        return x >= cameraX - 24 && x <= cameraX + viewWidth + 24 && y >= cameraY - 24 && y <= cameraY + viewHeight + 48;
    }

    public static Player findPlayer(int id) {
        for (int i = 0; i < chars.size(); ++i) {
            Player p = (Player)chars.elementAt(i);
            if (p.charId == id) {
                return p;
            }
        }
        return null;
    }

    public static Class_Npc findNpc(int code) {
        for (int i = 0; i < npcs.size(); ++i) {
            Class_Npc npc = (Class_Npc)npcs.elementAt(i);
            if (npc.info.code == code) {
                return npc;
            }
        }
        return null;
    }

    /** The NPC code the own character's task points to, or -1. */
    public static byte getTargetCode() {
        ItemInfo task = Player.current().taskProgress;
        return task == null || task.codes == null || task.step >= task.codes.length ? -1 : (byte)task.codes[task.step];
    }

    /** Rebuilds what the screen derives from the task and the lists. */
    public static void refresh() {
    }

    public static void showInfo(String text) {
        MessageTicker.enqueue(text);
    }

    /** Talks to an NPC and answers its menu with the choice. */
    public static void openNpcMenu(int npcId, int menuId, int choice) {
        Service.getInstance().talkNpc(npcId, menuId);
    }

    public static void cancelTrade() {
        isTrading = false;
        tradeState = 0;
        partnerTradeState = 0;
    }
}
