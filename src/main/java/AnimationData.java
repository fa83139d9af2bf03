/**
 * Model data with mesh frames and animation frames.
 */
public final class AnimationData
{

	/** Version counter. */
	public long version;
	
	/** Mesh frames. */
	public Class_MeshFrame[] meshes;
	
	/** Indices. */
	public short[] indices;
	
	/** Animation frames. */
	public Class_Frame[] frames;
	
	/** Creation time. */
	public long startTime;
	
	/** Make a model with no data. */
	public AnimationData()
	{
		// A new model starts at version 0. The arrays are not set here and stay null until filled.
		version = 0L;
		// startTime is the wall-clock time at construction. version starts at 0.
		startTime = System.currentTimeMillis();
	}
	
}
