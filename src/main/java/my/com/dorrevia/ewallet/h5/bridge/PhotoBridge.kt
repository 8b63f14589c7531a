/*
 * Serves two web-page actions, takePhoto and getOssImage, and answers each through the
 * BridgeCallback it is given. takePhoto runs the shared checks, then on API 23 and above requires
 * both permissions before it shows a sheet offering the photo library or the camera. The chosen
 * image goes through a square crop and comes back as Base64 under avatarImage, after which the
 * temporary image URIs are deleted. getOssImage checks a relative path, loads the matching local
 * file, or otherwise falls back to the user avatar unless configuration disables that. cameraUri
 * is the only field; the camera callback writes it and the crop cleanup reads it.
 */
package my.com.dorrevia.ewallet.h5.bridge

import android.app.Activity
import android.content.ContentResolver
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.TextUtils

import androidx.core.app.ActivityCompat

import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback
import com.alibaba.ariver.engine.api.bridge.extension.BridgeResponse
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingApiContext
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingCallback
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingRequest
import com.alibaba.ariver.engine.api.bridge.model.ApiContext
import com.alibaba.ariver.kernel.api.annotation.ActionFilter
import com.alibaba.fastjson.JSONObject
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.iap.ac.android.gradient.config.ImageLoadConfig
import com.iap.ac.android.gradient.image.BitmapLoader

import java.io.File

import my.com.dorrevia.common.component.Hummingbird as ServiceLocator
import my.com.dorrevia.common.h5.bridge.BaseBridge
import my.com.dorrevia.common.internal.Navigator
import my.com.dorrevia.common.util.DeviceUtils
import my.com.dorrevia.common.util.FilePathUtils
import my.com.dorrevia.common.util.LogUtil
import my.com.dorrevia.common.util.startactivityforresult.ActivityLauncher
import my.com.dorrevia.ewallet.R
import my.com.dorrevia.ewallet.api.ApiUrls
import my.com.dorrevia.ewallet.utils.Base64Utils
import my.com.dorrevia.ewallet.utils.PhotoPicker
import my.com.dorrevia.ewallet.view.ActionSheetDialog
import my.com.dorrevia.user.IUserAvatarManager

/**
 * This bridge will
 * <p>
 * 1. pick photo from camera/photo library
 * </p>
 */

class PhotoBridge : BaseBridge() {


    companion object {
        const val EVENT_PHOTO: String = "takePhoto"
        const val EVENT_OSS_IMAGE_GET: String = "getOssImage"

        const val PARAM_IMAGE: String = "image"
        const val PARAM_AVATAR_IMAGE: String = "avatarImage"
        const val PARAM_OSS_OBJECT_PATH: String = "ossObjectPath"

        /**
         * Checked together as one set, so both must already be granted before the sheet opens.
         */
        private val PERMISSIONS_STORAGE = arrayOf<String>(
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.CAMERA"
        )
    }

    /**
     * Holds the URI from the most recent camera capture so that sendCropImageResponse can delete
     * it after replying; the library path never writes it.
     */
    private var cameraUri: Uri? = null

    /**
     * Asks the avatar manager for the avatar file, then decodes that file with BitmapLoader and
     * replies under the "image" key; if the manager reports failure, the same load-failed error
     * string is sent.
     */
    private fun apiGetAvatarImage(activity: Activity, callback: BridgeCallback) {
        val manager = ServiceLocator.provide(my.com.dorrevia.user.IUserAvatarManager::class.java)
        manager.getAvatarFile(activity, { file: File ->
            BitmapLoader.loadAsBitmap(activity, file, DiskCacheStrategy.b, object : CustomTarget<Bitmap>() {
                // Replies with the image when the load succeeds and with an error when it fails.
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    sendBitmapInBase64(resource, PhotoBridge.PARAM_IMAGE, callback)
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    sendErrorResult(callback, activity.getString(R.string.common_error_image_fail_to_load))
                }

                // Left empty because the target keeps no reference to the bitmap once it has been
                // sent.
                override fun onLoadCleared(arg0: Drawable?) {
                }
            })
        }, {
            sendErrorResult(callback, activity.getString(R.string.common_error_image_fail_to_load))
        })
    }

    private fun cropImageAndSendResponse(
        inputUri: Uri?,
        launcher: ActivityLauncher,
        callback: BridgeCallback
    ) {
        // A null URI means the picker or camera returned nothing, and the reply is the same crop
        // error as a failed crop.
        if (inputUri == null) {
            notifyError(callback)
            return
        }

        // Crops to a 1:1 aspect with a 100 by 100 output; a null result URI is treated as a failed
        // crop.
        PhotoPicker.options.crop(launcher).setAspect(1, 1).setOutput(100, 100)
            .build(inputUri, { uri: Uri? ->
                sendCropImageResponse(uri != null, uri, launcher, callback)
            })
    }

    /**
     * Delete the specific file from the given content resolver
     * @param contentResolver the content resolver which will process the deletion
     * @param uri the uri of the target image
     */
    private fun deleteFileFromUri(contentResolver: ContentResolver, uri: Uri) {
        // Deletes only content URIs whose authority equals ApiUrls.authority, so file URIs or URIs
        // from other providers are left untouched.
        if (uri.scheme == ContentResolver.SCHEME_CONTENT && uri.authority == ApiUrls.authority) {
            contentResolver.delete(uri, null, null)
        }
    }

    private fun executeTakePhoto(activity: Activity, callback: BridgeCallback) {
        // Neither back-press cancelling nor an outside touch closes the sheet, so the flow
        // continues only through one of the two items.
        ActionSheetDialog(activity).builder().setCancelable(false)
            .setCanceledOnTouchOutside(false).addSheetItem(
                activity.getString(R.string.profile_edit_photo_photo_library),
                ActionSheetDialog.SheetItemColor.Blue, object : ActionSheetDialog.OnSheetItemClickListener {
                    override fun onClick(which: Int) {
                        selectPhotoFromLibrary(activity, callback)
                    }
                }).addSheetItem(
                activity.getString(R.string.profile_edit_photo_camera),
                ActionSheetDialog.SheetItemColor.Blue, object : ActionSheetDialog.OnSheetItemClickListener {
                    override fun onClick(which: Int) {
                        selectPhotoFromCamera(activity, callback)
                    }
                }).show()

    }

    /**
     * One error, code 3 with a fixed message, covers a null input URI, a failed crop and any
     * exception thrown while starting the picker or camera.
     */
    private fun notifyError(callback: BridgeCallback) {
        callback.sendBridgeResponse(
            BridgeResponse.Error(
                3,
                "Crop image failed"
            )
        )
    }

    private fun selectPhotoFromCamera(activity: Activity, callback: BridgeCallback) {
        // The launcher is created outside the try, so an exception here escapes; in
        // selectPhotoFromLibrary the same call sits inside the try and leads to notifyError.
        val launcher = ActivityLauncher.init(activity)

        try {
            PhotoPicker.options.camera(launcher, { uri: Uri? ->
                cameraUri = uri
                cropImageAndSendResponse(uri, launcher, callback)
            })
        } catch (e: Exception) {
            notifyError(callback)
        }
    }

    private fun selectPhotoFromLibrary(activity: Activity, callback: BridgeCallback) {
        try {
            val launcher = ActivityLauncher.init(activity)
            PhotoPicker.options.select(launcher, { uri: Uri? ->
                cropImageAndSendResponse(uri, launcher, callback)
            })
        } catch (e: Exception) {
            notifyError(callback)
        }
    }

    /**
     * Builds {"success": true, "data": {paramImage: base64}}; a null bitmap still produces success
     * true, with a null value under the key.
     */
    internal fun sendBitmapInBase64(bitmap: Bitmap?, paramImage: String, callback: BridgeCallback) {
        //compress the image before encoding it
        var imageInBase64: String? = null
        if (bitmap != null) {
            // The bitmap is shrunk first so the encoded string stays smaller.
            val compressedBitmap = Base64Utils.compressedImageBitmapSize(bitmap)
            imageInBase64 = Base64Utils.bitmapToBase64(compressedBitmap)
        }

        debugLog("imageInBase64=$imageInBase64")
        val response = com.alibaba.fastjson.JSONObject()
        val data = com.alibaba.fastjson.JSONObject()
        data[paramImage] = imageInBase64
        response["success"] = true
        response["data"] = data
        debugLog("response=" + response.toJSONString())
        callback.sendJSONResponse(response)
    }

    private fun sendCropImageResponse(
        result: Boolean,
        outputUri: Uri?,
        launcher: ActivityLauncher,
        callback: BridgeCallback
    ) {
        // result is true only when the crop returned a non-null URI.
        if (result) {
            // A null bitmap from getBitmapFromUri flows through as a null image value rather than
            // an error.
            sendBitmapInBase64(
                Base64Utils.getBitmapFromUri(outputUri, launcher.context),
                PARAM_AVATAR_IMAGE,
                callback
            )
            // Cleanup runs after the reply has been sent, so a deletion exception is only logged
            // and cannot change the response.
            try {
                // Copied into a local value because cameraUri is a mutable property and cannot be
                // smart-cast.
                val tempCameraUri = cameraUri
                tempCameraUri?.let {
                    deleteFileFromUri(launcher.context.contentResolver, it)
                }
                outputUri?.let {
                    deleteFileFromUri(launcher.context.contentResolver, it)
                }
            } catch (e: Exception) {
                LogUtil.e(e)
            }
        } else {
            notifyError(callback)
        }
    }

    @ActionFilter
    fun getOssImage(
        @BindingApiContext apiContext: ApiContext,
        @BindingCallback callback: BridgeCallback,
        @BindingRequest param: com.alibaba.fastjson.JSONObject?
    ) {
        logEvent(EVENT_OSS_IMAGE_GET)
        // Each of the three checks below ends the action as soon as it returns false, and they run
        // in this order.
        if (!isCallBackValid(callback)) {
            return
        }

        if (!isActivityValid(apiContext, callback)) {
            return
        }

        if (!isParamValid(param, callback)) {
            return
        }

        // Reached only after all three checks pass; the assertion throws if the context still has
        // no activity.
        val activity = apiContext.activity!!

        // A missing key yields null, which the private overload rejects as empty.
        getOssImage(activity, callback, param?.getString(PARAM_OSS_OBJECT_PATH))
    }

    @ActionFilter
    fun takePhoto(
        @BindingApiContext apiContext: ApiContext?,
        @BindingCallback callback: BridgeCallback?,
        @BindingRequest param: com.alibaba.fastjson.JSONObject?
    ) {
        logEvent(EVENT_PHOTO)
        if (!isCallBackValid(callback)) {
            return
        }

        if (!isActivityValid(apiContext, callback)) {
            return
        }

        if (!isParamValid(param, callback)) {
            return
        }

        val activity = apiContext!!.activity!!
        // Below API 23 permissions are granted at install time, so the sheet opens without a
        // runtime check.
        if (DeviceUtils.getSDKVersionNumber() < 23) {
            executeTakePhoto(activity, callback!!)
        } else {
            if (Navigator.hasPermission(activity, PERMISSIONS_STORAGE)) {
                executeTakePhoto(activity, callback!!)
            } else {
                // Only the permission dialog is shown, with request code 1; this call does not
                // start the photo flow.
                ActivityCompat.requestPermissions(activity, PERMISSIONS_STORAGE, 1)
            }
        }
    }

    private fun getOssImage(activity: Activity, callback: BridgeCallback, ossObjectPath: String?) {

        // TextUtils.isEmpty is true for both null and "", so either one gets the code 3 error.
        if (TextUtils.isEmpty(ossObjectPath)) {
            debugLog("ossObjectPath is empty")
            callback.sendBridgeResponse(
                BridgeResponse.Error(
                    3,
                    "ossObjectPath is empty"
                )
            )
            return
        }

        // Rejects a path if any '/'-separated segment is exactly "..", e.g. "a/../b" splits into
        // "a", "..", "b" and fails, while "a..b" passes because its only segment is "a..b".
        if (ossObjectPath!!.split('/').any { it == ".." }) {
            debugLog("ossObjectPath is invalid")
            callback.sendBridgeResponse(
                BridgeResponse.Error(
                    3,
                    "ossObjectPath is invalid"
                )
            )
            return
        }

        // The object path is resolved relative to an "images" location obtained through
        // FilePathUtils, so only a file already present there is read directly.
        val file = FilePathUtils.createFilePath(activity, "images", ossObjectPath)
        if (file.exists()) {
            BitmapLoader.loadAsBitmap(
                activity,
                file,
                DiskCacheStrategy.b,
                object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        sendBitmapInBase64(resource, PARAM_IMAGE, callback)
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        sendErrorResult(
                            callback,
                            activity.getString(R.string.common_error_image_fail_to_load)
                        )
                    }

                    override fun onLoadCleared(arg0: Drawable?) {
                    }
                })
        } else {
            // When no local file exists, this flag decides between an immediate load-failed error
            // and the avatar fallback.
            if (ImageLoadConfig.isDisableLoadUserImage) {
                sendErrorResult(
                    callback,
                    activity.getString(R.string.common_error_image_fail_to_load)
                )
            } else {
                apiGetAvatarImage(activity, callback)
            }
        }
    }
}
