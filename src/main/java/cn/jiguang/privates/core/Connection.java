package cn.jiguang.privates.core;

import java.io.DataInputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.ByteBuffer;

/**
 * The TCP connection to the SDK's server. A packet is framed by its own first two bytes: the
 * length of the whole packet, the 0x8000 bit being the encryption flag.
 */
public class Connection {
    private final Socket socket;

    private Connection(Socket socket) {
        this.socket = socket;
    }

    /** Null when the server can't be reached. */
    public static Connection open(String host, int port, int timeoutMillis) {
        Socket socket = new Socket();
        try {
            socket.connect(new InetSocketAddress(host, port), timeoutMillis);
            return new Connection(socket);
        } catch (IOException e) {
            jli.w("Connection", "connect " + host + ":" + port + " failed:" + e);
            // Close the socket that failed to connect, so its descriptor is freed.
            close(socket);
            return null;
        }
    }

    /** 0 once sent, -1 on failure. */
    public int send(byte[] packet) {
        try {
            socket.getOutputStream().write(packet);
            socket.getOutputStream().flush();
            return 0;
        } catch (IOException e) {
            return -1;
        }
    }

    public ByteBuffer receive(int timeoutMillis) throws ConnectionException {
        try {
            // The timeout applies to each blocking read, not to the whole packet.
            socket.setSoTimeout(timeoutMillis);
            DataInputStream in = new DataInputStream(socket.getInputStream());
            // The first two bytes are the whole packet's length, header included, with the top bit
            // as the encryption flag. They are put back as bytes 0 and 1 so the caller gets the
            // packet as sent.
            int length = in.readUnsignedShort();
            // At least 2 bytes, so a length under 2 can't make a negative read. For example,
            // 0x8000 gives 2 bytes and nothing more to read.
            byte[] packet = new byte[Math.max(length & 0x7fff, 2)];
            packet[0] = (byte) (length >>> 8);
            packet[1] = (byte) length;
            in.readFully(packet, 2, packet.length - 2);
            return ByteBuffer.wrap(packet);
        } catch (SocketTimeoutException e) {
            // Code 1 for a timeout, and 2 for any other read failure, including the stream ending
            // early.
            throw new ConnectionException(1, "receive timed out");
        } catch (IOException e) {
            throw new ConnectionException(2, "connection lost:" + e.getMessage());
        }
    }

    public void close() {
        close(socket);
    }

    private static void close(Socket socket) {
        try {
            socket.close();
        } catch (IOException ignored) {
        }
    }
}
