/*
 * Shows a sheet offering the photo library or the camera, runs the chosen path only after its
 * runtime permission is granted, and reports the picked content URIs to urisCallback.
 * showSelectDialog must run before either action, because it sets the lateinit activity and clears
 * takePictureUri. Both result launchers are registered while the delegate is being constructed, so
 * it has to be created early in the fragment's lifecycle. Gallery and camera results both end in
 * filterFormat, which keeps only supported MIME types and tells the caller whether anything was
 * dropped.
 */
package my.com.dorrevia.payment.tpa.review.photo

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import app.dialog.DialogHelper
import my.com.dorrevia.near_me.ui.valleria.review_dialog.photo.PhotoI18n
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.PhotoUtils
import my.com.dorrevia.common.util.isAtLeastTiramisu
import my.com.dorrevia.common.util.navigateTngAppDetailPage
import my.com.dorrevia.common.view.PermissionListener
import my.com.dorrevia.common.view.RuntimePermissions
import my.com.dorrevia.ewallet.commonui.view.ActionSheet
import my.com.dorrevia.ewallet.library.utils.FileUtils
import org.jetbrains.annotations.VisibleForTesting
import java.io.File

class PhotoSelectDelegate(
    val fragment: Fragment,
    private val i18n: PhotoI18n,
    val urisCallback: (uris: List<Uri>, hasInvalidFormat: Boolean) -> Unit
) {

    /**
     * TakePicture returns only a success flag, so the target URI is kept here for
     * getDataFromCamera to report.
     */
    @VisibleForTesting
    var takePictureUri: Uri? = null
    lateinit var activity: Activity

    private val permissionCamera = arrayOf(Manifest.permission.CAMERA)

    // Storage permission is only requested below Android 13
    private val permissionStorage = arrayOf(
        if (!isAtLeastTiramisu()) {
            // From Android 13 on, filterNotNull leaves this array empty, and that empty array is
            // what galleryAction passes on.
            Manifest.permission.READ_EXTERNAL_STORAGE
        } else null
    ).filterNotNull().toTypedArray()

    /**
     * The picker receives this list as EXTRA_MIME_TYPES, and filterFormat uses it as an
     * exact-match allow-list.
     */
    private val supportFormats = arrayOf("image/png", "image/jpeg", "image/jpg")

    private val selectCallBack =
        fragment.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            getDataFromGallery(result)
        }
    /**
     * With EXTRA_ALLOW_MULTIPLE, several selected images come back in clipData and a single one
     * comes back in data. getDataFromGallery handles both cases.
     */
    private val galleryIntent: Intent
        get() {
            return Intent(Intent.ACTION_GET_CONTENT)
                .setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
                .putExtra(Intent.EXTRA_MIME_TYPES, supportFormats)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        }

    /**
     * The camera writes into the URI passed to launch, and the callback receives true only if a
     * picture was saved.
     */
    private val takePictureCallBack =
        fragment.registerForActivityResult(ActivityResultContracts.TakePicture()) { result ->
            getDataFromCamera(result)
        }

    /**
     * The positive button, labelled i18n.setting, calls navigateTngAppDetailPage. The negative
     * button has no action.
     */
    private fun initPermissionDeniedError(
        activity: Activity,
        title: String,
        message: String
    ) {
        DialogHelper.show(
            activity, title, message,
            i18n.setting,
            i18n.cancel,
            { _, _ ->
                activity.navigateTngAppDetailPage()
            }, null, false
        )
    }

    /**
     * The photos strings are used when the array matches permissionStorage element by element; any
     * other array gets the camera strings. From Android 13 on, an empty array also matches.
     */
    private fun pairTitleMessage(permission: Array<String>): Pair<String, String> {
        var title = i18n.cameraTitle
        var message = i18n.cameraMessage
        if (permission.contentEquals(permissionStorage)) {
            title = i18n.photosTitle
            message = i18n.photosMessage
        }
        return title to message
    }

    @VisibleForTesting
    fun cameraAction() {
        checkPermissions(activity, permissionCamera) {
            val file = File(activity.cacheDir, FileUtils.getRandomName(".jpg"))
            // The URI is stored before launch so that the result callback can still read it.
            takePictureUri = PhotoUtils.getUriFromFile(activity, file)
            takePictureUri?.let {
                takePictureCallBack.launch(it)
            }
        }
    }

    @VisibleForTesting
    fun checkPermissions(activity: Activity, permission: Array<String>, click: () -> Unit) {
        // The strings are resolved up front so the denial callback can reuse them.
        val titleMessagePair = pairTitleMessage(permission)
        val title = titleMessagePair.first
        val message = titleMessagePair.second
        RuntimePermissions.compatRequestPermissions(activity, permission,
            object : PermissionListener {
                override fun onAllGranted() {
                    click.invoke()
                }

                // Only permission[0] is checked. When a rationale can still be shown, the denial
                // is silently ignored.
                override fun onDeniedOccur(
                    granted: Array<String>,
                    denied: Array<String>,
                    permanentDenied: Array<String>
                ) {
                    // No rationale to show means the user must enable it in the app settings
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission[0])) {
                        initPermissionDeniedError(activity, title, message)
                    }
                }
            })
    }

    @VisibleForTesting
    fun filterFormat(uriList: List<Uri>) {
        val list = mutableListOf<Uri>()
        uriList.forEach {
            val type = ClientHelper.getClient().context.contentResolver.getType(it)
            if (type in supportFormats) {
                list.add(it)
            }
        }
        urisCallback.invoke(list, list.size != uriList.size)
    }

    @VisibleForTesting
    fun galleryAction() {
        checkPermissions(activity, permissionStorage) {
            try {
                // launch can throw when no app handles the intent, for example
                // ActivityNotFoundException. Errors are logged instead of crashing.
                selectCallBack.launch(galleryIntent)
            } catch (e: Exception) {
                LogUtils.e(e, true)
            }
        }
    }

    @VisibleForTesting
    fun getDataFromCamera(it: Boolean) {
        // A cancelled capture reports nothing.
        if (it) {
            takePictureUri?.let {
                filterFormat(listOf(it))
            }
        }
    }

    @VisibleForTesting
    fun getDataFromGallery(result: ActivityResult) {
        val list = mutableListOf<Uri>()
        // clipData takes priority over data. If neither is present, the list stays empty and the
        // callback is never invoked.
        if (result.data?.clipData != null) {

            result.data?.clipData?.let { diipData ->
                for (i in 0 until diipData.itemCount) {
                    val uri = result.data!!.clipData!!.getItemAt(i).uri!!
                    list.add(uri)
                }
            }
        } else {
            result.data?.data?.let {
                list.add(it)
            }
        }
        if (list.isNotEmpty()) {
            filterFormat(list)
        }
    }


    fun showSelectDialog(activity: Activity) {
        this.activity = activity
        // The URI is cleared so a camera URI from an earlier session cannot be reported again.
        takePictureUri = null
        ActionSheet(activity).build()
            .setCancelable(false)
            .setCanceledOnTouchOutside(false)
            .setCancelText(i18n.cancel)
            .addItem(i18n.photoLibrary(), "#037BFF"
            ) { galleryAction() }
            .addItem(i18n.takePhoto(), "#037BFF"
            ) { cameraAction() }
            .show()
    }
}
