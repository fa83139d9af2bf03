/*
 * Runs a stationary selling bot as a repeating AutoTask: update returns to the saved map spot,
 * refills stock from the box, broadcasts the price every 5 s, optionally picks up nearby items and
 * drives trades. A buyer whispers a quantity to handleMessage, which checks stock, stores the
 * buyer name and quantity in TradeSession and sets busy. The next update finds that buyer nearby
 * and calls trade, which offers the matching items, checks the partner's coins and confirms.
 * resetTrade clears the pending sale after each outcome, and update clears a sale whose trade
 * never opened after 20 s. The static initializer fills constants first, because methods
 * throughout read it, and then sets up the rest of the static state.
 */
import java.util.Random;

public class AutoSell extends AutoTask {
    /**
     * Set just before a confirmed trade and cleared once the sold inventory slots are emptied.
     */
    private static boolean dealDone;
    /**
     * Matched against owner.id of inventory and box items and passed to the bag count; initState
     * leaves it at -1 until it is set elsewhere.
     */
    public static int slot;
    public static int unitPrice;
    public static boolean showStatus;
    public static String itemName;
    /**
     * Items offered in the current trade; confirmation empties the inventory slots these entries
     * point to.
     */
    public static Class_Item[] items;
    public static Random random;
    /**
     * True when handleMessage split a stack, which makes trade look for a single stack of the
     * exact size and makes resetTrade sort the bag.
     */
    private boolean waiting;
    /**
     * True while a buyer's order is pending; handleMessage turns away other buyers until
     * resetTrade clears it.
     */
    private static boolean busy;
    /**
     * Price of the pending order; resetTrade sets it back to -1.
     */
    private int totalPrice;
    private long buyStartTime;
    private long tradeStartTime;
    /**
     * Starts at 0, so the first update broadcasts the status line at once.
     */
    private long lastMessageTime;
    private static int[] constants;

    static {
        // initConstants must run before anything else here, since the registration and default
        // setup both read the array.
        initConstants();
        NHQuyet.regClass(AutoSell.constants[0]);
        _cinitclone();
    }

    public AutoSell() { this.waiting = (AutoSell.constants[1] != 0); }




    /**
     * Accepts a trade that the other side has opened: it offers nothing, locks, waits 5 s after
     * the partner locks, then confirms. It returns as soon as trading stops at any stage.
     */
    private void waitAndSell() {
        // With room in the box but none in the bag, stock is deposited first and no trade is
        // handled this round.
        if (isPositive(Player.freeBoxSlots()) && isNonPositive(Player.freeBagSlots())) {
            AutoManager.runTask(new DepositTask());
            return;
        }
        // Offers zero coins and twelve empty item slots, so only the partner adds anything.
        GameScreen.getInstance().tradeCoin = AutoSell.constants[1];
        GameScreen.myTradeItems = new Class_Item[AutoSell.constants[5]];
        Service.getInstance().offerItems(AutoSell.constants[1], GameScreen.myTradeItems);
        GameScreen.getInstance().tradeState = AutoSell.constants[6];
        while (true) {
            // Polls every 100 ms until the partner locks; the 5 s timer starts only from that
            // moment.
            if (isEqual(GameScreen.getInstance().partnerTradeState, AutoSell.constants[6])) {
                long t = System.currentTimeMillis();
                while (true) {
                    if (isNonNegative(compareDurations(System.currentTimeMillis() - t, 5000L))) {
                        Service.getInstance().confirmTrade();
                        GameScreen.getInstance().tradeState = AutoSell.constants[9];
                        // Blocks until the trade window closes so the next update does not start
                        // over mid-trade.
                        while (!isZero(GameScreen.isTrading ? 1 : 0)) {
                            AutoTask.sleep(100L);
                        }
                        return;
                    }
                    AutoTask.sleep(100L);
                    if (!isZero(GameScreen.isTrading ? 1 : 0)) continue;
                    return;
                }
            }
            AutoTask.sleep(100L);
            if (!isZero(GameScreen.isTrading ? 1 : 0)) continue;
            return;
        }
    }

    /**
     * Walks to the buyer and requests a trade, then gives them 10 s to accept, 20 s to lock and 5
     * s after locking before it confirms. Every exit sends the buyer a reason and clears the
     * pending sale.
     */
    private void trade(Player targetPlayer) {
        Player.moveTo(targetPlayer.x, targetPlayer.y);
        Service.getInstance().requestTrade(targetPlayer.charId);
        this.tradeStartTime = System.currentTimeMillis();
        do {
            if (isNonZero(GameScreen.isTrading ? 1 : 0)) {
                AutoTask.sleep(500L);
                // inputValue is the ordered quantity; for a split stack it is also the stack size
                // to look for.
                items = new Class_Item[AutoSell.constants[5]];
                if (isNonZero(this.waiting ? 1 : 0)) {
                    items = findExactItems(TradeSession.inputValue, slot);
                } else {
                    items = findItems(TradeSession.inputValue, slot);
                }
                GameScreen.getInstance().tradeCoin = AutoSell.constants[1];
                GameScreen.myTradeItems = items;
                Service.getInstance().offerItems(AutoSell.constants[1], GameScreen.myTradeItems);
                GameScreen.getInstance().tradeState = AutoSell.constants[6];
                // Restarts the clock so the 20 s lock wait counts from the moment the offer was
                // made, not from the request.
                this.tradeStartTime = System.currentTimeMillis();
                do {
                    if (isEqual(GameScreen.getInstance().partnerTradeState, AutoSell.constants[6])) {
                        // Restarting the clock here makes the 5 s confirm delay count from the
                        // partner's lock.
                        this.tradeStartTime = System.currentTimeMillis();
                        int i = AutoSell.constants[1];
                        // The buyer may pay only in coins; any item on their side cancels the
                        // trade.
                        while (!isAtLeast(i, GameScreen.partnerTradeItems.length)) {
                            if (isNotNull(GameScreen.partnerTradeItems[i])) {
                                abandonTrade("Chỉ giao dịch xu");
                                return;
                            }
                            ++i;
                        }
                        // A split that left no stack of the asked size (more than the first stack
                        // held, or the bag was full) leaves nothing on this side to sell.
                        if (isNull(items[AutoSell.constants[1]])) {
                            abandonTrade("Không đủ số lượng vật phẩm");
                            return;
                        }
                        // For example, 3 items at 1000 each need at least 3000 coins from the
                        // partner.
                        int xuRequired = TradeSession.inputValue * unitPrice;
                        if (isLess(GameScreen.getInstance().partnerCoin, xuRequired)) {
                            abandonTrade("Bạn cần giao dịch: " + xuRequired + " xu");
                            return;
                        }
                        do {
                            // The loop ends early when the partner closes the window, which falls
                            // through to the retry message.
                            if (isNonNegative(compareTimes(System.currentTimeMillis() - this.tradeStartTime, 5000L))) {
                                Service.getInstance().confirmTrade();
                                // dealDone is set just above, so the inventory clearing below runs
                                // on every confirmed trade.
                                dealDone = (AutoSell.constants[6] != 0);
                                GameScreen.getInstance().tradeState = AutoSell.constants[9];
                                AutoTask.sleep(200L);
                                sendMessage(TradeSession.inputText, "Giao dịch thành công. Cảm ơn bạn đã ủng hộ");
                                resetTrade();
                                if (isNonZero(dealDone ? 1 : 0)) {
                                    // Each offered item's phase is its inventory index; nulling it
                                    // keeps the local bag in step before the server resends it.
                                    for (int i2 = AutoSell.constants[1]; !isAtLeast(i2, items.length); ++i2) {
                                        if (isNotNull(items[i2])) {
                                            int itemIndex = items[i2].phase;
                                            Player.current().inventory[itemIndex] = null;
                                        }
                                    }
                                    dealDone = (AutoSell.constants[1] != 0);
                                    return;
                                }
                                return;
                            }
                            AutoTask.sleep(100L);
                        } while (!isZero(GameScreen.isTrading ? 1 : 0));
                        // Reached when the window closed before the 5 s delay passed.
                        sendMessage(TradeSession.inputText, "Hãy giao dịch lại");
                        resetTrade();
                        return;
                    }
                    AutoTask.sleep(200L);
                } while (isNegative(compareTimes(System.currentTimeMillis() - this.tradeStartTime, 20000L)) && !isZero(GameScreen.isTrading ? 1 : 0));
                // Reached on the 20 s timeout or when the partner closed the window before
                // locking.
                abandonTrade("Giao dịch lại");
                return;
            }
            AutoTask.sleep(200L);
        } while (!isNonNegative(compareTimes(System.currentTimeMillis() - this.tradeStartTime, 10000L)));
        sendMessage(TradeSession.inputText, "Hãy đồng ý giao dịch");
        resetTrade();
    }

    /**
     * Collects up to itemCount inventory entries whose owner.id matches, in inventory order.
     * itemCount must not exceed 12, the size of the result. For example, with a count of 2 and
     * matches at indexes 3, 5 and 7, it returns the items at 3 and 5 followed by nulls.
     */
    public final Class_Item[] findItems(int itemCount, int ownerIndex) {
        Class_Item[] playerItems = Player.current().inventory;
        Class_Item[] resultItems = new Class_Item[AutoSell.constants[5]];
        int resultCount = AutoSell.constants[1];
        for (int i = AutoSell.constants[1]; !isAtLeast(i, playerItems.length); ++i) {
            if (isNotNull(playerItems[i]) && isEqual(playerItems[i].owner.id, ownerIndex) && isPositive(itemCount)) {
                resultItems[resultCount++] = playerItems[i];
                --itemCount;
            }
        }
        return resultItems;
    }

    /**
     * Clears the static sale state; random becomes null, so sendMessage and buildStatusMessage
     * need initState to run before they are used again.
     */
    public static void resetFields() {
        AutoSell.busy = (AutoSell.constants[1] != 0);
        AutoSell.random = null;
        AutoSell.unitPrice = AutoSell.constants[1];
        AutoSell.slot = AutoSell.constants[1];
        AutoSell.itemName = null;
        AutoSell.dealDone = (AutoSell.constants[1] != 0);
        AutoSell.items = null;
        AutoSell.showStatus = (AutoSell.constants[1] != 0);
    }

    /**
     * Looks for a stack whose priority equals the asked size. Each match is written to index 0, so
     * the result holds the last matching entry, or all nulls when none match.
     */
    public final Class_Item[] findExactItems(int itemId, int ownerIndex) {
        Class_Item[] playerItems = Player.current().inventory;
        Class_Item[] resultItems = new Class_Item[AutoSell.constants[5]];
        int resultCount = AutoSell.constants[1]; int i = AutoSell.constants[1];
        while (!isAtLeast(i, playerItems.length)) {
            if (isNotNull(playerItems[i]) && isEqual(playerItems[i].owner.id, ownerIndex) && isEqual(playerItems[i].priority, itemId)) {
                resultItems[resultCount] = playerItems[i];
            }
            ++i;
        }
        return resultItems;
    }

    /** Cancels the trade if it is open, waits, tells the buyer why and clears the sale. */
    private void abandonTrade(String message) {
        if (isNonZero(GameScreen.isTrading ? 1 : 0)) {
            GameScreen.getInstance().cancelTrade();
            AutoTask.sleep(500L);
        }
        AutoTask.sleep(1000L);
        sendMessage(TradeSession.inputText, message);
        resetTrade();
    }

    /**
     * Ends the pending sale: an empty inputText stops update from trading again, and -1 marks the
     * quantity as unset.
     */
    private void resetTrade() {
        // A split leaves extra stacks in the bag, so the bag is sorted only after a split sale.
        if (isNonZero(this.waiting ? 1 : 0)) {
            Service.getInstance().sortItems();
        }
        TradeSession.inputText = "";
        this.totalPrice = AutoSell.constants[2];
        AutoSell.busy = (AutoSell.constants[1] != 0);
        this.waiting = (AutoSell.constants[1] != 0);
        TradeSession.inputValue = AutoSell.constants[2];
    }

    /**
     * Counts the sold item in the box. Stackable entries add their priority and others count 1. A
     * box that has not arrived yet holds none.
     */
    public static int countItems(int ownerIndex) {
        Class_Item[] playerItems = Player.current().boxItems;
        int count = AutoSell.constants[1];
        int i = AutoSell.constants[1];
        while (isNotNull(playerItems) && !isAtLeast(i, playerItems.length)) {
            if (isNotNull(playerItems[i]) && isEqual(playerItems[i].owner.id, ownerIndex)) {
                // For example, one stackable entry with priority 5 and two other entries give 7.
                if (isNonZero(playerItems[i].owner.stackable ? 1 : 0)) {
                    count += playerItems[i].priority;
                } else ++count;
            }
            ++i;
        }
        return count;
    }

    public String toString() { return "Auto bán hàng"; }

    /**
     * Records the current map, zone and position as the spot update returns to before it does
     * anything else.
     */
    public void saveMapPosition() {
        mapId = GameMap.mapId;
        zoneId = GameMap.zoneId;
        posX = Player.current().x;
        posY = Player.current().y;
        AutoSell.busy = (AutoSell.constants[1] != 0);
    }

    /**
     * Builds the broadcast line; the random 0–99 "@" prefix makes each message differ. With a
     * price of 15000, the price reads "15.000".
     */
    private String buildStatusMessage() { return "@" + random.nextInt(AutoSell.constants[4]) + " auto bán " + itemName + " " + formatNumber(String.valueOf(unitPrice)) + " xu 1vp"; }

    /**
     * Whispers to a player by name with the same random prefix; random must have been set by
     * initState.
     */
    public static void sendMessage(String player, String message) { Service.getInstance().chatTo(player, "@" + random.nextInt(AutoSell.constants[4]) + " " + message); }

    /**
     * Handles a whisper. The keyword message switches to accept mode and reports free space. A
     * number places an order, and any other text gets the sale details. Any message but the
     * keyword turns accept mode off.
     */
    public final void handleMessage(String player, String message) {
        if (isZero(message.equals("hieu_gom") ? 1 : 0)) {
            AutoSell.showStatus = (AutoSell.constants[1] != 0);
            // Orders are taken one buyer at a time; busy stays set until resetTrade.
            if (isNumeric(message)) {
                if (isNonZero(AutoSell.busy ? 1 : 0)) {
                    sendMessage(player, "Đang có giao dịch, vui lòng chờ");
                    return;
                }
                int quantity = Integer.parseInt(message);
                // The quantity is checked against the bag only; stock in the box does not count.
                if (isAtMost(quantity, Player.countInBag(AutoSell.slot))) {
                    Class_Item selectedItem = Player.findItem(AutoSell.slot);
                    // An item with a priority above 1 is a stack, so the asked quantity is split
                    // off into its own stack for trade to find.
                    if (isGreater(selectedItem.priority, AutoSell.constants[6])) {
                        this.waiting = (AutoSell.constants[6] != 0);
                        Service.getInstance().splitItem(selectedItem.phase, quantity);
                        AutoSell.busy = (AutoSell.constants[6] != 0);
                        this.totalPrice = quantity * unitPrice;
                        TradeSession.inputText = player;
                        TradeSession.inputValue = quantity;
                        this.buyStartTime = System.currentTimeMillis();
                        sendMessage(player, "Bạn mua " + quantity + " vp");
                        // For example, 5 items at 2000 each give a total of 10000, shown as
                        // "10.000".
                        sendMessage(player, "Bạn cần phải trả " + formatNumber(String.valueOf(totalPrice)));
                        return;
                    }
                    // Separate items go into the trade one per slot, so 1 to 12 are allowed.
                    if (isPositive(quantity) && isAtMost(quantity, AutoSell.constants[5])) {
                        this.waiting = (AutoSell.constants[1] != 0);
                        AutoSell.busy = (AutoSell.constants[6] != 0);
                        this.totalPrice = quantity * unitPrice;
                        TradeSession.inputText = player;
                        TradeSession.inputValue = quantity;
                        this.buyStartTime = System.currentTimeMillis();
                        sendMessage(player, "Bạn mua " + quantity + " vp");
                        sendMessage(player, "Bạn cần phải trả " + formatNumber(String.valueOf(totalPrice)));
                        return;
                    }
                    sendMessage(player, "Lỗi số lượng, nhập số lượng > 0 và <= 12");
                    return;
                }
                sendMessage(player, "Không đủ số lượng vật phẩm");
                return;
            }
            sendMessage(player, "Auto bán hàng tại map: " + GameMap.mapNames[GameMap.mapId] + " khu: " + GameMap.zoneId);
            sendMessage(player, "Để mua hàng chat số lượng");
            sendMessage(player, "Auto bán " + itemName + " giá: " + formatNumber(String.valueOf(unitPrice)) + " xu/1vp");
            sendMessage(player, "Hành trang còn: " + Player.countInBag(AutoSell.slot) + ", rương còn: " + countItems(AutoSell.slot));
            return;
        }
        // Accept mode makes update call waitAndSell and skip its own buyer handling.
        AutoSell.showStatus = (AutoSell.constants[6] != 0);
        sendMessage(player, "Map: " + GameMap.mapId + " khu: " + GameMap.zoneId);
        sendMessage(player, "Số lượng còn trống: hànhtrang/rương: " + Player.freeBagSlots() + "/" + Player.freeBoxSlots());
    }

    /**
     * Splits the configured filter text on ';' and replies with the location once for each keyword
     * found in the message, so a message with two keywords gets two replies.
     */
    public void announceStock(String message, String player) {
        String[] textBlocks = Utils.split(KeywordConfig.filterText, ";");
        for (int keyword = AutoSell.constants[1]; !isAtLeast(keyword, textBlocks.length); ++keyword) {
            if (isNotEqual(message.indexOf(textBlocks[keyword]), AutoSell.constants[2])) {
                sendMessage(player, "Mình có hàng tại: " + GameMap.mapNames[GameMap.mapId] + "(idmap: " + GameMap.mapId + ")" + " khu: " + GameMap.zoneId);
            }
        }
    }

    /**
     * Sets up the static state at load time; it is the only place shown that creates random, and
     * it leaves the price and slot at -1 until they are set.
     */
    public static void initState() {
        AutoSell.busy = (AutoSell.constants[1] != 0);
        AutoSell.random = new Random();
        AutoSell.unitPrice = AutoSell.constants[2];
        AutoSell.slot = AutoSell.constants[2];
        AutoSell.itemName = "";
        AutoSell.showStatus = (AutoSell.constants[1] != 0);
    }

    /**
     * Runs each step in order: pending actions first, then returning to the saved spot, both of
     * which end the step early. Then it loads the box, refills the bag, times out stale orders,
     * broadcasts, picks up items, serves the pending buyer and finally handles accept mode.
     */
    protected void update() {
        if (isNonZero(AutoTask.hasPendingAction() ? 1 : 0)) {
            AutoTask.handlePendingAction((AutoSell.constants[6] != 0));
            return;
        }
        if (!isEqual(GameMap.mapId, mapId) || !isEqual(GameMap.zoneId, zoneId) || !isEqual(Player.current().x, posX) || !isEqual(Player.current().y, posY)) {
            goTo(mapId, zoneId, posX, posY);
            return;
        }
        // The box is requested until it arrives; countItems treats it as empty meanwhile.
        if (isNull(Player.current().boxItems)) {
            Service.getInstance().requestBox(AutoSell.constants[10]);
        }
        // With 10 or fewer in the bag and some left in the box, a withdraw task refills the bag.
        if (isAtMost(Player.countInBag(AutoSell.slot), AutoSell.constants[11]) && isPositive(countItems(AutoSell.slot))) {
            AutoManager.runTask(new WithdrawTask());
        }
        // An order that has had no open trade for 20 s is dropped; the clock restarts so this
        // check does not fire again at once.
        if (isNonNegative(compareMillis(System.currentTimeMillis() - this.buyStartTime, 20000L)) && isNonZero(AutoSell.busy ? 1 : 0) && isZero(GameScreen.isTrading ? 1 : 0)) {
            this.resetTrade();
            this.buyStartTime = System.currentTimeMillis();
        }
        if (isNonNegative(compareMillis(System.currentTimeMillis() - this.lastMessageTime, 5000L))) {
            Service.getInstance().chat(this.buildStatusMessage());
            this.lastMessageTime = System.currentTimeMillis();
        }
        if (isZero(GameScreen.isTrading ? 1 : 0) && isNonZero(AutoManager.autoPickup ? 1 : 0)) {
            Player player = Player.current();
            // The starting value of 315 means only items nearer than that are picked up.
            int shortestDistance = AutoSell.constants[12];
            Sprite closestItem = null;
            int i = AutoSell.constants[1];
            while (!isAtLeast(i, GameScreen.mapItems.size())) {
                Sprite candidateItem = (Sprite)GameScreen.mapItems.elementAt(i);
                int distance = MathUtil.distance(player.x, player.y, candidateItem.x, candidateItem.y);
                // An item qualifies when it is nearer than the best so far and is wanted, or is
                // the template in constants[13] and the player's kind is 1. With 2 or fewer free
                // bag slots it must also be at the level in constants[14], or be stackable and
                // already held.
                if ((!isNotEqual(shortestDistance, AutoSell.constants[2]) || isLess(distance, shortestDistance)) && (!isZero(AutoManager.isWanted(candidateItem.template) ? 1 : 0) || isEqual(player.info.kind, AutoSell.constants[6]) && isEqual(candidateItem.template.id, AutoSell.constants[13])) && (!isAtMost(Player.freeBagSlots(), AutoSell.constants[9]) || !isNotEqual(candidateItem.template.level, AutoSell.constants[14]) || isNonZero(candidateItem.template.stackable ? 1 : 0) && isNonZero(Player.hasItem(candidateItem.template.id) ? 1 : 0))) {
                    shortestDistance = distance;
                    closestItem = candidateItem;
                }
                ++i;
            }
            if (isNotNull(closestItem)) {
                Service.getInstance().pickItem(closestItem.kind);
            }
        }
        // A pending buyer is served only outside accept mode.
        if (isZero(TradeSession.inputText.equals("") ? 1 : 0) && isZero(AutoSell.showStatus ? 1 : 0)) {
            Player targetPlayer = null;
            Class_ObjectList players = GameScreen.chars; int i = AutoSell.constants[1];
            while (!isAtLeast(i, players.size())) {
                // Buyers are matched by exact character name against the characters on screen.
                if (isNonZero(((Player)players.elementAt(i)).name.equals(TradeSession.inputText) ? 1 : 0)) {
                    targetPlayer = (Player)players.elementAt(i);
                    break;
                }
                ++i;
            }
            if (isNull(targetPlayer)) {
                sendMessage(TradeSession.inputText, "Hãy đến map " + GameMap.mapNames[mapId] + " khu: " + zoneId + " để giao dịch");
                this.resetTrade();
            } else if (isAtMost(Math.abs(targetPlayer.x - Player.current().x), AutoSell.constants[15]) && isAtMost(Math.abs(targetPlayer.y - Player.current().y), AutoSell.constants[15])) {
                this.trade(targetPlayer);
                this.resetTrade();
            } else {
                sendMessage(TradeSession.inputText, "Hãy lại gần để giao dịch");
                this.resetTrade();
            }
        }
        if (isNonZero(AutoSell.showStatus ? 1 : 0)) this.waitAndSell();
    }

    // Inserts a '.' between every group of three digits, keeping a leading '-'
    public static String formatNumber(String numberStr) {
        String result = "";
        String sign = "";
        // An empty string returns before charAt(0) could throw.
        if (isNonZero(numberStr.equals("") ? 1 : 0)) return result;
        if (isEqual(numberStr.charAt(AutoSell.constants[1]), AutoSell.constants[7])) {
            sign = "-";
            numberStr = numberStr.substring(AutoSell.constants[6]);
        }
        // Walks the digits from the right and puts a '.' before every third one. "-1234567"
        // becomes "1.234.567" with the sign put back in front.
        for (int i = numberStr.length() - AutoSell.constants[6]; !isNegative(i); --i) {
            if (isZero((numberStr.length() - AutoSell.constants[6] - i) % AutoSell.constants[8]) && isPositive(numberStr.length() - AutoSell.constants[6] - i)) {
                result = numberStr.charAt(i) + "." + result;
            } else {
                result = numberStr.charAt(i) + result;
            }
        }
        return sign + result;
    }

    /**
     * Runs the bootstrap with constants[3] and then sets the default sale state.
     */
    public static void initDefaults() {
        Bootstrap.init(AutoSell.constants[3]);
        AutoSell.initState();
    }

    /**
     * Returns true only when Integer.parseInt accepts the text, so "12" passes while "12a", null
     * and values outside the int range fail.
     */
    public static boolean isNumeric(String str) {
        if (isNull(str)) return AutoSell.constants[1] != 0;
        try {
            Integer.parseInt(str);
        } catch (NumberFormatException ex) {
            return AutoSell.constants[1] != 0;
        }
        return AutoSell.constants[6] != 0;
    }

    /**
     * Does the same as resetFields.
     */
    public static void resetFieldsCopy() {
        AutoSell.busy = (AutoSell.constants[1] != 0);
        AutoSell.random = null;
        AutoSell.unitPrice = AutoSell.constants[1];
        AutoSell.slot = AutoSell.constants[1];
        AutoSell.itemName = null;
        AutoSell.dealDone = (AutoSell.constants[1] != 0);
        AutoSell.items = null;
        AutoSell.showStatus = (AutoSell.constants[1] != 0);
    }

    /**
     * Called from the static initializer after registration; through initDefaults it is what first
     * creates random.
     */
    public static void _cinitclone() {
        Preloader.preload(AutoSell.constants[0]);
        AutoSell.initDefaults();
    }

    /**
     * Does the same as resetFields.
     */
    public static void _clears() {
        AutoSell.busy = (AutoSell.constants[1] != 0);
        AutoSell.random = null;
        AutoSell.unitPrice = AutoSell.constants[1];
        AutoSell.slot = AutoSell.constants[1];
        AutoSell.itemName = null;
        AutoSell.dealDone = (AutoSell.constants[1] != 0);
        AutoSell.items = null;
        AutoSell.showStatus = (AutoSell.constants[1] != 0);
    }

    // ==== Comparison helpers ====
    private static boolean isNull(Object obj)      { return obj == null; }
    private static boolean isNotNull(Object obj)   { return obj != null; }
    private static boolean isZero(int val)         { return val == 0; }
    private static boolean isNonZero(int val)      { return val != 0; }
    private static boolean isPositive(int val)     { return val > 0; }
    private static boolean isNonPositive(int val)  { return val <= 0; }
    private static boolean isNonNegative(int val)  { return val >= 0; }
    private static boolean isNegative(int val)     { return val < 0; }
    private static boolean isEqual(int a, int b)   { return a == b; }
    private static boolean isNotEqual(int a, int b){ return a != b; }
    private static boolean isAtLeast(int a, int b) { return a >= b; }
    private static boolean isAtMost(int a, int b)  { return a <= b; }
    private static boolean isLess(int a, int b)    { return a < b; }
    private static boolean isGreater(int a, int b) { return a > b; }

    /**
     * The three comparators return -1, 0 or 1 for a below, equal to or above b; callers use them
     * to test elapsed times against limits.
     */
    private static int compareDurations(long a, long b) { return (a < b ? -1 : (a == b ? 0 : 1)); }
    private static int compareMillis  (long a, long b) { return (a < b ? -1 : (a == b ? 0 : 1)); }
    private static int compareTimes   (long a, long b) { return (a < b ? -1 : (a == b ? 0 : 1)); }

    /**
     * Must run before any other static code, since all of it reads this array.
     */
    private static void initConstants() {
        constants = new int[16];
        constants[0]  = 51;
        constants[1]  = 0;                                                // false / zero / first index
        constants[2]  = -1;                                               // "not set" / not found
        constants[3]  = 61;
        constants[4]  = 100;                                              // bound of the random "@" message prefix
        constants[5]  = 12;                                               // max items in one trade
        constants[6]  = 1;                                                // true / one
        constants[7]  = 45;                                               // '-' sign character
        constants[8]  = 3;                                                // digits per thousands group
        constants[9]  = 2;
        constants[10] = 4;
        constants[11] = 10;                                               // bag count at or below which items are taken from the box
        constants[12] = 315;                                              // initial pickup search distance
        constants[13] = 218;
        constants[14] = 19;
        constants[15] = 50;                                               // max distance to a buyer for trading
    }
}
