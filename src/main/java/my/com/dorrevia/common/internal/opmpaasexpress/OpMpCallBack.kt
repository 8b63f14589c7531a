package my.com.dorrevia.common.internal.opmpaasexpress

interface OpMpCallBack<R> {

    /**
     * Callback OnStart event
     */
    fun onStart()

    /**
     * Callback OnFinish event
     */
    fun onFinish()

    /**
     * Callback when the request fails
     * @param cause the OpMpException
     */
    fun onFailure(cause: OpMpException)

    /**
     * Separate from onFailure so special statuses can be handled apart from ordinary failures.
     */
    fun onSpecialStatus(cause: OpMpException)

    /**
     * Callback when the request succeeds
     * @param result the result of the request
     */
    fun onSuccess(result: R)
}
