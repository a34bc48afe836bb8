package com.smart.mirrorer.executor;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 任务池管理类
 */

public class TaskExecutor {

    private ThreadPoolExecutor pool;
    private int corePoolSize;           //核心线程数量
    private int maxPoolSize;           //线程池线程最大个数
    private int keepAliveTime;         //keepLiveTime的时间
    private TimeUnit timeUnit = TimeUnit.SECONDS;      //时间单位，固定为秒

    public TaskExecutor(int corePoolSize, int maxPoolSize, int keepAliveTime) {
        this.corePoolSize = corePoolSize;
        this.maxPoolSize = maxPoolSize;
        this.keepAliveTime = keepAliveTime;
    }

    //提交线程
    public Future<?> submit(Runnable task) {
        // The pool is created on the first submit, using the sizes given to the constructor.
        if (this.pool == null) {
            // The queue holds 5 tasks. Threads beyond corePoolSize are started only once all 5
            // slots are taken.
            ArrayBlockingQueue<Runnable> taskQueqe
                    = new ArrayBlockingQueue<>(5);
            //线程工厂，提供创建新线程的功能
            ThreadFactory threadFactory
                    = Executors.defaultThreadFactory();
            //饱和策略，当核心线程用完并且缓存队列用完时，如何处理新来的任务
            ThreadPoolExecutor.DiscardOldestPolicy rejectedHandler
                    = new ThreadPoolExecutor.DiscardOldestPolicy();
            // If maxPoolSize threads are busy and the queue is full, the oldest waiting task is
            // discarded without notice.
            this.pool = new ThreadPoolExecutor(this.corePoolSize, this.maxPoolSize, this.keepAliveTime, timeUnit, taskQueqe, threadFactory, rejectedHandler);
        }
        // The Future of a discarded task never completes, so waiting on it blocks indefinitely.
        // The queue holds this QueuedTask, which keeps the task so that removeTask can find it.
        QueuedTask future = new QueuedTask(task);
        this.pool.execute(future);
        return future;
    }

    public void removeTask(Runnable r) {
        // This affects only tasks still in the queue. A running task continues. A removed task's
        // Future is cancelled.
        for (Runnable queued : this.pool.getQueue()) {
            if (((QueuedTask) queued).task == r && this.pool.remove(queued)) {
                ((QueuedTask) queued).cancel(false);
            }
        }
    }

    private static class QueuedTask extends FutureTask<Object> {
        private final Runnable task;

        QueuedTask(Runnable task) {
            super(task, null);
            this.task = task;
        }
    }
}
