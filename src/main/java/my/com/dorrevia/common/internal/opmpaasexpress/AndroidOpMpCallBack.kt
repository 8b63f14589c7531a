/*
 * Wraps an OpMpListener so each lifecycle callback reaches it on the scheduler's target thread.
 * dispatch runs the call inline when already on that thread and otherwise posts it to the
 * scheduler, so calls made from other threads arrive asynchronously.
 */
package my.com.dorrevia.common.internal.opmpaasexpress

class AndroidOpMpCallBack<R : OpMpResult>(
    val scheduler: Scheduler,
    val listener: OpMpListener<in R>
) : OpMpCallBack<R> {

    override fun onStart() {
        dispatch { listener.onStart() }
    }

    override fun onSuccess(result: R) {
        dispatch { listener.onSuccess(result) }
    }

    override fun onFailure(cause: OpMpException) {
        dispatch { listener.onFailure(cause) }
    }

    override fun onSpecialStatus(cause: OpMpException) {
        dispatch {
            listener.onSpecialStatus(cause)
        }
    }

    override fun onFinish() {
        dispatch { listener.onFinish() }
    }

    private fun dispatch(block: () -> Unit) {
        if (scheduler.isTargetThread()) {
            block()
        } else {
            scheduler.post { block() }
        }
    }
}
