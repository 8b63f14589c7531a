/*
 * Opens the promo banner's deep link in a Pelnevan web view. launch reads the BannerInfo from
 * PromotionAmcsCenter and builds the view's Bundle with getPelnevanWebViewParam, whose
 * showCloseButton flag comes from isCloseButtonShow. The class extends BaseMicroApp directly, and
 * launch neither reads the list or map nor checks the list size.
 */
package my.com.dorrevia.ewallet.router

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils

import androidx.annotation.VisibleForTesting

import com.sellania.android.product.microapp.api.BaseMicroApp

import banner.BannerInfo

import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.aliservice.amcs.PromotionAmcsCenter
import my.com.dorrevia.common.aliservice.pelnevan.PelnevanUtils

class CashbackMicroApp : BaseMicroApp() {

    @VisibleForTesting
    fun getPelnevanWebViewParam(url: String?): Bundle {
        val bundle = Bundle()
        // A null url yields an empty Bundle with no showCloseButton key at all.
        if (null != url) {
            bundle.putBoolean("showCloseButton", isCloseButtonShow(url))
        }
        return bundle
    }

    @VisibleForTesting
    fun isCloseButtonShow(url: String?): Boolean {
        return if (!TextUtils.isEmpty(url)) {
            // Plain substring matching: a url containing "lazada" anywhere, or any of the five
            // build-config strings, gives true. The profile path is appended to resourceAddress
            // before matching.
            url!!.contains("lazada") || url.contains(ClientHelper.tngBuildConfig.resourceAddress + "s/profile/index.html#/edit") || url.contains(ClientHelper.tngBuildConfig.movieNewUrl) || url.contains(ClientHelper.tngBuildConfig.flightUrl) || url.contains(ClientHelper.tngBuildConfig.urlParking) || url.contains(ClientHelper.tngBuildConfig.urlParkingM)
        } else {
            false
        }
    }

    override fun launch(activity: Activity?, list: MutableList<String>, map: MutableMap<String, String>) {
        val cddCheckHelper: BannerInfo? = PromotionAmcsCenter.getPromoBannerConfig()
        // A null banner config or an empty deepLinkURL opens nothing.
        cddCheckHelper?.let {
            if (!TextUtils.isEmpty(it.deepLinkURL)) {
                val param = getPelnevanWebViewParam(it.deepLinkURL)
                PelnevanUtils.openUrl(activity, it.deepLinkURL, param)

            }
        }
    }
}
