import javax.microedition.rms.RecordStore;

/**
 * Settings kept on the phone: each stored int sits in a record store of its own name.
 */
public final class Config {
    /** Label of the native text box's OK command. */
    public static String okCommandLabel = "OK";

    /** Returns the int stored under name, or -1 when none is stored. */
    public static int getInt(String name) {
        try {
            // false: a missing store throws, and getInt returns -1 instead of creating it.
            RecordStore store = RecordStore.openRecordStore(name, false);
            try {
                // Only record 1 is read. A store without it throws and gives -1.
                byte[] data = store.getRecord(1);
                // Big-endian. For example, bytes 00 00 01 2C give 300.
                return (data[0] & 0xFF) << 24 | (data[1] & 0xFF) << 16 | (data[2] & 0xFF) << 8 | data[3] & 0xFF;
            } finally {
                store.closeRecordStore();
            }
        } catch (Exception e) {
            // Any failure lands here, so a stored -1 looks the same as "not stored".
            return -1;
        }
    }

    public static void setInt(String name, int value) {
        // Most significant byte first. For example, 300 becomes {0, 0, 1, 44}.
        byte[] data = new byte[] {(byte)(value >> 24), (byte)(value >> 16), (byte)(value >> 8), (byte)value};
        try {
            RecordStore store = RecordStore.openRecordStore(name, true);
            try {
                // The first write creates record 1. Later writes overwrite it in place.
                if (store.getNumRecords() == 0) {
                    store.addRecord(data, 0, 4);
                } else {
                    store.setRecord(1, data, 0, 4);
                }
            } finally {
                // Runs in finally so the store is closed even when a write throws.
                store.closeRecordStore();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
