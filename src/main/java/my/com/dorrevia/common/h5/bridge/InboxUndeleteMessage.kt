/*
 * Restores deleted inbox messages for a web bridge call. It reads a JSON array of message ids from
 * the request's "messageId" parameter and looks up matching entries in a JSON backup list kept in
 * storage under "inbox_backup". Each match is inserted back into the inbox content provider. The
 * reply's "success" flag is true only when the number of inserted rows equals the number of ids
 * asked for.
 */
package my.com.dorrevia.common.h5.bridge

import android.app.Activity
import android.content.ContentValues
import android.text.TextUtils
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingApiContext
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingCallback
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingRequest
import com.alibaba.ariver.engine.api.bridge.model.ApiContext
import com.alibaba.ariver.kernel.api.annotation.ActionFilter
import my.com.dorrevia.common.aliservice.storage.StorageHelper
import my.com.dorrevia.common.util.LogUtil
import my.com.dorrevia.ewallet.ui.newinbox.helper.InboxDataHelper
import my.com.dorrevia.common.util.GsonHelper
import org.json.JSONArray
import org.json.JSONException

/**
 * apiName: unDeleteInboxMessage, 恢复删除的 inbox 数据
 */
class InboxUndeleteMessage : BaseBridge() {

  companion object {
    const val INBOX_UNDELETE = "unDeleteInboxMessage"
    private const val MESSAGE_ID = "messageId"
    private const val SUCCESS = "success"
  }

  /**
   * Matches each backup entry's "count" field, read as a string, against the requested ids, and
   * returns how many entries were inserted. The inner break means one entry is inserted at most
   * once, so with ids ["5","5"] and one backup entry with count 5 the result is 1, not 2.
   */
  private fun undoDelete(mActivity: Activity, recoverIds: Array<String>): Int {
    val backupsValue = StorageHelper.getString(mActivity, "inbox_backup", "[]")
    var restoredCount = 0
    try {
      val backups = JSONArray(backupsValue)
      val len = backups.length()
      for (i in 0 until len) {
        val v = backups.optJSONObject(i)
        val id = v.optString("count")
        for (recoverId in recoverIds) {
          if (TextUtils.equals(recoverId, id)) {
            val values = ContentValues()
            values.put("title", v.optString("msgTitle"))
            values.put("Content", v.optString("messages"))
            values.put("time", v.optString("addDataTime"))
            // The id is matched as a string above but stored here as an int column.
            values.put("count", v.optInt("count"))
            values.put("msgtype", v.optInt("msgType"))
            values.put("isread", v.optInt("isRead"))
            values.put("loginId", v.optString("loginId"))
            mActivity.contentResolver.insert(InboxDataHelper.CONTENT_URI, values)
            restoredCount++
            break
          }
        }
      }
    } catch (e: JSONException) {
      // Only the JSONArray constructor can throw here, so a malformed backup string is logged and
      // the method returns zero without inserting anything.
      LogUtil.e(e)
    }
    return restoredCount

  }

  @ActionFilter
  fun unDeleteInboxMessage(@BindingApiContext apiContext: ApiContext?,
    @BindingCallback callback: BridgeCallback?, @BindingRequest param: com.alibaba.fastjson.JSONObject?) {
    logEvent(INBOX_UNDELETE)
    if (!isCallBackValid(callback)) {
      return
    }
    if (!isActivityValid(apiContext, null)) {
      return
    }
    if (!isParamValid(param, null)) {
      return
    }
    // The parameter is itself a JSON string holding an array of id strings, such as ["3","7"].
    val msgJson = param!!.getString(MESSAGE_ID)
    val ids: Array<String>? = GsonHelper.fromJson(msgJson, Array<String>::class.java)
    val restored = if (ids != null && ids.isNotEmpty()) {
      undoDelete(apiContext!!.activity!!, ids)
    } else {
      0
    }
    val result = com.alibaba.fastjson.JSONObject()
    // With a null id list, the size is null and the comparison gives false. An empty list gives 0
    // == 0, which is true.
    result[SUCCESS] = restored == ids?.size
    callback?.sendJSONResponse(result)
  }
}
