/*
 * Answers a web page's request for the device contact list, from either the annotated action or
 * the container's exec entry. Both entries log the event and validate their input. They then hand
 * an Activity and whichever callback they own to checkPermission, which asks for READ_CONTACTS. A
 * grant sends a JSON built from ContactUtils.loadContacts with userAccess true. A denial sends
 * userAccess false and, when the system would no longer show a rationale, also opens a dialog
 * leading to the app's settings page.
 */
package my.com.dorrevia.funding.bridge

import android.app.Activity
import androidx.core.app.ActivityCompat
import app.dialog.DialogHelper
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingApiContext
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingCallback
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingRequest
import com.alibaba.ariver.engine.api.bridge.model.ApiContext
import com.alibaba.ariver.kernel.api.annotation.ActionFilter
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import my.com.dorrevia.apt.annnotations.JsBridgeCommand
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.TopActivityProvider
import my.com.dorrevia.common.h5.bridge.BaseBridge
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.navigateTngAppDetailPage
import my.com.dorrevia.common.view.PermissionListener
import my.com.dorrevia.common.view.RuntimePermissions
import my.com.dorrevia.funding.R
import my.com.dorrevia.funding.transfers.utils.ContactUtils
import my.com.dorrevia.webView.bridge.TngdBridgeCallback
import org.jetbrains.annotations.VisibleForTesting

@JsBridgeCommand(name = TngdGetContactListBridge.EVENT_GET_CONTACT_LIST)
class TngdGetContactListBridge : BaseBridge() {

    companion object {
        /**
         * Command name shared by the JsBridgeCommand registration and the ActionFilter, so both
         * entry points answer the same JS call.
         */
        const val EVENT_GET_CONTACT_LIST = "tngdGetContactList"
    }

    @ActionFilter(EVENT_GET_CONTACT_LIST)
    fun tngdGetContactList(
        @BindingApiContext apiContext: ApiContext?,
        @BindingCallback callback: BridgeCallback?,
        @BindingRequest param: JSONObject?) {
        // 事件上报
        logEvent(EVENT_GET_CONTACT_LIST)
        // The checks short-circuit, so the activity and param checks run only after the callback
        // passes; here those two checks get null rather than the callback.
        if (!isCallBackValid(callback) || !isActivityValid(apiContext, null) || !isParamValid(param, null)) {
            return
        }
        // Only the BridgeCallback slot is filled for this entry; the TngdBridgeCallback slot stays
        // null, so checkPermission answers through command alone.
        checkPermission(apiContext!!.activity, callback, null)
    }

    override fun exec(params: JSONObject, callback: TngdBridgeCallback?) {
        // 事件上报
        logEvent(EVENT_GET_CONTACT_LIST)
        if (!isCallBackValid(callback) || !isParamValid(params, null)) {
            return
        }
        // This entry has no ApiContext, so the Activity comes from the top-activity provider; if
        // that is null, checkPermission does nothing and no response is sent.
        val activity = TopActivityProvider.getInstance().getTopActivity()
        checkPermission(activity, null, callback!!)
    }

    /**
     * Both callers pass exactly one non-null callback, and each listener branch sends to whichever
     * is set. With a null activity no permission request is made and nothing is sent back.
     */
    @VisibleForTesting
    fun checkPermission(
        activity: Activity?,
        command: BridgeCallback?,
        tngCallback: TngdBridgeCallback?
    ) {
        LogUtils.i("TngdGetContactListBridge checkPermission")
        activity?.let {
            RuntimePermissions.compatRequestPermissions(
                it,
                arrayOf(android.Manifest.permission.READ_CONTACTS),
                object : PermissionListener {
                    override fun onAllGranted() {
                        val result = sendContactListSuccess()
                        LogUtils.i("TngdGetContactListBridge onAllGranted $result")
                        command?.sendJSONResponse(result)
                        tngCallback?.sendJSONResponse(result)
                    }

                    override fun onDeniedOccur(
                        granted: Array<String>,
                        denied: Array<String>,
                        permanentDenied: Array<String>) {
                        // shouldShowRequestPermissionRationale returns false once the user has
                        // chosen not to be asked again, so the settings dialog appears only then;
                        // an ordinary denial just gets the failed result.
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(
                            activity,
                            android.Manifest.permission.READ_CONTACTS)) {
                            initPermissionDeniedError(activity)
                        }
                        val result = sendContactListFailed()
                        LogUtils.i("TngdGetContactListBridge sendContactListFailed $result")
                        command?.sendJSONResponse(result)
                        tngCallback?.sendJSONResponse(result)
                    }
                })
        }
    }

    @VisibleForTesting
    fun sendContactListSuccess(): JSONObject {
        // Uses the application context from ClientHelper, not the requesting Activity; the loaded
        // list becomes data.contacts in the response.
        val data = ContactUtils.loadContacts(ClientHelper.getClient().context, null)
        val contactResult = ContactResult()
        contactResult.success = true
        val dataObj = ContactResult.ContactData()
        dataObj.userAccess = true
        dataObj.contacts = data
        contactResult.data = dataObj
        // Serialising with fastjson and parsing back turns the bean into a JSONObject the
        // callbacks accept, e.g. {success:true,data:{userAccess:true,contacts:[...]}}.
        return JSON.parseObject(JSON.toJSONString(contactResult))
    }

    @VisibleForTesting
    fun sendContactListFailed(): JSONObject {
        val contactResult = ContactResult()
        // Denial still reports success true; the page tells refusal apart by data.userAccess being
        // false, with contacts left unset.
        contactResult.success = true
        val dataObj = ContactResult.ContactData()
        dataObj.userAccess = false
        contactResult.data = dataObj
        return JSON.parseObject(JSON.toJSONString(contactResult))
    }

    /**
     * The positive button opens the app's detail page so the user can grant the permission by
     * hand; the cancel button has no action. Each text pairs a translation key with a local string
     * resource.
     */
    private fun initPermissionDeniedError(activity: Activity) {
        DialogHelper.show(
            activity,
            translate("transfer.contact_permission.title",
                my.com.dorrevia.funding.R.string.contacts_permission_dialog_title),
            translate("transfer.contact_permission.message",
                my.com.dorrevia.funding.R.string.contacts_permission_dialog_message),
            translate("transfer.contact_permission.ok",
                my.com.dorrevia.common.R.string.common_btn_settings),
            translate("transfer.contact_permission.cancel",
                my.com.dorrevia.common.R.string.common_btn_cancel),
            { _, _ -> activity.navigateTngAppDetailPage() }, null,
            false)
    }
}
