/*
 * Builds the OkHttp client for OpMp GET requests. An interceptor copies each outgoing request and
 * adds default headers, and the client also gets call-failure logging and 60-second connect, write
 * and read timeouts.
 */
package my.com.dorrevia.common.internal.opmpaasexpress.net

import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager
import my.com.dorrevia.ewallet.library.utils.TngPackageUtils
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import java.util.concurrent.TimeUnit

private fun getBuilder(chain: Interceptor.Chain): Request.Builder {
    // addHeader appends rather than replaces, so a request that already carries one of these names
    // is sent with both values.
    val builder: Request.Builder = chain.request().newBuilder()
    builder.addHeader("appVersion", "1.0")
    builder.addHeader("Accept-Language", TNGLanguageStoreManager.getAcceptLanguage())
    builder.addHeader(
        "currentVersion",
        TngPackageUtils.getVersionName(ClientHelper.getClient().context)
    )
    builder.addHeader("Accept", "application/json")
    return builder
}

internal fun getOkHttpNoCerClient(): OkHttpClient? {
    try {

        // A new client is built on every call, and a failure anywhere in building returns null,
        // which callers must handle.
        val builder = OkHttpClient.Builder()
            .addInterceptor { chain: Interceptor.Chain ->
                return@addInterceptor chain.proceed(getBuilder(chain).build())
            }
            .eventListenerFactory(CallFailureLogger.FACTORY)

        return builder.build().newBuilder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .build()
    } catch (e: Exception) {
        return null
    }
}
