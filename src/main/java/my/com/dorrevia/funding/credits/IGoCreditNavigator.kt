/*
 * Declares how callers open the GoCredit flow from four starting screens and open an upload
 * screen, either from separate settings or from an OssBean.
 */
package my.com.dorrevia.funding.credits

import android.app.Activity
import android.content.Context
import my.com.dorrevia.common.component.INavigator
import my.com.dorrevia.common.oss.OssBean

interface IGoCreditNavigator : INavigator {
    fun navigateToGoCreditFromHome(activity: Activity?)
    fun navigateToGoCreditFromVisa(activity: Activity)
    fun navigateToGoCreditFromProfile(activity: Activity?)
    fun navigateToGoCreditFromReload(activity: Activity?)
    /**
     * Only context and groupId are required; other arguments default to null, false or an empty
     * list.
     */
    fun navigateToUpload(
        context: Context,
        groupId: String,
        ossOperationType: String? = null,
        projectId: String? = null,
        useAmcsMaxSize: Boolean = false,
        uploadInfo: List<UploadInfo> = emptyList()
    )
    fun navigateToUploadWithOssBean(context: Context, ossBean: OssBean, uploadInfo: List<UploadInfo>)
}
