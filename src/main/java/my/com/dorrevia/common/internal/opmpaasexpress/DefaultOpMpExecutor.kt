/*
 * Thin executor over an OpMpCall. enqueue wraps the listener in AndroidOpMpCallBack so callbacks
 * arrive on the scheduler's thread, while execute and cancel pass straight through.
 */
package my.com.dorrevia.common.internal.opmpaasexpress

class DefaultOpMpExecutor<T : OpMpRequest, R : OpMpResult>(
    private val call: OpMpCall<T, R>,
    private val scheduler: Scheduler
) : OpMpExecutor<T, R> {

    override fun enqueue(listener: OpMpListener<R>) {
        call.enqueue(AndroidOpMpCallBack(scheduler, listener))
    }

    override fun execute(): R {
        return call.execute()
    }

    override fun cancel(): Boolean {
        return call.cancel()
    }

}
