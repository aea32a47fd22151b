// Shared background thread pool.
package com.example.framwork.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPoolUtils {
    /**
     * Created once when the class loads; newInstance hands out this same object on every call.
     */
    private static final ThreadPoolUtils INSTANCE = new ThreadPoolUtils();
    /**
     * Four worker threads; tasks beyond four wait in the executor's queue until a thread is free.
     */
    private final ExecutorService pool = Executors.newFixedThreadPool(4);

    public static ThreadPoolUtils newInstance() {
        return INSTANCE;
    }

    public void execute(Runnable r) {
        pool.execute(r);
    }
}
