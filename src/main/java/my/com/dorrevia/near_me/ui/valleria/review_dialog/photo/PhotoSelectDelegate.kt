/*
 * Lets the user add review photos from the gallery or a new camera shot, and reports the accepted
 * image Uris through urisCallback. showSelectDialog must run first, because it stores the Activity
 * that the permission checks and the camera file need, then opens a sheet leading to galleryAction
 * or cameraAction. Each action runs only after checkPermissions reports every requested permission
 * granted, then launches a result contract registered at construction. Both result handlers pass
 * their Uris to filterFormat, which keeps PNG and JPEG items and tells the callback whether any
 * were dropped.
 */
package my.com.dorrevia.near_me.ui.valleria.review_dialog.photo

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import app.dialog.DialogHelper
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.PhotoUtils
import my.com.dorrevia.common.util.isAtLeastTiramisu
import my.com.dorrevia.common.util.navigateTngAppDetailPage
import my.com.dorrevia.common.view.PermissionListener
import my.com.dorrevia.common.view.RuntimePermissions
import my.com.dorrevia.ewallet.commonui.view.ActionSheet
import my.com.dorrevia.ewallet.library.utils.FileUtils
import androidx.core.app.ActivityCompat
import java.io.File
import org.jetbrains.annotations.VisibleForTesting

/**
 * 选择图片
 */
class PhotoSelectDelegate(
        val fragment: Fragment,
        private val i18n: PhotoI18n,
        val urisCallback: (List<Uri>, Boolean) -> Unit) {

    private val permissionCamera = arrayOf(Manifest.permission.CAMERA)

    /**
     * Empty on Android 13 and later, where READ_EXTERNAL_STORAGE is not requested; on older
     * versions it holds only that permission.
     */
    private val permissionStorage = arrayOf(if (!isAtLeastTiramisu()) Manifest.permission.READ_EXTERNAL_STORAGE else null).filterNotNull().toTypedArray()

    /**
     * These MIME types serve both as the picker filter and as the check in filterFormat; a Uri
     * whose resolved type is not listed is discarded.
     */
    private val supportFormats = arrayOf("image/png", "image/jpeg", "image/jpg")

    /**
     * Launchers are registered while the delegate is constructed, because AndroidX allows
     * registration only before the fragment is created.
     */
    private val selectCallBack = fragment.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        getDataFromGallery(result)
    }

    /**
     * cameraAction sets this just before launching the camera, and getDataFromCamera reads it
     * back; opening the sheet resets it to null.
     */
    @VisibleForTesting
    var takePictureUri: Uri? = null
    private val takePictureCallBack = fragment.registerForActivityResult(ActivityResultContracts.TakePicture()) { getDataFromCamera(it) }

    lateinit var activity: Activity

    @VisibleForTesting
    fun getDataFromGallery(result: ActivityResult) {
        val uriList = arrayListOf<Uri>()
        // A multi-select result arrives as clipData with one item per picked image, so three picks
        // give itemCount 3; a single pick arrives in data instead.
        if (result.data?.clipData != null) {
            val clipData = result.data?.clipData?: return
            for (i in 0 until clipData.itemCount) {
                uriList.add(result.data!!.clipData!!.getItemAt(i).uri!!)
            }
        } else if (result.data != null) {
            result.data!!.data?.let { uriList.add(it) }
        }
        if (uriList.isNotEmpty()) {
            filterFormat(uriList)
        }
    }

    @VisibleForTesting
    fun getDataFromCamera(it: Boolean) {
        if (it) {
            takePictureUri?.let { filterFormat(listOf(it)) }
        }
    }

    @VisibleForTesting
    fun galleryAction() {
        checkPermissions(activity, permissionStorage) {
            try {
                selectCallBack.launch(getGalleryIntent())
            } catch (e: Exception) {
                LogUtils.e(e, true)
            }
        }
    }

    private fun getGalleryIntent(): Intent {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
            .setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
            .putExtra(Intent.EXTRA_MIME_TYPES, supportFormats)
            .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        return intent
    }

    @VisibleForTesting
    fun filterFormat(uriList: List<Uri>) {
        val results = arrayListOf<Uri>()
        uriList.map {
            val type = ClientHelper.getClient().context.contentResolver.getType(it)
            if (supportFormats.contains(type)) results.add(it)
        }
        // The flag is true when anything was filtered out, so four Uris with one GIF give three
        // results and true.
        urisCallback(results, results.size != uriList.size)
    }

    @VisibleForTesting
    fun cameraAction() {
        checkPermissions(activity, permissionCamera) {
            // The photo goes to a randomly named .jpg in the app cache, and its Uri is stored
            // before launch so the result handler can find it.
            val file = File(activity.cacheDir, FileUtils.getRandomName(".jpg"))
            val uri = PhotoUtils.getUriFromFile(activity, file)
            takePictureUri = uri
            uri?.let {
                takePictureCallBack.launch(it)
            }
        }
    }

    @VisibleForTesting
    fun checkPermissions(activity: Activity, permission: Array<String>, click: () -> Unit) {
        val (title, message) = pairTitleMessage(permission)
        RuntimePermissions.compatRequestPermissions(activity, permission, object : PermissionListener {
            override fun onAllGranted() {
                click.invoke()
            }

            override fun onDeniedOccur(granted: Array<String>, denied: Array<String>, permanentDenied: Array<String>) {
                // The settings dialog appears only when the rationale check on the first
                // permission returns false, which happens once the user has blocked further
                // prompts.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission[0])) {
                    initPermissionDeniedError(activity, title, message)
                }
            }
        })
    }

    private fun pairTitleMessage(permission: Array<String>): Pair<String, String> {
        var title = i18n.cameraTitle
        var message = i18n.cameraMessage
        // Camera texts are the default; the photo texts are used only when the array equals
        // permissionStorage element by element.
        if (permission.contentEquals(permissionStorage)) {
            title = i18n.photosTitle
            message = i18n.photosMessage
        }
        return title to message
    }

    internal fun initPermissionDeniedError(activity: Activity, title: String, message: String) {
        // The positive button opens this app's system details page, so the user can grant the
        // permission there.
        DialogHelper.show(activity,
            title,
            message,
            i18n.setting,
            i18n.cancel,
            { _, _ -> activity.navigateTngAppDetailPage() },
            null,
            false)
    }

    fun showSelectDialog(activity: Activity) {
        this.activity = activity
        takePictureUri = null
        // Neither the back key nor an outside touch closes the sheet; only the cancel entry or one
        // of the items does.
        ActionSheet(activity)
            .build()
            .setCancelable(false)
            .setCanceledOnTouchOutside(false)
            .setCancelText(i18n.cancel)
            .addItem(i18n.photoLibrary(), "#037BFF"
            ) { galleryAction() }
            .addItem(i18n.takePhoto(), "#037BFF") { cameraAction() }
            .show()
    }
}
