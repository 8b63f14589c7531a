/*
 * Routes Go plus deep links to Go plus, MMF, FAQ and auto sweep pages. The
 * goPlusDeepLinkStandardizeContingency flag picks the handler: the standardized one runs when the
 * flag is false, and the older one when it is true. The older handler branches on segment count
 * and the redirect contingency. The standardized handler first takes autosweep and faq links, then
 * checks activation through MysHomeUtils and the stored status read by isMmfUser, and finally uses
 * the last segment. Both auto sweep paths add the from parameter to the configured URL.
 */
package my.com.dorrevia.ewallet.router

import android.app.Activity
import androidx.annotation.VisibleForTesting
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.TopActivityProvider
import my.com.dorrevia.common.aliservice.amcs.goPlusDeepLinkStandardizeContingency
import my.com.dorrevia.common.aliservice.amcs.goPlusRedirectContingency
import my.com.dorrevia.common.aliservice.amcs.isMmfAutoSweepEnable
import my.com.dorrevia.common.constants.MMFConfigUtils
import my.com.dorrevia.common.router.GoPlusNavigator
import my.com.dorrevia.common.router.WebViewMicroApp
import my.com.dorrevia.home.control.HomeCommonManagement
import my.com.dorrevia.home.control.HomeGoPlusNavigator
import my.com.dorrevia.home.utils.MysHomeUtils
import my.com.dorrevia.common.aliservice.storage.StorageHelper

/**
 * Routes go plus deep links to the go plus / mmf pages
 **/
class GoPlusMicroApp : BaseMicroAppImp() {
    override fun launch(activity: Activity?, list: MutableList<String>, map: MutableMap<String, String>) {

        // Both handlers need a non-null activity, so if there is no activity and no top activity
        // the assertions below throw.
        val topActivity = activity ?: TopActivityProvider.instance().getTopActivity()
        // MMF standardize or not
        if (!goPlusDeepLinkStandardizeContingency) {
            handleStandardizedGoPlusDeepLink(topActivity!!, list, map)
            return
        }

        handleGoPlusDeepLinkOld(topActivity!!, list, map)
    }

    private fun handleGoPlusDeepLinkOld(
        topActivity: Activity,
        args: MutableList<String>,
        params: MutableMap<String, String>
    ) {
        // Only two- and three-segment routes do anything here, and any other length is ignored.
        when (args.size) {
            2 -> {
                // When the redirect contingency is off, HomeGoPlusNavigator is used, and when it
                // is on, HomeCommonManagement.clickGoPlus handles the tap.
                if (!goPlusRedirectContingency) {
                    HomeGoPlusNavigator.navigate(topActivity)
                } else {
                    HomeCommonManagement.clickGoPlus(topActivity, null)
                }
            }
            3 -> {
                // With the contingency on, cashin calls clickGoPlus and then falls through to the
                // autosweep check, which does not match.
                if (args[2] == "cashin") {
                    if (!goPlusRedirectContingency) {
                        HomeGoPlusNavigator.navigate(topActivity, null, false)
                        return
                    }
                    HomeCommonManagement.clickGoPlus(topActivity, null)
                }

                if (args[2] == "autosweep") {
                    // The auto sweep flag is checked first, so non-MMF users only get a silent
                    // return once the flag is on.
                    if (!isMmfAutoSweepEnable) {
                        return
                    }
                    // mmf用户可以进auto sweep
                    if (isMmfUser()) {
                        var autoSweepUrl = MMFConfigUtils.getMMFAutoSweepUrl()
                        // A non-empty from value is appended as a query, so URL U with from=home
                        // becomes U?from=home. A missing or empty value leaves U unchanged.
                        autoSweepUrl = if (!params["from"].isNullOrEmpty()) {
                            "$autoSweepUrl?from=${params["from"]}"
                        } else {
                            autoSweepUrl
                        }
                        WebViewMicroApp.start(topActivity, autoSweepUrl)
                    } else {
                        return
                    }
                }
            }
        }
    }

    /**
     * autosweep -> mmf autosweep page (mmf users only)
     * faq -> mmf faq page
     * not activated -> error dialog
     * not an mmf user -> onboarding
     * otherwise -> dashboard, cashin, cashout or onboarding by the last path segment
     */
    private fun handleStandardizedGoPlusDeepLink(
        topActivity: Activity,
        args: MutableList<String>,
        params: MutableMap<String, String>
    ) {
        // Auto sweep is matched only for exactly three segments, and a failed flag or MMF check
        // leaves the screen as it is.
        if (args.size == 3 && args.last() == "autosweep") {
            // mmf用户可以进auto sweep
            if (isMmfAutoSweepEnable && isMmfUser()) {
                var autoSweepUrl = MMFConfigUtils.getMMFAutoSweepUrl()
                autoSweepUrl = if (!params["from"].isNullOrEmpty()) {
                    "$autoSweepUrl?from=${params["from"]}"
                } else {
                    autoSweepUrl
                }
                WebViewMicroApp.start(topActivity, autoSweepUrl)
            } else {
                return
            }
        } else if (args.size == 3 && args.last() == "faq") {
            openMMFFaq(topActivity)
        } else {
            // has not activated
            if (MysHomeUtils.goPlusActivated == 0) {
                dealErrorDialog(topActivity, null)
                return
            }
            // not an mmf user, show onboarding
            if (!isMmfUser()) {
                GoPlusNavigator.navigateToOnboarding(topActivity)
                return
            }
            // For example, [x, goplus] opens the dashboard for an activated MMF user.
            if (args.size == 2 && args.last() == "goplus") {
                GoPlusNavigator.navigateToDashboard(topActivity)
                return
            }
            // A three-segment route whose last segment is not in the list below does nothing.
            if (args.size == 3) {
                when (args.last()) {
                    "cashin" -> {
                        GoPlusNavigator.navigateToCashIn(
                            topActivity,
                            null,
                            params["cashinfrom"] ?: ""
                        )
                    }

                    "cashout" -> {
                        GoPlusNavigator.navigateToCashOut(topActivity)
                    }

                    "dashboard" -> {
                        GoPlusNavigator.navigateToDashboard(topActivity)
                    }

                    "onboarding" -> {
                        GoPlusNavigator.navigateToOnboarding(topActivity)
                    }
                }
            }
        }

    }

    private fun openMMFFaq(topActivity: Activity) {
        // The FAQ page URL is built by joining the build config's web base URL with a fixed FAQ
        // path.
        WebViewMicroApp.splicingContainerTitleColorParameters(
            topActivity,
            ClientHelper.tngBuildConfig.webBaseUrl + "s/faq/faq.html#/landing?id=goplus&title=GO%2B"
        )
    }

    @VisibleForTesting
    fun isMmfUser(): Boolean {
        // A missing key defaults to "0", so a user with no stored status is not treated as an MMF
        // user.
        val goPlusActivated = StorageHelper.getString(ClientHelper.client.context, "goplus_activated", "0").toInt()
        // activation status 6 marks an mmf user
        return goPlusActivated == 6
    }
}
