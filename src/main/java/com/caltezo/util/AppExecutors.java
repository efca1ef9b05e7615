/*
 * Runs tasks on one shared cached pool, which reuses idle threads and creates new ones when
 * needed, with no upper bound.
 */
package com.caltezo.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 后台任务的线程池
 */
public class AppExecutors {

    private static final ExecutorService BACKGROUND = Executors.newCachedThreadPool();

    /**
     * 在后台线程执行任务
     */
    public static void executeInBackground(Runnable runnable) {
        BACKGROUND.execute(runnable);
    }
}
