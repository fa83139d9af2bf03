/**
 * Keeps a list of AttachedEffect actors and drives them through one update pass and two drawing
 * passes. updateAll updates every non-null actor in list order and drops those that report
 * finished, then may empty the whole list depending on its two arguments. renderAll and drawAll
 * walk the same list, calling render or draw respectively and skipping null slots. The constants
 * table (0, 14, 1) is filled by the static block before any method runs.
 */
public class ActorLayer {
    public Class_ObjectList actors = new Class_ObjectList();
    private static int[] constants;

    /**
     * After the pass, the list is emptied for two argument pairs only: mask 0 with value 14, or
     * mask 1 with value 0. For example, mask 1 with value 0 clears it, while mask 0 with value 0
     * keeps it.
     */
    public final void updateAll(byte mask, int value) {
        int i = constants[0];

        while (!isAtLeast(i, this.actors.size())) {
            AttachedEffect actor = (AttachedEffect) this.actors.elementAt(i);
            if (isNotNull(actor)) {
                actor.update();
                // Finished actors are removed right after their update, and the index steps back
                // so the actor that moves into this slot is updated in the same pass.
                if (isNonZero(actor.finished ? 1 : 0)) {
                    this.actors.removeElement(actor);
                    --i;
                }
            }

            ++i;
        }

        // Clearing runs after the update loop, so every actor still gets its update in the call
        // that empties the list.
        if (isZero(mask) && isEqual(value, constants[1])) {
            this.actors.removeAllElements();
        }

        if (isEqual(mask, constants[2]) && isZero(value)) {
            this.actors.removeAllElements();
        }
    }

    /**
     * Passes graphics, mode and index to each actor's render in list order; offset is not
     * forwarded.
     */
    public final void renderAll(GraphicsContext graphics, int mode, int index, int offset) {
        int i = constants[0];

        while (!isAtLeast(i, this.actors.size())) {
            AttachedEffect actor = (AttachedEffect) this.actors.elementAt(i);
            if (isNotNull(actor)) {
                actor.render(graphics, mode, index);
            }

            ++i;
        }

    }

    /**
     * Walks the list the same way as renderAll but calls draw instead.
     */
    public final void drawAll(GraphicsContext graphics, int mode, int index, int offset) {
        int i = constants[0];

        AttachedEffect actor;
        while (!isAtLeast(i, this.actors.size())) {
            if (isNotNull(actor = (AttachedEffect) this.actors.elementAt(i))) {
                actor.draw(graphics, mode, index);
            }

            ++i;
        }

    }

    private static boolean isEqual(int lhs, int rhs) {
        return lhs == rhs;
    }

    private static boolean isAtLeast(int lhs, int rhs) {
        return lhs >= rhs;
    }

    private static boolean isNotNull(Object ref) {
        return ref != null;
    }

    private static boolean isNonZero(int val) {
        return val != 0;
    }

    private static boolean isZero(int val) {
        return val == 0;
    }

    private static void initConstants() {
        constants = new int[3];
        constants[0] = 0;
        constants[1] = 14;
        constants[2] = 1;
    }

    static {
        // Must run before any instance method, since every loop reads constants[0] as its start
        // index.
        initConstants();
    }
}
