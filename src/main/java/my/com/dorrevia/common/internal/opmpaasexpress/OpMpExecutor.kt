/*
 * Runs a packaged request synchronously or asynchronously, reporting through an OpMpListener.
 */
package my.com.dorrevia.common.internal.opmpaasexpress

interface OpMpExecutor<T : OpMpRequest, R : OpMpResult> {

    fun execute(): R

    fun enqueue(listener: OpMpListener<R>)

    fun cancel(): Boolean
}
