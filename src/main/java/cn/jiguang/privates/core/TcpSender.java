package cn.jiguang.privates.core;

import android.content.Context;
import android.util.Pair;

import java.nio.ByteBuffer;
import java.util.concurrent.Callable;

/**
 * The SDK's TCP connection: connect, register while the device has no juid, login, then
 * heartbeats on TimedTaskDispatcher's schedule (2 s apart), each reply going through
 * TcpReceiveTask. When a heartbeat fails the connection is closed and, RETRY_DELAY later, made
 * again.
 */
public class TcpSender {
    /**
     * The wait after a closed or failed connection before the next attempt.
     */
    private static final long RETRY_DELAY = 2000L;
    private static boolean started;

    /** address is host:port, the setting jiguang.privates.tcp (see JCorePrivatesApi.init). */
    public static synchronized void start(final Context context, String address) {
        // Only the first call starts the thread; addresses passed later are ignored.
        if (started) {
            return;
        }
        started = true;
        // Splits at the last colon, so the host part may itself contain colons. A missing colon or
        // a non-numeric port throws here.
        final String host = address.substring(0, address.lastIndexOf(':'));
        final int port = Integer.parseInt(address.substring(address.lastIndexOf(':') + 1));
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (true) {
                    // Connect timeout is 20 s. Null means no connection, and the loop waits and
                    // tries again.
                    Connection connection = Connection.open(host, port, 20000);
                    if (connection != null) {
                        // Registers only when no juid is stored. Login follows a stored juid or a
                        // register that gave 0, and heartbeats start only after login gives 0.
                        if ((TaskUtils.getJuid(context) != 0 || JDeviceSimInfo.registerToServer(context, connection) == 0)
                                && JDeviceSimInfo.loginToServer(context, connection) == 0) {
                            jli.w("TcpSender", "connection dropped:" + heartbeat(context, connection));
                        }
                        // Closed on every path, including a failed register or login, before the
                        // retry wait.
                        connection.close();
                    }
                    try {
                        Thread.sleep(RETRY_DELAY);
                    } catch (InterruptedException e) {
                        // An interrupt ends the reconnect loop for good.
                        return;
                    }
                }
            }
        }, "JIGUANG-TCP");
        thread.setDaemon(true);
        thread.start();
    }

    /**
     * Sends heartbeats until one fails, and gives that failure. Each goes out when the one before
     * has been answered and TimedTaskDispatcher's next slot has come.
     */
    private static Object heartbeat(final Context context, final Connection connection) {
        // Heartbeat slots are 2000 ms apart, per the class comment.
        final TimedTaskDispatcher heartbeats = new TimedTaskDispatcher(1, 2000, null);
        Callable<Object> ping = new Callable<Object>() {
            @Override
            public Object call() {
                try {
                    byte[] ping = JDeviceSimInfo.buildPingPacket(JDeviceSimInfo.nextSequence(context), JCoreGlobal.sessionId,
                            TaskUtils.getJuid(context), (short) 0);
                    // A non-zero send result becomes an exception, so it ends the loop the same
                    // way a receive failure does.
                    if (connection.send(ping) != 0) {
                        throw new ConnectionException(3, "send failed");
                    }
                    // Waits up to 20 s for the reply. The reply is handled on the
                    // CoreConstants.LOG_TAG worker, off this thread.
                    TaskUtils.submitTask(CoreConstants.LOG_TAG, new TcpReceiveTask(context, connection.receive(20000).array()));
                } catch (Exception e) {
                    // Storing the failure is the only thing that ends the loop below.
                    heartbeats.setResult(e);
                }
                return null;
            }
        };
        // Each pass submits one ping and waits before the next; only a stored failure ends the
        // loop.
        while (!heartbeats.hasResult()) {
            heartbeats.submit(ping);
            heartbeats.waitResult(-1);
        }
        // Quits the dispatcher's looper so its thread doesn't outlive this connection.
        heartbeats.handler.getLooper().quit();
        // Returns the failure stored by the ping.
        return heartbeats.waitResult(0);
    }

    static void handleReceived(Context context, byte[] data) {
        Pair<PacketHeader, ByteBuffer> packet = PacketParser.parse(context, data);
        // Packets that don't parse are dropped.
        if (packet == null) {
            return;
        }
        // Command 2 is the heartbeat reply; any other command is only logged.
        if (packet.first.command == 2) {
            jli.d("TcpSender", "heartbeat answered, sid:" + packet.first.sid);
        } else {
            jli.w("TcpSender", "unexpected command:" + packet.first.command);
        }
    }
}
