/**
 * The effects that fly over the world screen (souls of dead monsters).
 */
public final class Scene {
    /**
     * Created at class load and shared by everything that reads Scene.effects.
     */
    public static Class_ObjectList effects = new Class_ObjectList();
}
