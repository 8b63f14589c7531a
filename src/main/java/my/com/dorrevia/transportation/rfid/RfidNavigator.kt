/*
 * Implements IRfidNavigator by turning each request into a native screen launch, a web page or a
 * deep link string. Native targets get an Intent from the target activity's getStartIntent factory
 * and pass it to the Context.navigateTo extension. The MGM entries build web URLs from the
 * companion constants instead. One instance is injected as a singleton, and it keeps no state of
 * its own.
 */
package my.com.dorrevia.transportation.rfid

import android.app.Activity
import android.content.Context

import javax.inject.Inject
import javax.inject.Singleton

import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.internal.navigateTo
import my.com.dorrevia.common.router.WebViewMicroApp
import my.com.dorrevia.ewallet.library.utils.EncodeUtils
import my.com.dorrevia.transportation.common.TransportationAmcsCenter
import my.com.dorrevia.transportation.common.ui.order.home.OrderHomeActivity
import my.com.dorrevia.transportation.rfid.ui.fuel.list.RfidFuelActivity
import my.com.dorrevia.transportation.rfid.ui.list.RfidListActivity
import my.com.dorrevia.transportation.rfid.ui.tag.link.RfidTagLinkActivity
import my.com.dorrevia.transportation.rfid.ui.tag.useractivationform.RfidUserActivationFormActivity

@Singleton
class RfidNavigator @Inject constructor() : IRfidNavigator {

    /**
     * The three web pages share one base from ClientHelper.tngBuildConfig.webBaseUrl and differ only in the
     * fragment route after "#/rfid/".
     */
    companion object {
        private val RFID_MGM_URL_DURING_CAMPAIGN =  ClientHelper.tngBuildConfig.webBaseUrl + "s/mgm/index.html#/rfid/home"
        private val RFID_MGM_URL_AFTER_CAMPAIGN =  ClientHelper.tngBuildConfig.webBaseUrl + "s/mgm/index.html#/rfid/rewardsList"
        private val RFID_MGM_URL_REFEREE_HOME =  ClientHelper.tngBuildConfig.webBaseUrl + "s/mgm/index.html#/rfid/refereehome"
    }

    /**
     * Appends the referral code as a query parameter, then URL-encodes the whole page address so
     * the inner "#" and "?" stay inside the url parameter of the webview deep link. For a code
     * ABC, the encoded value is the referee home URL ending in ?referralCode=ABC.
     */
    override fun getRfidMgmRefereeDeeplink(referralCode: String?): String {
        val url = RFID_MGM_URL_REFEREE_HOME + "?referralCode=" + referralCode
        return "tngdwallet://client/dl/webview?url=${EncodeUtils.urlEncode(url)}"
    }

    override fun navigateToFuel(context: Context, navigateTo: String?) {
        context.navigateTo(RfidFuelActivity.getStartIntent(context, navigateTo))
    }

    override fun navigateToHome(context: Context, showConsent: Boolean) {
        context.navigateTo(RfidListActivity.getStartIntent(context, showConsent))
    }

    override fun navigateToOrder(context: Context, referralCode: String?) {
        // Passes a fixed service code together with the optional referral code, which is null when
        // the caller leaves out the interface default.
        context.navigateTo(OrderHomeActivity.getStartIntent(context, "BSPR00000034", referralCode))
    }

    override fun navigateToRfidMgm(activity: Activity?) {
        // The campaign check runs on every call, so the page switches from home to rewardsList
        // once TransportationAmcsCenter no longer reports the campaign.
        val url = if(TransportationAmcsCenter.isDuringRfidMgmCampaign()) {
            RFID_MGM_URL_DURING_CAMPAIGN
        } else {
            RFID_MGM_URL_AFTER_CAMPAIGN
        }
        WebViewMicroApp.splicingContainerTitleColorParameters(activity, url)
    }

    override fun navigateToTagActivation(context: Context) {
        context.navigateTo(RfidUserActivationFormActivity.getStartIntent(context))
    }
    override fun navigateToTagLink(context: Context, rfidTagId: String?, tokenId: String?) {
        context.navigateTo(RfidTagLinkActivity.getStartIntentExternal(context, rfidTagId, tokenId))
    }

}
