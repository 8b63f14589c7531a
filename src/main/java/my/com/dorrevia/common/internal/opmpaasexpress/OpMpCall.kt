/*
 * One request call, run blocking with execute or asynchronously through enqueue, and cancellable.
 */
package my.com.dorrevia.common.internal.opmpaasexpress

interface OpMpCall<T : OpMpRequest, R : OpMpResult> {

    val wrapper: OpMpWrapper<T, R>

    val result: Class<R>

    fun execute(): R

    fun enqueue(callBack: OpMpCallBack<in R>)

    fun cancel(): Boolean
}
