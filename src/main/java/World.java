/**
 * Whether the world is frozen: monsters then stand still.
 */
public final class World {
    public static boolean frozen;
}
