/*
 * Lets the user pick a photo, a gallery image or a document for the credit flow, uploads it, and
 * reports the result over EventBus. GoCreditNavigator starts the screen with an intent from
 * getIntent or getIntentWithOssBean. onCreate reads those extras into an UploadConfig, builds an
 * UploadViewModel from it, and shows only the source options the upload info lists. A picked Uri
 * goes to viewModel.uploadFile. The view model's uploadState drives a progress dialog, and any
 * state other than loading closes the screen. Cancel and back post a cancel failure before
 * finishing.
 */
@file:JvmName("UploadActivityKt")

package my.com.dorrevia.funding.credits.view

import activityresult.ActivityResultHelper
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.dialog.DialogHandle
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import my.com.dorrevia.common.aliservice.amcs.uploadBridgeContingency
import my.com.dorrevia.common.oss.OssBean
import my.com.dorrevia.common.util.PhotoUtils
import my.com.dorrevia.funding.R
import my.com.dorrevia.funding.credits.UploadInfo
import my.com.dorrevia.funding.credits.model.AbsModel
import my.com.dorrevia.funding.credits.model.UploadError
import my.com.dorrevia.funding.credits.model.UploadViewModel
import my.com.dorrevia.funding.credits.model.UploadViewModelFactory
import my.com.dorrevia.funding.microlending.upload.multilang.DocumentMultiLanguageProvider
import my.com.dorrevia.funding.microlending.upload.utils.AttachFileIntentProvider
import my.com.dorrevia.funding.microlending.upload.utils.UploadTracker
import my.com.dorrevia.funding.microlending.upload.view.DocumentErrorDialog
import my.com.dorrevia.funding.microlending.upload.view.UploadProgressDialogHelper
import my.com.dorrevia.funding.oss.UploadConfig
import org.greenrobot.eventbus.EventBus

/**
 * These intent extra keys are shared by the companion builders and onCreate. If a key changes on
 * only one side, onCreate silently reads default values.
 */
private const val USE_AMCS_MAX_SIZE_AS_DEFAULT = "useAmcsMaxSize"
private const val PARAM_OSS_OPERATION_TYPE = "ossOperationType"
private const val PARAM_PROJECT_ID = "projectId"
private const val PARAM_GROUP_ID = "groupId"
private const val PARAM_UPLOAD_INFO = "uploadInfo"
private const val PARAM_OSS_BEAN = "ossBean"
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
    private val multiLanguage = DocumentMultiLanguageProvider()
    /**
     * Built on first use, which happens at the latest through the expose call at the end of
     * onCreate.
     */
    private val tracker by lazy { UploadTracker(this, HashMap()) }
    /**
     * Non-null only while a progress dialog is on screen: the first loading state creates it,
     * later ones update it, and dismissProgress clears it.
     */
    private var progressDialog: DialogHandle? = null

    /**
     * Offers the sources the page asked for (camera, gallery, document: the bridges' source names);
     * the picked file is uploaded through [UploadViewModel], whose result reaches the page through
     * EventBus, and the screen closes.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fund_activity_upload)
        @Suppress("DEPRECATION")
        val uploadInfo: List<UploadInfo> = intent.getParcelableArrayListExtra<UploadInfo>(PARAM_UPLOAD_INFO).orEmpty()
        @Suppress("DEPRECATION")
        val ossBean = intent.getSerializableExtra(PARAM_OSS_BEAN) as? OssBean
        // Photos take the limits of the camera/gallery entry, PDFs those of the document entry.
        val imageInfo = uploadInfo.firstOrNull { it.source != SOURCE_DOCUMENT }?.metaInfo
        // For example, sources [gallery, document] give imageInfo from the gallery entry and
        // pdfInfo from the document entry. With only [camera], pdfInfo is null and checkSecurePdf
        // is false.
        val pdfInfo = uploadInfo.firstOrNull { it.source == SOURCE_DOCUMENT }?.metaInfo
        // An intent from getIntentWithOssBean carries no group id or size flag, so
        // loanApplicationId becomes an empty string and needUseAmcsMaxSize is false.
        val uploadConfig = UploadConfig(
            loanApplicationId = intent.getStringExtra(PARAM_GROUP_ID).orEmpty(),
            ossOperationType = intent.getStringExtra(PARAM_OSS_OPERATION_TYPE),
            projectId = intent.getStringExtra(PARAM_PROJECT_ID),
            checkSecurePdf = pdfInfo?.securePdfOnly == true,
            ossBean = ossBean,
            imageInfo = imageInfo,
            pdfInfo = pdfInfo,
            needUseAmcsMaxSize = intent.getBooleanExtra(USE_AMCS_MAX_SIZE_AS_DEFAULT, false)
        )
        // A custom factory lets the injected UploadViewModelFactory receive the config built
        // above. ViewModelProvider hands back the stored instance after recreation, so create runs
        // only when none is stored yet.
        viewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = uploadViewModelFactory.create(uploadConfig) as T
        })[UploadViewModel::class.java]
        // With the activity as lifecycle owner, states are delivered only while the screen is
        // started.
        viewModel.uploadState.observe(this) { onUploadState(it) }

        val sources = uploadInfo.map { it.source }
        option(R.id.tv_take_photo, SOURCE_CAMERA in sources, multiLanguage.stringTakePhoto) {
            tracker.btnTakePhotoClick()
            // The camera result takes the same path as the pickers; a null Uri leaves the options
            // open.
            PhotoUtils.camera(ActivityResultHelper.from(this)) { onFilePicked(it) }
        }
        option(R.id.tv_photo_library, SOURCE_GALLERY in sources, multiLanguage.stringPhotoLibrary) {
            tracker.btnPhotoLibraryClick()
            pick(AttachFileIntentProvider.getGalleryIntent(uploadConfig.enableCrop()))
        }
        option(R.id.tv_upload_document, SOURCE_DOCUMENT in sources, multiLanguage.stringUploadDocument) {
            tracker.btnUploadDocumentClick()
            // Accepted formats are the document entry's supportFormats, or else a one-item list of
            // its fileType, or else null. For example, fileType "pdf" with no supportFormats gives
            // listOf("pdf").
            pick(AttachFileIntentProvider.getUploadDocumentIntent(pdfInfo?.supportFormats ?: pdfInfo?.fileType?.let { listOf(it) }))
        }
        // Cancel is always shown and reports the same CancelError failure as the back key.
        option(R.id.tv_cancel, true, multiLanguage.cancel) { finishWith(AbsModel.UploadFailureModel(UploadError.CancelError, "Cancel")) }
        tracker.documentDocumentOptionExpose()
    }

    /**
     * An option that was not asked for is set to GONE, so it takes no space; a shown one gets its
     * localized text and click action.
     */
    private fun option(id: Int, shown: Boolean, text: String, onClick: () -> Unit) {
        findViewById<TextView>(id).apply {
            visibility = if (shown) View.VISIBLE else View.GONE
            this.text = text
            setOnClickListener { onClick() }
        }
    }

    private fun pick(intent: Intent) {
        // Any result code other than RESULT_OK counts as no file, so leaving the picker keeps this
        // screen open.
        ActivityResultHelper.from(this).startForResult(intent) { resultCode, data ->
            onFilePicked(if (resultCode == Activity.RESULT_OK) data?.data else null)
        }
    }

    /** Backing out of the picker leaves the options open. */
    private fun onFilePicked(uri: Uri?) {
        uri?.let { viewModel.uploadFile(it) }
    }

    /**
     * The view model posts the result to EventBus itself, except while the upload bridge
     * contingency is on: then this screen passes it on. A file that can't be read is told first.
     */
    private fun onUploadState(state: AbsModel) {
        // A loading state only shows or updates the progress dialog and keeps the screen. Every
        // other state dismisses the dialog and closes the screen, either at once or after the
        // error dialog.
        if (state is AbsModel.LoadingModel) {
            showProgress(state.progress)
            return
        }
        dismissProgress()
        if (uploadBridgeContingency()) {
            EventBus.getDefault().post(state)
        }
        // For a read/write failure, finishing waits for the user to press the error dialog's
        // button; every other result finishes at once.
        if (state is AbsModel.UploadFailureModel && state.error == UploadError.FileReadWriteError) {
            tracker.failedUpLoadExpose()
            DocumentErrorDialog.showDocumentErrorDialog(this) {
                tracker.btnGetItClick()
                finish()
            }
        } else {
            finish()
        }
    }

    /**
     * Back always posts a cancel result, so whoever listens on EventBus gets an answer instead of
     * the screen closing silently.
     */
    override fun onBackPressed() {
        finishWith(AbsModel.UploadFailureModel(UploadError.CancelError, "Cancel"))
    }

    private fun finishWith(result: AbsModel) {
        // The result is posted before finish, so it is already on the bus when the screen goes
        // away.
        EventBus.getDefault().post(result)
        finish()
    }

    private fun showProgress(progress: Int) {
        val dialog = progressDialog
        if (dialog == null) {
            // Progress is passed as text; for example, 40 becomes "40".
            progressDialog = UploadProgressDialogHelper.createUploadProgressDialog(this, progress.toString())
        } else {
            UploadProgressDialogHelper.updateUploadProgressDialogProgress(dialog, progress.toString())
        }
    }

    private fun dismissProgress() {
        progressDialog?.dismiss()
        progressDialog = null
    }

    override fun onDestroy() {
        // Dismissing the dialog here keeps it from outliving the activity's window.
        dismissProgress()
        super.onDestroy()
    }

    companion object {

        /** The sources the upload bridges ask for (convertRequestToUploadInfo). */
        private const val SOURCE_CAMERA = "camera"
        private const val SOURCE_GALLERY = "gallery"
        private const val SOURCE_DOCUMENT = "document"

        /**
         * Builds the intent read by onCreate. Null ids are stored as null extras and read back as
         * null. The list is copied into an ArrayList because putParcelableArrayListExtra takes
         * only that type.
         */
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

        /**
         * Puts only the bean and the upload info. onCreate then reads an empty group id, null ids
         * and false for the size flag.
         */
        fun getIntentWithOssBean(
            context: Context,
            ossBean: OssBean,
            uploadInfo: List<UploadInfo>
        ): Intent = Intent(context, UploadActivity::class.java)
            .putExtra(PARAM_OSS_BEAN, ossBean)
            .putParcelableArrayListExtra(PARAM_UPLOAD_INFO, ArrayList(uploadInfo))
    }
}
