import javax.microedition.lcdui.Image;

/**
 * Image with a time value.
 */
public final class EffectImage
{
	
	/** A picture. */
	public Image image;
	/** Time value. */
	public long requestTime;
	
}
