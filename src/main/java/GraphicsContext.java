/*
 * Wraps an MIDP Graphics so callers draw in game units: every position, size and arc radius passed
 * in is multiplied by the static scale before the matching Graphics call, and the translation and
 * image-size getters divide by it. scale is shared by all instances; it becomes 1 during class
 * initialization and in the GameCanvas constructor, while the five reset methods set it to 0.
 * While it is 0, drawing collapses onto the origin and the dividing getters throw
 * ArithmeticException.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class GraphicsContext {
	public static int scale;
	/**
	 * Target of every draw call; the no-argument constructor leaves it null, so it must be
	 * assigned before any instance method runs.
	 */
	public Graphics g;
	private static int[] chainArray;

	public static void reinitScale() {
		scale = chainArray[4];
	}

	public static void resetScale() {
		scale = chainArray[4];
	}

	public static void zeroScale() {
		scale = chainArray[4];
	}

	public static void clearScale() {
		scale = chainArray[4];
	}

	public static void _clears() {
		scale = chainArray[4];
	}

	public static void runChainC() {
		ClassHooks.noop(chainArray[2]);
		runChainB();
	}

	public GraphicsContext() {
	}

	public GraphicsContext(Graphics g) {
		this.g = g;
	}

	public static void runChainD() {
		ClassTracker.track(chainArray[2]);
		runChainC();
	}

	public final void setColor(int rgb) {
		this.g.setColor(rgb);
	}

	public final int getTranslatedX() {
		// Converts the device translation back to game units; integer division truncates, so a
		// translation of 7 at scale 2 reads as 3.
		return this.g.getTranslateX() / scale;
	}

	public final int getTranslatedY() {
		return this.g.getTranslateY() / scale;
	}

	public final void translate(int x, int y) {
		// Scaling before translating keeps later scaled draws aligned: translate(5, 0) at scale 2
		// shifts the origin 10 pixels.
		x *= scale;
		y *= scale;
		this.g.translate(x, y);
	}

	public final void setClip(int x, int y, int width, int height) {
		x *= scale;
		y *= scale;
		// Width and height are scaled too, so the clip covers the same area the scaled draw calls
		// use.
		width *= scale;
		height *= scale;
		this.g.setClip(x, y, width, height);
	}

	public static int getImageWidth(Image image) {
		return image.getWidth() / scale;
	}

	public static int getImageHeight(Image image) {
		return image.getHeight() / scale;
	}

	public final void drawScaledImage(Image image, int x, int y, int anchor) {
		x *= scale;
		y *= scale;
		this.g.drawImage(image, x, y, anchor);
	}

	public final void drawScaledRegion(Image image, int x_src, int y_src, int w, int h, int trans, int x_dest, int y_dest, int anchor) {
		x_dest *= scale;
		y_dest *= scale;
		// The source rectangle is scaled like the destination, matching getImageWidth, which
		// divides by the same factor: x_src 4 and w 8 at scale 2 read device pixels 8 to 24.
		x_src *= scale;
		y_src *= scale;
		w *= scale;
		h *= scale;
		this.g.drawRegion(image, x_src, y_src, w, h, trans, x_dest, y_dest, anchor);
	}

	public final void drawScaledLine(int x1, int y1, int x2, int y2) {
		x1 *= scale;
		y1 *= scale;
		x2 *= scale;
		y2 *= scale;
		this.g.drawLine(x1, y1, x2, y2);
	}

	public final void drawScaledRect(int x, int y, int width, int height) {
		x *= scale;
		y *= scale;
		width *= scale;
		height *= scale;
		this.g.drawRect(x, y, width, height);
	}

	public final void fillScaledRect(int x, int y, int width, int height) {
		x *= scale;
		y *= scale;
		width *= scale;
		height *= scale;
		this.g.fillRect(x, y, width, height);
	}

	public final void drawScaledRoundRect(int x, int y, int width, int height, int arcWidth, int arcHeight) {
		x *= scale;
		y *= scale;
		width *= scale;
		height *= scale;
		// Arc sizes are scaled along with the box so the rounded corners keep their proportions.
		arcWidth *= scale;
		arcHeight *= scale;
		this.g.drawRoundRect(x, y, width, height, arcWidth, arcHeight);
	}

	public final void fillScaledRoundRect(int x, int y, int width, int height, int arcWidth, int arcHeight) {
		x *= scale;
		y *= scale;
		width *= scale;
		height *= scale;
		arcWidth *= scale;
		arcHeight *= scale;
		this.g.fillRoundRect(x, y, width, height, arcWidth, arcHeight);
	}

	// Always draws a full ellipse; the angle arguments are ignored.
	public final void drawScaledArc(int x, int y, int width, int height, int startAngle, int arcAngle) {
		x *= scale;
		y *= scale;
		width *= scale;
		height *= scale;
		// chainArray[4] is 0 and chainArray[5] is 360, so the call sweeps from angle 0 through 360
		// degrees.
		startAngle = chainArray[4];
		arcAngle = chainArray[5];
		this.g.drawArc(x, y, width, height, startAngle, arcAngle);
	}

	public static void setUnitScale() {
		scale = chainArray[0];
	}

	public static void runChainB() {
		ClassMarker.mark(chainArray[1]);
		setUnitScale();
	}

	public static void _cinitclone() {
		Preloader.preload(chainArray[3]);
		runChainD();
	}

	private static void initConstants() {
		chainArray = new int[6];
		chainArray[0] = 1;
		chainArray[1] = 54;
		chainArray[2] = 55;
		chainArray[3] = 44;
		chainArray[4] = 0;
		chainArray[5] = 360;
	}

	static {
		// The constants must be in place before the chain that ends in setUnitScale() sets scale
		// to chainArray[0], which is 1.
		initConstants();
		NHQuyet.regClass(chainArray[3]);
		_cinitclone();
	}
}
