package server;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the SDK's TCP server, the connection behind the setting jiguang.privates.tcp
 * (= address() below). It speaks the packet format the SDK writes: a 26-byte header with masked
 * fields, the total length first, its 0x8000 bit telling that the body is AES-encrypted with the
 * first key of the key table (setting jiguang.privates.keys, read at start). Register (command 0)
 * gives a device key its juid, password and registration id; login (1) checks the juid's password
 * digest and opens a session; heartbeat (2) is answered with 0 on that session, 1 otherwise.
 * On loopback.
 */
public final class TcpServer {
    private static final long MASK = 0x5a5a5a5a5a5a5a5aL;
    private final ServerSocket serverSocket;
    private final String key = System.getProperty("jiguang.privates.keys", "").split(",")[0];
    private final Map<String, Long> juids = new HashMap<>();
    private final Map<Long, String> passwords = new HashMap<>();
    private final Map<String, Integer> counts = new HashMap<>();
    private final List<Socket> sockets = new ArrayList<>();
    private int sessionId;

    private TcpServer(int port) throws IOException {
        serverSocket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        Thread accept = new Thread(() -> {
            while (!serverSocket.isClosed()) {
                try {
                    Socket socket = serverSocket.accept();
                    synchronized (this) {
                        sockets.add(socket);
                    }
                    Thread serve = new Thread(() -> serve(socket));
                    serve.setDaemon(true);
                    serve.start();
                } catch (IOException ignored) {
                }
            }
        });
        accept.setDaemon(true);
        accept.start();
    }

    /** Port 0 picks a free one. */
    public static TcpServer start(int port) throws IOException {
        return new TcpServer(port);
    }

    public String address() {
        return "127.0.0.1:" + serverSocket.getLocalPort();
    }

    public synchronized int sessionId() {
        return sessionId;
    }

    /** How many "register", "login" or "heartbeat" it answered, waiting up to timeoutMillis for atLeast. */
    public synchronized int count(String command, int atLeast, long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (counts.getOrDefault(command, 0) < atLeast && System.currentTimeMillis() < end) {
            wait(50);
        }
        return counts.getOrDefault(command, 0);
    }

    /** Closes every client connection, as a network drop would. */
    public synchronized void dropConnections() throws IOException {
        for (Socket socket : sockets) {
            socket.close();
        }
        sockets.clear();
    }

    public void stop() throws IOException {
        serverSocket.close();
        dropConnections();
    }

    private void serve(Socket socket) {
        int session = -1;
        try {
            DataInputStream in = new DataInputStream(socket.getInputStream());
            OutputStream out = socket.getOutputStream();
            while (true) {
                int length = in.readUnsignedShort();
                byte[] packet = new byte[(length & 0x7fff) - 2];
                in.readFully(packet);
                ByteBuffer header = ByteBuffer.wrap(packet);
                int command = (header.get() ^ 0x5a) & 0xff;
                int version = (header.get() ^ 0x5a) & 0xff;
                long juid = header.getLong() ^ MASK;
                int sid = header.getInt();
                long sequence = header.getLong() ^ MASK;
                byte[] body = Arrays.copyOfRange(packet, 24, packet.length);
                ByteBuffer request = ByteBuffer.wrap((length & 0x8000) != 0 ? aes(body, false) : body);
                ByteBuffer reply = ByteBuffer.allocate(1024);
                synchronized (this) {
                    if (command == 0) {
                        String device = readString(request).split("\\$\\$")[0];
                        juid = juids.computeIfAbsent(device, d -> 1000L + juids.size());
                        passwords.putIfAbsent(juid, UUID.randomUUID().toString().substring(0, 8));
                        reply.putShort((short) 0).putLong(juid);
                        writeString(reply, passwords.get(juid));
                        writeString(reply, "rid" + juid);
                        count("register");
                    } else if (command == 1) {
                        request.position(4);
                        String password = passwords.get(juid);
                        if (password != null && md5(password).equals(readString(request))) {
                            session = sid = ++sessionId;
                            reply.putShort((short) 0).putInt(sid).putInt((int) (System.currentTimeMillis() / 1000)).putShort((short) 0);
                            count("login");
                        } else {
                            reply.putShort((short) 1);
                        }
                    } else if (command == 2) {
                        reply.putShort((short) (sid == session ? 0 : 1));
                        count("heartbeat");
                    }
                }
                out.write(packet(command, version, juid, sid, sequence, Arrays.copyOf(reply.array(), reply.position()), command != 2));
            }
        } catch (Exception e) {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    private void count(String command) {
        counts.merge(command, 1, Integer::sum);
        notifyAll();
    }

    private byte[] packet(int command, int version, long juid, int sid, long sequence, byte[] body, boolean encrypt) throws Exception {
        byte[] data = encrypt ? aes(body, true) : body;
        ByteBuffer packet = ByteBuffer.allocate(26 + data.length);
        packet.putShort((short) ((26 + data.length) | (encrypt ? 0x8000 : 0)));
        packet.put((byte) (command ^ 0x5a)).put((byte) (version ^ 0x5a)).putLong(juid ^ MASK).putInt(sid).putLong(sequence ^ MASK).putShort((short) 0);
        return packet.put(data).array();
    }

    private byte[] aes(byte[] data, boolean encrypt) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(encrypt ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(key.substring(0, 16).getBytes(StandardCharsets.UTF_8)));
        return cipher.doFinal(data);
    }

    private static String readString(ByteBuffer buffer) {
        byte[] bytes = new byte[buffer.getShort()];
        buffer.get(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }

    private static void writeString(ByteBuffer buffer, String text) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        buffer.putShort((short) bytes.length).put(bytes);
    }

    private static String md5(String text) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }
}
