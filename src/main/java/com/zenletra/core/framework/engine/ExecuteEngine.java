/*
 * Runs BaseTask objects one at a time on a single background thread, through one process-wide
 * instance. Tasks wait in a queue while current holds the running one, and a finished task, failed
 * or not, starts the next. Failures go to DefaultExceptionHandler, and every task shares the one
 * interceptor list.
 */
package com.zenletra.core.framework.engine;

import com.zenletra.core.framework.trace.FlowTracer;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class ExecuteEngine {
    private final Executor executor;
    private final Queue<WrapperRunnable> pendingTasks;
    private WrapperRunnable current;
    private DefaultExceptionHandler handler;
    private List<Interceptor> interceptors;

    private ExecuteEngine() {
        this.handler = new DefaultExceptionHandler();
        this.executor = Executors.newSingleThreadExecutor();
        this.pendingTasks = new ArrayDeque();
        this.interceptors = new ArrayList();
    }

    /**
     * Leaves current null when the queue is empty, which marks the engine as idle for execute.
     */
    private synchronized void startNext() {
        this.current = (WrapperRunnable) this.pendingTasks.poll();
        if (this.current != null) {
            this.executor.execute(this.current);
        }

    }

    /**
     * Calls cancel on the running task and on each queued one, then empties the queue; the running
     * runnable still ends by calling startNext, which then finds nothing.
     */
    public synchronized void cancelAllTask() {
        if (this.current != null) {
            this.current.cancelTask();
            this.current = null;
        }

        WrapperRunnable runnable;
        for (Iterator iterator = this.pendingTasks.iterator(); iterator.hasNext(); runnable.cancelTask()) {
            runnable = (WrapperRunnable) iterator.next();
        }

        this.pendingTasks.clear();
    }

    /**
     * Accepts a task only when nothing is queued: with A running and an empty queue, B is queued
     * and true is returned, but C is then refused while B waits.
     */
    public synchronized boolean execute(BaseTask task) {
        task.setEngine(this);
        Iterator iterator = this.pendingTasks.iterator();

        // Any pending task blocks new submissions
        if (iterator.hasNext()) {
            ((Runnable) iterator.next()).getClass().equals(task.getClass());
            return false;
        }

        this.pendingTasks.add(new WrapperRunnable(task));
        if (this.current == null) {
            this.startNext();
        }

        return true;
    }

    public List<Interceptor> getInterceptors() {
        return this.interceptors;
    }

    public void setInterceptors(List<Interceptor> interceptors) {
        this.interceptors = interceptors;
    }

    public void addIntercepter(Interceptor interceptor) {
        this.interceptors.add(interceptor);
    }

    /**
     * Pushes onto the head of the queue (an ArrayDeque, so the cast holds), so the next startNext,
     * made when the running task ends, takes it before tasks queued by execute; it does not start
     * the executor itself.
     */
    public void scheduleNextTask(BaseTask task) {
        task.setEngine(this);
        ((Deque) this.pendingTasks).push(new WrapperRunnable(task));
    }

    public static ExecuteEngine getInstance() {
        return ExecuteEngine.InstanceHolder.instance;
    }

    public interface Interceptor<Request, Response> {
        int interceptStatus(int status);

        void intercept(Request request, Response response);
    }

    public interface ExecuteExceptionHandler {
        void handlerException(BaseTask task, Throwable throwable);
    }

    private class WrapperRunnable implements Runnable {
        BaseTask task;

        WrapperRunnable(BaseTask task) {
            this.task = task;
        }

        void cancelTask() {
            this.task.cancel();
        }

        @Override
        public void run() {
            try {
                this.task.beforeExecute();
                this.task.execute();
                FlowTracer.getInstance().hasProblem();
                this.task.afterExecute();
            } catch (Throwable e) {
                // On any throwable the task is cancelled, the error is recorded and a failure
                // response is sent; the finally block still releases the task and starts the next
                // one, even if those steps throw.
                try {
                    this.task.cancel();
                    FlowTracer.getInstance().error(2046820353, e.getMessage(), e);
                    ExecuteEngine.this.handler.handlerException(this.task, e);
                    FlowTracer.getInstance().upload();
                } finally {
                    this.task.release();
                    ExecuteEngine.this.startNext();
                }

                return;
            }

            this.task.release();
            ExecuteEngine.this.startNext();
        }
    }

    private static final class InstanceHolder {
        static ExecuteEngine instance = new ExecuteEngine();
    }
}
