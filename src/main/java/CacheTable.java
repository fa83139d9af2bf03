import java.util.Hashtable;

/**
 * An extension of java.util.Hashtable with thread safe access.
 */
public final class CacheTable extends Hashtable {

    /**
     * Clears this hashtable so that it contains no keys.
     */
    public final synchronized void clear() {
        // java.util.Hashtable methods already synchronize on the table, so these overrides keep
        // the same locking and only pass each call through.
        super.clear();
    }

    /**
     * Puts the specified element into the hashtable, using the specified
     * key. The element may be retrieved by doing a get() with the same key.
     * The key and the element cannot be null.
     *    
     * @param key the specified key in the hashtable
     * @param value the specified element
     * @exception NullPointerException
     * @return Object
     */
    public final synchronized Object put(final Object key, final Object value) {
        // Hashtable throws NullPointerException for a null key or value, so check both first.
        return super.put(key, value);
    }

    /**
     * Returns the object to which the specified key is mapped in this hashtable.
     * @param key a key in the hashtable
     */
    public final synchronized Object get(final Object key) {
        // Returns null for a missing key. A null key throws NullPointerException.
        return super.get(key);
    }

    /**
     * Removes the element corresponding to the key.
     * Doesn't do anything if the key is not present.
     * @param key the key that needs to be removed
     */
    public final synchronized Object remove(final Object key) {
        // Returns the removed value, or null when the key was absent.
        return super.remove(key);
    }
}
