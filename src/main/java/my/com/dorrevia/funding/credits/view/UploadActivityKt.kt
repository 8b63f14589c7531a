@file:JvmName("UploadActivityKt")

package my.com.dorrevia.funding.credits.view

import activityresult.ActivityResultHelper
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import my.com.dorrevia.common.aliservice.amcs.uploadBridgeContingency
import my.com.dorrevia.common.oss.OssBean
import my.com.dorrevia.common.util.PhotoUtils
import my.com.dorrevia.funding.credits.UploadInfo
import my.com.dorrevia.funding.credits.model.AbsModel
import my.com.dorrevia.funding.credits.model.UploadError
import my.com.dorrevia.funding.credits.model.UploadViewModel
import my.com.dorrevia.funding.credits.model.UploadViewModelFactory
import my.com.dorrevia.funding.microlending.upload.view.UploadProgressDialogHelper
import my.com.dorrevia.funding.oss.UploadConfig
import org.greenrobot.eventbus.EventBus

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

    private lateinit var viewModel: UploadViewModel
    private var progressDialog: app.dialog.DialogHandle? = null

    /**
     * Builds the upload from the extras, then opens the picker of the first file asked for: the
     * camera, the gallery or the document picker. The result of the upload reaches the web page
     * that asked for it through EventBus, and the screen closes.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("DEPRECATION")
        val uploadInfo: List<UploadInfo> =
            intent.getParcelableArrayListExtra<UploadInfo>(PARAM_UPLOAD_INFO).orEmpty()
        val uploadConfig = createUploadConfig(uploadInfo)
        viewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                uploadViewModelFactory.create(uploadConfig) as T
        })[UploadViewModel::class.java]
        viewModel.uploadState.observe(this) { onUploadState(it) }
        if (savedInstanceState == null) {
            pickFile(uploadInfo.firstOrNull()?.source)
        }
    }

    /**
     * Photos take the size limits of the camera/gallery entry, PDFs those of the document entry.
     */
    private fun createUploadConfig(uploadInfo: List<UploadInfo>): UploadConfig {
        @Suppress("DEPRECATION")
        val ossBean = intent.getSerializableExtra(PARAM_OSS_BEAN) as? OssBean
        val imageInfo = uploadInfo.firstOrNull {
            it.source == CT_TAKE_PHOTO_NATIVE || it.source == CT_GALLERY_NATIVE
        }?.metaInfo
        val pdfInfo = uploadInfo.firstOrNull { it.source == CT_UPLOAD_DOCUMENT_NATIVE }?.metaInfo
        return UploadConfig(
            loanApplicationId = intent.getStringExtra(PARAM_GROUP_ID).orEmpty(),
            ossOperationType = intent.getStringExtra(PARAM_OSS_OPERATION_TYPE),
            projectId = intent.getStringExtra(PARAM_PROJECT_ID),
            checkSecurePdf = pdfInfo?.securePdfOnly == true,
            ossBean = ossBean,
            imageInfo = imageInfo,
            pdfInfo = pdfInfo,
            needUseAmcsMaxSize = intent.getBooleanExtra(USE_AMCS_MAX_SIZE_AS_DEFAULT, false)
        )
    }

    private fun pickFile(source: String?) {
        val helper = ActivityResultHelper.of(this)
        when {
            helper == null -> onFilePicked(null)
            source == CT_TAKE_PHOTO_NATIVE -> PhotoUtils.camera(helper) { onFilePicked(it) }
            source == CT_GALLERY_NATIVE -> PhotoUtils.select(helper) { onFilePicked(it) }
            source == CT_UPLOAD_DOCUMENT_NATIVE -> {
                val intent = Intent(Intent.ACTION_GET_CONTENT)
                    .addCategory(Intent.CATEGORY_OPENABLE)
                    .setType("application/pdf")
                helper.startForResult(intent) { resultCode, data ->
                    onFilePicked(if (resultCode == Activity.RESULT_OK) data?.data else null)
                }
            }
            else -> finishWith(AbsModel.UploadFailureModel(UploadError.UploadError, "Unknown source: $source"))
        }
    }

    /**
     * No file (the user backed out of the picker) is reported as a cancel.
     */
    private fun onFilePicked(uri: Uri?) {
        if (uri == null) {
            finishWith(AbsModel.UploadFailureModel(UploadError.CancelError, "Cancel"))
        } else {
            viewModel.uploadFile(uri)
        }
    }

    /**
     * The view model posts the result to EventBus itself, except while the upload bridge
     * contingency is on: then this screen passes it on.
     */
    private fun onUploadState(state: AbsModel) {
        when (state) {
            is AbsModel.LoadingModel -> showProgress(state.progress)
            else -> {
                dismissProgress()
                if (uploadBridgeContingency()) {
                    EventBus.getDefault().post(state)
                }
                finish()
            }
        }
    }

    private fun finishWith(result: AbsModel) {
        EventBus.getDefault().post(result)
        finish()
    }

    private fun showProgress(progress: Int) {
        val dialog = progressDialog
        if (dialog == null) {
            progressDialog = UploadProgressDialogHelper.createUploadProgressDialog(this, progress.toString())
        } else {
            UploadProgressDialogHelper.updateUploadProgressDialogProgress(dialog, progress.toString())
        }
    }

    private fun dismissProgress() {
        (progressDialog as Dialog?)?.dismiss()
        progressDialog = null
    }

    override fun onDestroy() {
        dismissProgress()
        super.onDestroy()
    }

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
