@file:JvmName("UapWrapperDefaultsKt")

package my.com.dorrevia.common.aliservice.verifier

import android.content.Context

/**
 * UapWrapper.getEnvData with its default options (0, no params), for callers that take the
 * wrapper as a receiver.
 */
@JvmOverloads
fun UapWrapper.getEnvDataDefault(context: Context, options: Int = 0, params: Map<String, String>? = null): String =
    getEnvData(context, options, params)

/**
 * The same in call form, for callers that name it: UapWrapperDefaults.getEnvDataDefault(wrapper, context).
 */
object UapWrapperDefaults {
    @JvmStatic
    @JvmOverloads
    fun getEnvDataDefault(uapWrapper: UapWrapper, context: Context, options: Int = 0, params: Map<String, String>? = null): String =
        uapWrapper.getEnvData(context, options, params)
}

/** Call form without the class name (getEnvDataDefault(wrapper, context)). */
@JvmName("getEnvDataDefaultOf")
fun getEnvDataDefault(uapWrapper: UapWrapper, context: Context, options: Int = 0, params: Map<String, String>? = null): String =
    uapWrapper.getEnvData(context, options, params)
