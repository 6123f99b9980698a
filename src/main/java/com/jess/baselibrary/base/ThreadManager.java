/*
 * One shared cached thread pool. Each execute call reuses an idle thread or starts a new one, so
 * tasks run concurrently with no ordering between them.
 */
package com.jess.baselibrary.base;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadManager {
    private static final ThreadManager instance = new ThreadManager();
    private final ExecutorService executor = Executors.newCachedThreadPool();

    public static ThreadManager getInstance() {
        return instance;
    }

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
