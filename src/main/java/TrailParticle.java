/**
 * Animates a short sprite at a fixed point, with its kind choosing the image sheet, cell size,
 * offset and frame rate. update advances frame: kind 0 every call, kinds 1 to 5 on every second
 * call through tick. draw uses frame to step down the chosen sheet. Nothing in this class bounds
 * or resets frame. Kinds outside 0 to 5 neither advance nor draw.
 */
public final class TrailParticle
{
	private static int[] constants;
	
	/**
	 * The static block has filled constants before any instance exists, so this starts at 0.
	 */
	public int frame = constants[0];
	private int x;
	private int y;
	private int kind;
	private int tick;
	
	public TrailParticle(int x, int y, int kind)
	{
		this.tick = constants[0];
		
		this.x = x;
		this.y = y;
		this.kind = kind;
	}
	
	/**
	 * For kind 1, tick goes 0 to 1 with no change, then 1 to 2 with 2 % 2 == 0, so frame
	 * increments.
	 */
	public final void update()
	{
		if (isEqual(this.kind, constants[1]))
		{
			this.tick += constants[1];
			if (isZero(this.tick % constants[2]))
				++this.frame;
		}
		else if (isZero(this.kind))
		{
			++this.frame;
		}
		else if (!isNotEqual(this.kind, constants[2]) || !isNotEqual(this.kind, constants[3]) ||
				!isNotEqual(this.kind, constants[4]) || isEqual(this.kind, constants[5]))
		{
			// kinds 2 to 5 advance every second tick
			this.tick += constants[1];
			if (isZero(this.tick % constants[2]))
				++this.frame;
		}
	}
	
	/**
	 * The source offset is frame times the step: kind 0 steps by 3 with 3 by 3 cells, so frame 2
	 * starts at 6. Kinds 3 and 4 shift by 3, which is the same as multiplying by 8 for their 8 by
	 * 8 cells. Kind 2 steps by 15 with cell values 14 and 15. Kinds 2 to 5 draw at x + 20, y + 4.
	 */
	public final void draw(GraphicsContext g)
	{
		if (isZero(this.kind))
			g.drawScaledRegion(GameImages.dotEffectSheet, constants[0], this.frame * constants[3], constants[3], constants[3], constants[0], this.x, this.y, constants[0]);
		else if (isEqual(this.kind, constants[1]))
			g.drawScaledRegion(GameImages.largeEffectSheet, constants[0], this.frame * constants[6], constants[6], constants[6], constants[0], this.x, this.y, constants[7]);
		else if (isEqual(this.kind, constants[2]))
			g.drawScaledRegion(GameImages.tallEffectSheet, constants[0], this.frame * constants[8], constants[9], constants[8], constants[0], this.x + constants[6], this.y + constants[4], constants[6]);
		else if (isEqual(this.kind, constants[3]))
			g.drawScaledRegion(GameImages.smallEffectSheet, constants[0], this.frame << constants[3], constants[10], constants[10], constants[0], this.x + constants[6], this.y + constants[4], constants[6]);
		else if (isEqual(this.kind, constants[4]))
			g.drawScaledRegion(GameImages.smallAltEffectSheet, constants[0], this.frame << constants[3], constants[10], constants[10], constants[0], this.x + constants[6], this.y + constants[4], constants[6]);
		else if (isEqual(this.kind, constants[5]))
			g.drawScaledRegion(GameImages.mediumEffectSheet, constants[0], this.frame * constants[9], constants[9], constants[9], constants[0], this.x + constants[6], this.y + constants[4], constants[6]);
	}
	
	private static boolean isZero(int val)
	{
		return val == 0;
	}
	
	private static boolean isEqual(int lhs, int rhs)
	{
		return lhs == rhs;
	}
	
	private static boolean isNotEqual(int lhs, int rhs)
	{
		return lhs != rhs;
	}
	
	private static void initConstants()
	{
		// Eleven entries, read by index throughout; their order must stay as written.
		constants = new int[11];
		constants[0] = 0;
		constants[1] = 1;
		constants[2] = 2;
		constants[3] = 3;
		constants[4] = 4;
		constants[5] = 5;
		constants[6] = 20;
		constants[7] = 33;
		constants[8] = 15;
		constants[9] = 14;
		constants[10] = 8;
	}
	
	static
	{
		initConstants();
	}
}
