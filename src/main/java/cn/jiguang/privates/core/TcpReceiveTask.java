/*
 * Runnable that records the tcp_a22 event in ConfigStore, then passes the received bytes to
 * TcpSender.handleReceived; any Throwable is logged by its message and not thrown to the running
 * thread.
 */
package cn.jiguang.privates.core;

import android.content.Context;

final class TcpReceiveTask implements Runnable {

    private Context context;
    private byte[] data;

    TcpReceiveTask(Context context, byte[] data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public final void run() {
        try {
            ConfigStore.getInstance().record(context, "tcp_a22", null);
            TcpSender.handleReceived(context, data);
        } catch (Throwable e) {
            jli.w("TcpRecvAction", "TcpRecvAction failed:" + e.getMessage());
        }
    }

}
