/*
 * Lets a web page pick one phone contact and get back its number as {"phone": ...}. Both entry
 * points lead into checkPermission: getContact passes its BridgeCallback, and exec passes a
 * TngdBridgeCallback. checkPermission requests READ_CONTACTS. When the permission is granted,
 * callContact opens the system picker limited to phone entries. The picker result goes through
 * getSingleMobileNumber, and the response is sent to whichever callback is non-null. When the
 * permission is denied and no rationale should be shown, a dialog offers to open the app settings
 * page.
 */
package my.com.dorrevia.common.h5.bridge

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.provider.ContactsContract
import androidx.annotation.VisibleForTesting
import androidx.core.app.ActivityCompat
import app.dialog.DialogClickEvent
import app.dialog.DialogHandle
import app.dialog.DialogHelper
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingApiContext
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingCallback
import com.alibaba.ariver.engine.api.bridge.model.ApiContext
import com.alibaba.ariver.kernel.api.annotation.ActionFilter
import com.alibaba.fastjson.JSONObject
import my.com.dorrevia.apt.annnotations.JsBridgeCommand
import my.com.dorrevia.common.R
import my.com.dorrevia.common.TopActivityProvider
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.navigateTngAppDetailPage
import my.com.dorrevia.common.view.PermissionListener
import my.com.dorrevia.common.view.RuntimePermissions
import my.com.dorrevia.ewallet.library.utils.IOUtils
import my.com.dorrevia.webView.bridge.TngdBridgeCallback
import activityresult.ActivityResultHelper

/**
 * 通讯录联系人
 */
@JsBridgeCommand(name = ContactBridge.EVENT_CONTACT)
class ContactBridge : BaseBridge() {

    /**
     * EVENT_CONTACT is the bridge command name; the other four are translation keys, each paired
     * with a string resource fallback in initPermissionDeniedError.
     */
    companion object {
        const val EVENT_CONTACT = "getContact"
        const val TRANSFER_CONTACT_PERMISSION_TITLE = "transfer.contact_permission.title"
        const val TRANSFER_CONTACT_PERMISSION_MESSAGE = "transfer.contact_permission.message"
        const val TRANSFER_CONTACT_PERMISSION_OK = "transfer.contact_permission.ok"
        const val TRANSFER_CONTACT_PERMISSION_CANCEL = "transfer.contact_permission.cancel"
    }

    /**
     * The event is logged before validation, so it is logged even for rejected calls. The null
     * third argument means only the BridgeCallback receives the result.
     */
    @ActionFilter()
    fun getContact(
            @BindingApiContext apiContext: ApiContext?,
            @BindingCallback callback: BridgeCallback?) {
        logEvent(EVENT_CONTACT)
        if (!isCallBackValid(callback)||!isActivityValid(apiContext, callback)) {
            return
        }
        // 检测检测权限是否授予
        checkPermission(apiContext?.activity, callback, null)
    }

    /**
     * The result handler ignores the result code; a cancelled pick usually gives null data, which
     * getSingleMobileNumber turns into an empty "phone" value.
     */
    private fun callContact(activity:Activity,callback: BridgeCallback?,jsCallback: TngdBridgeCallback?) {
        val result = JSONObject()
        val intent = Intent(Intent.ACTION_PICK)
        intent.type = ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE
        ActivityResultHelper.from(activity).startForResult(intent) { code: Int, data: Intent? ->
            result.put("phone", getSingleMobileNumber(activity, data))
            callback?.sendJSONResponse(result)
            jsCallback?.sendJSONResponse(result)
        }
    }

    /**
     * No ApiContext exists here, so the top activity is used and the BridgeCallback slot is null.
     */
    override fun exec(params: JSONObject, callback: TngdBridgeCallback?) {
        // 检测检测权限是否授予
        checkPermission(TopActivityProvider.getInstance().getTopActivity(), null, callback)
    }

    @VisibleForTesting
    fun checkPermission(activity:Activity?, callback: BridgeCallback?, tngCallback: TngdBridgeCallback?) {
        // The top activity is the fallback; if both it and the argument are null, the `!!` below
        // throws before any permission request.
        val tagActivity = activity ?: TopActivityProvider.getInstance().getTopActivity()
        LogUtils.i("TngdGetContactListBridge checkPermission")
        val permissions = RuntimePermissions
        permissions.compatRequestPermissions(tagActivity!!, arrayOf(
                Manifest.permission.READ_CONTACTS
        ), object : PermissionListener {
            override fun onAllGranted() {
                callContact(tagActivity!!, callback, tngCallback)
            }

            // Any denial ends without a response to either callback; the settings dialog appears
            // only when the system reports that no rationale should be shown.
            override fun onDeniedOccur(granted: Array<String>, denied: Array<String>, permanentDenied: Array<String>) {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(tagActivity, Manifest.permission.READ_CONTACTS)) {
                    initPermissionDeniedError(tagActivity!!)
                }
            }

        })
    }

    /**
     * The positive button opens this app's detail page in system settings, and the negative button
     * has no listener.
     */
    private fun initPermissionDeniedError(activity: Activity) {
        //展示权限弹窗
        DialogHelper.show(activity,
            translate(TRANSFER_CONTACT_PERMISSION_TITLE, R.string.contacts_permission_dialog_title),
            translate(TRANSFER_CONTACT_PERMISSION_MESSAGE, R.string.contacts_permission_dialog_message),
            translate(TRANSFER_CONTACT_PERMISSION_OK, R.string.common_btn_settings),
            translate(TRANSFER_CONTACT_PERMISSION_CANCEL, R.string.common_btn_cancel),
            { _: DialogHandle?, _: DialogClickEvent? -> navigateTngAppDetailPage(activity) },
            null, false)
    }

    /**
     * Reads the number column from the first row of the picked contact URI. It returns "" when
     * data is null, when no row is found, or when any exception occurs.
     */
    @VisibleForTesting
    fun getSingleMobileNumber(context: Context, data: Intent?): String? {
        var phoneNum: String? = ""
        if (data != null) {
            var cursor: Cursor? = null
            try {
                val uri = data.data
                val projection = arrayOf(ContactsContract.CommonDataKinds.Phone.NUMBER)
                val resolver = context.contentResolver
                // A missing URI makes `!!` throw, which the catch below turns into a tracked event
                // and an empty result.
                cursor = resolver.query(uri!!, projection, null, null, null)
                if (cursor != null && cursor.moveToFirst()) {
                    val columnIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)
                    phoneNum = cursor.getString(columnIndex)
                }
            } catch (e: Exception) {
                EventTrack.behaviour("cannot_resolve_pick_contacts_intent")
            } finally {
                // The cursor is closed in finally, so the success path and the failure path both
                // release it.
                IOUtils.closeStream(cursor)
            }
        }
        return phoneNum
    }
}
