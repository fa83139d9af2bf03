/**
 * What a dead monster leaves: its soul flies to the own character.
 */
public final class Drops {
    public static void dropFrom(Creature monster) {
        // Goes to Scene.effects, which readWorld clears on entering a map.
        Scene.effects.addElement(new Particle(monster.posX, monster.posY, Player.current()));
    }
}
