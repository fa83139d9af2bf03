/*
 * Runs the world screen as a lazily created singleton. tick centers the camera on the own
 * character and updates NPCs, players, monsters, dropped items and effects. updateInput turns held
 * arrow keys or a tap into a walk, key 0 into the next skill, and key 5 into an attack, a pickup
 * or an NPC talk. paint draws tiles, entities and the HUD, then BaseScr.paint adds the soft-key
 * bar. Menu entries are MenuItems whose codes come back through onEvent, which either builds a
 * submenu in MainCanvas.inputBox or sends a Service request.
 */
import javax.microedition.lcdui.Display;

/**
 * The in-game world screen.
 */
public class GameScreen extends BaseScr implements ActionHandler {
    /**
     * Created on the first getInstance call and reused afterwards.
     */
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
    /**
     * Top-left corner of the view in map pixels, recomputed each tick.
     */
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
    /**
     * Tables of 16 entries; Utils.totalScore indexes upgradeCrystals by an item's owner id and
     * skips ids outside the table.
     */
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

    /** Commands of the world screen and its menu. */
    public static final int MENU = 1;
    public static final int NEXT_MAP = 2;
    public static final int SETTINGS = 3;
    public static final int ON_OFF_TIME = 4;
    public static final int AUTO_SELL = 5;
    public static final int AUTO_QUEST = 6;
    public static final int AUTO_QUEST_CLASS = 7;
    public static final int AUTO_STOP = 8;
    public static final int NPC_CHOICE = 9;
    public static final int TEXT_OK = 10;
    public static final int TWO_TEXTS_OK = 11;
    public static final int CHAT = 12;
    public static final int MESSAGES = 13;
    public static final int NEW_CHAT = 14;
    public static final int BAG = 15;
    public static final int EQUIPMENT = 16;
    public static final int ITEM = 17;
    public static final int USE = 18;
    public static final int SPLIT = 19;
    public static final int UPGRADE = 20;
    public static final int SORT = 21;
    public static final int ITEM_EQUIPPED = 22;
    public static final int UNEQUIP = 23;
    public static final int AUTO_SELL_OK = 24;
    public static final int TRADE_ACCEPT = 25;
    /** The coins this character will pay in the trade it accepted, until the seller's offer comes. */
    public static int pendingCoins;
    /** Who asked this character to trade. */
    public static int tradeFrom;
    /** The private-chat list's commands (BigButtonMenu builds the same list). */
    public static final int OPEN_CHAT = 12001;
    public static final int CREATE_CHAT = 12006;
    public static final int LIST_BACK = 12008;
    /** The dialogs the server's text-input request opens. */
    public InputDialog inputDialog;
    public DoubleInputDialog doubleDialog;

    public GameScreen() {
        // The left soft key carries MENU, with this screen as its handler.
        this.leftButton = new MenuItem(Texts.menuLabel, this, MENU, null);
    }

    private MenuItem item(String text, int code, Object data) {
        return new MenuItem(text, this, code, data);
    }

    /** Runs a menu command that the world screen owns. */
    public void runCommand(int code, Object data) {
        this.onEvent(code, data);
    }

    public void onEvent(int code, Object data) {
        // A fresh list is built on each call; only the cases that call setItems show it.
        Class_ObjectList items = new Class_ObjectList();
        switch (code) {
            case MENU:
                items.addElement(this.item(Texts.bagLabel, BAG, null));
                items.addElement(this.item(Texts.equipmentLabel, EQUIPMENT, null));
                items.addElement(this.item(Texts.chatLabel, CHAT, null));
                items.addElement(this.item(Texts.messagesLabel, MESSAGES, null));
                items.addElement(this.item(Texts.nextMapLabel, NEXT_MAP, null));
                items.addElement(this.item(new AutoSell().toString(), AUTO_SELL, null));
                items.addElement(this.item(new AutoQuest20(0).toString(), AUTO_QUEST, null));
                // The stop entry appears only while an auto task is set.
                if (AutoSettings.task != null) {
                    items.addElement(this.item(Texts.stopAutoLabel, AUTO_STOP, null));
                }
                items.addElement(this.item(Texts.settingsLabel, SETTINGS, null));
                items.addElement(this.item(Texts.onOffLabel, ON_OFF_TIME, null));
                MainCanvas.inputBox.setItems(items);
                break;
            case AUTO_QUEST:
                for (int i = 0; i < Texts.classNames.length; ++i) {
                    // Class numbers are 1-based: with three class names, the entries carry 1, 2
                    // and 3.
                    items.addElement(this.item(Texts.classNames[i], AUTO_QUEST_CLASS, new Integer(i + 1)));
                }
                MainCanvas.inputBox.setItems(items);
                break;
            case NEXT_MAP:
                MainCanvas.showLoading(Texts.loadingText);
                Service.getInstance().sendRequestD();
                break;
            case AUTO_SELL:
                // The code is changed only after askTwoTexts has set the dialog up, so this
                // prompt's downSprite answers with AUTO_SELL_OK.
                this.askTwoTexts(Texts.autoSellSetup, Texts.itemIdLabel, Texts.priceLabel);
                this.doubleDialog.downSprite.code = AUTO_SELL_OK;
                break;
            case AUTO_SELL_OK: {
                MainCanvas.activeDialog = null;
                // A non-number in either box ends the case here without starting a task. If only
                // the price fails, AutoSell.slot already holds the new value.
                try {
                    AutoSell.slot = Integer.parseInt(this.doubleDialog.firstOption.getText());
                    AutoSell.unitPrice = Integer.parseInt(this.doubleDialog.secondOption.getText());
                } catch (NumberFormatException e) {
                    break;
                }
                Tile tile = TileRegistry.getTile((short)AutoSell.slot);
                // Without a tile name, the number itself becomes the label; for example, slot 57
                // gives "57".
                AutoSell.itemName = tile == null ? String.valueOf(AutoSell.slot) : tile.name;
                AutoSell seller = new AutoSell();
                // The map position is saved before the task is handed to AutoManager.
                seller.saveMapPosition();
                AutoManager.runTask(seller);
                break;
            }
            case TRADE_ACCEPT:
                MainCanvas.activeDialog = null;
                // A non-number amount sends no trade request. A valid amount stays in pendingCoins
                // until endTrade resets it.
                try {
                    pendingCoins = Integer.parseInt(this.inputDialog.box.getText());
                } catch (NumberFormatException e) {
                    break;
                }
                Service.getInstance().requestTrade(tradeFrom);
                break;
            case AUTO_QUEST_CLASS:
                AutoManager.runTask(new AutoQuest20(((Integer)data).intValue()));
                break;
            case AUTO_STOP:
                AutoSettings.task = null;
                break;
            case CHAT:
                ActionBar.getInstance().open(null);
                break;
            case BAG:
            case EQUIPMENT: {
                // Only slots holding an item with an owner are listed. The data is the slot index,
                // not the position in the list, so empty slots keep the indices aligned. A stack
                // with priority 5 reads as the name plus " x5". With no entries, the menu is not
                // shown.
                Class_Item[] list = code == BAG ? Player.current().inventory : Player.current().equipment;
                for (int i = 0; i < list.length; ++i) {
                    if (list[i] != null && list[i].owner != null) {
                        items.addElement(this.item(list[i].owner.name + (list[i].priority > 1 ? " x" + list[i].priority : ""), code == BAG ? ITEM : ITEM_EQUIPPED, new Integer(i)));
                    }
                }
                if (items.size() > 0) {
                    MainCanvas.inputBox.setItems(items);
                }
                break;
            }
            case ITEM:
            case ITEM_EQUIPPED: {
                int slot = ((Integer)data).intValue();
                // The slot comes from the BAG or EQUIPMENT list, so owner is set, which itemText
                // needs.
                Class_Item chosen = (code == ITEM ? Player.current().inventory : Player.current().equipment)[slot];
                if (code == ITEM) {
                    items.addElement(this.item(Texts.useLabel, USE, data));
                    items.addElement(this.item(Texts.splitLabel, SPLIT, data));
                    items.addElement(this.item(Texts.upgradeLabel, UPGRADE, data));
                    items.addElement(this.item(Texts.sortLabel, SORT, data));
                } else {
                    items.addElement(this.item(Texts.unequipLabel, UNEQUIP, data));
                }
                MainCanvas.inputBox.setItems(items);
                Popup.current = new Popup(itemText(chosen));
                break;
            }
            case USE:
                // Each item action closes the item popup first.
                Popup.current = null;
                Service.getInstance().useItem(((Integer)data).intValue());
                break;
            case SPLIT: {
                Popup.current = null;
                Class_Item stack = Player.current().inventory[((Integer)data).intValue()];
                // Asks for half the stack, rounded down: priority 5 gives 2, and priority 1 gives
                // 0.
                Service.getInstance().splitItem(stack.phase, stack.priority / 2);
                break;
            }
            case UPGRADE:
                Popup.current = null;
                Service.getInstance().upgrade(Player.current().inventory[((Integer)data).intValue()], Player.current().inventory);
                break;
            case SORT:
                Popup.current = null;
                Service.getInstance().sortItems();
                break;
            case UNEQUIP:
                Popup.current = null;
                Service.getInstance().unequip(((Integer)data).intValue());
                break;
            case MESSAGES: {
                Class_ObjectList chats = ItemStore.getInstance().items;
                for (int i = 0; i < chats.size(); ++i) {
                    // These entries have no handler; the data is the chat's index in ItemStore at
                    // the time the list was built.
                    items.addElement(new MenuItem(((StoredItem)chats.elementAt(i)).label, null, OPEN_CHAT, new Integer(i)));
                }
                items.addElement(new MenuItem(Texts.createLabel, null, CREATE_CHAT, null));
                items.addElement(new MenuItem(Texts.returnLabel, null, LIST_BACK, null));
                MainCanvas.inputBox.setItems(items);
                break;
            }
            case OPEN_CHAT: {
                StoredItem chat = (StoredItem)ItemStore.getInstance().items.elementAt(((Integer)data).intValue());
                // The name is removed from the store before the chat bar opens on it.
                ItemStore.getInstance().removeName(chat.label);
                ActionBar.getInstance().open(chat.label);
                break;
            }
            case CREATE_CHAT:
                // Same order as AUTO_SELL: the code is changed after askText, so OK runs NEW_CHAT.
                this.askText(Texts.toWhomLabel, Texts.nameLabel);
                this.inputDialog.downSprite.code = NEW_CHAT;
                break;
            case NEW_CHAT:
                MainCanvas.activeDialog = null;
                ActionBar.getInstance().open(this.inputDialog.box.getText());
                break;
            case LIST_BACK:
                this.onEvent(MENU, null);
                break;
            case NPC_CHOICE: {
                // The data is the triple of NPC id, menu id and option index that showNpcMenu
                // built.
                int[] choice = (int[])data;
                openNpcMenu(choice[0], choice[1], choice[2]);
                break;
            }
            case TEXT_OK:
                MainCanvas.activeDialog = null;
                Service.getInstance().sendText(this.inputDialog.box.getText());
                break;
            case TWO_TEXTS_OK:
                MainCanvas.activeDialog = null;
                Service.getInstance().sendStringPairB(this.doubleDialog.firstOption.getText(), this.doubleDialog.secondOption.getText());
                break;
            case SETTINGS:
                // Both cases switch the Display away from the game canvas; SETTINGS builds a new
                // form each time, while ON_OFF_TIME reuses one instance.
                Display.getDisplay(GameMidlet.instance).setCurrent(new SettingsForm());
                break;
            case ON_OFF_TIME:
                Display.getDisplay(GameMidlet.instance).setCurrent(OnOffTimeForm.getInstance());
                break;
            default:
                break;
        }
    }

    /** Pixels the own character walks each frame. */
    private static final int SPEED = 4;
    /** Tile flag of walls. */
    public static final int SOLID = 2;
    /** Where a tap sent the own character, or -1. */
    private int walkX = -1;
    /**
     * Only meaningful while walkX is not negative.
     */
    private int walkY;

    /**
     * For example, clamp(10, -4, 4) gives 4 and clamp(-9, -4, 4) gives -4.
     */
    private static int clamp(int value, int min, int max) {
        return value < min ? min : value > max ? max : value;
    }

    /** Camera on the own character; the NPCs, players and monsters run. */
    public void tick() {
        Player me = Player.current();
        // GameMap.offsetY serves as the tile size in pixels for every division here, and paint
        // uses it the same way.
        int tile = GameMap.offsetY;
        viewWidth = MainCanvas.screenWidth;
        viewHeight = MainCanvas.screenHeight;
        // Centers the view on the character but keeps it on the map. With a 240 px screen and a
        // 1000 px map, x 100 gives -20, clamped to 0, and x 950 gives 830, clamped to 760.
        // Math.max keeps a map narrower than the screen at 0.
        cameraX = clamp(me.x - viewWidth / 2, 0, Math.max(0, GameMap.pixelWidth - viewWidth));
        cameraY = clamp(me.y - viewHeight / 2, 0, Math.max(0, GameMap.rows * tile - viewHeight));
        // With a 24 px tile and cameraX 760, leftCol is 31 and rightCol is (760+240)/24 = 41.
        // These values may pass the map's edge, and paint bounds them by the map's size.
        leftCol = cameraX / tile;
        rightCol = (cameraX + viewWidth) / tile;
        bottomRow = (cameraY + viewHeight) / tile;
        // The tile positions of the own character and of the other characters are refreshed before
        // their updates run.
        me.tileX = me.x / tile;
        me.tileY = me.y / tile;
        for (int i = 0; i < npcs.size(); ++i) {
            ((Class_Npc)npcs.elementAt(i)).update();
        }
        for (int i = 0; i < chars.size(); ++i) {
            Player p = (Player)chars.elementAt(i);
            p.tileX = p.x / tile;
            p.tileY = p.y / tile;
            p.update();
        }
        me.update();
        // Monsters, particles and active effects are walked from the end and re-checked against
        // the list size, so an update that removes entries neither skips nor overruns any.
        for (int i = monsters.size() - 1; i >= 0; --i) {
            if (i < monsters.size()) {
                ((Creature)monsters.elementAt(i)).update();
            }
        }
        moveItems();
        for (int i = Scene.effects.size() - 1; i >= 0; --i) {
            if (i < Scene.effects.size()) {
                ((Particle)Scene.effects.elementAt(i)).update();
            }
        }
        for (int i = Effect.activeList.size() - 1; i >= 0; --i) {
            if (i < Effect.activeList.size()) {
                ((Effect)Effect.activeList.elementAt(i)).update();
            }
        }
        for (int i = 0; i < Effect.drawList.size(); ++i) {
            ((Effect)Effect.drawList.elementAt(i)).update();
        }
        // Effects queued in pendingList leave activeList only after every update has run, and the
        // queue is then emptied.
        for (int i = 0; i < Effect.pendingList.size(); ++i) {
            Effect.activeList.removeElement(Effect.pendingList.elementAt(i));
        }
        Effect.pendingList.removeAllElements();
        // The hit flash counts down by one per frame until it reaches 0.
        if (flashTimer > 0) {
            --flashTimer;
        }
    }

    /** Typed keys go to the chat bar while it is open. */
    public void keyPressed(int key) {
        if (ActionBar.getInstance().visible) {
            ActionBar.getInstance().box.setKeyState(key);
        }
    }

    /** Arrow keys walk the own character; a tap on the map walks it there. */
    public void updateInput() {
        Player me = Player.current();
        // While the chat bar is open, only the soft keys act, and all other input is then dropped,
        // so typing never walks the character.
        if (ActionBar.getInstance().visible) {
            super.updateInput();
            MainCanvas.clearKeys();
            MainCanvas.clearPointer();
            return;
        }
        int dx = 0;
        int dy = 0;
        // Left wins over right, and up over down, when both are held; one of each gives a diagonal
        // step.
        if (MainCanvas.keysHeld[4]) {
            dx = -SPEED;
        } else if (MainCanvas.keysHeld[6]) {
            dx = SPEED;
        }
        if (MainCanvas.keysHeld[2]) {
            dy = -SPEED;
        } else if (MainCanvas.keysHeld[8]) {
            dy = SPEED;
        }
        // Any arrow key cancels a tap walk. Otherwise the character steps toward the target, at
        // most SPEED per axis: x 100 heading to 110 moves 4, 4, then 2. Reaching the target on
        // both axes clears it.
        if (dx != 0 || dy != 0) {
            this.walkX = -1;
        } else if (this.walkX >= 0) {
            dx = clamp(this.walkX - me.x, -SPEED, SPEED);
            dy = clamp(this.walkY - me.y, -SPEED, SPEED);
            if (dx == 0 && dy == 0) {
                this.walkX = -1;
            }
        }
        SkillSlot[] skills = me.skills;
        // Key 0 picks the skill after the current one and wraps around, so with three skills the
        // third goes back to the first. If the current skill is not in the list, the first one is
        // chosen.
        if (MainCanvas.keysPressed[0] && skills.length > 0) {
            int next = 0;
            for (int i = 0; i < skills.length; ++i) {
                if (skills[i] == Combat.skill) {
                    next = (i + 1) % skills.length;
                }
            }
            Combat.skill = skills[next];
        }
        Creature prey = monsterInReach();
        // Key 5 attacks only when no skill is chosen or the chosen one has not expired, and it
        // restarts that skill's timer. Clearing the key afterwards stops the same press from also
        // picking up an item.
        if (prey != null && MainCanvas.keysPressed[5] && (Combat.skill == null || !Combat.skill.isExpired())) {
            if (Combat.skill != null) {
                Combat.skill.startTime = System.currentTimeMillis();
                Combat.skill.visible = true;
            }
            me.focus = prey;
            Combat.mobTargets.removeAllElements();
            Combat.charTargets.removeAllElements();
            Combat.mobTargets.addElement(prey);
            Service.getInstance().attack(Combat.mobTargets, Combat.charTargets, 1);
            MainCanvas.keysPressed[5] = false;
        }
        Sprite near = itemInReach();
        if (near != null && MainCanvas.keysPressed[5]) {
            Service.getInstance().pickItem(near.kind);
            MainCanvas.keysPressed[5] = false;
        }
        Class_Npc npc = npcInReach();
        // A talk starts on key 5, or on a tap inside a box 32 px wide around the NPC, from its
        // head to 8 px below its feet, in screen coordinates. Clearing pointerReleased stops that
        // tap from also becoming a walk target.
        if (npc != null && (MainCanvas.keysPressed[5] || MainCanvas.pointerReleased
                && MainCanvas.isPointerInside(npc.x - cameraX - 16, npc.y - cameraY - npc.height, 32, npc.height + 8))) {
            me.focus = npc;
            Service.getInstance().talkNpc(npc.info.code, 0);
            MainCanvas.pointerReleased = false;
        }
        // A tap above the soft-key bar, with a 5 px margin, sets the walk target in map
        // coordinates.
        if (MainCanvas.pointerReleased && MainCanvas.pointerY < MainCanvas.screenHeight - BaseScr.offsetY - 5) {
            this.walkX = MainCanvas.pointerX + cameraX;
            this.walkY = MainCanvas.pointerY + cameraY;
        }
        // Facing changes only on horizontal steps: 0 for left, 1 for right.
        if (dx != 0) {
            me.direction = dx < 0 ? 0 : 1;
        }
        // A step into a SOLID tile is refused and cancels a tap walk, so the character does not
        // keep pushing against a wall; held keys simply try again next frame.
        if ((dx != 0 || dy != 0) && !GameMap.collides(me.x + dx, me.y + dy, SOLID)) {
            Player.moveTo(me.x + dx, me.y + dy);
        } else if (dx != 0 || dy != 0) {
            this.walkX = -1;
        }
        // Soft keys are handled last. The per-frame key and pointer flags are then cleared, so
        // each press counts for one frame only.
        super.updateInput();
        MainCanvas.clearKeys();
        MainCanvas.clearPointer();
    }

    /** The map, then NPCs, other players and the own character, then the bar and map overlay. */
    public void paint(GraphicsContext g) {
        int tile = GameMap.offsetY;
        // Ground is drawn first, then only the SOLID tiles, in screen coordinates. flagsAt takes
        // pixel positions, and the loops stop at the map's rows and columns.
        g.setColor(0x305020);
        g.fillScaledRect(0, 0, MainCanvas.screenWidth, MainCanvas.screenHeight);
        for (int row = cameraY / tile; row <= bottomRow && row < GameMap.rows; ++row) {
            for (int col = leftCol; col <= rightCol && col < GameMap.columns; ++col) {
                if ((GameMap.flagsAt(col * tile, row * tile) & SOLID) != 0) {
                    g.setColor(0x604020);
                    g.fillScaledRect(col * tile - cameraX, row * tile - cameraY, tile, tile);
                }
            }
        }
        // From here on, entities are drawn in map coordinates. Draw order is layer order, so later
        // lists cover earlier ones.
        g.translate(-cameraX, -cameraY);
        for (int i = 0; i < mapItems.size(); ++i) {
            Sprite item = (Sprite)mapItems.elementAt(i);
            // An item without a template is drawn with id -1.
            SpriteRenderer.drawSprite(g, item.template == null ? -1 : item.template.id, itemX(item), itemY(item), 0, 3);
        }
        for (int i = 0; i < npcs.size(); ++i) {
            ((Class_Npc)npcs.elementAt(i)).paint(g);
        }
        for (int i = 0; i < chars.size(); ++i) {
            ((Player)chars.elementAt(i)).paint(g);
        }
        Player.current().paint(g);
        for (int i = 0; i < monsters.size(); ++i) {
            ((Creature)monsters.elementAt(i)).drawHud(g);
        }
        for (int i = 0; i < Effect.activeList.size(); ++i) {
            ((Effect)Effect.activeList.elementAt(i)).draw(g);
        }
        for (int i = 0; i < Scene.effects.size(); ++i) {
            ((Particle)Scene.effects.elementAt(i)).render(g);
        }
        // The weather places itself on the screen; the overlay is drawn in screen coordinates.
        for (int i = 0; i < Effect.drawList.size(); ++i) {
            ((Effect)Effect.drawList.elementAt(i)).draw(g);
        }
        // Resets the translation, whatever it was, and clips to the screen for the HUD.
        g.translate(-g.getTranslatedX(), -g.getTranslatedY());
        g.setClip(0, 0, MainCanvas.screenWidth, MainCanvas.screenHeight);
        // A red frame shows while a hit flash is set and its timer is still running.
        if (flashActive != 0 && flashTimer > 0) {
            g.setColor(0xFF0000);
            g.drawScaledRect(1, 1, MainCanvas.screenWidth - 3, MainCanvas.screenHeight - 3);
        }
        ActionBar.getInstance().paint(g);
        Player.current().paintEffects(g, 4, 40);
        SkillSlot[] skills = Player.current().skills;
        for (int i = 0; i < skills.length; ++i) {
            // Skills sit 22 px apart starting at x 12, so the third one is at 56, and 34 px above
            // the bar. The chosen skill gets a 16 px yellow square centered on it.
            int x = 12 + i * 22;
            int y = MainCanvas.screenHeight - BaseScr.offsetY - 34;
            skills[i].draw(x, y, g);
            if (skills[i] == Combat.skill) {
                g.setColor(0xFFCC00);
                g.drawScaledRect(x - 8, y - 8, 16, 16);
            }
        }
        if (Popup.current != null) {
            Popup.current.paint(g);
        }
        for (int i = 0; i < listEntries.size(); ++i) {
            Class_ListEntry member = (Class_ListEntry)listEntries.elementAt(i);
            // One font line per party row, starting at y 40: a "* " mark when the row is enabled,
            // then the name and, if the row has a holder, the holder's tile x/y.
            Fonts.normal.drawString(g, (member.enabled ? "* " : "") + member.name + (member.holder == null ? "" : " " + member.holder.tileX + "/" + member.holder.tileY),
                    MainCanvas.screenWidth - 4, 40 + i * Fonts.normal.getHeight(), 1, Fonts.shadow);
        }
        // The base paint comes last, so the bar and the info lines sit on top.
        super.paint(g);
    }

    public static void setDialogSize(int width, int height) {
        // Only the size is stored; dialogX and dialogY are left as they are.
        dialogWidth = width;
        dialogHeight = height;
    }

    /** Whether a map point is inside the view. */
    public static boolean isOnScreen(int x, int y) {
        // Uses margins of 24 px on three sides and 48 px below: with cameraX 0, x -24 counts as on
        // screen and x -25 does not.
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

    /** Adds a monster, in place of one of the same kind. */
    public static void addMonster(Creature monster) {
        // Replacement goes by kind: the first monster of that kind is removed, and the new one
        // goes to the end of the list.
        Creature old = findMonster(monster.kind);
        if (old != null) {
            monsters.removeElement(old);
        }
        monsters.addElement(monster);
    }

    public static Creature findMonster(int kind) {
        for (int i = 0; i < monsters.size(); ++i) {
            Creature monster = (Creature)monsters.elementAt(i);
            if (monster.kind == kind) {
                return monster;
            }
        }
        return null;
    }

    /** The live monster within reach of the own character, or null. */
    static Creature monsterInReach() {
        Player me = Player.current();
        for (int i = 0; i < monsters.size(); ++i) {
            Creature monster = (Creature)monsters.elementAt(i);
            // Picks the first live monster (hp above 0), in list order, within 40 px on both axes,
            // measured from posX/posY.
            if (monster.hp > 0 && Math.abs(monster.posX - me.x) <= 40 && Math.abs(monster.posY - me.y) <= 40) {
                return monster;
            }
        }
        return null;
    }

    /**
     * Returns the first item of that kind in any state, or null.
     */
    public static Sprite findItem(int kind) {
        for (int i = 0; i < mapItems.size(); ++i) {
            Sprite item = (Sprite)mapItems.elementAt(i);
            if (item.kind == kind) {
                return item;
            }
        }
        return null;
    }

    /** Steps an item lying on the map has to fly, a quarter of the way each. */
    private static final int FLIGHT = 4;

    /**
     * Moves the items: a dropped one (state 0) slides from where it fell out to its place on the
     * ground in FLIGHT steps while it falls, faster each frame; a picked one (state 2) flies from
     * its place to the character in FLIGHT steps and is gone.
     */
    static void moveItems() {
        // Walked from the end because picked items are removed in place.
        for (int i = mapItems.size() - 1; i >= 0; --i) {
            Sprite item = (Sprite)mapItems.elementAt(i);
            if (item.state == 0) {
                // offsetY works as a vertical speed that grows by 2 each frame: starting at -6,
                // the item moves -6, -4, -2, 0, then falls 2, 4 and so on.
                item.y += item.offsetY;
                item.offsetY += 2;
                // Landing needs at least FLIGHT frames, a downward speed, and a position at or
                // below baseY. The item then snaps to baseY and enters state 1.
                if (++item.timer >= FLIGHT && item.offsetY > 0 && item.y >= item.baseY) {
                    item.y = item.baseY;
                    item.state = 1;
                }
            } else if (item.state == 2 && ++item.timer >= FLIGHT) {
                mapItems.removeElementAt(i);
            }
        }
    }

    /** Where an item is drawn this frame. */
    static int itemX(Sprite item) {
        if (item.state == 0) {
            // While dropping, the item trails back by offsetX per remaining step: with offsetX 5
            // at timer 1 it is drawn 15 px left of x, and from timer 4 on it is drawn at x.
            return item.x - item.offsetX * (int)Math.max(0, FLIGHT - item.timer);
        }
        // A picked item moves offsetX per frame away from its base; a landed item stays at x.
        return item.state == 2 ? item.baseX + item.offsetX * (int)item.timer : item.x;
    }

    static int itemY(Sprite item) {
        // In state 0, y already moves in moveItems, so only state 2 needs the offset.
        return item.state == 2 ? item.baseY + item.offsetY * (int)item.timer : item.y;
    }

    /** The item lying within reach of the own character, or null. */
    static Sprite itemInReach() {
        Player me = Player.current();
        for (int i = 0; i < mapItems.size(); ++i) {
            Sprite item = (Sprite)mapItems.elementAt(i);
            // Only landed items (state 1) within 24 px on both axes count.
            if (item.state == 1 && Math.abs(item.x - me.x) <= 24 && Math.abs(item.y - me.y) <= 24) {
                return item;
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
        // Returns -1 when there is no task, no code list, or the step has passed the end of the
        // list (step 2 with two codes). The code is cast to byte.
        return task == null || task.codes == null || task.step >= task.codes.length ? -1 : (byte)task.codes[task.step];
    }

    /** Rebuilds what the screen derives from the task and the lists. */
    public static void refresh() {
    }

    public static void showInfo(String text) {
        MessageTicker.enqueue(text);
    }

    /** An item's text: name and upgrade, each option, the expiry. */
    static String[] itemText(Class_Item item) {
        Class_ObjectList lines = new Class_ObjectList();
        // The name is followed by " +3" for revision 3, and nothing at revision 0; owner must be
        // set. A null entry list adds no option lines, and the expiry line always comes last.
        lines.addElement(item.owner.name + (item.revision > 0 ? " +" + item.revision : ""));
        for (int i = 0; item.entries != null && i < item.entries.size(); ++i) {
            lines.addElement(((Class_ItemEntry)item.entries.elementAt(i)).rangeLabel());
        }
        lines.addElement(Texts.expiryLabel + item.formatDate());
        String[] text = new String[lines.size()];
        lines.copyInto(text);
        return text;
    }

    /** Answers menu menuId of an NPC with the choice. */
    public static void openNpcMenu(int npcId, int menuId, int choice) {
        // Forwards the NPC id, the menu id and the 0-based option index to the server.
        Service.getInstance().sendByteIntPair(npcId, menuId, choice);
    }

    /** Shows an NPC's menu; a choice goes back to the server. */
    public void showNpcMenu(int npcId, int menuId, String[] options) {
        Class_ObjectList items = new Class_ObjectList();
        for (int i = 0; i < options.length; ++i) {
            // Each option carries its own index, so NPC_CHOICE knows which one was picked.
            items.addElement(new MenuItem(options[i], this, NPC_CHOICE, new int[] {npcId, menuId, i}));
        }
        MainCanvas.inputBox.setItems(items);
    }

    /** Asks for one value; OK sends it. */
    public void askText(String text, String label) {
        // The dialog is built on first use and reused; each call passes a new OK item carrying
        // TEXT_OK.
        if (this.inputDialog == null) {
            this.inputDialog = new InputDialog();
        }
        this.inputDialog.box.label = label;
        this.inputDialog.showText(text, new MenuItem(Texts.okText, this, TEXT_OK, null), 0);
    }

    /** Asks for two values; OK sends both. */
    public void askTwoTexts(String text, String label1, String label2) {
        if (this.doubleDialog == null) {
            this.doubleDialog = new DoubleInputDialog();
        }
        this.doubleDialog.setLabels(label1, label2);
        // Close uses the canvas button style with code 0; OK carries TWO_TEXTS_OK.
        this.doubleDialog.setup(text, new MenuItem(Texts.closeLabel, MainCanvas.buttonStyle(), 0, null), new MenuItem(Texts.okText, this, TWO_TEXTS_OK, null), 0, 0);
    }

    /** The NPC within reach of the own character, or null. */
    static Class_Npc npcInReach() {
        Player me = Player.current();
        for (int i = 0; i < npcs.size(); ++i) {
            Class_Npc npc = (Class_Npc)npcs.elementAt(i);
            // Picks the first NPC within 48 px on both axes, a wider reach than for monsters (40
            // px) or items (24 px).
            if (Math.abs(npc.x - me.x) <= 48 && Math.abs(npc.y - me.y) <= 48) {
                return npc;
            }
        }
        return null;
    }

    /** Asks the server to cancel the trade, and ends it here. */
    public static void cancelTrade() {
        // Tells the server first, then resets the local trade state.
        Service.getInstance().sendRequestO();
        endTrade();
    }

    /** The trade has ended. */
    public static void endTrade() {
        // The trade item arrays and coin fields stay as they are; only the flag, both states and
        // pendingCoins are reset.
        isTrading = false;
        tradeState = 0;
        partnerTradeState = 0;
        pendingCoins = 0;
    }
}
