/**
 * Base of the auto helpers: a task runs in its own thread (AutoManager.runTask), calling update
 * until it is no longer the running task. It keeps a saved spot (map, zone, position) that goTo
 * travels back to.
 */
public class AutoTask implements Runnable {
    public int mapId;
    public int zoneId;
    public int posX;
    public int posY;
    public boolean waiting;
    /**
     * Shared by every task. Actions run on whichever thread calls handlePendingAction.
     */
    private static Class_ObjectList pending = new Class_ObjectList();

    public static void sleep(long millis) {
        ThreadUtil.sleep(millis);
    }

    /** Queues a request to run between two updates. */
    public static void addPendingAction(Runnable action) {
        pending.addElement(action);
    }

    public static boolean hasPendingAction() {
        return !pending.isEmpty();
    }

    /** Runs the oldest pending action; with all set, every pending one. */
    public static void handlePendingAction(boolean all) {
        // Each action is removed before it runs, so it is not rerun even if it throws or queues
        // another action.
        do {
            if (pending.isEmpty()) {
                return;
            }
            Runnable action = (Runnable)pending.elementAt(0);
            pending.removeElementAt(0);
            action.run();
        } while (all);
    }

    /**
     * Goes to the map (the request to go to a map, sendIntSeventh), then to the zone, then walks
     * to x, y; an x of -1 keeps the position.
     */
    public void goTo(int map, int zone, int x, int y) {
        // A map change ends this call. The zone change and the walk wait for a later call made on
        // the new map.
        if (GameMap.mapId != map && map >= 0) {
            Service.getInstance().sendIntSeventh(map);
            GameMap.awaitChange();
            return;
        }
        // After a zone change, the same call goes on to walk.
        if (GameMap.mapId == map && GameMap.zoneId != zone && zone >= 0) {
            Service.getInstance().changeZone(zone, 0);
            GameMap.awaitChange();
        }
        if (GameMap.mapId == map && x >= 0 && y >= 0) {
            Player.moveTo(x, y);
        }
    }

    protected void update() {
    }

    /** Runs update until this is no longer the running task; a pass that fails is dropped. */
    public void run() {
        // Sleeps 100 ms between passes, even after a failed one, so errors cannot make the loop
        // spin.
        while (AutoSettings.task == this) {
            try {
                this.update();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            sleep(100L);
        }
    }
}
