import javax.microedition.rms.RecordStore;

/**
 * Data kept on the phone by name: each name is a record store holding one record.
 */
public final class LocalStore {
    /** Returns the stored bytes, or null when nothing is stored under name. */
    public static byte[] read(String name) {
        try {
            // Passing false means a missing store throws and gives null instead of being created.
            RecordStore store = RecordStore.openRecordStore(name, false);
            try {
                // Only record id 1 is read; the finally block closes the store even if this
                // throws.
                return store.getRecord(1);
            } finally {
                store.closeRecordStore();
            }
        } catch (Exception e) {
            return null;
        }
    }
}
