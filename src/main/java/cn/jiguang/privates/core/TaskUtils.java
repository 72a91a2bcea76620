package cn.jiguang.privates.core;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class TaskUtils {
    private static final Map<String, ExecutorService> executors = new HashMap<>();

    /**
     * Tasks under one key run one at a time, in order, on that key's worker thread.
     */
    public static void submitTask(final String key, Runnable runnable) {
        ExecutorService executor;
        synchronized (executors) {
            executor = executors.get(key);
            if (executor == null) {
                executor = Executors.newSingleThreadExecutor(new ThreadFactory() {
                    @Override
                    public Thread newThread(Runnable r) {
                        Thread thread = new Thread(r, "JIGUANG-" + key);
                        thread.setDaemon(true);
                        return thread;
                    }
                });
                executors.put(key, executor);
            }
        }
        executor.execute(runnable);
    }
}
