/*
 * Lets web content take a photo or pick one from the library and get it back as Base64. Requests
 * arrive through exec or the tngdLocalImage action filter, which wraps the engine callback. Both
 * paths build a QueryImageConfig from the params and call checkPermission. After every permission
 * is granted, an action sheet offers camera or library, and the chosen picker passes a Uri to
 * handleImgAndSendResponse, where ImagePickUtil turns it into bytes or an error status. Failures
 * reply through callError with a status and an error code.
 */
package my.com.dorrevia.user.bridge

import android.Manifest
import android.app.Activity
import android.net.Uri
import android.util.Base64

import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.FragmentActivity

import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingApiContext
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingCallback
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingRequest
import com.alibaba.ariver.engine.api.bridge.model.ApiContext
import com.alibaba.ariver.kernel.api.annotation.ActionFilter
import com.alibaba.fastjson.JSONObject

import my.com.dorrevia.apt.annnotations.JsBridgeCommand
import my.com.dorrevia.common.AppEntryPoint
import my.com.dorrevia.common.h5.bridge.BaseBridge
import my.com.dorrevia.common.util.ImagePickUtil
import my.com.dorrevia.common.util.PhotoUtils
import my.com.dorrevia.common.util.QueryImageConfig
import my.com.dorrevia.common.util.isAtLeastTiramisu
import my.com.dorrevia.common.util.optString
import my.com.dorrevia.common.view.PermissionListener
import my.com.dorrevia.common.view.RuntimePermissions
import my.com.dorrevia.common.view.dialog.PermissionDialog
import my.com.dorrevia.ewallet.commonui.view.ActionSheet
import my.com.dorrevia.user.R
import my.com.dorrevia.webView.bridge.TngdBridgeCallback

import org.jetbrains.annotations.VisibleForTesting

import activityresult.ActivityResultHelper

@StabilityInferred(parameters = 0)
@JsBridgeCommand(name = EVENT_LOCAL_IMAGE)
class LocalImageBridge(
    private val imagePickUtil: ImagePickUtil = ImagePickUtil()
) : BaseBridge() {

    /**
     * Fallback byte limit, 512 × 1024 = 524288, used when the size param cannot be parsed.
     */
    private val defaultSize = 512 * 1024L
    /**
     * When isAtLeastTiramisu() is false this holds READ_EXTERNAL_STORAGE and CAMERA; otherwise the
     * null is filtered out, leaving only CAMERA.
     */
    private val permissionsStorage = arrayOf(
        if (!isAtLeastTiramisu()) {
            Manifest.permission.READ_EXTERNAL_STORAGE
        } else null,
        Manifest.permission.CAMERA,
    ).filterNotNull().toTypedArray()

    /**
     * Defaults give status FAIL with code A00; denial replies CANCEL/A03.
     */
    private fun callError(
        callback: TngdBridgeCallback,
        status: String = "FAIL",
        code: String = "A00",
    ) {
        val jsonData = JSONObject().apply {
            put("status", status)
            put("errorCode", code)
        }
        callback.sendJSONResponse(jsonData)
    }

    @VisibleForTesting
    fun actionSheetDialog(activity: Activity): ActionSheet = ActionSheet(activity).build()

    @VisibleForTesting
    fun checkPermission(
        activity: Activity,
        command: TngdBridgeCallback,
        config: QueryImageConfig,
    ) {
        // The photo flow starts only from onAllGranted.
        RuntimePermissions.compatRequestPermissions(activity, permissionsStorage,
            object : PermissionListener {
                override fun onAllGranted() {
                    executeTakePhoto(activity, command, config)
                }

                override fun onDeniedOccur(
                    granted: Array<String>,
                    denied: Array<String>,
                    permanentDenied: Array<String>
                ) {
                    // Nothing is sent when both denied arrays are empty. Otherwise the caller
                    // receives CANCEL/A03 first, and the settings dialog appears only if the
                    // activity is a FragmentActivity.
                    if (denied.isNotEmpty() || permanentDenied.isNotEmpty()) {
                        callError(command, "CANCEL", "A03")
                        PermissionDialog.show(activity as? FragmentActivity ?: return) { }
                    }
                }
            })
    }

    override fun exec(params: JSONObject, callback: TngdBridgeCallback?) {
        // Without a callback there is nowhere to reply, so the request is dropped; a null current
        // activity throws at the !!.
        callback ?: return
        val config = getConfig(params)
        checkPermission(AppEntryPoint.getInstance().getCurrentActivity()!!, callback, config)
    }

    @VisibleForTesting
    fun executeTakePhoto(
        activity: Activity,
        callback: TngdBridgeCallback,
        config: QueryImageConfig,
    ) {
        // The sheet cannot be cancelled by back or outside taps; its dismiss listener replies
        // CANCEL with the default code A00.
        actionSheetDialog(activity)
            .setCancelable(false)
            .setCanceledOnTouchOutside(false)
            .setDismissListener { callError(callback, "CANCEL") }
            .addItem(
                activity.getString(R.string.profile_edit_photo_camera),
                "#037BFF"
            ) {
                // Camera capture; the result goes through handleImgAndSendResponse.
                selectPhotoFromCamera(activity, callback, config)
            }
            .addItem(
                activity.getString(R.string.profile_edit_photo_photo_library),
                "#037BFF"
            ) {
                // Library pick; same result handling as the camera item.
                selectPhotoFromLibrary(
                    activity,
                    callback,
                    config
                )
            }
            .show()
    }

    @VisibleForTesting
    fun getConfig(param: JSONObject): QueryImageConfig {
        // Size is in megabytes. A size of "2" gives 2 × 1024 × 1024 = 2097152 bytes, and a missing
        // size uses "0.5", giving 524288. A string such as "abc" fails toFloat and falls back to
        // defaultSize.
        val imageLMT: Long = try {
            (param.optString(
                "size",
                "0.5"
            ).toFloat() * 1024 * 1024).toLong()
        } catch (exception: Exception) {
            defaultSize
        }
        // Only the first comma-separated value is kept, so "100,200" gives "100". A missing key
        // splits "" into [""], so the result is an empty string, not null.
        val minPx: String? = param.optString("minPixel", "").split(",").firstOrNull()
        val maxPx: String? = param.optString("maxPixel", "").split(",").firstOrNull()
        // init() runs on the config before it is returned.
        return QueryImageConfig(imageLMT, minPx, maxPx).also { it.init() }
    }

    @VisibleForTesting
    fun handleImgAndSendResponse(
        uri: Uri?,
        config: QueryImageConfig,
        callback: TngdBridgeCallback
    ) {
        // ImagePickUtil applies the config limits to the picked Uri.
        val res = imagePickUtil.takeImg(uri, config)
        if (res.status == "SUCCESS") {
            val jsonData = JSONObject().apply {
                put("status", res.status)
                // A one-element list holding the bytes as Base64 with NO_WRAP, so the string has
                // no line breaks.
                put("imageDatas", listOf(Base64.encodeToString(res.imageBytes, Base64.NO_WRAP)))
            }
            callback.sendJSONResponse(jsonData)
        } else {
            // Passes the picker's own status through, using A00 when its error code is empty.
            callError(
                callback = callback,
                status = res.status,
                code = res.errorCode.takeIf { it.isNotEmpty() } ?: "A00"
            )
        }
    }

    @VisibleForTesting
    fun selectPhotoFromCamera(
        activity: Activity,
        callback: TngdBridgeCallback,
        config: QueryImageConfig
    ) {
        try {
            // A null ActivityResultHelper throws at the !!, and the catch turns that into a
            // FAIL/A00 reply.
            PhotoUtils.camera(ActivityResultHelper.of(activity)!!) {
                handleImgAndSendResponse(it, config, callback)
            }
        } catch (e: Exception) {
            callError(callback)
        }
    }

    @VisibleForTesting
    fun selectPhotoFromLibrary(
        activity: Activity,
        callback: TngdBridgeCallback,
        config: QueryImageConfig
    ) {
        try {
            PhotoUtils.select(ActivityResultHelper.of(activity)!!) {
                handleImgAndSendResponse(it, config, callback)
            }
        } catch (e: Exception) {
            // An exception thrown while starting the library picker replies FAIL/A00.
            callError(callback)
        }
    }

    @ActionFilter
    fun tngdLocalImage(
        @BindingApiContext apiContext: ApiContext?,
        @BindingCallback callback: BridgeCallback?,
        @BindingRequest param: JSONObject?,
    ) {
        // Returns early if the BaseBridge checks on callback, activity or param fail; the callback
        // is passed to each check.
        if (!isCallBackValid(callback) || !isActivityValid(
                apiContext,
                callback
            ) || !isParamValid(param, callback)
        ) {
            return
        }
        // Adapts the engine's BridgeCallback to TngdBridgeCallback so the shared permission and
        // picker flow can reply through it.
        val command = object : TngdBridgeCallback {
            override fun sendJSONResponse(result: JSONObject) {
                callback?.sendJSONResponse(result)
            }
        }
        // The !! assertions assume the checks above have rejected a null context, activity or
        // param.
        checkPermission(apiContext!!.activity!!, command, getConfig(param!!))
    }

}
