/**
 * preload has an empty body, so calls from Class_Effect's static setup have no effect.
 */
public class Class_Preloader
{
	/** Does nothing. */
	public static void preload(int flag)
	{
	}
}
