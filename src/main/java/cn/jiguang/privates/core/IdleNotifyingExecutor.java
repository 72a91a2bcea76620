/*
 * After each task, marks the owning TimedTaskDispatcher idle and counts down its latch once no
 * work remains, so a blocked waitResult returns.
 */
package cn.jiguang.privates.core;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

final class IdleNotifyingExecutor extends ThreadPoolExecutor {

    private TimedTaskDispatcher owner;

    IdleNotifyingExecutor(TimedTaskDispatcher owner, int corePoolSize,
                          int maximumPoolSize, long keepAliveTime, TimeUnit unit,
                          BlockingQueue blockingQueue) {
        super(corePoolSize, maximumPoolSize, 0L, unit, blockingQueue);
        this.owner = owner;
    }

    @Override
    protected final void afterExecute(Runnable runnable, Throwable throwable) {
        boolean idle;
        try {
            // The worker running this hook is itself still counted active, so a count above one
            // means another task is running; a pending message 233 is a delayed task not yet
            // queued.
            idle = getActiveCount() > 1 || !getQueue().isEmpty() ? false : !owner.handler
                    .hasMessages(233);
        } catch (Throwable t) {
            idle = true;
        }
        if (idle) {
            try {
                owner.idle.set(true);
                owner.latch.countDown();
            } catch (Throwable t) {
            }
        }
    }

}
