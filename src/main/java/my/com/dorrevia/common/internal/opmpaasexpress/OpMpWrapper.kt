package my.com.dorrevia.common.internal.opmpaasexpress

import my.com.dorrevia.common.internal.opmpaasexpress.interceptor.OpMpInterceptor
import my.com.dorrevia.common.internal.opmpaasexpress.processor.DefaultVerifyProcessor
import my.com.dorrevia.common.internal.opmpaasexpress.processor.EmptyPollingProcessor
import my.com.dorrevia.common.internal.opmpaasexpress.processor.EmptyShowCaptchaProcessor
import my.com.dorrevia.common.internal.opmpaasexpress.processor.PollingProcessor
import my.com.dorrevia.common.internal.opmpaasexpress.processor.ShowCaptchaProcessor
import my.com.dorrevia.common.internal.opmpaasexpress.processor.VerifyProcessor

/**
 * Everything one OpMp call carries down its interceptor chain; timeOut is in milliseconds, -1 for
 * none.
 */
class OpMpWrapper<T : OpMpRequest, R : OpMpResult>(
    val request: T,
    val pollingProcessor: PollingProcessor<in R> = EmptyPollingProcessor,
    internal val interceptors: List<OpMpInterceptor<T, R>> = listOf(),
    internal val mockInterceptor: OpMpInterceptor<T, R>? = null,
    val timeOut: Long = -1,
    val verifyProcessor: VerifyProcessor<in T, in R> = DefaultVerifyProcessor(),
    val showCaptchaProcessor: ShowCaptchaProcessor = EmptyShowCaptchaProcessor
)
