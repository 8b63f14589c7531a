/*
 * Starts a conversion by building a consult request from the model's minimum amount, sending it
 * through the repository and showing a newly created drawer with the result. The repository and
 * drawer factory can be swapped through the internal constructor. An OpMpException from any of
 * these steps, including showing the drawer, reaches the listener as its status.
 */
package my.com.dorrevia.funding.tnt.conversion.sdk

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpException
import my.com.dorrevia.funding.tnt.conversion.sdk.data.ITNTConversionRepository
import my.com.dorrevia.funding.tnt.conversion.sdk.data.TNTConversionRepositoryImpl
import my.com.dorrevia.funding.tnt.conversion.sdk.ui.ITNTConversionDrawer
import my.com.dorrevia.funding.tnt.conversion.sdk.ui.TNTConversionDrawerFactoryImpl

class TNTConversionSDKImpl internal constructor(
    private val repository: ITNTConversionRepository = TNTConversionRepositoryImpl(),
    private val drawerFactory: ITNTConversionDrawer.Factory = TNTConversionDrawerFactoryImpl()
) : ITNTConversionSDK {

    override fun startConversion(
        activity: FragmentActivity,
        model: TNTConversionModel,
        listener: TNTConversionListener
    ) {
        // Tying the coroutine to the activity's lifecycle cancels the consult if the activity is
        // destroyed first.
        activity.lifecycleScope.launch {
            try {
                val request = repository.buildConvertConsultRequest(model.minConvertAmount)
                val result = repository.convertConsult(request)
                // The drawer gets the same repository that ran the consult.
                drawerFactory.create().show(
                    activity,
                    model,
                    result,
                    listener,
                    repository
                )
            } catch (tr: OpMpException) {
                listener.onConvertConsultFailed(tr.status)
            }
        }
    }
}
