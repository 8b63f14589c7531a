/*
 * UI contract for a drawer built by the nested Factory. show takes the host activity, the model,
 * an already fetched consult result, a listener and the repository the drawer may use. dismiss
 * closes the drawer.
 */
package my.com.dorrevia.funding.tnt.conversion.sdk.ui

import androidx.fragment.app.FragmentActivity
import my.com.dorrevia.funding.tnt.conversion.sdk.TNTConversionListener
import my.com.dorrevia.funding.tnt.conversion.sdk.TNTConversionModel
import my.com.dorrevia.funding.tnt.conversion.sdk.data.ConvertConsultResult
import my.com.dorrevia.funding.tnt.conversion.sdk.data.ITNTConversionRepository

internal interface ITNTConversionDrawer {
    interface Factory {
        fun create(): ITNTConversionDrawer
    }

    fun show(activity: FragmentActivity, model: TNTConversionModel, consultResult: ConvertConsultResult, listener: TNTConversionListener, repository: ITNTConversionRepository)

    fun dismiss()
}
