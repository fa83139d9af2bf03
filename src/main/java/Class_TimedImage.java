import javax.microedition.lcdui.Image;

/**
 * Image with a time value.
 */
public final class Class_TimedImage
{
	
	/** A picture. */
	public Image icon;
	/** Time value. */
	public long time;
	
}
