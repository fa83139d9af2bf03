/*
 * Holds text styles, each pairing a phone font with a colour, and draws, measures and wraps text
 * with them. Callers work in logical pixels: measurements are divided by GraphicsContext.scale,
 * and drawString multiplies its coordinates by the same scale before drawing on the phone's
 * Graphics. splitLines is wrapLines returned as an array.
 */
import java.util.Vector;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * A text style: a phone font and a colour. The statics are the styles the screens draw with.
 * Alignment: 0 left, 1 right, 2 centred on x.
 */
public final class Fonts {
    private static final Font SMALL = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    private static final Font BOLD = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);

    public static Fonts normal = new Fonts(SMALL, 0xFFFFFF);
    public static Fonts highlight = new Fonts(SMALL, 0xFFFF00);
    public static Fonts shadow = new Fonts(SMALL, 0x000000);
    public static Fonts bold = new Fonts(BOLD, 0xFFFFFF);
    public static Fonts titleFont = new Fonts(BOLD, 0xFFCC00);
    public static Fonts textFont = new Fonts(SMALL, 0xFFFFFF);
    public static Fonts bodyFont = new Fonts(SMALL, 0xE0E0E0);
    public static Fonts highlightColor = new Fonts(SMALL, 0x603000);
    public static Fonts regular = new Fonts(SMALL, 0xFFFFFF);
    public static Fonts defaultFont = new Fonts(SMALL, 0xFFFFFF);
    public static Fonts tickerFont = new Fonts(SMALL, 0xFFFFFF);
    public static Fonts baseFont = new Fonts(SMALL, 0xFFFFFF);
    public static Fonts nameFont = new Fonts(SMALL, 0xFFFF80);
    public static Fonts nameStyle = new Fonts(SMALL, 0x000000);
    public static Fonts numberFont = new Fonts(BOLD, 0xFF4040);
    public static Fonts defaultStyle = new Fonts(SMALL, 0x000000);

    private final Font font;
    private final int color;

    public Fonts(Font font, int color) {
        this.font = font;
        this.color = color;
    }

    /**
     * Integer division by the scale rounds down, so at scale 2 a 15-pixel font reports height 7.
     */
    public int getHeight() {
        return this.font.getHeight() / GraphicsContext.scale;
    }

    public int stringWidth(String s) {
        return this.font.stringWidth(s) / GraphicsContext.scale;
    }

    public void drawString(GraphicsContext g, String s, int x, int y, int align) {
        // x is the anchor: with align 1 it is the right edge, and with 2 a string 40 wide at x 100
        // starts at 80.
        if (align == 1) {
            x -= this.stringWidth(s);
        } else if (align == 2) {
            x -= this.stringWidth(s) / 2;
        }
        Graphics graphics = g.g;
        graphics.setFont(this.font);
        graphics.setColor(this.color);
        // TOP | LEFT is used because the alignment shift has already been applied to x.
        graphics.drawString(s, x * GraphicsContext.scale, y * GraphicsContext.scale, Graphics.TOP | Graphics.LEFT);
    }

    /** Draws s in this style over a copy one pixel down and right in the outline style. */
    public void drawString(GraphicsContext g, String s, int x, int y, int align, Fonts outline) {
        outline.drawString(g, s, x + 1, y + 1, align);
        this.drawString(g, s, x, y, align);
    }

    /** Breaks text into lines no wider than width, at spaces and at '\n'. */
    public Vector wrapLines(String text, int width) {
        Vector lines = new Vector();
        int start = 0;
        while (start < text.length()) {
            int end = start;
            int lastSpace = -1;
            while (end < text.length() && text.charAt(end) != '\n') {
                if (text.charAt(end) == ' ') {
                    lastSpace = end;
                }
                // The end > start test keeps at least one character on each line, so a character
                // wider than width still moves on and the loop ends.
                if (this.stringWidth(text.substring(start, end + 1)) > width && end > start) {
                    break;
                }
                ++end;
            }
            // This moves the break back to the last space, but only when the break was forced by
            // width. Example: "ab cd" where "ab c" is too wide breaks with end 3, goes back to the
            // space at 2, and gives "ab".
            if (end < text.length() && text.charAt(end) != '\n' && lastSpace > start) {
                end = lastSpace;
            }
            lines.addElement(text.substring(start, end));
            // The space or newline at the break is skipped, so "cd" starts the next line. Empty
            // text gives no lines.
            start = end < text.length() && (text.charAt(end) == ' ' || text.charAt(end) == '\n') ? end + 1 : end;
        }
        return lines;
    }

    public String[] splitLines(String text, int width) {
        Vector lines = this.wrapLines(text, width);
        String[] result = new String[lines.size()];
        lines.copyInto(result);
        return result;
    }
}
