/*
 * Runs submitted Callables on a five-thread pool, spacing their dispatch times at least
 * timeoutMillis apart, and lets a caller block for the first result. submit reserves a slot
 * through nextSlot, then either hands the task to the pool at once or posts it as message 233 to a
 * handler on a Step looper, which submits it when the slot's uptime arrives. setResult keeps the
 * first non-null value, wakes waitResult and stops pending work. IdleNotifyingExecutor sets idle
 * and releases the latch when nothing remains, so waitResult can return null.
 */
package cn.jiguang.privates.core;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public final class TimedTaskDispatcher {

    private final ThreadPoolExecutor executor;
    /**
     * Also read by IdleNotifyingExecutor, which treats a pending message 233 as remaining work.
     */
    final Handler handler;
    private final int timeoutMillis;
    private final ResultCallback<Object> callback;
    // 是否空闲状态
    final AtomicBoolean idle;

    /**
     * Uptime of the last reserved slot; only read and written inside the synchronized nextSlot.
     */
    private volatile long nextTime;

    /**
     * Counted down by setResult or on idle; waitResult replaces it once used, so later waits block
     * again.
     */
    CountDownLatch latch;
    private Object result;

    public TimedTaskDispatcher(int queueCapacity, int timeoutMillis,
                               ResultCallback<Object> resultCallback) {
        idle = new AtomicBoolean(true);
        nextTime = 0L;
        latch = new CountDownLatch(1);
        this.timeoutMillis = timeoutMillis;
        callback = resultCallback;
        final int threadCount = 5;
        executor = new IdleNotifyingExecutor(this, threadCount, threadCount, 0L,
                TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());
        handler = new ExecutorHandler(executor);
    }

    /**
     * Returns -1 to run now when the slot is already past, otherwise the slot's uptime. E.g. with
     * step 1000, nextTime 0 and uptime 5000, it returns -1 and stores 5000; calls at 5200 and 5300
     * then get 6000 and 7000.
     */
    private synchronized long nextSlot(final long step) {
        final long curTime;
        // 在上次调度时间的基础上加上间隔
        curTime = nextTime + step;
        final long uptimeMillis = SystemClock.uptimeMillis();
        if (curTime < uptimeMillis) {
            nextTime = uptimeMillis;
            return -1;
        }
        nextTime = curTime;
        return curTime;
    }

    static Looper createStepLooper() {
        final NamedHandlerThread thread = new NamedHandlerThread("Step");
        thread.start();
        Looper looper = thread.getLooper();
        // getLooper returns null if the thread is not alive, and in that case messages go to the
        // main looper.
        if (null == looper) {
            return Looper.getMainLooper();
        }
        return looper;
    }

    public synchronized final Object waitResult(long timeout) {
        if (hasResult()) {
            return result;
        }

        if (idle.get()) {
            return null;
        }

        try {
            // A timeout of -1 waits without limit; an interrupt just ends the wait, and the
            // current result, possibly null, is returned.
            if (timeout != -1) {
                latch.await(timeout, TimeUnit.MILLISECONDS);
            } else {
                latch.await();
            }
        } catch (InterruptedException e) {
        }
        if (latch.getCount() == 0L) {
            latch = new CountDownLatch(1);
        }

        return result;
    }

    public final void setResult(Object result) {
        if (hasResult()) {
            return;
        }

        // Null is ignored and only the first non-null value is kept; shutting the pool down also
        // makes the handler drop scheduled tasks.
        if (null != result) {
            this.result = result;
            latch.countDown();
            handler.removeMessages(233);
            executor.shutdownNow();
        }
    }

    public final void submit(final Callable<?> callable) {
        // Failures, such as a rejected submit after setResult has shut the pool, are swallowed and
        // leave idle unchanged.
        try {
            final long nextSlot = nextSlot(timeoutMillis);
            if (nextSlot < 0L) {
                executor.submit(callable);
            } else {
                Message message = Message.obtain();
                message.what = 233;
                message.obj = callable;
                handler.sendMessageAtTime(message, nextSlot);
            }
            idle.set(false);
        } catch (Throwable e) {
        }
    }

    public final boolean hasResult() {
        return null != result;
    }

    public final void clearQueue() {
        try {
            executor.getQueue().clear();
            handler.removeMessages(233);
        } catch (Throwable e) {
            jli.w("Step", "clean executor e:" + e);
        }
    }

    static final class ExecutorHandler extends Handler {

        private final ExecutorService executor;

        ExecutorHandler(ExecutorService executorService) {
            super(TimedTaskDispatcher.createStepLooper());
            executor = executorService;
        }

        @Override
        public final void handleMessage(Message message) {
            try {
                if (executor.isShutdown()) {
                    jli.w("Step", "executor is shutdown");
                    return;
                }
                executor.submit((Callable<?>) message.obj);
            } catch (Throwable e) {
                jli.e("Step", "handleMessage e:" + e);
            }
        }

    }

}
