/**
 * Animation played at a position or on an actor.
 */
public final class Effects extends Effect
{
	
	/** End time, or zero when the effect counts loops. */
	private long endTime;
	/** Remaining loops of the animation. */
	private short timeLeft;	
	/** What to paint. */
	private Class_Animation animation;
	/** Which image to paint. */
	private int frameIndex;
	/** Actor to follow. */
	private Player target;
	/** X position. */
	private int offsetX;
	/** Y position. */
	private int offsetY;
	/** Horizontal direction. */
	private int direction = constants8[0];
	
	/** Create an empty effect. */
	public Effects()
	{
		// endTime 0 selects loop counting in update. A timed effect sets endTime instead.
		timeLeft = (short) constants8[1];
		endTime = constants8[1];
	}
	
	/** Play at a position for a number of loops, facing a direction. */
	public static void spawnTimed(int animation, int c, int r, int moment, byte flip)
	{
		// Counts loops like spawn, because endTime stays at its default.
		Effects x = new Effects();
		x.animation = GameScreen.effects[animation];
		x.offsetX = c;
		x.offsetY = r;
		x.timeLeft = (short) moment;
		x.direction = flip;
		// Needs activeList, which Effect's class loading creates.
		activeList.addElement(x);
	}

	/**
	 * Play at a position for a number of loops.
	 */
	public static void spawn(int animation, int a1, int a2, int moment)
	{
		Effects x = new Effects();
		// An animation index outside GameScreen.effects throws ArrayIndexOutOfBoundsException.
		x.animation = GameScreen.effects[animation];
		x.offsetX = a1;
		x.offsetY = a2;
		x.timeLeft = (short) moment;
		activeList.addElement(x);
	}

	/**
	 * Play on an actor for a number of seconds.
	 */
	public static void spawnDelayed(int animation, Player target, int moment)
	{
		Effects x = new Effects();
		x.animation = GameScreen.effects[animation];
		x.target = target;
		// moment is in seconds, converted to milliseconds.
		x.endTime = System.currentTimeMillis() + moment * constants8[2];
		// For example, a moment of 3 ends about 3000 ms after the call.
		activeList.addElement(x);
	}
	
	/**
	 * Play on an actor for a number of loops.
	 */
	public static void spawnTargeted(int animation, Player target, int moment)
	{
		Effects x = new Effects();
		x.animation = GameScreen.effects[animation];
		x.target = target;
		// Loop-counted: endTime stays at its default, so moment counts passes.
		x.timeLeft = (short) moment;
		activeList.addElement(x);
	}
	
	/**
	 * Advance the animation and remove the effect when it ends
	 * or its actor is gone.
	 */
	public final void update()
	{
		// A timed effect loops its frames until the end time has passed.
		if (endTime != constants8[1])
		{
			// One frame per update. The animation wraps to its first frame until time runs out.
			frameIndex += constants8[0];
			if (frameIndex >= animation.frames.length)
			{
				frameIndex = constants8[1];
			}
			// A timed effect ends only on the update after endTime has passed.
			if ((System.currentTimeMillis() - endTime) > 0) // delay
			{
				// Ending an effect whose animation frameIndex is 120 clears effectPlaying.
				if (animation.frameIndex == constants8[5])
				{
					GameScreen.effectPlaying = constants8[1] != 0;
				}
				activeList.removeElement(this); // destroy
			}
		}
		else
		{
			frameIndex += constants8[0];
			if (frameIndex >= animation.frames.length)
			{
				// timeLeft counts whole passes through the frames. A value of 0 or 1 ends the
				// effect after its first pass.
				if ((--timeLeft) <= constants8[1])
				{
					if (animation.frameIndex == constants8[5])
					{
						GameScreen.effectPlaying = constants8[1] != 0;
					}
					activeList.removeElement(this); // destroy
				}
				else
				{
					frameIndex = constants8[1];
				}
			}
		}
		// Every 11 frames, an effect whose actor is neither current nor in the world is removed.
		if ((Clock.ticks % constants8[6]) == constants8[1] && target != null
			&& target != Player.current() && !GameScreen.chars.contains(target))
		{
			// A no-op if the effect was already removed above. removeElement ignores absent
			// elements.
			activeList.removeElement(this);
		}
	}
	
	/** 
	 * Draw the current frame if it is on screen. 
	 */
	public final void draw(GraphicsContext g)
	{
		if (target != null)
		{
			// A followed effect copies its actor's position on every draw.
			offsetX = target.x;
			offsetY = target.y;
		}
		// direction is 1 by default. Any other value mirrors the frame's x offset.
		int
			aX = offsetX + animation.frames[frameIndex].dx * direction,
			aY = offsetY + animation.frames[frameIndex].dy;
		// draw if on-screen
		if (GameScreen.isOnScreen(aX, aY))
		{
			// Any direction other than the default selects the mirrored transform.
			int aImage = animation.frames[frameIndex].image,
				aMirror = direction == constants8[0] ? constants8[1] : constants8[3],
				aFlip = constants8[4];
			SpriteRenderer.drawSprite(g, aImage, aX, aY, aMirror, aFlip);
		}
	}

	private static void initConstants8()
	{
		constants8 = new int[7];
		constants8[0] = " ".length();
		constants8[1] = (0x53 ^ 0x63) & ~(0x52 ^ 0x62);
		constants8[2] = 1000;
		constants8[3] = "  ".length();
		constants8[4] = "   ".length();
		constants8[5] = 120;
		constants8[6] = 11;
	}
	
	private static int[] constants8;

	static
	{
		// Must run before any Effects is built, because the direction field initializer and the
		// constructor read constants8.
		initConstants8();
	}
	
}
