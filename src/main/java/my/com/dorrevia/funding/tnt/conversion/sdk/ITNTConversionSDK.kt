/*
 * Declares the entry point that starts a conversion flow and hands out one shared implementation
 * of it.
 */
package my.com.dorrevia.funding.tnt.conversion.sdk

import androidx.fragment.app.FragmentActivity
import kotlin.jvm.JvmStatic

interface ITNTConversionSDK {

    fun startConversion(
        activity: FragmentActivity,
        model: TNTConversionModel,
        listener: TNTConversionListener
    )

    companion object {

        private var sInstance: ITNTConversionSDK? = null

        @JvmStatic
        fun getInstance(): ITNTConversionSDK {
            // The first call creates and caches an instance with default collaborators, and later
            // calls return that same instance.
            return sInstance ?: TNTConversionSDKImpl().also {
                sInstance = it
            }
        }
    }
}
