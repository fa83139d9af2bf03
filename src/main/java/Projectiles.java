/**
 * Timed effects that play by themselves at a point: a server animation for a number of frames.
 */
public final class Projectiles {
    public static void spawn(short effect, int x, int y, byte layer, short duration, int direction) {
        // layer is not passed on, and direction is cast to a byte.
        Effects.spawnTimed(effect, x, y, duration, (byte)direction);
    }
}
