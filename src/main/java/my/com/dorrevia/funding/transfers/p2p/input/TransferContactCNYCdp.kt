/*
 * Fetches the PROMO_P2P_CNY_CODE content space through CdpContentLoader and reports the result to
 * a TransferContactCnyCallback. On success the first item's data is parsed as JSON into
 * ItemCdpTextInfo. That object's text is then parsed again as JSON into TransferContactCnyInfo, so
 * the payload is JSON nested inside a string field. A failed fetch, or any error in that chain,
 * ends in onTransferContactCnyFail.
 */
package my.com.dorrevia.funding.transfers.p2p.input

import androidx.lifecycle.LifecycleOwner
import com.alipay.iap.android.common.errorcode.IAPError
import com.alipay.plus.android.cdp.model.CdpContentInfo
import my.com.dorrevia.common.aliservice.cdp.CdpContentLoader
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.fromJson

class TransferContactCNYCdp {

    companion object {
        private const val PROMO_P2P_CNY_CODE = "PROMO_P2P_CNY_CODE"

        /**
         * 获取CNYcdp类
         * @param transferContactCnyCallback 返回CnyCdp
         */
        fun getCNYInfo(
            lifecycleOwner: LifecycleOwner,
            transferContactCnyCallback: TransferContactCnyCallback,
        ) {
            CdpContentLoader.fetchSpaceContents(
                lifecycleOwner,
                PROMO_P2P_CNY_CODE,
                object : CdpContentLoader.ContentListCallback {
                    override fun onSuccess(cdpContentInfos: MutableList<CdpContentInfo>) {
                        // An empty list, null data or malformed JSON all throw here. Each is
                        // logged and then turned into the fail callback.
                        try {
                            val textInfo: ItemCdpTextInfo =
                                fromJson(cdpContentInfos[0].data!!, ItemCdpTextInfo::class.java)
                            transferContactCnyCallback.onTransferContactCnySuccess(fromJson(textInfo.text,
                                TransferContactCnyInfo::class.java))
                        } catch (e: Exception) {
                            LogUtils.e(e, true)
                            transferContactCnyCallback.onTransferContactCnyFail()
                        }
                    }

                    override fun onFail(iapError: IAPError?) {
                        transferContactCnyCallback.onTransferContactCnyFail()
                    }
                })
        }
    }
}
