import java.util.Vector;

/**
 * A list of objects.
 */
public class Class_ObjectList extends Vector {
}
