package my.com.dorrevia.common.aliservice.verifier

import android.content.Context

/**
 * getEnvData with the interface's default options and params, in the two forms its callers use.
 */
object UapWrapperDefaults {
    @JvmStatic
    @JvmOverloads
    fun getEnvDataDefault(
        uapWrapper: UapWrapper,
        context: Context,
        options: Int = 0,
        params: Map<String, String>? = null
    ): String = uapWrapper.getEnvData(context, options, params)
}

fun UapWrapper.getEnvDataDefault(context: Context, options: Int = 0, params: Map<String, String>? = null): String =
    UapWrapperDefaults.getEnvDataDefault(this, context, options, params)
