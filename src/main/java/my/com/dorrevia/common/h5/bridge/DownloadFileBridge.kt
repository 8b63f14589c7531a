/*
 * Downloads a file named by a web page bridge call into the shared Downloads folder, then posts a
 * notification that opens it. The download action validates the request and builds a
 * BridgeContextProvider from the values that getParams normalises. It then launches a coroutine
 * that shows loading and a toast, resolves the MIME type from the URL extension, and calls
 * downloadFile. downloadFile asks for the storage permission first on versions before Android Q,
 * and internalDownloadFile streams the response into FileUtils.copyFile on an IO dispatcher. Every
 * path ends with a SUCCESS or FAIL status sent to the callback, and loading is hidden in the
 * finally block.
 */
package my.com.dorrevia.common.h5.bridge

import android.Manifest
import android.app.Activity
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.webkit.MimeTypeMap

import androidx.annotation.UiThread
import androidx.annotation.VisibleForTesting
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationCompat

import my.com.dorrevia.ewallet.commonui.dialog.DialogHelper

import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingApiContext
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingCallback
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingRequest
import com.alibaba.ariver.engine.api.bridge.model.ApiContext
import com.alibaba.ariver.kernel.api.annotation.ActionFilter
import com.alibaba.fastjson.JSONObject

import es.dmoral.toasty.Toasty

import java.io.IOException
import java.util.HashMap

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.R
import my.com.dorrevia.common.h5.bridge.utils.BridgeContextProvider
import my.com.dorrevia.common.internal.opmpaasexpress.net.OpMpFactory
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.common.push.TngdNotificationInfo
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.ResourceHelper
import my.com.dorrevia.common.util.navigateTngAppDetailPage
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.common.view.PermissionListener
import my.com.dorrevia.common.view.RuntimePermissions
import my.com.dorrevia.ewallet.library.utils.FileUtils
import my.com.dorrevia.ewallet.library.utils.TngPackageUtils
import my.com.dorrevia.webView.bridge.TngdBridgeCallback

class DownloadFileBridge : BaseBridge() {

    /**
     * Dispatcher for the network read and file copy in internalDownloadFile; it defaults to the IO
     * pool so that blocking stream work stays off the caller's thread.
     */
    private var downloadDispatcher: CoroutineDispatcher = Dispatchers.IO
    /**
     * Counter shared by every notification this bridge instance posts. It is read and then
     * incremented, so the first download uses id 1 and the next uses 2. Later downloads therefore
     * add notifications rather than replacing earlier ones.
     */
    private var notificationId = 1

    override fun exec(params: JSONObject, callback: TngdBridgeCallback?) {
    }

    @ActionFilter("tngdDownloadFile")
    fun download(
        @BindingApiContext apiContext: ApiContext?, @BindingCallback callback: BridgeCallback?,
        @BindingRequest param: JSONObject
    ) {
        logEvent("tngdDownloadFile")
        // Each check runs only if the one before it passed, and a failed check returns before any
        // coroutine starts.
        if (!isCallBackValid(callback) || !isActivityValid(apiContext, callback) || !isParamValid(param, callback)) return
        val contextProvider = BridgeContextProvider(
            getActivity(apiContext),
            callback,
            null,
            getParams(param) as MutableMap<String, Any>
        )
        val activity = contextProvider.activity
        val url = toValidString(contextProvider.params["url"])
        // The caller's output name is reduced to its last path segment, so a name such as
        // "../../x.pdf" becomes "x.pdf".
        val outputFilename =
            baseFileName(toValidString(contextProvider.params["output_file"]), url)
        val title = toValidString(contextProvider.params["notif_title"])
        val message = toValidString(contextProvider.params["notif_message"])
        ClientHelper.clientScope.launch {
            try {
                showLoading(contextProvider)
                showToast(activity, translate("general.downloading", R.string.downloading))
                val mimeType = toValidString(
                    MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                        MimeTypeMap.getFileExtensionFromUrl(
                            url
                        ) ?: ""
                    )
                )
                // A null Uri means the download returned nothing, for example after a caught
                // IOException. Throwing turns it into the same FAIL path as any other error.
                val uri: Uri = downloadFile(
                    activity,
                    url,
                    Environment.DIRECTORY_DOWNLOADS,
                    outputFilename,
                    mimeType
                )
                    ?: throw Exception("Download fail")
                // The status is sent before the success toast and the notification are created.
                responseBridgeStatus(callback, "SUCCESS")
                showToast(activity, translate("general.downloaded", R.string.downloaded))
                createNotification(activity, title, message, uri, mimeType)
            } catch (e: Exception) {
                LogUtils.e(e, true)
                showToast(
                    activity,
                    translate("general.download_fail", R.string.download_failed)
                )
                responseBridgeStatus(callback, "FAIL")
            } finally {
                // Runs on success and on failure alike, so the loading indicator shown above is
                // always removed.
                hideLoading(contextProvider)
            }
        }
    }

    @VisibleForTesting
    fun getParams(param: JSONObject?): Map<String, Any?> = HashMap<String, Any?>().apply {
        this["url"] = toValidString(param?.get("url"))
        this["output_file"] =
            if (param == null || param.get("output_file") == null) {
                FileUtils.getRandomName(
                    ".${
                        MimeTypeMap.getFileExtensionFromUrl(
                            toValidString(param?.get("url"))
                        )
                    }"
                )
            } else {
                // The value is stored as given, not converted to a string here; download converts
                // it when it reads "output_file".
                param.get("output_file")
            }
        // getOrDefault falls back only when the key is absent. The translated default is built on
        // every call, even when the caller supplies a title.
        this["notif_title"] = toValidString(
            param?.getOrDefault(
                "notif_title",
                translate("common.download.notification.title", R.string.download_notif_title)
            )
        )
        this["notif_message"] = toValidString(
            param?.getOrDefault(
                "notif_message",
                translate("common.download.notification.message", R.string.download_notif_message)
            )
        )
    }

    /**
     * Keeps only the text after the last '/'. An empty result, "." or ".." would not name a file,
     * so those cases fall back to a random name with the URL's extension. For example, "dir/" and
     * ".." both become random names.
     */
    private fun baseFileName(name: String, url: String): String {
        val base = name.substringAfterLast('/')
        return if (base.isEmpty() || base == "." || base == "..") {
            FileUtils.getRandomName(".${MimeTypeMap.getFileExtensionFromUrl(url)}")
        } else {
            base
        }
    }

    @VisibleForTesting
    suspend fun downloadFile(
        activity: Activity,
        url: String,
        relativeOutputPath: String,
        outputFilename: String,
        mimeType: String
    ): Uri? {
        // From Android Q, writing to the shared Downloads collection needs no storage permission,
        // so the copy runs directly.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            internalDownloadFile(activity, url, relativeOutputPath, outputFilename, mimeType)
        } else {
            // Older versions need the storage permission before the file can be written
            suspendCancellableCoroutine<Uri?> { continuation ->
                RuntimePermissions.compatRequestPermissions(
                    activity,
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    object : PermissionListener {
                        override fun onAllGranted() {
                            // The permission callback is not a coroutine, so the download runs in
                            // a new coroutine on the client scope. The suspended caller is resumed
                            // with its result or with the exception it raised.
                            ClientHelper.clientScope.launch {
                                try {
                                    continuation.resume(
                                        internalDownloadFile(
                                            activity,
                                            url,
                                            relativeOutputPath,
                                            outputFilename,
                                            mimeType
                                        )
                                    )
                                } catch (e: Exception) {
                                    continuation.resumeWithException(e)
                                }
                            }
                        }

                        override fun onDeniedOccur(
                            granted: Array<String>,
                            denied: Array<String>,
                            permanentDenied: Array<String>
                        ) {
                            // The settings dialog is raised only when the system will not show a
                            // rationale for the permission. The failure is always reported.
                            if (!ActivityCompat.shouldShowRequestPermissionRationale(
                                    activity,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                                )
                            ) {
                                initPermissionDeniedError(activity)
                            }
                            // Resuming with an exception makes the caller in download fall into
                            // its catch and report FAIL.
                            continuation.resumeWithException(Exception("Permission denied"))
                        }
                    }
                )
            }
        }
    }

    @VisibleForTesting
    suspend fun internalDownloadFile(
        context: Context,
        url: String,
        relativeOutputPath: String,
        outputFilename: String,
        mimeType: String
    ): Uri? {
        // Returns the Uri from FileUtils.copyFile, or null when the request or copy throws
        // IOException. Other exceptions are not caught here and reach the caller.
        return withContext(downloadDispatcher) {
            try {
                // Both use blocks close the response and its stream once the copy returns or
                // throws.
                OpMpFactory.requestGetExecute(url).use { response ->
                    response.body!!.byteStream().use { inputStream ->
                        return@withContext FileUtils.copyFile(
                            context,
                            inputStream,
                            relativeOutputPath,
                            outputFilename,
                            mimeType
                        )
                    }
                }
            } catch (e: IOException) {
                LogUtils.e(e, true)
            }
            return@withContext null
        }
    }

    @UiThread
    @VisibleForTesting
    fun showLoading(context: BridgeContextProvider) {
        // Any current indicator is hidden before a new one is shown.
        hideLoading(context)
        context.loadingDelegate?.showLoading()
    }

    @UiThread
    @VisibleForTesting
    fun hideLoading(context: BridgeContextProvider) {
        // Does nothing when the provider has no loading delegate.
        context.loadingDelegate?.hideLoading()
    }

    @VisibleForTesting
    fun showToast(context: Context, text: String) {
        // Duration 0 is Toast.LENGTH_SHORT, and the toast is shown without an icon.
        Toasty.normal(context, text, null, 0, false).show()
    }

    @VisibleForTesting
    fun responseBridgeStatus(bridge: BridgeCallback?, status: String) {
        // Sends a body of the form {"status":"SUCCESS"} or {"status":"FAIL"}. Nothing is sent when
        // the callback is null.
        bridge?.sendJSONResponse(
            JSONObject().apply {
                put("status", status)
            }
        )
    }

    @VisibleForTesting
    fun initPermissionDeniedError(context: Context) {
        // The positive button opens this app's system detail page, where the permission can be
        // granted by hand. The negative button has no listener.
        DialogHelper.show(context,
            "We'll need to access your Download Folders",
            "Please allow access to save photos and change your profile picture",
            ResourceHelper.getString2(R.string.common_btn_settings),
            ResourceHelper.getString2(R.string.common_btn_cancel),
            { _, _ -> context.navigateTngAppDetailPage() },
            null,
            false
        )
    }

    @VisibleForTesting
    fun createNotification(
        activity: Activity,
        title: String,
        message: String,
        uri: Uri,
        mimeType: String
    ) {
        val channelId = activity.getString(R.string.download_notification_channel_id)
        val channelName = activity.getString(R.string.download_notification_channel_name)
        val channelDescription = activity.getString(R.string.notification_channel_description)
        val notificationInfo = TngdNotificationInfo(title, message, null, channelId, null)

        // The view intent carries both the Uri and the MIME type so the system can choose an app
        // for this file type.
        val intent = TngPackageUtils.getActionViewIntent(uri).apply {
            setDataAndType(uri, mimeType)
            // NEW_TASK is set because the intent is started from a notification and not from
            // inside an activity. The read grant lets the chosen app open the Uri.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        // Each download uses request code 101. On Android S and later a PendingIntent needs an
        // explicit mutability flag, so IMMUTABLE is used there, while older versions use
        // UPDATE_CURRENT.
        val pendingOpenIntent = PendingIntent.getActivity(
            activity, 101, intent, if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.FLAG_IMMUTABLE
            } else {
                PendingIntent.FLAG_UPDATE_CURRENT
            }
        )

        // The channel must exist before notify on Android O and later, or the notification is not
        // shown there.
        createNotificationChannel(activity, channelId, channelName, channelDescription)

        // The channel id and text are read back from notificationInfo, which was built from the
        // same title, message and channel id above.
        val builder =
            NotificationCompat.Builder(activity, toValidString(notificationInfo.channelId))
                .setContentTitle(notificationInfo.title)
                .setContentText(notificationInfo.content)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.drawable.ic_notification)
                .setLargeIcon(BitmapFactory.decodeResource(activity.resources, R.drawable.ic_notification_large))
                .setAutoCancel(true)
                .setStyle(
                    NotificationCompat.BigTextStyle()
                        .bigText(notificationInfo.content)
                        .setBigContentTitle(notificationInfo.title)
                )
                .setContentIntent(pendingOpenIntent)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)

        val notification: Notification = builder.build()
        val notificationManager = activity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The id is used and then incremented, so each call gets a new id.
        notificationManager.notify(notificationId++, notification)
    }

    @VisibleForTesting
    fun createNotificationChannel(
        activity: Activity,
        channelId: String,
        channelName: String,
        channelDescription: String
    ) {
        // Channels exist only from Android O. On older versions the builder's channel id is
        // ignored, so nothing is created.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val channel: NotificationChannel =
                NotificationChannel(channelId, channelName, importance)
            channel.description = channelDescription
            channel.enableLights(true)
            channel.setLightColor(Color.RED)
            val notificationManager = activity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Creating a channel whose id already exists does not add a second one. Its importance
            // and light settings stay as first created.
            notificationManager.createNotificationChannel(channel)
        }
    }
}

const val EVENT_DOWNLOAD_FILE = "tngdDownloadFile"

/**
 * These values match the request keys that getParams reads and download looks up.
 */
private const val PARAM_URL = "url"
private const val PARAM_OUTPUT_FILE = "output_file"
private const val PARAM_NOTIFICATION_TITLE = "notif_title"
private const val PARAM_NOTIFICATION_MESSAGE = "notif_message"

/**
 * These values match the translation keys for the failure, progress and success toasts in
 * download.
 */
private const val COMMON_DOWNLOAD_FAIl = "general.download_fail"
private const val COMMON_DOWNLOAD_PROGRESS = "general.downloading"
private const val COMMON_DOWNLOAD_SUCCESS = "general.downloaded"

private const val PICK_FILE_REQUEST_CODE = 101

/**
 * These values match the translation keys for the default notification title and message in
 * getParams.
 */
private const val NOTIFICATION_TITLE = "common.download.notification.title"
private const val NOTIFICATION_MESSAGE = "common.download.notification.message"
