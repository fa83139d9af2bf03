/**
 * Base of effects that are updated and drawn each frame.
 */
public abstract class Effect
{

	static
	{
		// constants must be filled before regClass and the init chain read it.
		initConstants();
		// The static initializer runs the chain initAll, initGraphics, initLevel, initMedia,
		// allocLists. All four lists therefore exist once this class is loaded.
		NHQuyet.regClass(Effect.constants[2]);
		initAll();
	}
	
	/** Perform each frame. */
	public abstract void update();

	/** Paint. */
	public abstract void draw(GraphicsContext g);

	/** Active effects. */
	public static Class_ObjectList activeList;
	
	/** Effects waiting for a start point. */
	public static Class_ObjectList pendingList;
	
	/** Effect list. */
	public static Class_ObjectList drawList;

	/** Effect list. */
	public static Class_ObjectList spareList;
	
	/** Continue initialization and create the lists. */
	public static void initLevel()
	{
		// Does nothing. Called for its place in the chain.
		Class_Loader.noop(constants[1]);
		initMedia();
	}
	
	/** Initialize effect lists. */
	public static void initMedia()
	{
		Class_MediaSetup.init(constants[0]);
		// The lists are replaced with new, empty ones, and any effects held before are dropped.
		allocLists();
	}
	
	/** Remove all references to object lists. */
	public static void clearLists()
	{
		// After this, adding to any list throws NullPointerException until allocLists runs again.
		activeList = null;
		pendingList = null;
		drawList = null;
		spareList = null;
	}
	
	/** Start up effects. */
	public static void initAll()
	{
		Class_Preloader.preload(constants[2]);
		initGraphics();
	}
	
	/** Remove all references to object lists. */
	public static void clearRefs()
	{
		activeList = null;
		pendingList = null;
		drawList = null;
		spareList = null;
	}
	
	/** Remove all references to object lists. */
	public static void unloadLists()
	{
		activeList = null;
		pendingList = null;
		drawList = null;
		spareList = null;
	}
	
	private static void initConstants()
	{
		constants = new int[3];
		constants[0] = 53;
		constants[1] = 11;
		constants[2] = 62;
	}
	
	/**
	 * Declared after the static block with no initializer. Adding one would reset the array the
	 * block filled.
	 */
	private static int[] constants;

	/**
	 * Prepare lists.
	 */
	public static void allocLists()
	{
		// Replaces all four lists. Code holding an old list no longer sees later additions.
		activeList = new Class_ObjectList();
		pendingList = new Class_ObjectList();
		drawList = new Class_ObjectList();
		spareList = new Class_ObjectList();
	}

	/**
	 * Remove all references to object lists.
	 */
	public static void releaseLists()
	{
		activeList = null;
		pendingList = null;
		drawList = null;
		spareList = null;
	}
	
	/** 
	 * Remove all references to object lists.
	 */
	public static void dropLists()
	{
		activeList = null;
		pendingList = null;
		drawList = null;
		spareList = null;
	}
	
	/** Continue initialization. */
	public static void initGraphics()
	{
		// Each step hands on to the next, so only initAll needs calling.
		Class_GraphicsSetup.init(constants[1]);
		initLevel();
	}
	
}
