/*
 * Builds an AdLoaderWrapper and passes every argument through unchanged.
 */
package my.com.dorrevia.common.aliservice.googleads

import android.content.Context
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport

@ExcludeFromGeneratedJacocoReport
object AdLoaderFactory {

    /**
     * customFormatId comes last here but third in the wrapper constructor, so it is moved to that
     * position when forwarded.
     */
    fun create(context: Context,adUnitId:String,adEventListeners: AdEventListeners? = null, customFormatId : String = ""):AdLoaderWrapper {
        return AdLoaderWrapper(context,adUnitId,customFormatId,adEventListeners)
    }
}
