@file:JvmName("UploadActivityKt")

package my.com.dorrevia.funding.credits.view

import android.content.Context
import android.content.Intent
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import my.com.dorrevia.common.oss.OssBean
import my.com.dorrevia.funding.credits.UploadInfo
import my.com.dorrevia.funding.credits.model.UploadViewModelFactory

/**
 * Intent extra keys read by UploadActivity; changing a value breaks callers that build the intent
 * by hand.
 */
private const val USE_AMCS_MAX_SIZE_AS_DEFAULT = "useAmcsMaxSize"
private const val PARAM_OSS_OPERATION_TYPE = "ossOperationType"
private const val PARAM_PROJECT_ID = "projectId"
private const val PARAM_GROUP_ID = "groupId"
private const val PARAM_UPLOAD_INFO = "uploadInfo"
private const val PARAM_OSS_BEAN = "ossBean"
/**
 * Native capture sources: camera, gallery and document picker.
 */
private const val CT_TAKE_PHOTO_NATIVE = "takePhotoNative"
private const val CT_GALLERY_NATIVE = "galleryNative"
private const val CT_UPLOAD_DOCUMENT_NATIVE = "uploadDocumentNative"

/**
 * Upload screen of the credit flow, opened by GoCreditNavigator with the upload target (OSS
 * operation type, project and group ids, or an [OssBean]) and the files asked for.
 */
@AndroidEntryPoint
class UploadActivity : Hilt_UploadActivity() {

    @Inject
    lateinit var uploadViewModelFactory: UploadViewModelFactory

    companion object {

        fun getIntent(
            context: Context,
            groupId: String,
            ossOperationType: String?,
            projectId: String?,
            useAmcsMaxSize: Boolean,
            uploadInfo: List<UploadInfo>
        ): Intent = Intent(context, UploadActivity::class.java)
            .putExtra(PARAM_GROUP_ID, groupId)
            .putExtra(PARAM_OSS_OPERATION_TYPE, ossOperationType)
            .putExtra(PARAM_PROJECT_ID, projectId)
            .putExtra(USE_AMCS_MAX_SIZE_AS_DEFAULT, useAmcsMaxSize)
            .putParcelableArrayListExtra(PARAM_UPLOAD_INFO, ArrayList(uploadInfo))

        fun getIntentWithOssBean(
            context: Context,
            ossBean: OssBean,
            uploadInfo: List<UploadInfo>
        ): Intent = Intent(context, UploadActivity::class.java)
            .putExtra(PARAM_OSS_BEAN, ossBean)
            .putParcelableArrayListExtra(PARAM_UPLOAD_INFO, ArrayList(uploadInfo))
    }
}
