package my.com.dorrevia.funding.moneypacket

import androidx.fragment.app.FragmentActivity
import my.com.dorrevia.common.component.IPrototype
import my.com.dorrevia.common.model.QrDecodeRpcResult

interface IOneLinkDecodeProcessor : IPrototype {
    /**
     * Processes a OneLink url using deepLink logic
     * @param url
     */
    fun processorOneLinkUrlDeepLink(url: String): Boolean

    /**
     * Pre-processes the decoded QR result
     */
    fun preProcessQrResult(
        activity: FragmentActivity, result: String, preClaimStateListener: PreClaimStateListener
    ): Boolean

    fun processSuccess(
        activity: FragmentActivity, result: QrDecodeRpcResult, preClaimStateListener: PreClaimStateListener
    )
}
