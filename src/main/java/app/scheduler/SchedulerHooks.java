/*
 * Sends scheduler creation and scheduler lookup through optional hooks held in volatile static
 * fields, and returns the plain result when no hook is set. Creation goes from initScheduler to
 * callInitCallable or applyInitHook, and both reject a null Scheduler. Lookup goes from
 * onScheduler to applyUnchecked. Throwables from hooks or callables are rethrown unchecked.
 */
package app.scheduler;

import io.reactivex.Scheduler;

import io.reactivex.exceptions.Exceptions;

import io.reactivex.functions.Function;

import java.util.concurrent.Callable;

public final class SchedulerHooks {

    private static volatile Function<Callable<Scheduler>, Scheduler> initHook;

    static <T, R> R applyUnchecked(Function<T, R> hook, T param) {
        try {
            return hook.apply(param);
        } catch (Throwable t) {
            // Exceptions.propagate rethrows RuntimeException and Error unchanged and wraps other
            // throwables in RuntimeException, so callers need no throws clause.
            throw Exceptions.propagate(t);
        }
    }

    static Scheduler applyInitHook(Function<Callable<Scheduler>, Scheduler> hook, Callable<Scheduler> call) {
        Scheduler scheduler = applyUnchecked(hook, call);
        if (scheduler == null) {
            throw new NullPointerException("Scheduler Callable returned null");
        }
        return scheduler;
    }

    static Scheduler callInitCallable(Callable<Scheduler> callable) {
        try {
            Scheduler scheduler = callable.call();
            if (scheduler == null) {
                throw new NullPointerException("Scheduler Callable returned null");
            }
            return scheduler;
        } catch (Throwable t) {
            throw Exceptions.propagate(t);
        }
    }

    public static Scheduler initScheduler(Callable<Scheduler> callable) {
        if (callable == null) {
            throw new NullPointerException("scheduler == null");
        }
        // Reading the volatile field once means the null check and the call use the same hook even
        // if it is swapped concurrently.
        Function<Callable<Scheduler>, Scheduler> hook = initHook;
        if (hook == null) {
            return callInitCallable(callable);
        }
        return applyInitHook(hook, callable);
    }

    private static volatile Function<Scheduler, Scheduler> onSchedulerHook;

    public static Scheduler onScheduler(Scheduler scheduler) {
        if (scheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        Function<Scheduler, Scheduler> hook = onSchedulerHook;
        if (hook == null) {
            return scheduler;
        }
        return applyUnchecked(hook, scheduler);
    }
}
