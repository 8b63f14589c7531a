/*
 * Routes incoming deep links and scanned QR text to in-app destinations.
 * processorOneLinkUrlDeepLink looks the URL up in a remote mapping and dispatches the mapped URI;
 * when no mapping is loaded, it matches a fixed list of URL prefixes instead. preProcessQrResult
 * recognises money packet QR text and pulls out the encrypted "p" payload. processSuccess takes
 * the payload from an RPC result's outBizNo instead. Both hand the payload to preClaim, which
 * starts the pre-claim delegate with the caller's listener.
 */
package my.com.dorrevia.funding.moneypacket.receive

import android.net.Uri
import android.text.TextUtils
import androidx.annotation.VisibleForTesting
import androidx.fragment.app.FragmentActivity
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.aliservice.amcs.DeviceBioAmcsCenter
import my.com.dorrevia.common.aliservice.amcs.PromotionAmcsCenter
import my.com.dorrevia.common.aliservice.amcs.decodeOneLinkConfig
import my.com.dorrevia.common.aliservice.amcs.moneyPacketNewParamSwitch
import my.com.dorrevia.common.aliservice.amcs.goYangLinkEnable
import my.com.dorrevia.common.aliservice.eventtrack.BranchSdkWrapper
import my.com.dorrevia.common.TopActivityProvider
import my.com.dorrevia.common.model.QrDecodeRpcResult
import my.com.dorrevia.common.router.URIDispatcherImp
import my.com.dorrevia.common.router.WebViewMicroApp
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.StringUtils
import my.com.dorrevia.common.util.appendIfNotNull
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.ewallet.AppUrls
import my.com.dorrevia.funding.moneypacket.IOneLinkDecodeProcessor
import my.com.dorrevia.funding.moneypacket.PreClaimStateListener
import my.com.dorrevia.funding.moneypacket.receive.ui.PreClaimMoneyPacketActivityDelegate

private const val CLAIM_LINK = "https://onelink.tngd.my/8mmV/MONEYPACKET?p="

class OneLinkDecodeProcessor : IOneLinkDecodeProcessor {

    override fun processorOneLinkUrlDeepLink(url: String): Boolean {
        val decodeOneLinkConfig = decodeOneLinkConfig
        // With no mapping, only the hard-coded links below are handled, checked in order; any
        // other URL returns false.
        if (decodeOneLinkConfig == null) {
            if (url.startsWith("https://touchngoewallet.onelink.me/8mmV/carinsurepolicyqr")) {
                URIDispatcherImp.dispatchURI("tngdwallet://client/dl/services?target=MY_POLICIES")
                return true
            } else if (url.startsWith("https://touchngoewallet.onelink.me/") && url.contains("REWARD")) {
                handleRewardLink(url)
                return true
            } else if (
                goYangLinkEnable()
                && url.startsWith("https://touchngoewallet.onelink.me/8mmV/GOYANG")) {
                WebViewMicroApp.splicingContainerParameters(
                        TopActivityProvider.getInstance().getTopActivity(),
                        AppUrls.GO_YANG_URL
                )
                return true
            } else if (url.startsWith("https://touchngoewallet.onelink.me/8mmV/gorewardspartner")) {
                WebViewMicroApp.splicingContainerParameters(
                        TopActivityProvider.getInstance().getTopActivity(),
                        PromotionAmcsCenter.getLoyaltyProgramLandingUrl()
                )
                return true
            }
            return false
        }

        // With a mapping loaded, the prefix rules above are skipped entirely; a URL that maps to
        // nothing or to an empty value returns false and dispatches nothing.
        val result = decodeOneLinkConfig.get(url).toValidString()
        if (TextUtils.isEmpty(result)) {
            return false
        }
        URIDispatcherImp.dispatchURI(result)
        return true
    }

    /***
     * 处理可以处理的运营活动相关的onelink逻辑
     */
    private fun handleRewardLink(url: String){
        // Either parameter may be absent; appendIfNotNull skips it, so with only v present the
        // query starts with "?v=".
        val a = StringUtils.getUrlParams(url)["a"]
        val v = StringUtils.getUrlParams(url)["v"]
        // For a=x and v=y this builds "?a=x&v=y"; with neither present it is empty and the bare
        // reward_link URI is dispatched.
        val sb = StringBuilder().apply {
            appendIfNotNull("?a=", a)
            appendIfNotNull(if (a == null) "?v=" else "&v=", v)
        }
        URIDispatcherImp.dispatchURI("tngdwallet://client/dl/reward_link${sb.toString()}")
    }


    override fun processSuccess(
            activity: FragmentActivity,
            result: QrDecodeRpcResult,
            preClaimStateListener: PreClaimStateListener
    ) {
        val encryptedData = result.outBizNo
        // A result without outBizNo is only logged; the listener is not called.
        if (encryptedData == null) {
            LogUtils.e(IllegalArgumentException("encryptedData can not be null"), true)
            return
        }
        preClaim(activity, encryptedData, preClaimStateListener)
    }

    override fun preProcessQrResult(
            activity: FragmentActivity,
            result: String,
            preClaimStateListener: PreClaimStateListener
    ): Boolean {
        try {
            if (!isMoneyPacketUrl(result)) {
                return false
            }
            // In ".../index.html#/moneypacket?p=abc" the "?p=" sits inside the fragment, so
            // getQueryParameter("p") would miss it; dropping the "#" makes it a real query that
            // yields "abc".
            val qrCode: String = if (result.contains("index.html#/moneypacket")) {
                result.replace("index.html#/moneypacket", "index.html/moneypacket")
            } else {
                result
            }

            val encryptedData: String?
            val uri: Uri = try {
                Uri.parse(qrCode)
            } catch (e: Exception) {
                return false
            }

            // The split keeps the raw text after the last "?p=", not URL-decoded and including any
            // later "&..." parameters; getQueryParameter is used only when "?p=" is absent.
            encryptedData = if (moneyPacketNewParamSwitch) {
                // the encrypted data is whatever follows the last "?p="
                val queryParams: List<String> =
                        qrCode.split("?p=")
                if (queryParams.size > 1) queryParams.last() else uri.getQueryParameter(
                        "p"
                )
            } else {
                uri.getQueryParameter("p")
            }

            // A missing or empty payload means this is not a claimable packet, so the caller gets
            // false and preClaim is skipped.
            if (encryptedData.isNullOrEmpty()) {
                return false
            }

            preClaim(activity, encryptedData, preClaimStateListener)
            return true
        } catch (e: Exception) {
            LogUtils.e(e, true)
            return false
        }
    }

    @VisibleForTesting
    fun preClaim(
            activity: FragmentActivity,
            encryptedData: String,
            preClaimStateListener: PreClaimStateListener
    ) {
        // Both entry points tag the claim with "QR"; the last argument is true unless the
        // device-bio deeplink contingency flag is on.
        PreClaimMoneyPacketActivityDelegate(
                activity,
                PreClaimMoneyPacketActivityDelegate.ClaimArgs(encryptedData, "QR"),
                preClaimStateListener,
                !DeviceBioAmcsCenter.isDeviceBioDeeplinkActivityContingencyEnabled
        ).preClaim()
    }

    /**
     * `or` does not short-circuit, so all three checks run on every call; the third matches the
     * "#/moneypacket" form that preProcessQrResult rewrites afterwards.
     */
    private fun isMoneyPacketUrl(url: String): Boolean =
            BranchSdkWrapper.isBranchMoneyPacket(url) or
                    url.startsWith(CLAIM_LINK) or
                    url.startsWith(ClientHelper.tngBuildConfig.baseUrl + "s/oauth2/index.html#/moneypacket?p")

}
