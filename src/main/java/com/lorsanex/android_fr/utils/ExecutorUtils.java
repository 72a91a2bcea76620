/*
 * Runs tasks on one static cached thread pool shared by all callers. shutdown uses shutdownNow,
 * which interrupts running tasks, and the pool isn't recreated, so later calls are rejected.
 */
package com.lorsanex.android_fr.utils;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * 线程池
 */
public class ExecutorUtils {

    private static ExecutorService executor = Executors.newCachedThreadPool();

    public static void execute(Runnable runnable) {
        executor.execute(runnable);
    }

    public static <T> Future<T> submit(Callable<T> task) {
        return executor.submit(task);
    }

    public static void shutdown() {
        executor.shutdownNow();
    }
}
