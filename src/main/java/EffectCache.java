/*
 * Caches effect images and animation data, each keyed by the decimal string of a short id.
 * loadEffect returns the cached EffectImage, first trying local storage. At most once every 10
 * seconds it then tries a bundled PNG for non-negative ids, and finally sends a server request
 * while the session is online. loadImage stores the server's bytes, or stamps requestTime on an
 * empty reply to hold off retries. getAnimation creates a placeholder and sends a request only on
 * first lookup. Both tables exist only after createCaches, reached from the static initializer
 * chain; the null-setting methods drop them.
 */
import javax.microedition.lcdui.Image;

public final class EffectCache
{
	public static CacheTable effectCache = null; // used for image
	public static CacheTable animationCache = null; // used for animate
	
	private static int[] constants;
	
	/**
	 * The returned entry may still have a null image while a request is pending, so callers must
	 * check it. Example: with requestTime 100, a call at second 105 gives 5, which is not over 10,
	 * so no retry; a call at 111 gives 11 and retries. If effectCache is null, the exception is
	 * caught and null is returned.
	 */
	public static EffectImage loadEffect(short id)
	{
		try
		{
			EffectImage data = null;
			// Get effect from cache
			if ((data = (EffectImage)EffectCache.effectCache.get(String.valueOf(id))) == null || (data != null && data.image == null))
			{
				// Create new effect data
				if (data == null)
				{
					data = new EffectImage();
					EffectCache.effectCache.put(String.valueOf(id), data);
				}
				
				// Get effect from local storage
				data.image = ImageDecoder.decode(LocalStore.read("effect " + id));
				// if it doesn't exist, retry at most once every 10 seconds
				if (data.image == null && System.currentTimeMillis() / 1000 - data.requestTime > 10)
				{
					// Update time 
					data.requestTime = (int)(System.currentTimeMillis() / 1000);
					
					// Load from file if id is non-negative
					// PNG image
					if (id >= 0)
						data.image = MainCanvas.loadImage("/eff_auto/" + id + ".png");
					
					// The timestamp is set again after sending, so the next retry window counts
					// from the request.
					if (data.image == null)
					{
						Session common = Session.getInstance();
						if (common.online)
						{
							Service ses = Service.getInstance();
							ses.sendShortE(id);
							data.requestTime = (int)(System.currentTimeMillis() / 1000);
						}
					}
				}
			}
			
			return data;
		}
		catch (Exception e)
		{
		}
		return null;
	}
	
	public static void loadImage(short id, byte[] data)
	{
		try
		{
			EffectImage effect = null;
			// Create new effect data
			if (null == (effect = (EffectImage)EffectCache.effectCache.get(String.valueOf(id))))
				effect = new EffectImage();
			
			EffectCache.effectCache.put(String.valueOf(id), effect);
			// A non-empty payload is decoded into the image; an empty one only restarts the
			// 10-second wait in loadEffect.
			if (data.length > 0)
			{
				// constants[2] is 0, so the whole array from its start is decoded.
				effect.image = Image.createImage(data, constants[2], data.length);
			}
			else
			{
				effect.requestTime = (int)(System.currentTimeMillis() / 1000);
			}
		}
		catch (Exception e)
		{
		}
	}
	
	/**
	 * Later calls return the same object, even if its data has not arrived, and send no further
	 * request. A null animationCache makes this throw.
	 */
	public static AnimationData getAnimation(short id)
	{
		AnimationData data = null;
		if ((data = (AnimationData)animationCache.get(String.valueOf(id))) == null)
		{
			data = new AnimationData();
			animationCache.put(String.valueOf(id), data);
			
			Service ses = Service.getInstance();
			ses.sendShortCommand(id);
		}
		
		return data;
	}
	
	/**
	 * This method and the four after it each null both tables; createCaches must run again before
	 * any lookup.
	 */
	public static void clearCaches()
	{
		effectCache = null;
		animationCache = null;
	}
	
	public static void _clears()
	{
		effectCache = null;
		animationCache = null;
	}
	
	public static void resetCaches()
	{
		effectCache = null;
		animationCache = null;
	}
	
	public static void emptyCaches()
	{
		effectCache = null;
		animationCache = null;
	}
	
	public static void releaseCaches()
	{
		effectCache = null;
		animationCache = null;
	}
	
	public static void createCaches()
	{
		effectCache = new CacheTable();
		animationCache = new CacheTable();
	}
	
	private static void initConstants()
	{
		constants = new int[3];
		constants[0] = 7;
		constants[1] = 13;
		constants[2] = 0;
	}
	
	/**
	 * Calls run in the order preload, init, setupCaches, createCaches, each passing a value from
	 * constants.
	 */
	public static void _cinitclone()
	{
		Preloader.preload(constants[2]);
		preload();
	}
	
	public static void preload()
	{
		StartupTask.run(constants[1]);
		init();
	}
	
	public static void init()
	{
		ModuleInit.init(constants[1]);
		setupCaches();
	}
	
	public static void setupCaches()
	{
		StartupHook.run(constants[0]);
		createCaches();
	}
	
	static
	{
		// Must run first, because the next two calls read constants.
		initConstants();
		NHQuyet.regClass(constants[2]);
		_cinitclone();
	}
}
