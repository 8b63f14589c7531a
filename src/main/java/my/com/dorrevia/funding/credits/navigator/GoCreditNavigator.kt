/*
 * Opens the credit web page and the native upload screen for callers of IGoCreditNavigator. The
 * four credit entry points all go through navigateToCredit, which adds a from value naming the
 * caller to the page URL. The two upload methods build an UploadActivity intent and start it from
 * the given context. No state is kept between calls.
 */
package my.com.dorrevia.funding.credits.navigator

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.annotation.VisibleForTesting
import my.com.dorrevia.common.TopActivityProvider
import my.com.dorrevia.common.aliservice.amcs.getTngdServiceConfigUrl
import my.com.dorrevia.common.oss.OssBean
import my.com.dorrevia.common.router.WebViewMicroApp
import my.com.dorrevia.ewallet.AppUrls
import my.com.dorrevia.funding.credits.IGoCreditNavigator
import my.com.dorrevia.funding.credits.UploadInfo
import my.com.dorrevia.funding.credits.view.UploadActivity

class GoCreditNavigator : IGoCreditNavigator {

    @VisibleForTesting
    fun navigateToCredit(activity: Activity?, from: String) {
        // The page URL is looked up under GO_CREDIT_ID, with AppUrls.GO_CREDIT_URL passed as the
        // second argument.
        val url = getTngdServiceConfigUrl(GO_CREDIT_ID, AppUrls.GO_CREDIT_URL)

        // A null activity falls back to the top activity, so callers with no activity at hand can
        // still open the page.
        val activity = activity ?: TopActivityProvider.getInstance().getTopActivity()
        // For example, from "home" opens the URL followed by "?from=home".
        WebViewMicroApp.splicingContainerTitleColorParameters(activity, "$url?from=$from")
    }

    override fun navigateToGoCreditFromReload(activity: Activity?) {
        navigateToCredit(activity, "reload")
    }

    override fun navigateToGoCreditFromHome(activity: Activity?) {
        navigateToCredit(activity, "home")
    }

    override fun navigateToGoCreditFromProfile(activity: Activity?) {
        navigateToCredit(activity, "profile")
    }

    /**
     * Unlike the other entry points this one takes a non-null activity, so the top-activity
     * fallback is never used here.
     */
    override fun navigateToGoCreditFromVisa(activity: Activity) {
        navigateToCredit(activity, "visacard")
    }

    override fun navigateToUpload(
        context: Context,
        groupId: String,
        ossOperationType: String?,
        projectId: String?,
        useAmcsMaxSize: Boolean,
        uploadInfo: List<UploadInfo>
    ) {
        val intent = UploadActivity.getIntent(
            context,
            groupId = groupId,
            ossOperationType = ossOperationType,
            projectId = projectId,
            useAmcsMaxSize = useAmcsMaxSize,
            uploadInfo = uploadInfo
        )

        // Android requires FLAG_ACTIVITY_NEW_TASK when startActivity is called from a non-Activity
        // context such as the application context. Without it the call throws.
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }

    /**
     * Same as navigateToUpload, but the upload target travels as one OssBean instead of separate
     * ids and a size flag.
     */
    override fun navigateToUploadWithOssBean(
        context: Context,
        ossBean: OssBean,
        uploadInfo: List<UploadInfo>
    ) {
        val intent = UploadActivity.getIntentWithOssBean(
            context,
            ossBean = ossBean,
            uploadInfo = uploadInfo
        )

        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }
}
