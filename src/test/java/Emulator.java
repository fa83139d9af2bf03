import org.microemu.app.Headless;

/** Starts the game once per test JVM in MicroEmulator's headless mode, with an in-memory RMS. */
final class Emulator {
    /**
     * Guards the single start per JVM; later calls only wait.
     */
    private static boolean booted;

    static synchronized void boot() throws Exception {
        if (!booted) {
            booted = true;
            // An in-memory RMS, and the system class loader so that tests and game share the same
            // static fields.
            Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "GameMidlet"});
        }
        // Waits until a screen is up and the clock has ticked, on every call.
        waitFor(new Condition() { public boolean holds() { return MainCanvas.currentScreen != null && Clock.ticks > 0; } });
    }

    /** Stops the game loop, so that a test drives the hub by itself. */
    static void stopLoop() throws InterruptedException {
        GameCanvas.running = false;
        // Three frame times let the loop thread see the flag and finish its current frame.
        Thread.sleep(3 * GameConfig.frameTime);
    }

    interface Condition {
        boolean holds();
    }

    static void waitFor(Condition c) throws InterruptedException {
        // Polls up to 200 × 25 ms = 5 s.
        for (int i = 0; i < 200 && !c.holds(); ++i) {
            Thread.sleep(25);
        }
        if (!c.holds()) {
            throw new AssertionError("timed out");
        }
    }
}
