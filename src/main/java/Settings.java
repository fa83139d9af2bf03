/*
 * Saves and loads the mod forms' settings as one record in the "settings" record store. The static
 * fields are the data: saveRecord writes them in a fixed order and load reads them back in that
 * same order. The layout is the record name, target id, item count, off hour, off minute, on hour
 * and on minute. Only the instance's enabled flag is kept outside the record.
 */
import javax.microedition.rms.RecordStore;

/**
 * Settings of the mod forms: the daily off/on times and the stored record (name, target id,
 * item count), kept in the record store "settings".
 */
public final class Settings {
    /**
     * Created on first use by getInstance; the check and the assignment are not synchronized.
     */
    private static Settings instance;
    public boolean enabled = true;
    public static int offHour;
    public static int offMinute;
    public static int onHour;
    public static int onMinute;
    /**
     * A null name is saved as an empty string, so after load it reads back as "" rather than null.
     */
    public static String recordName;
    public static int targetId;
    public static int maxItems;

    public static Settings getInstance() {
        return instance == null ? (instance = new Settings()) : instance;
    }

    /** Reads back what saveRecord stored, if anything. */
    public static void load() {
        byte[] data = LocalStore.read("settings");
        if (data == null) {
            return;
        }
        try {
            // The reads must keep saveRecord's order. A record cut short throws EOFException after
            // the earlier fields have already changed, so the fields read so far keep their new
            // values and the rest keep their old ones.
            java.io.DataInputStream in = new java.io.DataInputStream(new java.io.ByteArrayInputStream(data));
            recordName = in.readUTF();
            targetId = in.readInt();
            maxItems = in.readInt();
            offHour = in.readInt();
            offMinute = in.readInt();
            onHour = in.readInt();
            onMinute = in.readInt();
        } catch (java.io.IOException e) {
            e.printStackTrace();
        }
    }

    public static void saveRecord() {
        try {
            java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
            java.io.DataOutputStream out = new java.io.DataOutputStream(bytes);
            out.writeUTF(recordName == null ? "" : recordName);
            out.writeInt(targetId);
            out.writeInt(maxItems);
            out.writeInt(offHour);
            out.writeInt(offMinute);
            out.writeInt(onHour);
            out.writeInt(onMinute);
            byte[] data = bytes.toByteArray();
            // The true flag creates the store on the first save. The first save adds record 1, and
            // every later save overwrites record 1 in place, so the store keeps one record.
            RecordStore store = RecordStore.openRecordStore("settings", true);
            if (store.getNumRecords() == 0) {
                store.addRecord(data, 0, data.length);
            } else {
                store.setRecord(1, data, 0, data.length);
            }
            store.closeRecordStore();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
