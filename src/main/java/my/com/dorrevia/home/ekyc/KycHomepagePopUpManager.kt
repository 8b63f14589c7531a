/*
 * Remembers an eKYC web URL found inside an incoming deep link and later reopens it from the
 * homepage. isEkycPath stores the decoded inner url when it points at the eKYC page under the
 * configured web base URL. The is-from checks read that stored value. handleDeepLinkIfNeeded opens
 * it once through PelnevanUtils with a blue bar style and then clears it, so isEkycPath must match
 * first for anything to open.
 */
package my.com.dorrevia.home.ekyc

import android.app.Activity
import android.net.Uri
import android.os.Bundle

import androidx.core.content.ContextCompat

import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.R
import my.com.dorrevia.common.aliservice.pelnevan.PelnevanUtils

/**
 * KYC Deep Link 弹窗管理器
 */
object KycHomepagePopUpManager {

    /**
     * Volatile makes writes from isEkycPath and reset visible to other threads. An empty string
     * means no pending link.
     */
    @Volatile
    private var _kycDeepLinkSource: String = ""

    /**
     * 获取 KYC Deep Link 源字符串
     */
    fun getKycDeepLinkSource(): String = _kycDeepLinkSource

    /**
     * 重置状态
     */
    @Synchronized
    fun reset() {
        _kycDeepLinkSource = ""
    }

    /**
     * 是否从 KYC Deep Link 打开
     */
    fun isFromKycDeepLink(): Boolean {
        return _kycDeepLinkSource.isNotEmpty()
    }

    fun isFromKycFromRefresh():Boolean{
        // True when the stored URL contains the text fallbackType anywhere, in the path or in the
        // query.
        return _kycDeepLinkSource.isNotEmpty() && _kycDeepLinkSource.contains("fallbackType")
    }

    /**
     * 处理 KYC Deep Link（如果有）
     * 如果之前是从 KYC Deep Link 打开的，则通过 Pelnevan 打开 KYC URL
     *
     * @param activity 当前 Activity
     */
    fun handleDeepLinkIfNeeded(activity: Activity) {
        if (!isFromKycDeepLink() || getKycDeepLinkSource().isEmpty()) {
            return
        }

        // The finally block clears the source even when the colour lookup or opening throws, so a
        // failing link is not reopened on the next call; the exception still propagates.
        try {
            val bgColor = ContextCompat.getColor(activity, R.color.tngd_005ABE)
            val bundle = Bundle().apply {
                putInt("statusBarColor", bgColor)
                putInt("titleBarColor", bgColor)
                putBoolean("statusBarDarkTextColor", false)
            }
            PelnevanUtils.openUrl(activity, _kycDeepLinkSource, bundle)
        } finally {
            // 无论是否成功打开，都要重置状态
            reset()
        }
    }

    private const val URL_PARAM = "url"
    private const val KYC_PATH = "/s/ekyc/index.html"

    fun isEkycPath(urlString: String?): Boolean {
        if (urlString.isNullOrBlank()) return false
        return try {
            // Only the url query parameter is checked. A missing one becomes an empty string and
            // never matches the non-empty prefix.
            val urlParam = Uri.parse(urlString)
                .getQueryParameter(URL_PARAM)
            val decodedUrl = Uri.decode(urlParam.orEmpty())
            // KYC_PATH loses its leading slash, so the match expects webBaseUrl to end with a
            // slash; a base ending in / followed by s/ekyc/index.html is the required prefix.
            val result = decodedUrl.startsWith(ClientHelper.getTngBuildConfig().webBaseUrl + KYC_PATH.removePrefix("/"))
            // A non-matching link leaves any earlier stored source in place.
            if (result) {
                _kycDeepLinkSource = decodedUrl
            }
            result
        } catch (e: Exception) {
            false
        }
    }
}
