/*
 * Static helpers for random numbers, time and dotted-number text, substring replace and split,
 * length-prefixed byte reads, the bag's crystal total, and SMS or URL requests. The static block
 * fills the table i, then runs initClone, initModule, initBase and initRandom, which ends in
 * createRandom, so random exists once the class has loaded. The reset, clear, drop, discard and
 * release methods set it to null again, after which nextInt and randomRange throw
 * NullPointerException until createRandom runs. The byte readers catch every failure and return
 * null.
 */
import java.io.ByteArrayOutputStream;
import java.io.DataInput;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Random;

import javax.microedition.midlet.MIDlet;

public final class Utils
{

	public Utils()
	{
	}

	/**
	 * Returns a uniform value in 0..range-1; Random.nextInt throws IllegalArgumentException for a
	 * range of 0 or less.
	 */
	public static int nextInt(int range)
	{
		return random.nextInt(range);
	}

	public static int randomRange()
	{
		// Returns entry i[3] plus a draw below i[4].
		return i[3] + random.nextInt(i[4]);
	}

	public static void createRandom()
	{
		random = new Random();
	}

	public static void resetRandom()
	{
		random = null;
	}

	public static void clearRandom()
	{
		random = null;
	}

	public static void dropRandom()
	{
		random = null;
	}

	public static void discardRandom()
	{
		random = null;
	}

	public static void releaseRandom()
	{
		random = null;
	}

	// seconds to "Dd Hh", "Hh M'" or "MM:SS"
	public static String formatTime(int time)
	{
		// Works by cascading division. Dividing time by i[12] leaves the lowest unit in time and
		// carries the rest into remainder; dividing remainder by i[12] carries into hours;
		// dividing hours by i[13] carries into days. Each carry stays at i[5] when the value is
		// below its divisor.
		int remainder = i[5];
		if(time >= i[12])
		{
			remainder = time / i[12];
			time %= i[12];
		}
		int hours = i[5];
		if(remainder >= i[12])
		{
			hours = remainder / i[12];
			remainder %= i[12];
		}
		int days = i[5];
		if(hours >= i[13])
		{
			days = hours / i[13];
			hours %= i[13];
		}
		String result;
		// Only the two largest nonzero units are shown. In the last form, each part gets a leading
		// "0" unless it is above i[14].
		if(days > 0)
		{
			result = (new StringBuffer(String.valueOf(""))).append(days).append("d").append(hours).append("h").toString();
		} else
		if(hours > 0)
		{
			result = (new StringBuffer(String.valueOf(""))).append(hours).append("h").append(remainder).append("'").toString();
		} else
		{
			if(remainder > i[14])
			{
				result = (new StringBuffer(String.valueOf(""))).append(remainder).toString();
			} else
			{
				result = (new StringBuffer(String.valueOf(""))).append("0").append(remainder).toString();
			}
			result = (new StringBuffer(String.valueOf(result))).append(":").toString();
			if(time > i[14])
			{
				result = (new StringBuffer(String.valueOf(result))).append(time).toString();
			} else
			{
				result = (new StringBuffer(String.valueOf(result))).append("0").append(time).toString();
			}
		}
		return result;
	}

	public static String replaceAll(String str, String find, String replace)
	{
		StringBuffer output = new StringBuffer();
		int index;
		// Entry i[6] is -1, so the loop runs until no match remains. Each pass appends the text
		// before the match plus the replacement, then continues after the match, so replaced text
		// is never searched again: ("a-b-c", "-", "+") gives "a+b+c".
		while(!isEqual(index = str.indexOf(find), i[6]))
		{
			output.append((new StringBuffer(String.valueOf(str.substring(i[5], index)))).append(replace).toString());
			str = str.substring(index + find.length());
		}
		output.append(str);
		return output.toString();
	}

	public static String[] split(String s, String splitString)
	{
		Class_ObjectList res = new Class_ObjectList();
		// Every separator yields a piece, empty ones included: ("a,,b", ",") gives a, an empty
		// string, and b. With no separator, the result is the whole string alone.
		int index = s.indexOf(splitString);
		while(!isNegative(index))
		{
			res.addElement(s.substring(i[5], index));
			s = s.substring(index + splitString.length());
			index = s.indexOf(splitString);
		}
		res.addElement(s);
		String result[] = new String[res.size()];
        if(isPositive(res.size()))
        {
            for(int pos = i[5]; !isGreaterOrEqual(pos, res.size()); pos++)
            {
                result[pos] = (String)res.elementAt(pos);
            }
        }
		return result;
	}

	public static void pause(long millis)
	{
		ThreadUtil.sleep(millis);
	}

	/** The crystal value of everything in the own character's bag. */
	public static int totalScore()
	{
		int total = 0;
		Class_Item[] bag = Player.current().inventory;
		for(int n = 0; n < bag.length; n++)
		{
			// Items without an owner, or whose owner id falls outside upgradeCrystals, add
			// nothing.
			if(bag[n] != null && bag[n].owner != null && bag[n].owner.id >= 0 && bag[n].owner.id < GameScreen.upgradeCrystals.length)
			{
				total += GameScreen.upgradeCrystals[bag[n].owner.id];
			}
		}
		return total;
	}

	public static void sendSms(String port, short dest)
	{
		// Both menu items use the canvas button style, with codes taken from entries i[10] and
		// i[11].
		SmsSender.send(port, (new StringBuffer("sms://")).append(dest).toString(), new MenuItem("", MainCanvas.buttonStyle(), i[10], null), new MenuItem("", MainCanvas.buttonStyle(), i[11], null));
	}

	/**
	 * The finally block asks the MIDlet to end whether or not the platform request succeeded.
	 */
	public static void openUrl(String url)
	{
		try
		{
			((MIDlet) GameMidlet.instance).platformRequest(url);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			((MIDlet) GameMidlet.instance).notifyDestroyed();
		}
	}

	// inserts a "." every three digits
	public static String formatNumber(String value)
	{
		String res = "";
		String sign = "";
		// Empty input gives an empty result.
		if(isNonZero(value.equals("")?1:0))
        {
            return res;
        }
		// A first character equal to i[7] becomes a leading "-" and is dropped before grouping.
		if(isEqual(value.charAt(i[5]), i[7]))
		{
			sign = "-";
			value = value.substring(i[8]);
		}
		// Walks back from the last digit, putting a dot before each group of three counted from
		// the right: "1234567" gives "1.234.567", and "123" stays "123".
		for(int pos = value.length() - i[8]; !isNegative(pos); pos--)
		{
			if(isZero((value.length() - i[8] - pos) % i[9]) && isPositive(value.length() - i[8] - pos))
			{
				res = (new StringBuffer(String.valueOf(value.charAt(pos)))).append(".").append(res).toString();
			} else
			{
				res = (new StringBuffer(String.valueOf(value.charAt(pos)))).append(res).toString();
			}
		}
		return (new StringBuffer(String.valueOf(sign))).append(res).toString();
	}

	public static void initModule()
	{
		ClassLinker.link(i[1]);
		initBase();
	}

	public static void initBase()
	{
		ClassTracker.noop(i[1]);
		initRandom();
	}

	public static void initClone()
	{
		ClassPreloader.preload(i[2]);
		initModule();
	}

	public static void initRandom()
	{
		ClassActivator.activate(i[0]);
		createRandom();
	}

	public static byte[] readChunk(Class_Message is)
	{
		byte result[];
		try
		{
			// readChunk, readBlock and readStream differ only in where the DataInput comes from.
			result = readSized(is.getInput());
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
			result = null;
		}
		return result;
	}

	public static byte[] readBlock(Class_Message inputStream)
	{
		byte result[];
		try
		{
			result = readSized(inputStream.getInput());
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
			result = null;
		}
		return result;
	}

	public static byte[] readStream(DataInputStream ds)
	{
		byte result[];
		try
		{
			result = readSized(ds);
		}
		catch(Exception e)
		{
			e.printStackTrace();
			result = null;
		}
		return result;
	}

	private static byte[] readSized(DataInput in) throws IOException
	{
		// Reads a 4-byte length, rejects a negative one, then copies in chunks of at most 1024
		// bytes: a length of 2500 reads 1024, 1024, then 452, and a length of 0 returns an empty
		// array.
		int length = in.readInt();
		if(length < 0)
		{
			throw new IOException("negative length");
		}
		byte buffer[] = new byte[Math.min(length, 1024)];
		ByteArrayOutputStream out = new ByteArrayOutputStream(buffer.length);
		while(length > 0)
		{
			int n = Math.min(length, buffer.length);
			in.readFully(buffer, 0, n);
			out.write(buffer, 0, n);
			length -= n;
		}
		return out.toByteArray();
	}

	private static boolean isZero(int a)
	{
		return a == 0;
	}

	private static boolean isNegative(int a)
	{
		return a < 0;
	}

	private static boolean isPositive(int a)
	{
		return a > 0;
	}

	private static boolean isEqual(int a, int b)
	{
		return a == b;
	}

	private static boolean isGreaterOrEqual(int a, int b)
	{
		return a >= b;
	}

	private static boolean isNonZero(int a)
	{
		return a != 0;
	}

	private static void initConstants()
	{
		i = new int[15];
		i[0] = (163 + 2 - 30 + 47 ^ 71 + 19 - -23 + 37);
		i[1] = (45 ^ 88 ^ (95 ^ 4));
		i[2] = 34 ^ 0;
		i[3] = -(72 + 131 - 160 + 93 ^ 25 + 25 - 48 + 141);
		i[4] = 131 ^ 141;
		i[5] = (52 ^ 70 ^ (44 ^ 127)) & (30 + 101 - 42 + 46 ^ 96 + 157 - 155 + 68 ^ -1);
		i[6] = -1;
		i[7] = (53 ^ 45 ^ (111 ^ 90));
		i[8] = 1;
		i[9] = 3;
		i[10] = ~0x500 & 0x15ffb;
		i[11] = -(~0x5906 & 0x7d07) & (~2 & 0x17efe);
		i[12] = 119 ^ 75;
		i[13] = 26 + 24 - 36 + 117 ^ 105 + 29 - 79 + 100;
		i[14] = 180 ^ 189;
	}

	private static Random random;
	private static int i[];

	static
	{
		initConstants();
		NHQuyet.regClass(i[2]);
		initClone();
	}

}
