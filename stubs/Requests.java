import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.util.Vector;

/**
 * Part of the stand-in game server: it knows the client's requests by running the client's own
 * Service into a buffer. Each request is sent twice with different values; the bytes the two
 * frames share at their start (command and sub-command) are the request's signature, and the
 * rest is read by the request's field layout (see GameServer.Shape).
 */
final class Requests {
    /** A request: its name, signature and the layout of the fields after it. */
    static final class Request {
        final String name;
        final byte[] signature;
        final String layout;

        Request(String name, byte[] signature, String layout) {
            this.name = name;
            this.signature = signature;
            this.layout = layout;
        }

        boolean matches(byte[] frame) {
            if (frame.length < this.signature.length) {
                return false;
            }
            for (int i = 0; i < this.signature.length; ++i) {
                if (frame[i] != this.signature[i]) {
                    return false;
                }
            }
            return this.fields(frame) != null;
        }

        /** The fields after the signature, or null when they do not fit the layout. */
        GameServer.Shape fields(byte[] frame) {
            byte[] rest = new byte[frame.length - this.signature.length];
            System.arraycopy(frame, this.signature.length, rest, 0, rest.length);
            GameServer.Shape shape = new GameServer.Shape(rest);
            return shape.is(this.layout) ? shape : null;
        }
    }

    /** Sends one request with values picked by v (0 or 1). */
    interface Probe {
        void send(int v);
    }

    private static final Vector known = new Vector();
    private static ByteArrayOutputStream buffer;

    static Request match(byte[] frame) {
        for (int i = 0; i < known.size(); ++i) {
            Request request = (Request)known.elementAt(i);
            if (request.matches(frame)) {
                return request;
            }
        }
        return null;
    }

    /** The last frame the probe sends. */
    private static byte[] frameOf(Probe probe, int v) {
        buffer.reset();
        probe.send(v);
        for (int i = 0; i < 100 && buffer.size() == 0; ++i) {
            ThreadUtil.sleep(10L);
        }
        ThreadUtil.sleep(30L);
        byte[] bytes = buffer.toByteArray();
        int start = 0;
        int next = 0;
        while (next < bytes.length) {
            start = next;
            next += 3 + ((bytes[next + 1] & 0xFF) << 8 | bytes[next + 2] & 0xFF);
        }
        byte[] frame = new byte[bytes.length - start - 2];
        frame[0] = bytes[start];
        System.arraycopy(bytes, start + 3, frame, 1, frame.length - 1);
        return frame;
    }

    private static void learn(String name, String layout, Probe probe) {
        byte[] a = frameOf(probe, 0);
        byte[] b = frameOf(probe, 1);
        int n = 0;
        while (n < a.length && n < b.length && a[n] == b[n]) {
            ++n;
        }
        // The signature ends where the rest of the frame reads exactly as the layout.
        for (int k = n; k >= 1; --k) {
            byte[] signature = new byte[k];
            System.arraycopy(a, 0, signature, 0, k);
            Request request = new Request(name, signature, layout);
            if (request.fields(a) != null) {
                known.addElement(request);
                return;
            }
        }
    }

    /** Runs the client's Service into a buffer once, in this process, to learn the requests. */
    static void learn() {
        System.setProperty("microedition.platform", "stand-in");
        Session session = Session.getInstance();
        buffer = new ByteArrayOutputStream();
        session.output = new DataOutputStream(buffer);
        session.key = new byte[] {0};
        Session.setKeyReady(session, true);
        session.running = true;
        new Thread(Session.getWriter(session)).start();
        final Service service = Service.getInstance();
        learn("login", "UUUUUUb", new Probe() { public void send(int v) { service.sendAccountLogin("u" + v, "p" + v, ""); } });
        learn("create", "Ubb", new Probe() { public void send(int v) { service.sendStringIntInt("n" + v, v, v + 2); } });
        learn("select", "U", new Probe() { public void send(int v) { service.select("n" + v); } });
        learn("move", "ss", new Probe() { public void send(int v) { service.sendPosition(v + 1, v + 3); } });
        learn("nextMap", "", new Probe() { public void send(int v) { service.sendRequestD(); } });
        learn("talk", "sb", new Probe() { public void send(int v) { service.talkNpc(v + 1, v + 3); } });
        learn("npcChoice", "bbb", new Probe() { public void send(int v) { service.sendByteIntPair(v + 1, v + 3, v + 5); } });
        learn("text", "U", new Probe() { public void send(int v) { service.sendText("t" + v); } });
        learn("texts", "UU", new Probe() { public void send(int v) { service.sendStringPairB("a" + v, "b" + v); } });
        learn("chat", "U", new Probe() { public void send(int v) { service.chat("c" + v); } });
        learn("chatTo", "UU", new Probe() { public void send(int v) { service.chatTo("w" + v, "c" + v); } });
        learn("pick", "s", new Probe() { public void send(int v) { service.pickItem(v + 1); } });
        learn("effectImage", "s", new Probe() { public void send(int v) { service.sendShortE(v + 1); } });
        learn("monsterImages", "b", new Probe() { public void send(int v) { service.sendByteI(v + 1); } });
        FrameSet set = new FrameSet();
        set.images = new javax.microedition.lcdui.Image[1];
        Creature.frameSets = new FrameSet[] {set};
        final Creature[] probes = new Creature[2];
        for (int i = 0; i < 2; ++i) {
            probes[i] = new Creature((short)(i + 1), false, false, false, false, false, 0, 0, 1, 1, 1, (short)0, (short)0, (byte)2, (byte)0, false, false);
        }
        learn("attack", "b", new Probe() {
            public void send(int v) {
                Class_ObjectList monsters = new Class_ObjectList();
                monsters.addElement(probes[v]);
                service.attack(monsters, new Class_ObjectList(), 1);
            }
        });
        learn("use", "b", new Probe() { public void send(int v) { service.useItem(v + 1); } });
        learn("unequip", "b", new Probe() { public void send(int v) { service.unequip(v + 1); } });
        learn("split", "ii", new Probe() { public void send(int v) { service.splitItem(v + 1, v + 3); } });
        learn("sort", "", new Probe() { public void send(int v) { service.sortItems(); } });
        final Class_Item[] units = new Class_Item[2];
        for (int i = 0; i < 2; ++i) {
            units[i] = new Class_Item();
            units[i].phase = i + 1;
        }
        learn("upgrade", "b*", new Probe() { public void send(int v) { service.upgrade(units[v], new Class_Item[0]); } });
        learn("requestTrade", "i", new Probe() { public void send(int v) { service.requestTrade(v + 7); } });
        learn("offer", "ib*", new Probe() { public void send(int v) { service.offerItems(v + 5, new Class_Item[0]); } });
        learn("confirmTrade", "", new Probe() { public void send(int v) { service.confirmTrade(); } });
        learn("cancelTrade", "", new Probe() { public void send(int v) { service.sendRequestO(); } });
        learn("store", "bb", new Probe() { public void send(int v) { service.storeItem(v + 1, v + 3); } });
        learn("take", "bb", new Probe() { public void send(int v) { service.sendTwoBytes(v + 1, v + 3); } });
        learn("requestBox", "b", new Probe() { public void send(int v) { service.requestBox(v + 1); } });
        learn("zoneList", "", new Probe() { public void send(int v) { service.openZoneList(); } });
        learn("changeZone", "bb", new Probe() { public void send(int v) { service.changeZone(v + 1, v + 3); } });
        learn("goToMap", "i", new Probe() { public void send(int v) { service.sendIntSeventh(v + 11); } });
        session.running = false;
    }
}
