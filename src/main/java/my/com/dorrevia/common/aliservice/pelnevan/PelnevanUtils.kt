/*
 * Opens web urls and mini programs through PelnevanManager, or through the web view container, and
 * stamps the build environment and workspace id into every launch bundle. openUrl also fills in
 * missing title-bar and status-bar styling, always sets the close-button color, and then picks the
 * container by checking the url against the web view whitelist. The openMiniApp overloads and
 * closeMiniProgram pass straight through to PelnevanManager.
 */
package my.com.dorrevia.common.aliservice.pelnevan

import android.app.Activity
import android.content.Context
import android.os.Bundle
import androidx.core.content.ContextCompat
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.R
import my.com.dorrevia.common.aliservice.amcs.getWebViewSupportProject
import my.com.dorrevia.common.aliservice.amcs.paymentWebviewLaunchParamsContingency
import my.com.dorrevia.common.router.URIDispatcherImp
import my.com.dorrevia.kit.pelnevan.PelnevanManager
import my.com.dorrevia.webView.WebViewContainerUtils

object PelnevanUtils {

    /**
     * These bundle keys are written into the launch bundles built by openUrl and openMiniApp.
     */
    private const val STATUSBAR_COLOR = "statusBarColor"
    private const val STATUSBAR_DARKTEXT_COLOR = "statusBarDarkTextColor"
    private const val TITLEBAR_COLOR = "titleBarColor"
    private const val TNGD_WORKSPACE_ID = "tngdWorkspaceId"
    private const val TNGD_ENVIRONMENT = "tngdEnvironment"

    /**
     * closeMiniProgram
     *
     * @param url String?
     *
     * */
    fun closeMiniProgram(url: String?) {
        PelnevanManager.closeMiniProgram(url)
    }

    /**
     * Passing a null bundle makes the three-argument overload create a new Bundle.
     */
    fun openMiniApp(context: Context?, url: String?) {
        openMiniApp(context, url, null)
    }

    /**
     * 打开小程序，但是带前置ekyc审核逻辑
     *
     * @param activity activity
     * @param mpId String
     *
     * */
    fun openMiniAppWithEkycCheck(activity: Activity, mpId: String) {
        // The mini program is not opened directly here; the deep link is handed to the URI
        // dispatcher, which handles it.
        URIDispatcherImp.dispatchURI(activity, "tngdwallet://client/dl/mpEkycCheck?mpid=${mpId}")
    }

    /**
     * Jump to the web page
     *
     * @param url String: target url
     * @param bundle Bundle?: param bundle
     *
     * */
    fun openUrl(context: Context?, url: String?, bundle: Bundle? = null) {
        // A null or empty url returns without opening anything.
        if (url.isNullOrEmpty()) {
            return
        }
        // When the caller passes a bundle, it is changed in place, not copied.
        val finalBundle = bundle ?: Bundle()
        finalBundle.putString(TNGD_ENVIRONMENT, ClientHelper.tngBuildConfig.environment)
        finalBundle.putString(TNGD_WORKSPACE_ID, ClientHelper.tngBuildConfig.workspaceId)
        // A null context falls back to the application-level client context for both color lookup
        // and launching.
        val targetContext = context ?: ClientHelper.client.context
        val closeButtonColor = ContextCompat.getColor(targetContext, R.color.tngd_FFFFFF)
        val titleBarColor = ContextCompat.getColor(targetContext, R.color.tngd_005ABE)

        val whiteUrlList = getWebViewSupportProject()

        val isWithOutStatusBar = paymentWebviewLaunchParamsContingency()
        if (isWithOutStatusBar || url.startsWith("mini://")) {
            /************NO_OP************/
        } else {
            // Only missing keys are filled, so caller-supplied styling wins. The status bar reuses
            // the title-bar color with dark text turned off.
            if (!finalBundle.containsKey(TITLEBAR_COLOR)) {
                finalBundle.putInt(TITLEBAR_COLOR, titleBarColor)
            }
            if (!finalBundle.containsKey(STATUSBAR_COLOR)) {
                finalBundle.putInt(STATUSBAR_COLOR, titleBarColor)
            }
            if (!finalBundle.containsKey(STATUSBAR_DARKTEXT_COLOR)) {
                finalBundle.putBoolean(STATUSBAR_DARKTEXT_COLOR, false)
            }
        }

        // The close-button color is always overwritten, even if the caller already set it.
        finalBundle.putInt("closeButtonColor", closeButtonColor)
        // With no whitelist configured, every url goes to Pelnevan.
        if (whiteUrlList.isNullOrEmpty()) {
            PelnevanManager.openUrl(targetContext, url, finalBundle)
            return
        }
        // first whitelisted project contained in the url, if any
        val whitePage = whiteUrlList.firstOrNull { url.toString().contains(it) }
        // A url containing any whitelisted project entry opens in the web view container instead
        // of Pelnevan.
        if (!whitePage.isNullOrEmpty()) {
            WebViewContainerUtils.openUrl(targetContext, url, finalBundle)
        } else {
            PelnevanManager.openUrl(targetContext, url, finalBundle)
        }
    }

    /**
     * openMiniApp
     *
     * @param  context: to start activity
     * @param  url
     * @param  bundle
     *
     * */
    fun openMiniApp(context: Context?, url: String?, bundle: Bundle?) {
        // Unlike openUrl, this does not check for an empty url, and it overwrites any environment
        // or workspace id the caller put in the bundle.
        val targetContext = context ?: ClientHelper.client.context
        val finalBundle = bundle ?: Bundle()
        finalBundle.putString(TNGD_ENVIRONMENT, ClientHelper.tngBuildConfig.environment)
        finalBundle.putString(TNGD_WORKSPACE_ID, ClientHelper.tngBuildConfig.workspaceId)
        PelnevanManager.openMiniApp(targetContext, url, finalBundle)
    }
}
