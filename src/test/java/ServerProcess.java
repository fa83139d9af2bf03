/*
 * Starts GameServer in a child JVM on the test classpath with port argument 0, reads the port from
 * the last word of its first output line, then echoes every later line with a "server: " prefix on
 * a daemon thread; stop() destroys the process.
 */
import java.io.BufferedReader;
import java.io.InputStreamReader;

/** Runs the stand-in game server in a process of its own, as the README starts it. */
final class ServerProcess {
    final Process process;
    final int port;

    ServerProcess() throws Exception {
        this.process = new ProcessBuilder("java", "-cp", System.getProperty("java.class.path"), "GameServer", "0")
                .redirectErrorStream(true).start();
        final BufferedReader out = new BufferedReader(new InputStreamReader(this.process.getInputStream(), "UTF-8"));
        String line = out.readLine();
        // For a first line ending in " 51234" the port is 51234; a line without a number there
        // makes parseInt throw.
        this.port = Integer.parseInt(line.substring(line.lastIndexOf(' ') + 1));
        Thread log = new Thread() {
            public void run() {
                try {
                    for (String l; (l = out.readLine()) != null; ) {
                        System.out.println("server: " + l);
                    }
                } catch (Exception e) {
                }
            }
        };
        log.setDaemon(true);
        log.start();
    }

    void stop() {
        this.process.destroy();
    }
}
