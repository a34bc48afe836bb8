package com.smart.mirrorer.executor;

/**
 * 后台任务入口，交给共享的任务池执行
 */
public class ThreadManager {
    private static final ThreadManager INSTANCE = new ThreadManager();

    private final TaskExecutor executor;

    private ThreadManager() {
        int cores = Runtime.getRuntime().availableProcessors();
        executor = new TaskExecutor(cores + 1, cores * 2 + 1, 60);
    }

    public static ThreadManager getInstance() {
        return INSTANCE;
    }

    public static ThreadManager getExecutor() {
        return INSTANCE;
    }

    public void execute(Runnable task) {
        executor.submit(task);
    }
}
