/**
 * Stand-in for the phone's SMS sending (a device and billing service that MicroEmulator does not
 * have). It sends nothing and answers unpaid: the failure command fires. Only a test's own call
 * of setPaidForTest may make it answer with the success command.
 */
public final class SmsSender {
    private static boolean paid;

    static void setPaidForTest(boolean value) {
        paid = value;
    }

    public static void send(String port, String address, MenuItem success, MenuItem failure) {
        (paid ? success : failure).fire();
    }
}
