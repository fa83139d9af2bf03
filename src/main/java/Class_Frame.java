/**
 * Four integer bounds.
 */
public final class Class_Frame
{
	
	/** Left and top. */
	public int left, top;
	/** Width and height. */
	public int width, height;
	
}
