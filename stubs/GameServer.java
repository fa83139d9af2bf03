import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Random;

/**
 * Stand-in game server (the real one is not part of this project). It speaks the client's
 * framing, [cmd][u16 size][payload]: it answers the client's -27 with a session key (sent chained,
 * as PacketReader undoes it), then reads the client's frames XOR-ed with that key and logs each
 * request. Usage: java -cp target/classes GameServer [port]
 */
public final class GameServer implements Runnable {
    private final ServerSocket server;

    public GameServer(int port) throws IOException {
        this.server = new ServerSocket(port, 50, java.net.InetAddress.getLoopbackAddress());
    }

    public int getPort() {
        return this.server.getLocalPort();
    }

    public void run() {
        while (!this.server.isClosed()) {
            try {
                final Socket socket = this.server.accept();
                new Thread(new Runnable() {
                    public void run() {
                        new Client(socket).serve();
                    }
                }).start();
            } catch (IOException e) {
                return;
            }
        }
    }

    public void close() throws IOException {
        this.server.close();
    }

    /** One connection with its key and the two key indexes. */
    static final class Client {
        private final Socket socket;
        private byte[] key;
        private int readIndex;
        private int writeIndex;

        Client(Socket socket) {
            this.socket = socket;
        }

        private int read(DataInputStream in) throws IOException {
            byte b = in.readByte();
            return this.key == null ? b : (byte)(b ^ this.key[this.readIndex++ % this.key.length]);
        }

        void send(DataOutputStream out, int cmd, byte[] payload) throws IOException {
            byte[] frame = new byte[3 + payload.length];
            frame[0] = (byte)cmd;
            frame[1] = (byte)(payload.length >> 8);
            frame[2] = (byte)payload.length;
            System.arraycopy(payload, 0, frame, 3, payload.length);
            if (this.key != null) {
                for (int i = 0; i < frame.length; ++i) {
                    frame[i] ^= this.key[this.writeIndex++ % this.key.length];
                }
            }
            out.write(frame);
            out.flush();
        }

        void serve() {
            try {
                DataInputStream in = new DataInputStream(this.socket.getInputStream());
                DataOutputStream out = new DataOutputStream(this.socket.getOutputStream());
                while (true) {
                    byte cmd = (byte)this.read(in);
                    int size = (this.read(in) & 0xFF) << 8 | this.read(in) & 0xFF;
                    byte[] payload = new byte[size];
                    for (int i = 0; i < size; ++i) {
                        payload[i] = (byte)this.read(in);
                    }
                    System.out.println("request " + cmd + " (" + size + " bytes)");
                    if (cmd == -27 && this.key == null) {
                        byte[] newKey = new byte[8];
                        new Random().nextBytes(newKey);
                        byte[] reply = new byte[1 + newKey.length];
                        reply[0] = (byte)newKey.length;
                        reply[1] = newKey[0];
                        for (int i = 1; i < newKey.length; ++i) {
                            reply[1 + i] = (byte)(newKey[i] ^ newKey[i - 1]);
                        }
                        this.send(out, -27, reply);
                        this.key = newKey;
                    }
                }
            } catch (IOException e) {
                System.out.println("client closed");
            }
        }
    }

    public static void main(String[] args) throws IOException {
        GameServer server = new GameServer(args.length > 0 ? Integer.parseInt(args[0]) : 19128);
        System.out.println("stand-in game server on port " + server.getPort());
        server.run();
    }
}
