/**
 * Jagged lines drawn from a start point to a list of points.
 */
public final class Class_Lightning extends Effect
{
	
	/**
	 * Rebuild the lines every other frame and end after a few frames.
	 */
	public final void update()
	{
		// Without a start point (spawn found no target near enough) the effect puts itself on
		// the pending list, and GameScreen's update then takes it off the active list.
		if (currentPoint == null) // wait to spawn
		{
			pendingList.addElement(this);
		} 
		else if ((Clock.ticks % constants6[0]) == constants6[3])
		{
			try
			{
				// Reset the start point and every target to parent -1 and flag -1 before
				// rebuilding. Flag -1 marks a target as not yet picked by computePath and gets the
				// highlight line in draw.
				currentPoint.parent = (byte) constants6[8];
				currentPoint.flag = (short) constants6[8];
				for (int i = constants6[1]; i < points.size(); i++)
				{
					Class_PathPoint point = (Class_PathPoint) points.elementAt(i);
					point.flag = (short) constants6[8];
					point.parent = (byte) constants6[8];
				}
				// The constructor sets mirrored false and doubled true, so this branch runs only
				// after spawn has passed mirrored as true.
				if (mirrored && doubled)
				{
					// The time is in hundredths of a second, so the next start point is taken at
					// most once every 300 ms and only while more than one point remains.
					if (points.size() > constants6[3] && (((System.currentTimeMillis() / 10) - lastTime) > 30)) // take the next start point after a delay
					{
						lastTime = System.currentTimeMillis() / 10;
						currentPoint = (Class_PathPoint) points.elementAt(constants6[1]);
						// Removing the new start point means it is never also a target.
						points.removeElementAt(constants6[1]);
					}
				}
				computePath(points, currentPoint, mirrored);
				// tick rises by 1 on each rebuild, so the effect is removed after the fifth
				// rebuild, about ten frames. limit is reset to 7 for the step-by-step reveal.
				if (tick > constants6[14])
				{
					limit = constants6[5];
					activeList.removeElement(this);
				}
				tick += constants6[3];
			} 
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}

	/**
	 * Draw the lines in two colors.
	 */
	public final void draw(GraphicsContext g)
	{
		// dotIndex restarts each frame, and phase cycles from 0 to 11.
		this.dotIndex = constants6[1];
		this.phase += constants6[3];
		if (this.phase >= constants6[15])
		{
			phase = constants6[1];
		}
		if (pointGroups != null)
		{
			for (int g1 = constants6[1]; g1 < pointGroups.length; g1++)
			{
				for (int p1 = constants6[1]; p1 < pointGroups[g1].size(); p1++)
				{
					Class_PathPoint a = (Class_PathPoint) pointGroups[g1].elementAt(p1);
					// A parent outside the group, such as -1 on a line's first point, means no
					// segment is drawn from this point.
					if (a.parent >= 0 && a.parent < pointGroups[g1].size())
					{
						Class_PathPoint b = (Class_PathPoint) pointGroups[g1].elementAt(a.parent);
						// A segment is drawn only when both ends are on screen.
						if (GameScreen.isOnScreen(a.x, a.y) && GameScreen.isOnScreen(b.x, b.y))
						{
							g.setColor(colors[constants6[1]]);
							g.drawScaledLine(a.x, a.y, b.x, b.y);
							if (a.flag == constants6[8])
							{
								g.setColor(colors[constants6[3]]);
								// Highlighted segments, those with flag -1, get a second color
								// offset one pixel to the left, and to the right as well in
								// mirrored, doubled mode.
								g.drawScaledLine(a.x - constants6[3], a.y, b.x - constants6[3], b.y);
								if (mirrored && doubled)
								{
									g.drawScaledLine(a.x + constants6[3], a.y, b.x + constants6[3], b.y);
								}
							}
						}
						// In mirrored, doubled mode each frame draws up to limit segments, then
						// raises limit by 7. The lines therefore grow by 7 segments per frame.
						if (mirrored && doubled)
						{
							this.dotIndex += constants6[3];
							if (this.dotIndex >= this.limit)
							{
								this.limit += constants6[5];
								return;
							}
						}
					}
				} // for each point in group
			} // for each group
		}
	}

	/**
	 * Start lines from a point to the points near it.
	 */
	public static void spawn(Class_ObjectList points, Class_PathPoint point, int color)
	{
		// The second color is replaced by the caller's color.
		Class_Lightning art = new Class_Lightning();
		art.colors[constants6[3]] = color;
		for (int i = constants6[1]; i < points.size(); i++)
		{
			Class_PathPoint v = (Class_PathPoint) points.elementAt(i);
			if (v != null)
			{
				// Targets 100 or more away in x, or 50 or more in y, are dropped from the caller's
				// list.
				if ((MathUtil.abs(v.x - point.x) >= constants6[6])
					|| (MathUtil.abs(v.y - point.y) >= constants6[7]))
				{
					points.removeElementAt(i);
					// Step back because removal shifts the next element into index i.
					i--;
				}
			} // if not null
		} // for points
		// spawn always builds in mirrored mode, where targets are visited in list order.
		art.computePath(points, point, constants6[3] != 0);
		activeList.addElement(art);
	}

	/** Colors. */
	private int[] colors;
	/** Last update time. */	
	private long lastTime;
	/** Points. */
	private Class_ObjectList points;
	/** Start point. */
	private Class_PathPoint currentPoint;
	/** Line points for each target point. */
	private Class_ObjectList[] pointGroups;
	/** Visit the points in list order. */
	private boolean mirrored;
	/** Draw the highlight twice and reveal the lines step by step. */
	private boolean doubled;
	/** Current lifetime. */
	private int tick;
	/** Phase counter. */
	private int phase;
	/** Segments counted this frame. */
	private int dotIndex;
	/** Current limit of dot index. */
	private int limit;
	
	/** Prepare. */
	public Class_Lightning()
	{
		colors = new int[constants6[0]];
		this.colors[constants6[1]] = constants6[2];
		this.colors[constants6[3]] = constants6[4];
		this.points = new Class_ObjectList();
		this.lastTime = 0;
		this.mirrored = constants6[1] != 0;
		this.doubled = constants6[3] != 0;
		this.tick = constants6[1];
		this.phase = constants6[1];
		this.dotIndex = constants6[1];
		this.limit = constants6[5];
	}
	
	/** Build jagged segments from the start point to each point. */
	private void computePath(Class_ObjectList points, Class_PathPoint point, boolean mirrored)
	{
		// With no targets the existing paths and start point are left unchanged.
		if (points.size() != 0)
		{
			this.mirrored = mirrored;
			if (!mirrored)
			{
				// In non-mirrored mode, targets are sorted by ascending x in place, so the
				// caller's list is reordered.
				for (int p1 = constants6[1]; p1 < points.size() - constants6[3]; p1++)
				{
					Class_PathPoint a = (Class_PathPoint) points.elementAt(p1);
					for (int p2 = p1 + constants6[3]; p2 < points.size(); p2++)
					{
						Class_PathPoint b = (Class_PathPoint) points.elementAt(p2);
						if (a.x > b.x)
						{
							points.setElementAt(a, p2);
							points.setElementAt(b, p1);
							a = b;
						}
					}
				}
			}
			this.points = points;
			currentPoint = point;
			// There is one group per target. Group 0 also holds the start point, so its first step
			// links to it.
			pointGroups = new Class_ObjectList[points.size()];
			for (int g = constants6[1]; g < pointGroups.length; g++)
			{
				pointGroups[g] = new Class_ObjectList();
			}
			point.parent = (byte) constants6[8];
			pointGroups[constants6[1]].addElement(point);
			int idx = constants6[8];
			for (int it = constants6[1]; true; it++)
			{
				if (it >= points.size())
				{
					break;
				}
				int px = point.x, py = point.y;
				// In mirrored mode each line starts from the previous target, which chains the
				// targets one after another.
				if (mirrored && idx != constants6[8])
				{
					px = ((Class_PathPoint) points.elementAt(idx)).x;
					py = ((Class_PathPoint) points.elementAt(idx)).y;
				}
				if (!mirrored)
				{
					// In non-mirrored mode a random target with flag -1 is picked and its flag set
					// to 0, so each target is used once.
					idx = constants6[8];
					int mac = constants6[1];
					for (int pi = constants6[1]; pi < points.size(); pi++)
					{
						if (((Class_PathPoint) points.elementAt(pi)).flag == constants6[8])
						{
							mac++;
						}
					}
					if (mac != 0)
					{
						mac = MathUtil.randomInt(mac);
						int ppi = constants6[1];
						for (int pi = constants6[1]; pi < points.size(); pi++)
						{
							Class_PathPoint p = (Class_PathPoint) points.elementAt(pi);
							if (p.flag == constants6[8])
							{
								if (mac == ppi)
								{
									idx = pi;
									p.flag = (short) constants6[1];
									break;
								}
								ppi++;
							}
						} // for points
					} // if mac != 0
				} // if not mirrored
				else
				{
					idx++;
				}
				// Each step's parent is the previous step's index in the group. A group's first
				// step gets -1 unless the group already holds the start point.
				int currIndex = pointGroups[idx].size() - constants6[3];
				Class_PathPoint idxPoint = (Class_PathPoint) points.elementAt(idx);
				int aim = MathUtil.angleOf(idxPoint.x - px, -(idxPoint.y - py));
				// The step length is 10 plus random(15). Each step's angle is the aim minus 5 plus
				// random(10).
				int range = MathUtil.randomInt(constants6[9]) + constants6[10];
				for (int aimRange = constants6[1]; true; aimRange++)
				{
					// Step 0 uses angle 0 and length 0, so each line begins at px, py.
					int rr = constants6[1];
					if (aimRange != 0)
					{
						rr = aim - constants6[11] + MathUtil.randomInt(constants6[10]);
					}
					int ra = MathUtil.normalizeAngle(rr);
					// The trig result is shifted right by 10 bits to scale it back to pixels.
					int newX = (range * aimRange * MathUtil.cos(ra)) >> constants6[10];
					int newY = -(range * aimRange * MathUtil.sin(ra)) >> constants6[10];
					Class_PathPoint newPoint = new Class_PathPoint(px + newX, py + newY, currIndex++);
					pointGroups[idx].addElement(newPoint);
					// A line stops once it is within 20 pixels of its target's distance.
					if (MathUtil.distance(px, py, px + newX, py + newY) >= 
						(MathUtil.distance(px, py, idxPoint.x, idxPoint.y) - constants6[12]))
					{
						break;
					}
				} // until the target is reached
			} // for each point
			// end each line at its point and add short random side strokes
			for (int g = constants6[1]; g < pointGroups.length; g++)
			{
				// count is taken before any point is added here, so twigs never grow from the end
				// point or from other twigs.
				int count = pointGroups[g].size();
				Class_PathPoint end = (Class_PathPoint) points.elementAt(g);
				// The byte cast wraps when a group holds more than 128 points.
				end.parent = (byte) (pointGroups[g].size() - constants6[3]);
				end.flag = (short) constants6[8];
				Class_PathPoint last = new Class_PathPoint(end.x, end.y, end.parent);
				last.flag = (short) constants6[8];
				pointGroups[g].addElement(last);
				for (int pi = constants6[3]; pi < count; pi++)
				{
					Class_PathPoint from = (Class_PathPoint) pointGroups[g].elementAt(pi);
					// Each step from index 1 gets random(2) twigs. Each twig points at 180 plus
					// random(180) degrees, is 5 plus random(10) long and has flag 0, so it is
					// drawn without the highlight.
					int twigs = MathUtil.randomInt(constants6[0]);
					for (int t = constants6[1]; t < twigs; t++)
					{
						int ta = constants6[13] + MathUtil.randomInt(constants6[13]);
						int tr = constants6[11] + MathUtil.randomInt(constants6[10]);
						int tx = tr * MathUtil.cos(MathUtil.normalizeAngle(ta)) >> constants6[10];
						int ty = -(tr * MathUtil.sin(MathUtil.normalizeAngle(ta))) >> constants6[10];
						Class_PathPoint twig = new Class_PathPoint(from.x + tx, from.y + ty, pi);
						twig.flag = (short) constants6[1];
						pointGroups[g].addElement(twig);
					}
				}
			}
		} // if points
	}
	
	private static void initConstants6()
	{
		constants6 = new int[16];
		constants6[0] = "  ".length();
		constants6[1] = (0xc4 ^ 0x80) & ~(0x29 ^ 0x6d);
		constants6[2] = 0xfcfcfd;
		constants6[3] = " ".length();
		constants6[4] = 0xaab7fc;
		constants6[5] = 7;
		constants6[6] = 100;
		constants6[7] = 50;
		constants6[8] = -" ".length();
		constants6[9] = 15;
		constants6[10] = 10;
		constants6[11] = 5;
		constants6[12] = 20;
		constants6[13] = 180;
		constants6[14] = "   ".length();
		constants6[15] = 12;
	}
	
	private static int[] constants6;
	
	static
	{
		initConstants6();
	}
}
