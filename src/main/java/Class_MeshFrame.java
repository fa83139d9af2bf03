/**
 * A frame of a mesh.
 */
public final class Class_MeshFrame
{
	
	/** Flags. */
	public byte[] flags;
	
	/** X positions. */
	public short[] xs;
	
	/** Y positions. */
	public short[] ys;
	
}
