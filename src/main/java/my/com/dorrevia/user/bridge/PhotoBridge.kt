/*
 * Serves two web-page requests, taking a profile photo and returning a stored image, and answers
 * both with a Base64 string inside a JSON object. Each responder takes an optional BridgeCallback
 * and an optional TngdBridgeCallback and writes to whichever is non-null, so the annotated entry
 * points pass the first and exec passes the second. A photo request checks permissions, shows an
 * action sheet, runs the photo picker or the camera, then crops to a 100 by 100 square before
 * encoding. The cameraUri field carries the captured image's Uri from the camera callback to the
 * crop result, so both temporary files can be deleted after the answer is sent.
 */
package my.com.dorrevia.user.bridge

import android.Manifest
import android.app.Activity
import android.content.ContentResolver
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import androidx.annotation.RequiresApi
import androidx.core.app.ActivityCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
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
import java.io.File
import activityresult.ActivityResultHelper
import my.com.dorrevia.apt.annnotations.JsBridgeCommand
import my.com.dorrevia.common.TopActivityProvider
import my.com.dorrevia.common.aliservice.amcs.isDisableLoadUserImage
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.common.h5.bridge.BaseBridge
import my.com.dorrevia.common.internal.hasPermission
import my.com.dorrevia.common.util.BitmapUtils
import my.com.dorrevia.common.util.ImageLoadUtils
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.PhotoUtils
import my.com.dorrevia.common.util.isAtLeastTiramisu
import my.com.dorrevia.ewallet.AppUrls
import my.com.dorrevia.ewallet.commonui.view.ActionSheet
import my.com.dorrevia.ewallet.library.utils.FileUtils
import my.com.dorrevia.ewallet.library.utils.TngPackageUtils
import my.com.dorrevia.user.IUserAvatarManager
import my.com.dorrevia.user.R
import my.com.dorrevia.webView.bridge.TngdBridgeCallback
import my.com.dorrevia.common.R as CommonR

/**
 * Tagged with the getOssImage command, which exec serves by calling getOssImageImpl.
 */
@JsBridgeCommand(name = PhotoBridge.EVENT_OSS_IMAGE_GET)
class PhotoBridge : BaseBridge() {
    companion object {
        /**
         * Event names passed to logEvent at the start of each entry point.
         */
        const val EVENT_PHOTO = "takePhoto"
        const val EVENT_OSS_IMAGE_GET = "getOssImage"
        /**
         * Keys under data that hold the Base64 string: the first for cropped photos and the second
         * for stored images.
         */
        const val PARAM_AVATAR_IMAGE = "avatarImage"
        const val PARAM_IMAGE = "image"
        /**
         * Request key read for the relative path of the stored image.
         */
        const val PARAM_OSS_OBJECT_PATH = "ossObjectPath"

        // Storage read permission is only requested below Android 13
        @RequiresApi(Build.VERSION_CODES.TIRAMISU)
        val PERMISSIONS_STORAGE = arrayOf(
            if (!isAtLeastTiramisu()) Manifest.permission.READ_EXTERNAL_STORAGE else null,
            Manifest.permission.CAMERA
        ).filterNotNull().toTypedArray()
    }

    /**
     * Uri of the last camera capture. It is set inside the camera callback and read after a
     * successful crop, so the capture file can be deleted along with the crop output. Photo picker
     * selections do not set it.
     */
    private var cameraUri: Uri? = null

    /**
     * Finishes the crop step. With a result, it reads the cropped image back as a Bitmap, sends it
     * under avatarImage, then removes the temporary files. Without a result, it sends the error
     * response.
     */
    private fun sendCropImageResponse(
        cropped: Boolean,
        outputUri: Uri?,
        activityResultHelper: ActivityResultHelper,
        h5BridgeContext: BridgeCallback?,
        h5TngdContainerBridgeContext: TngdBridgeCallback?,
    ) {
        if (cropped) {
            val context = activityResultHelper.context
            sendBitmapInBase64(
                BitmapUtils.getBitmapFromUri(outputUri, context),
                PARAM_AVATAR_IMAGE,
                h5BridgeContext,
                h5TngdContainerBridgeContext
            )

            // Cleanup runs after the reply is sent, so a failing delete is only logged and never
            // turns a delivered success into an error.
            try {
                cameraUri?.let {
                    deleteFileFromUri(activityResultHelper.context.contentResolver, it)
                }
                outputUri?.let {
                    deleteFileFromUri(activityResultHelper.context.contentResolver, it)
                }
            } catch (ex: Exception) {
                LogUtils.e(ex)
            }
        } else {
            notifyError(h5BridgeContext, h5TngdContainerBridgeContext)
        }
    }

    // Only removes files served by the app's own file provider
    private fun deleteFileFromUri(
        contentResolver: ContentResolver,
        uri: Uri
    ) {
        // Example: a content Uri whose authority equals ROOT_FILE_PROVIDER_AUTHORITY is deleted,
        // while a file Uri or a content Uri from another provider is left in place.
        if (uri.scheme == "content" &&
            uri.authority == AppUrls.ROOT_FILE_PROVIDER_AUTHORITY
        ) {
            contentResolver.delete(uri, null, null)
        }
    }

    /**
     * Builds {"success": true, "data": {imageParamName: base64}} and sends the same object to both
     * callbacks. The bitmap goes through compressedImageBitmapSize before encoding. A null bitmap
     * still yields success true, with a null value under the key.
     */
    private fun sendBitmapInBase64(
        avatarImage: Bitmap?,
        imageParamName: String,
        h5BridgeContext: BridgeCallback?,
        h5TngdContainerBridgeContext: TngdBridgeCallback?,
    ) {
        val imageInBase64 = avatarImage?.let {
            BitmapUtils.bitmapToBase64(BitmapUtils.compressedImageBitmapSize(it))
        }
        debugLog("imageInBase64=$imageInBase64")

        val response = JSONObject()
        // A JSONObject is used as the map so that it nests as a JSON object under data when the
        // response is serialized.
        val objects: MutableMap<String, Any?> = JSONObject()

        objects[imageParamName] = imageInBase64
        response["success"] = true
        response["data"] = objects
        debugLog("response=" + response.toJSONString())
        h5BridgeContext?.sendJSONResponse(response)
        h5TngdContainerBridgeContext?.sendJSONResponse(response)

    }

    /**
     * Starts a camera capture and stores the returned Uri in cameraUri before cropping, so the
     * capture can be removed later. An exception thrown synchronously by PhotoUtils.camera becomes
     * the error response.
     */
    private fun selectPhotoFromCamera(
        activity: Activity,
        h5BridgeContext: BridgeCallback?,
        h5TngdContainerBridgeContext: TngdBridgeCallback?,
    ) {
        val activityResultHelper = ActivityResultHelper.from(activity)
        try {
            PhotoUtils.camera(activityResultHelper) {
                cameraUri = it
                cropImageAndSendResponse(
                    it, activityResultHelper, h5BridgeContext, h5TngdContainerBridgeContext
                )
            }
        } catch (ex: Exception) {
            notifyError(h5BridgeContext, h5TngdContainerBridgeContext)

        }
    }

    /**
     * Shared by the camera and picker paths; a null input Uri ends with the error response.
     * Otherwise the image is cropped at a 1:1 aspect to 100 by 100 pixels. A null crop Uri is
     * passed on as cropped false, which also sends the error response.
     */
    private fun cropImageAndSendResponse(
        inputUri: Uri?,
        activityResultHelper: ActivityResultHelper,
        h5BridgeContext: BridgeCallback?,
        h5TngdContainerBridgeContext: TngdBridgeCallback?,
    ) {
        if (inputUri == null) {
            notifyError(h5BridgeContext, h5TngdContainerBridgeContext)
            return
        }
        PhotoUtils.crop(activityResultHelper)
            .setAspect(1, 1)
            .setOutput(100, 100)
            .build(inputUri) { uri ->
                sendCropImageResponse(
                    uri != null,
                    uri,
                    activityResultHelper,
                    h5BridgeContext,
                    h5TngdContainerBridgeContext
                )
            }
    }

    /**
     * Opens the photo picker and hands the chosen Uri to the same crop step as the camera path.
     * Unlike the camera path, it leaves cameraUri untouched.
     */
    private fun selectPhotoFromLibrary(
        activity: Activity,
        h5BridgeContext: BridgeCallback?,
        h5TngdContainerBridgeContext: TngdBridgeCallback?,
    ) {
        try {
            val activityResultHelper = ActivityResultHelper.from(activity)
            PhotoUtils.select(activityResultHelper) {
                cropImageAndSendResponse(
                    it, activityResultHelper, h5BridgeContext, h5TngdContainerBridgeContext
                )
            }
        } catch (ex: Exception) {
            notifyError(h5BridgeContext, h5TngdContainerBridgeContext)
        }


    }

    /**
     * Sends code 3 with the crop-failure message for every failure on the photo path, including
     * picker and camera start errors. The BridgeCallback receives a BridgeResponse, while the
     * TngdBridgeCallback receives the same error as JSON through get().
     */
    private fun notifyError(
        h5BridgeContext: BridgeCallback?,
        h5TngdContainerBridgeContext: TngdBridgeCallback?,
    ) {
        val error = BridgeResponse.Error(3, "Crop image failed")
        h5BridgeContext?.sendBridgeResponse(error)
        h5TngdContainerBridgeContext?.sendJSONResponse(error.get())
    }

    /**
     * Checks run in the order callback, activity, params, and the first one that returns false
     * ends the call. The non-null assertions below are reached only after all three checks pass.
     */
    @ActionFilter
    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    fun takePhoto(
        @BindingApiContext apiContext: ApiContext?,
        @BindingCallback callback: BridgeCallback?,
        @BindingRequest param: JSONObject?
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
        takePhoto(activity, callback)
    }

    @ActionFilter
    fun getOssImage(
        @BindingApiContext apiContext: ApiContext,
        @BindingCallback callback: BridgeCallback,
        @BindingRequest param: JSONObject?
    ) {
        logEvent(EVENT_OSS_IMAGE_GET)
        if (!isCallBackValid(callback)) {
            return
        }

        if (!isActivityValid(apiContext, callback)) {
            return
        }

        if (!isParamValid(param, callback)) {
            return
        }

        getOssImageImpl(apiContext.activity!!, callback, param!!.getString(PARAM_OSS_OBJECT_PATH), null)
    }

    /**
     * Serves getOssImage for the TngdBridgeCallback route. It uses the current top activity and
     * reads ossObjectPath straight from params, without the activity and param checks of the
     * annotated entry point.
     */
    override fun exec(params: JSONObject, callback: TngdBridgeCallback?) {
        logEvent(EVENT_OSS_IMAGE_GET)
        if (!isCallBackValid(callback)) {
            return
        }
        getOssImageImpl(TopActivityProvider.getInstance().getTopActivity()!!, null, params.getString(PARAM_OSS_OBJECT_PATH), callback)
    }

    /**
     * Resolves ossObjectPath to a local file in the images folder and, if the file exists, decodes
     * it and answers under image. If it does not exist, the answer is the current user's avatar,
     * unless isDisableLoadUserImage is set, in which case a load-failure message is sent.
     */
    private fun getOssImageImpl(
        activity: Activity,
        h5BridgeContext: BridgeCallback?,
        ossObjectPath: String?,
        h5TngdContainerBridgeContext: TngdBridgeCallback?,
    ) {
        // Null and empty paths are refused: the BridgeCallback gets code 3 with a message and the
        // TngdBridgeCallback gets UNKNOWN_ERROR.
        if(TextUtils.isEmpty(ossObjectPath)){
            debugLog("ossObjectPath is empty")
            h5BridgeContext?.sendBridgeResponse(BridgeResponse.Error(3,"ossObjectPath is empty"))
            h5TngdContainerBridgeContext?.sendJSONResponse(BridgeResponse.UNKNOWN_ERROR.get())
            return
        }
        // Refuses any path with a parent-directory segment. Example: "a/../b" splits into [a, ..,
        // b] and is refused, while "a/..b" passes because no segment equals "..".
        if (ossObjectPath!!.split('/').any { it == ".." }) {
            debugLog("ossObjectPath is invalid")
            h5BridgeContext?.sendBridgeResponse(BridgeResponse.Error(3,"ossObjectPath is invalid"))
            h5TngdContainerBridgeContext?.sendJSONResponse(BridgeResponse.UNKNOWN_ERROR.get())
            return
        }
        val file: File =
            FileUtils.createFilePath(activity, "images", ossObjectPath!!)
        if (file.exists()) {
            // Loaded with DiskCacheStrategy.NONE, so Glide writes no disk copy. The outcome
            // arrives in onResourceReady or onLoadFailed, and each answers both callbacks.
            ImageLoadUtils.intoTarget(activity, file, DiskCacheStrategy.NONE, object : CustomTarget<Bitmap>(){
                override fun onLoadCleared(placeholder: Drawable?) {
                    LogUtils.i("PhotoBridge onLoadCleared")
                }

                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?,
                ) {
                    sendBitmapInBase64(
                        resource,
                        PARAM_IMAGE,
                        h5BridgeContext,
                        h5TngdContainerBridgeContext
                    )
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    val errorMsg = activity.getString(CommonR.string.common_error_image_fail_to_load)
                    sendErrorResult(h5BridgeContext, errorMsg)
                    sendErrorResult(h5TngdContainerBridgeContext, errorMsg)
                }

            })
        } else {
            if (isDisableLoadUserImage) {
                val errorMsg = activity.getString(CommonR.string.common_error_image_fail_to_load)
                sendErrorResult(h5BridgeContext, errorMsg)
                sendErrorResult(h5TngdContainerBridgeContext, errorMsg)
            } else {
                apiGetAvatarImage(activity, h5BridgeContext, h5TngdContainerBridgeContext)
            }
        }
    }
    /**
     * Checks camera permission, plus storage permission below Android 13, before showing the
     * chooser. When a permission is missing, this method only requests the permissions with
     * request code 1 and sends no response. Below platform version 23 the chooser opens without a
     * check.
     */
    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    fun takePhoto(
        activity: Activity,
        h5BridgeContext: BridgeCallback?,
        h5TngdContainerBridgeContext: TngdBridgeCallback? =null,
    ) {
        if (TngPackageUtils.getSDKVersionNumber() < 23) {
            executeTakePhoto(activity, h5BridgeContext!!, null)
        } else {
            if (activity.hasPermission(PERMISSIONS_STORAGE)) {
                executeTakePhoto(activity, h5BridgeContext, h5TngdContainerBridgeContext)
            } else {
                ActivityCompat.requestPermissions(activity, PERMISSIONS_STORAGE, 1)
            }
        }
    }

    /**
     * Shows a sheet that back presses and outside touches cannot dismiss, with photo picker and
     * camera items; both branches end in the crop step.
     */
    private fun executeTakePhoto(
        activity: Activity,
        h5BridgeContext: BridgeCallback?,
        h5TngdContainerBridgeContext: TngdBridgeCallback?,
    ) {
        ActionSheet(activity)
            .build()
            .setCancelable(false)
            .setCanceledOnTouchOutside(false)
            .addItem(
                activity.getString(R.string.profile_edit_photo_photo_library),
                "#037BFF"
            ) { selectPhotoFromLibrary(activity, h5BridgeContext, h5TngdContainerBridgeContext) }
            .addItem(
                activity.getString(R.string.profile_edit_photo_camera),
                "#037BFF"
            ) { selectPhotoFromCamera(activity, h5BridgeContext, h5TngdContainerBridgeContext) }
            .show()
    }

    /**
     * Used when no local file exists. It asks IUserAvatarManager for the avatar file, passing the
     * activity's Lifecycle when the activity is a LifecycleOwner and null otherwise, then decodes
     * the file the same way as a local one. The error lambda sends the load-failure message to
     * both callbacks.
     */
    private fun apiGetAvatarImage(
        activity: Activity,
        h5BridgeContext: BridgeCallback?,
        h5TngdContainerBridgeContext: TngdBridgeCallback?,
    ) {

        val provider = Hummingbird.provide(IUserAvatarManager::class.java)
        val lifecycle:Lifecycle? = if (activity is LifecycleOwner) activity.lifecycle else null
        provider.getAvatarFileWithLifecycle(activity,{
            ImageLoadUtils.intoTarget(activity, it, DiskCacheStrategy.NONE, object : CustomTarget<Bitmap>(){
                override fun onLoadCleared(placeholder: Drawable?) {
                    LogUtils.i("PhotoBridge onLoadCleared")
                }

                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?,
                ) {
                    sendBitmapInBase64(
                        resource,
                        PARAM_IMAGE,
                        h5BridgeContext,
                        h5TngdContainerBridgeContext
                    )
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    val errorMsg = activity.getString(CommonR.string.common_error_image_fail_to_load)
                    sendErrorResult(h5BridgeContext, errorMsg)
                    sendErrorResult(h5TngdContainerBridgeContext, errorMsg)
                }

            })
        }, {
            sendErrorResult(
                h5BridgeContext,
                activity.getString(CommonR.string.common_error_image_fail_to_load)
            )
            sendErrorResult(
                h5TngdContainerBridgeContext,
                activity.getString(CommonR.string.common_error_image_fail_to_load)
            )
        },lifecycle)
    }


}
