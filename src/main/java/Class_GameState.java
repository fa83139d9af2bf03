/**
 * The count shown over an NPC that counts down.
 */
public final class Class_GameState {
    /**
     * One static count, shared by every NPC that shows it.
     */
    public static int count;
}
