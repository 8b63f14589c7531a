/*
 * Handles runtime permission requests, notification checks and prompts that send the user to the
 * app's settings page, all as one shared singleton. A request starts at compatRequestPermissions,
 * which drops permissions already held, stores the listener in mRequests under a free request
 * code, and then launches the system request for the rest. For a BaseActivity that goes through
 * requirePermissions, and for any other Activity through CompatRuntimeActivity. When the result
 * comes back, onRequestPermissionsResult takes the stored entry out, re-checks every originally
 * requested permission and calls either onAllGranted or onDeniedOccur. The dialog and
 * notification-channel helpers do not touch the request map.
 */
package my.com.dorrevia.common.view

import android.Manifest
import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.util.Pair
import android.util.SparseArray
import androidx.annotation.RequiresApi
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import app.dialog.DialogHelper
import my.com.dorrevia.common.R
import my.com.dorrevia.common.ActivityStackManager
import my.com.dorrevia.common.internal.getAndDelete
import my.com.dorrevia.common.internal.hasPermission
import my.com.dorrevia.common.internal.isPermanentDenied
import my.com.dorrevia.common.internal.requirePermissions
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.isAtLeastTiramisu
import my.com.dorrevia.common.util.navigateTngAppDetailPage

object RuntimePermissions {

    /**
     * 保存当前的权限请求信息
     * 请求权限前，会在该字典中存入当前请求的信息，当请求返回时，根据reqeustCode，优先
     * 查询该字典，如果找到，则使用对应的回调处理结果
     */
    private val mRequests by lazy {
        // Keys are request codes; each value pairs the full requested array, not just the missing
        // part, with its listener. An entry stays until a result for its code is handled, and a
        // code can be reused once its entry is removed.
        SparseArray<Pair<Array<String>, PermissionListener>>()
    }

    /**
     * Wraps a single-permission request and turns the listener callbacks into a PermissionResult.
     * If the activity is finishing, nothing is requested and result is never invoked.
     */
    fun requestPermission( activity: Activity, permission: String,
                           result: (PermissionResult) -> Unit ) = activity.run {
        LogUtils.d("requestPermission "+ permission)
        compatRequestPermissions(this, arrayOf(permission), object : PermissionListener {
            override fun onAllGranted() {
                LogUtils.d("requestPermission Granted")
                val res: PermissionResult = PermissionResult.Granted
                result(res)
            }

            override fun onDeniedOccur(
                granted: Array<String>,
                denied: Array<String>,
                permanentDenied: Array<String>
            ) {
                // After a denial, a false rationale flag means the system will not ask again, so
                // the result is Fobiden; a true flag means a plain Denied.
                val res: PermissionResult =
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                        PermissionResult.Fobiden
                    } else PermissionResult.Denied
                LogUtils.d("requestPermission "+ res)
                result(res)
            }
        })

    }

    /**
     * 保存请求信息，后续权限允许结果回调时，通过[onRequestPermissionsResult]方法获取到
     */
    internal fun requestPermissions(
        activity: Activity,
        permissions: Array<String>,
        listener: PermissionListener?
    ) {
        // The finishing check comes first, so no request code is reserved for an activity that is
        // going away.
        with(activity) {
            if (isFinishing) return
            // For this path the missing permissions go to requirePermissions, and the result
            // returns through onRequestPermissionsResult with the same request code.
            requestPermissions(this, permissions, listener) { permissionsNotGranted, requestCode ->
                activity.requirePermissions(permissionsNotGranted, requestCode)
            }
        }
    }

    /**
     * 展示打开权限的dialog
     */
    fun showAccessCameraDialog(activity: Activity, isFromWidget: Boolean) {
        // isFromWidget is passed through so that either button also finishes the widget-launched
        // activities.
        showOpenSettingDialogWithDetail(
            activity = activity,
            title = R.string.common_permission_camera_dialog_title,
            msg = R.string.common_permission_camera_dialog_message,
            isFromWidget = isFromWidget
        )
    }

    /**
     * 展示打开权限的dialog
     */
    fun showAccessPhontDialog(activity: Activity, isFromWidget: Boolean) {
        showOpenSettingDialogWithDetail(
            activity = activity,
            title = R.string.telephone_permission_dialog_title,
            msg = R.string.telephone_permission_dialog_message,
            isFromWidget = isFromWidget
        )
    }

    /**
     * 展示打开相册申请的dialog
     */
    fun showAccessGalleryDialog(activity: AppCompatActivity) {
        // isFromWidget keeps its default of false here, so the widget activity stack is left
        // alone.
        showOpenSettingDialogWithDetail(
            activity = activity,
            title = R.string.common_permission_gallery_dialog_title,
            msg = R.string.common_permission_gallery_dialog_message
        )
    }

    /**
     * 展示打开详情申请的dialog
     */
    fun showOpenSettingDialogWithDetail(
        activity: Activity,
        @StringRes title: Int,
        @StringRes msg: Int,
        isFromWidget: Boolean = false
    ) {
        // Not blocking: the dialog can be cancelled.
        DialogHelper.show(
            activity,
            ContextCompat.getString(activity, title),
            ContextCompat.getString(activity, msg),
            ContextCompat.getString(activity, R.string.common_btn_settings),
            ContextCompat.getString(activity, R.string.common_btn_cancel),
            { dialog, _ ->
                activity.navigateTngAppDetailPage()
                // The settings page is opened before the dialog is dismissed, and both buttons run
                // the same widget cleanup.
                dialog?.dismiss()
                if (isFromWidget) {
                    removeWidgetActivities()
                }
            }, { dialog, _ ->
                dialog?.dismiss()
                if (isFromWidget) {
                    removeWidgetActivities()
                }
            }, true
        )
    }

    /**
     * 删除所有Weg拉起的界面
     */
    private fun removeWidgetActivities() {
        //清除mini widget所拉起的所有Act栈
        val weakActStack = ActivityStackManager.getInstance()
        // Teardown is handed entirely to the activity stack manager.
        weakActStack.finishWidgetActivities()
    }


    /**
     * 通知权限申请
     * 总开关关闭时：Android 13及以上申请POST_NOTIFICATIONS权限，否则回调masterDeniedBlock
     * 总开关开启时：如有渠道未完全开启，回调notificationChannelDeniedBlock
     */
    fun requestNotificationPermission(
        context: Context,
        masterGrantedBlock: (() -> Unit)? = null,
        masterDeniedBlock: (() -> Unit)? = null,
        notificationChannelDeniedBlock: (() -> Unit)? = null
    ) {
        // With the master switch off, the outcome depends on the platform. From Android 13 the
        // POST_NOTIFICATIONS request runs; below it no runtime permission exists, so
        // masterDeniedBlock runs directly.
        val notificationManager = NotificationManagerCompat.from(context)
        if (!notificationManager.areNotificationsEnabled()) {

            if (isAtLeastTiramisu()) {
                // This call resolves to the three-argument overload, which on Android 13+ does
                // nothing if the permission is already granted while notifications stay off. In
                // that case no block runs.
                requestNotificationPermission(context, masterGrantedBlock, masterDeniedBlock)
            } else {
                masterDeniedBlock?.invoke()
            }

        } else {
            //检查当前应用通知是否完全开启
            if (!areChannelFullyEnabled(notificationManager)) {
                // masterGrantedBlock is not called on this branch; only the channel check runs.
                notificationChannelDeniedBlock?.invoke()
            }
        }

    }

    /**
     * 权限申请
     */
    fun requestNotificationPermission(
        context: Context,
        grantedBlock: (() -> Unit)? = null,
        deniedBlock: (() -> Unit)? = null
    ) {
        // Below Android 13, and when the permission is already held, this returns without calling
        // either block.
        if (!isAtLeastTiramisu()) return
        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED
        ) {

            // If context is not an Activity, compatRequestPermissions requests nothing and neither
            // block ever runs.
            compatRequestPermissions(context, arrayOf(Manifest.permission.POST_NOTIFICATIONS), object : PermissionListener {
                override fun onAllGranted() {
                    grantedBlock?.invoke()
                }

                override fun onDeniedOccur(
                    granted: Array<String>,
                    denied: Array<String>,
                    permanentDenied: Array<String>
                ) {
                    deniedBlock?.invoke()
                }
            })

        }
    }

    /**
     * 请求权限，监听由creator创建
     */
    fun compatRequestPermissions(
        context: Context,
        permissions: Array<String>,
        creator: () -> PermissionListener
    ) {
        // creator is called once, right away, before the request is made.
        compatRequestPermissions(context, permissions, creator())
    }

    /**
     * 请求权限（兼容AppCompatActivity&Activity）
     * 非Activity，不支持动态权限申请
     */
    fun compatRequestPermissions(
        context: Context,
        permissions: Array<String>,
        listener: PermissionListener?
    ) {
        // BaseActivity is checked before Activity because it is passed where an Activity is
        // expected, so the Activity branch would otherwise catch it. Contexts that are not
        // activities fall through with no request and no callback.
        if (context is BaseActivity) {
            requestPermissions(context, permissions, listener)
        } else if (context is Activity) {
            with(context) {
                if (isFinishing) {
                    return
                }
                // Plain activities hand the missing permissions to CompatRuntimeActivity, which
                // carries the request code.
                requestPermissions(this, permissions, listener) { permissionsNotGranted, requestCode ->
                    CompatRuntimeActivity.startForPermissions(
                        context,
                        permissionsNotGranted,
                        requestCode
                    )
                }
            }
        }
    }

    /**
     * emit decides how the system request is launched. This method only filters, reserves a code
     * and stores the listener.
     */
    private fun requestPermissions(
        activity: Activity,
        permissions: Array<String>,
        listener: PermissionListener?,
        emit: (Array<String>, Int) -> Unit
    ) {
        //获取需要申请的权限
        val permissionsNotGranted = permissions.filter { !activity.hasPermission(it) }
            .toTypedArray()

        //如果这一堆Permission都已允许，就不申请了
        if (permissionsNotGranted.isEmpty()) {
            // When nothing is missing, the listener is called synchronously and no map entry or
            // request code is used.
            listener?.onAllGranted()
            return
        }

        // 发出权限申请请求，保存信息
        var request = mRequests.size()
        // The search starts at the map size and steps up until it finds an unused key. For
        // example, with keys {0, 2} the size 2 is taken, so 3 is used; with key {1} it picks 2.
        while (mRequests.indexOfKey(request) >= 0) request++
        if (listener != null) {
            mRequests.put(request, Pair(permissions, listener))
        }
        emit(permissionsNotGranted, request)
    }

    /**
     * 当用户处理完权限后，判断权限允许情况，如果有干预过的，则进行相应操作
     *
     * @param activity Activity&AppCompatActivity
     * @param requestCode 请求码
     * @param permissions 权限
     * @param grantResults 结果
     */
    internal fun onRequestPermissionsResult(activity: BaseActivity, requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // The entry is removed before the finishing check, so a result that arrives while the
        // activity finishes is discarded for good.
        val pair = mRequests.getAndDelete(requestCode) ?: return
        if (activity.isFinishing) { return }
        // Grouping runs over the original request list, not the permissions or grantResults
        // arguments, so permissions held before the request appear in granted.
        pair.first
            .groupBy { activity.hasPermission(it) }
            .let {
                // groupBy never creates empty groups, so a missing false group means every
                // permission is held.
                if (it[false]?.isNotEmpty() != true) {
                    pair.second.onAllGranted()
                } else {
                    // permanentDenied is the part of denied that isPermanentDenied reports, and
                    // those permissions stay in denied as well. For example, if CAMERA is held and
                    // MIC is refused, granted=[CAMERA], denied=[MIC], and permanentDenied is [MIC]
                    // or empty.
                    val permanentDenied = it[false]
                        ?.filter { permission -> activity.isPermanentDenied(permission) }
                        ?.toTypedArray()
                        ?: emptyArray()
                    val granted = it[true]
                        ?.toTypedArray()
                        ?: emptyArray()
                    val denied = it[false]
                        ?.toTypedArray()
                        ?: emptyArray()
                    pair.second.onDeniedOccur(granted, denied, permanentDenied)
                }
            }
    }

    /**
     * Returns true only when the master switch is on and every channel passes isFullyEnabled.
     */
    fun checkIsNotificationAreFullyEnabled(context: Context): Boolean {
        val notificationManager = NotificationManagerCompat.from(context)
        if (!notificationManager.areNotificationsEnabled()) {
            return false
        }
        return areChannelFullyEnabled(notificationManager)
    }

    /**
     * Runs the same master-switch and channel check on a manager the caller already has.
     */
    private fun isNotificationsFullyEnabled(notificationManager: NotificationManagerCompat): Boolean {
        if (!notificationManager.areNotificationsEnabled()) {
            return false
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            for (channel in notificationManager.notificationChannels) {
                if (!isFullyEnabled(channel, notificationManager)) return false
            }
        }
        return true
    }

    private fun areChannelFullyEnabled(notificationManager: NotificationManagerCompat): Boolean {
        // Below API 26 there are no channels, so the result is true; an empty channel list also
        // gives true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            for (channel in notificationManager.notificationChannels) {
                if (!isFullyEnabled(channel, notificationManager)) return false
            }
        }
        return true
    }

    /**
     * A channel counts as disabled if its importance is IMPORTANCE_NONE or, from API 28, if its
     * group is blocked.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    private fun isFullyEnabled(notificationChannel: NotificationChannel, notificationManager: NotificationManagerCompat): Boolean {
        if (notificationChannel.importance == NotificationManager.IMPORTANCE_NONE) {
            // The channel's own importance is NotificationManager.IMPORTANCE_NONE
            return false
        }
        // Check whether the channel belongs to a blocked group
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Group blocking only exists from API 28, so earlier versions skip this check.
            val group = notificationManager.getNotificationChannelGroup(notificationChannel.group)
            if (group != null && group.isBlocked) {
                return false
            }
        }

        return true
    }

}
