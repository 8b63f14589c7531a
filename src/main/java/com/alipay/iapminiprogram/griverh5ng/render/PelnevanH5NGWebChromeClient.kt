/*
 * Connects a WebView's chrome events to the hosting container. Progress and titles go to
 * containerHelper, and JavaScript alert, confirm and prompt calls become native dialogs whose
 * JsResult is held until the user answers. Geolocation requests go through runtime permission
 * checks. HTML5 video fullscreen swaps the render view for the container's video layout. File
 * chooser requests start a separate activity whose answer comes back as a broadcast. Each dialog
 * kind keeps at most one open dialog and pending result, and fullscreen state saved by
 * onShowCustomView is restored by onHideCustomView.
 */
package com.alipay.iapminiprogram.griverh5ng.render

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.Bitmap
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.webkit.ConsoleMessage
import android.webkit.GeolocationPermissions
import android.webkit.JsPromptResult
import android.webkit.JsResult
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.VideoView

import androidx.core.app.ActivityCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.alibaba.griver.h5ng.R
import com.alipay.iapminiprogram.griverh5ng.Interface.PelnevanH5NGUIContainerHelper
import com.alipay.iapminiprogram.griverh5ng.Interface.Render
import com.alipay.iapminiprogram.griverh5ng.activity.PelnevanH5FileChooserActivity
import com.alipay.iapminiprogram.griverh5ng.utils.GriverH5NGLogUtils
import com.alipay.iapminiprogram.griverh5ng.utils.PermissionUtils
import com.alipay.iapminiprogram.griverh5ng.view.dialog.GriverUniformDialog
import com.alipay.iapminiprogram.griverh5ng.view.dialog.H5PromptDialog

/**
 * Also implements the MediaPlayer listeners so it can register itself on a fullscreen VideoView
 * and leave fullscreen when playback completes.
 */
class PelnevanH5NGWebChromeClient(
    val containerHelper: PelnevanH5NGUIContainerHelper,
    var renderView: Render
) : WebChromeClient(), MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
    MediaPlayer.OnErrorListener {
    /**
     * System UI visibility flags captured when fullscreen starts and written back by
     * setCustomFullscreen(false). It becomes null if no activity or window was available when the
     * flags were captured.
     */
    private var mOriginalVisibility: Int? = 0

    companion object {
        const val TAG = "GriverH5NGWebChromeClient"

        /**
         * The same code is used to register the permission callback with containerHelper and to
         * request the permission, so the helper can route the result back to it.
         */
        private const val REQUEST_CODE = 100

        /**
         * Broadcast action the receiver registered in onShowFileChooser listens for. The picked
         * files arrive in the "fileUri" extra as an Array<Uri>.
         */
        const val FILE_CHOOSER_RESULT = "FILE_CHOOSER_RESULT"
    }

    /**
     * jsAlert弹框
     */
    private var jsAlertDialog: Dialog? = null
    /**
     * Non-null only while an alert dialog is showing and unanswered. Each dialog listener clears
     * it once the result has been answered.
     */
    var jsAlertResult: JsResult? = null

    /**
     * jsConfirm弹框
     */
    private var jsConfirmDialog: Dialog? = null
    /**
     * Same lifecycle as jsAlertResult, but for the confirm dialog.
     */
    var jsConfirmResult: JsResult? = null

    /**
     * jsPrompt弹框
     */
    var jsPromptDialog: H5PromptDialog? = null
    /**
     * Set only after the prompt dialog is shown, and cleared by every prompt listener.
     */
    var jsPromptResult: JsPromptResult? = null

    /**
     * 视频播放
     */
    private var videoViewCallback: CustomViewCallback? = null
    private var videoViewContainer: FrameLayout? = null
    /**
     * True only when onShowCustomView received a FrameLayout. onHideCustomView tears down the
     * video layout only while this is set.
     */
    private var isVideoFullscreen = false
    private var mCustomViewCallback: CustomViewCallback? = null

    /**
     * Dismisses any open alert and cancels its unanswered JsResult, so the page's earlier alert()
     * call returns before a new dialog replaces these fields.
     */
    private fun releaseAlert() {
        jsAlertDialog?.let {
            it.dismiss()
            jsAlertDialog = null
        }
        jsAlertResult?.let {
            it.cancel()
            jsAlertResult = null
        }
    }

    /**
     * Same release steps as releaseAlert, applied to the confirm dialog and result.
     */
    private fun releaseConfirm() {
        jsConfirmDialog?.let {
            it.dismiss()
            jsConfirmDialog = null
        }
        jsConfirmResult?.let {
            it.cancel()
            jsConfirmResult = null
        }
    }

    /**
     * Same release steps as releaseAlert, applied to the prompt dialog and result.
     */
    private fun releasePrompt() {
        jsPromptDialog?.let {
            it.dismiss()
            jsPromptDialog = null
        }
        jsPromptResult?.let {
            it.cancel()
            jsPromptResult = null
        }
    }

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        containerHelper.onProgressChanged(newProgress)
    }

    override fun onReceivedTitle(view: WebView, title: String) {
        val url = view.url
        if (url == title || url == "http://$title" || url == "https://$title") {
            containerHelper.setTitle("", null)
        } else {
            containerHelper.setTitle(title, null)
        }
    }

    /**
     * Returns true only when its own dialog is shown. Every other path cancels result before
     * returning false.
     */
    override fun onJsAlert(view: WebView, url: String, message: String, result: JsResult): Boolean {
        val activity = containerHelper.getH5Activity() ?: run {
            result.cancel()
            return false
        }
        releaseAlert()
        // Builds a dialog with only a confirm label. Clicking confirms the result, while both
        // cancel listeners cancel it. Each listener nulls jsAlertResult so a later releaseAlert
        // does not cancel an answered result.
        jsAlertDialog = GriverUniformDialog.createDialog(
            activity,
            "",
            message, activity.resources.getString(R.string.pelnevan_h5_base_confirm),
            "",
            DialogInterface.OnClickListener { dialog, which ->
                dialog?.dismiss()
                result.confirm()
                jsAlertResult = null
            },
            DialogInterface.OnCancelListener { dialog ->
                dialog?.dismiss()
                result.cancel()
                jsAlertResult = null
            },
            DialogInterface.OnCancelListener { dialog ->
                dialog?.dismiss()
                result.cancel()
                jsAlertResult = null
            }
        )
        // The result is stored only after show(), so releaseAlert cancels only results whose
        // dialog was actually displayed.
        if (jsAlertDialog != null && !activity.isFinishing) {
            jsAlertDialog?.show()
            jsAlertResult = result
            return true
        }
        result.cancel()
        return false
    }

    override fun onJsConfirm(
        view: WebView,
        url: String,
        message: String,
        result: JsResult
    ): Boolean {
        val activity = containerHelper.getH5Activity() ?: kotlin.run {
            result.cancel()
            return false
        }

        GriverH5NGLogUtils.d(TAG, "onJsConfirm $url $message")
        // Checked before the dialog is built, and checked again before it is shown.
        if (activity.isFinishing) {
            GriverH5NGLogUtils.d(TAG, "  isFinishing")
            result.cancel()
            return false
        }
        releaseConfirm()
        // Confirming makes the page's confirm() return true. Both cancel listeners cancel the
        // result, which makes it return false.
        jsConfirmDialog = GriverUniformDialog.createDialog(activity, "",
            message, activity.resources?.getString(R.string.pelnevan_h5_base_confirm),
            activity.resources?.getString(R.string.pelnevan_h5_base_cancel),
            DialogInterface.OnClickListener { dialog, which ->
                dialog?.dismiss()
                result.confirm()
                jsConfirmResult = null
            },
            DialogInterface.OnCancelListener { dialog ->
                dialog?.dismiss()
                result.cancel()
                jsConfirmResult = null
            },
            DialogInterface.OnCancelListener { dialog ->
                dialog?.dismiss()
                result.cancel()
                jsConfirmResult = null
            }
        )
        if (jsConfirmDialog != null && !activity.isFinishing) {
            jsConfirmDialog?.show()
            jsConfirmResult = result
            return true
        }
        result.cancel()
        return false
    }

    override fun onJsPrompt(
        view: WebView,
        url: String,
        message: String,
        defaultValue: String,
        result: JsPromptResult
    ): Boolean {
        GriverH5NGLogUtils.d(
            TAG,
            "onJsPrompt: url: $url message: $message defaultValue: $defaultValue"
        )
        val activity = containerHelper.getH5Activity() ?: run {
            result.cancel()
            return false
        }
        if (activity.isFinishing) {
            result.cancel()
            return false
        }
        releasePrompt()
        // The prompt has no title. It shows the message with default confirm and cancel labels.
        val promptDialog = H5PromptDialog(
            activity,
            null,
            message,
            activity.resources.getString(R.string.pelnevan_h5_core_default_confirm),
            activity.resources.getString(R.string.pelnevan_h5_core_default_cancel)
        )
        jsPromptDialog = promptDialog
        // The input field is pre-filled with the page's defaultValue.
        promptDialog.inputContent?.setText(defaultValue)
        promptDialog.setPositiveListener(object : H5PromptDialog.OnClickPositiveListener {
            override fun onClick(msg: String?) {
                // Returns whatever is currently typed in the dialog's input, read through the
                // jsPromptDialog field rather than the msg argument.
                result.confirm(jsPromptDialog!!.inputContent.text.toString())
                jsPromptResult = null
            }
        })
        promptDialog.setNegativeListener(object : H5PromptDialog.OnClickNegativeListener {
            override fun onClick(msg: String) {
                // The negative button confirms with defaultValue instead of cancelling, so
                // prompt() receives the default string.
                result.confirm(defaultValue)
                jsPromptResult = null
            }
        })
        // Cancelling the dialog cancels the result, which gives prompt() a null value.
        promptDialog.setOnCancelListener { result.cancel()
            jsPromptResult = null}
        if (jsPromptDialog != null && !activity.isFinishing) {
            promptDialog.show()
            jsPromptResult = result
            return true
        }
        result.cancel()
        return false
    }

    /**
     * h5页面的地理位置/权限申请入口
     */
    override fun onGeolocationPermissionsShowPrompt(origin: String, callback: GeolocationPermissions.Callback) {
        // Without an activity it returns without invoking callback.
        val activity = containerHelper.getH5Activity() ?: return
        // Below API 23 there are no runtime permissions, so access is granted at once.
        // retain=false means the decision is not remembered for the origin.
        if (Build.VERSION.SDK_INT < 23) {
            // 无需权限申请
            callback.invoke(origin, true, false)
            return
        }
        // 当前无权限
        if (activity.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // 曾经拒绝过权限
            if (ActivityCompat.k(
                    activity,
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
            ) {
                // 直接弹窗设置——
                val dialog = GriverUniformDialog.createDialog(activity, activity.getString(R.string.pelnevan_h5_core_hint), activity.getString(R.string.pelnevan_h5_core_location_need_permission),
                    activity.getString(R.string.pelnevan_h5_core_enable), activity.getString(R.string.pelnevan_h5_core_cancel),
                    DialogInterface.OnClickListener { dialog, which ->
                        dialog?.dismiss()
                        // Opens this app's details screen in system settings. The callback still
                        // reports denial immediately, so this request fails even if the user
                        // enables the permission there.
                        val intent = Intent()
                        intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                        val uri = Uri.fromParts("package", activity.packageName, null)
                        intent.data = uri
                        activity.startActivity(intent)
                        callback.invoke(origin, false, false)
                    },
                    DialogInterface.OnCancelListener { dialog ->
                        dialog?.dismiss()
                        callback.invoke(origin, false, false)
                    },
                    DialogInterface.OnCancelListener { dialog ->
                        dialog?.dismiss()
                        callback.invoke(origin, false, false)
                    }
                )
                // The dialog is shown without checking whether the activity is finishing.
                dialog.show()
            } else {
                // android6.0以上的手机，要求有权限弹窗
                containerHelper.addRequestPermissionCallBack(
                    REQUEST_CODE,
                    object : PermissionUtils.IPermissionRequestCallback {
                        // Registered before requestPermissions is called so the helper already
                        // holds it when the result arrives. Access is granted only when
                        // PermissionUtils.positivePermissionResult accepts grantResults.
                        override fun onRequestPermissionResult(
                            requestCode: Int,
                            permissions: Array<out String>?,
                            grantResults: IntArray?
                        ) {
                            if (PermissionUtils.positivePermissionResult(grantResults)) {
                                callback.invoke(origin, true, false)
                            } else {
                                callback.invoke(origin, false, false)
                            }
                        }
                    }
                )
                // The activity is looked up again here, and no request is made if it is gone by
                // now.
                containerHelper.getH5Activity()?.let {
                    it.requestPermissions(
                        arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                        REQUEST_CODE
                    )
                }
            }
        } else {
            // 拥有权限，直接回调
            callback.invoke(origin, true, false)
        }
    }

    override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
        // The bridge's return value decides whether the message counts as handled.
        return renderView.bridge.onConsoleMessage(consoleMessage)
    }


    override fun onPrepared(mp: MediaPlayer) {
    }

    override fun onCompletion(mp: MediaPlayer) {
        // When a fullscreen VideoView finishes, fullscreen is left the same way as when WebView
        // itself calls onHideCustomView.
        onHideCustomView()
    }

    override fun onError(mp: MediaPlayer, what: Int, extra: Int): Boolean {
        // Returning false reports the error as not handled by this listener.
        return false
    }


    override fun getDefaultVideoPoster(): Bitmap? {
        // A new 10x10 ARGB_8888 bitmap starts fully transparent. It is returned in place of
        // WebView's default poster for videos without one.
        return Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)
    }

    /**
     * Forces landscape orientation, then saves the current UI flags, then goes fullscreen. The
     * save must come before setCustomFullscreen overwrites the flags, because the exit path
     * restores the saved value.
     */
    override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
        GriverH5NGLogUtils.d(TAG, "onShowCustomView [SDK Version] ${Build.VERSION.SDK_INT}")
        if (containerHelper.getH5Activity()?.requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            containerHelper.getH5Activity()?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        }
        mOriginalVisibility = containerHelper.getH5Activity()?.window?.decorView?.systemUiVisibility
        setCustomFullscreen(containerHelper.getH5Activity(), true)
        mCustomViewCallback = callback
        // Only a FrameLayout is moved into the video layout. Other views get the orientation and
        // flag changes but no layout swap, and onHideCustomView skips their teardown.
        if (view is FrameLayout) {
            // Read before the view is added to the video layout. If it is a VideoView, this client
            // becomes its listener so completion ends fullscreen.
            val focusedChild = view.focusedChild
            isVideoFullscreen = true
            videoViewContainer = view
            videoViewCallback = callback
            // The render view is hidden while the container's video layout shows the custom view
            // at full size.
            renderView.getRenderView()?.visibility = View.GONE
            containerHelper.getVideoLayout()?.addView(videoViewContainer, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            containerHelper.getVideoLayout()?.visibility = View.VISIBLE
            //set once shown listener
            if (focusedChild is VideoView) {
                focusedChild.setOnPreparedListener(this)
                focusedChild.setOnCompletionListener(this)
                focusedChild.setOnErrorListener(this)
            }
        }
    }

    override fun onHideCustomView() {
        GriverH5NGLogUtils.d(TAG, "onShowCustomView [SDK Version] ${Build.VERSION.SDK_INT}")
        // Always returns to portrait, whatever orientation the activity had before fullscreen
        // began.
        if (containerHelper.getH5Activity()?.requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
            containerHelper.getH5Activity()?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        // Writes back the flags captured in onShowCustomView, so it must follow a show call.
        setCustomFullscreen(containerHelper.getH5Activity(), false)
        mCustomViewCallback = null
        when {
            isVideoFullscreen -> {
                containerHelper.getVideoLayout()?.visibility = View.GONE
                // Remove the custom view.
                containerHelper.getVideoLayout()?.removeView(videoViewContainer)
                // Restore the main page.
                renderView.getRenderView()?.visibility = View.VISIBLE
                // onCustomViewHidden is invoked only when the callback's class name does not
                // contain ".chromium.".
                if (null != videoViewCallback && !videoViewCallback!!.javaClass.name.contains(".chromium.")) {
                    videoViewCallback?.onCustomViewHidden()
                }
                // Reset the flags.
                isVideoFullscreen = false
                // Clear the video view.
                videoViewContainer = null
                videoViewCallback = null
            }
        }
    }

    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: FileChooserParams?
    ): Boolean {
        // Any exception raised while setting up is logged and turned into a false return, telling
        // WebView the chooser was not shown.
        return try {
            val activity = containerHelper.getH5Activity() ?: return false
            val manager =
                LocalBroadcastManager.b(activity.applicationContext)
            val receiverFilter = IntentFilter()
            receiverFilter.addAction(FILE_CHOOSER_RESULT)
            // Before a new receiver is created, the last tracked receiver is passed to manager.f
            // and forgotten, so only one receiver is tracked at a time.
            previousReceiver?.let {
                manager.f(it)
                previousReceiver = null
            }
            val receiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context, resultIntent: Intent) {
                    // Intents without an action or extras are ignored, and the receiver stays
                    // tracked in previousReceiver.
                    if (resultIntent.action == null || resultIntent.extras == null) {
                        return
                    }

                    // Detaches itself through manager.f and clears previousReceiver before
                    // handling the result, so one broadcast answers one chooser request.
                    manager.f(this)
                    previousReceiver = null
                    var cursor: Cursor? = null
                    val action = resultIntent.action
                    GriverH5NGLogUtils.d(TAG, "onReceive action $action")
                    try {
                        if (FILE_CHOOSER_RESULT == action) {
                            // A missing "fileUri" array is reported to the page as null, which
                            // means no files were chosen.
                            var uri =
                                resultIntent.extras!!["fileUri"] as Array<Uri>?
                            if (uri == null) {
                                filePathCallback?.onReceiveValue(null)
                                return
                            }
                            if (!activity.isFinishing) {
                                // Each URI is queried through the current activity's
                                // contentResolver and logged. The previous cursor is closed before
                                // each new query, and the last one is closed in finally.
                                for (fileUri in uri) {
                                    cursor?.close()
                                    cursor = containerHelper.getH5Activity()?.contentResolver?.query(
                                        fileUri, null, null, null, null
                                    )
                                    GriverH5NGLogUtils.d(TAG, "onReceive result $fileUri")
                                }
                            }
                            // The same array is delivered even when the activity is finishing and
                            // no queries ran.
                            filePathCallback?.onReceiveValue(uri)
                        }
                    } catch (e: Throwable) {
                        GriverH5NGLogUtils.e(TAG, "exception detail", e)
                        filePathCallback?.onReceiveValue(arrayOf(Uri.parse("")))
                    } finally {
                        if (cursor != null) {
                            cursor!!.close()
                        }
                    }
                }
            }
            // Stored before registration so the next chooser request can detach this receiver.
            previousReceiver = receiver
            manager.c(receiver, receiverFilter)
            // The intent can carry three extras: "capture" when capture is requested, "multiple"
            // set to true when mode is 1 (MODE_OPEN_MULTIPLE), and the acceptType array when one
            // is given.
            val intent = Intent(containerHelper.getH5Activity(), PelnevanH5FileChooserActivity::class.java)

            // The capture flag is passed when the page requests capture.
            if (fileChooserParams?.isCaptureEnabled == true) intent.putExtra("capture", "capture")

            if (fileChooserParams != null) {
                intent.putExtra(
                    "multiple",
                    fileChooserParams.mode == 1
                )
            }
            fileChooserParams?.acceptTypes?.let {
                intent.putExtra("acceptType", it)
            }
            // The chooser is started with startActivity rather than for a result, so the chosen
            // files can only come back through the FILE_CHOOSER_RESULT broadcast.
            containerHelper.getH5Activity()?.startActivity(intent)
            true
        } catch (e: ClassCastException) {
            GriverH5NGLogUtils.e(TAG, "exception detail", e)
            false
        } catch (e: ActivityNotFoundException) {
            GriverH5NGLogUtils.e(TAG, "exception detail", e)
            false
        } catch (e: Exception) {
            GriverH5NGLogUtils.e(TAG, "exception detail", e)
            false
        }
    }

    /**
     * Does nothing without an activity or window. With fullscreen true it applies immersive sticky
     * mode, hides the status and navigation bars, and lays content out behind them. With false it
     * restores mOriginalVisibility.
     */
    private fun setCustomFullscreen(activity: Activity?, fullscreen: Boolean) {
        if (activity == null || activity.window == null) {
            return
        }
        val decorView = activity.window.decorView
        if (fullscreen) {
            // -- immersiveSticky
            val flagIS = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            val flagLS = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            val flagLHN = View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            val flagLF = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            val flagFS = View.SYSTEM_UI_FLAG_FULLSCREEN
            val flagHN = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            decorView.systemUiVisibility =
                    flagLS or flagLHN or flagLF or flagFS or flagIS or flagHN
        } else {
            decorView.systemUiVisibility = mOriginalVisibility!!
        }
    }

    /**
     * The receiver from the latest chooser request that has not yet handled a result, or null when
     * none is tracked.
     */
    var previousReceiver: BroadcastReceiver? = null
}
