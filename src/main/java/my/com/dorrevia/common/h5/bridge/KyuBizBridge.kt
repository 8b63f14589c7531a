/*
 * Handles two bridge actions from an alert web page, sharing one handler that finishes the hosting
 * activity. alertDisplay logs a monitoring event with the page URL, adds the current account id to
 * a set in private preferences, and cancels any queued finish. alertClose replaces any queued
 * finish with a new one carrying the app context. As a result, a display that arrives after a
 * close has been queued but not yet handled keeps the page open.
 */
package my.com.dorrevia.common.h5.bridge

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import com.alibaba.ariver.app.api.Page
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingApiContext
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingCallback
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingNode
import com.alibaba.ariver.engine.api.bridge.model.ApiContext
import com.alibaba.ariver.kernel.api.annotation.ActionFilter
import com.alipay.iap.android.common.log.MonitorWrapper
import my.com.dorrevia.common.aliservice.storage.StorageHelper
import my.com.dorrevia.common.util.LogUtil

class KyuBizBridge : BaseBridge() {

  /**
   * Created with no looper argument, so it runs on the looper of the thread that builds this
   * bridge, and the finish happens on that thread.
   */
  private val mHandler = object : Handler() {
    override fun handleMessage(msg: Message) {
      when (msg.what) {
        FINISH_ACTIVITY -> {
          debugLog("KYU FINISH_ACTIVITY")
          // The object is whatever alertClose passed as the app context. If it is not an Activity,
          // the message is dropped and nothing is finished.
          if (msg.obj !is Activity) {
            return
          }
          val activity = msg.obj as Activity
          // Skipping an activity that is already finishing avoids calling finish on it twice.
          if (!activity.isFinishing) {
            activity.finish()
            debugLog("KYU FINISH_ACTIVITY Done")
          }
        }
        else -> super.handleMessage(msg)
      }
    }
  }

  companion object {
    const val EVENT_KYU_ALERT_DISPLAY = "alertDisplay"
    const val EVENT_KYU_ALERT_CLOSE = "alertClose"
    private const val TRANSPARENT_SETTINGS_JS_DOCUMENT =
        "javascript:document.getElementsByTagName('body')[0].style.background='rgba(0,0,0,0.3)'"
    private const val FINISH_ACTIVITY = 1000
    private const val H5_LOADING_MAX_WAITING_MILLIS = 8000L  //H5 页面最长等待时间
    /**
     * The preferences file name, and below it the key of a string set of account ids.
     */
    const val KYU_SP = "KYU_SP"
    const val EXIT_ADD_CARD_KYU = "EXIT_ADD_CARD_KYU"
  }

  /**
   * Adds the stored "accountId" to the set. An empty id returns without writing, and an id already
   * present leaves the set unchanged.
   */
  private fun saveKyuSP(context: Context) {
    val userId = StorageHelper.getString(context, "accountId")
    if (TextUtils.isEmpty(userId)) {
      return
    }
    try {
      val preferences = context.getSharedPreferences(KYU_SP, Context.MODE_PRIVATE)
      // The set returned by getStringSet is copied before it is changed and written back. The
      // Android docs say this returned set must not be modified.
      val e = HashSet<String>(preferences.getStringSet(EXIT_ADD_CARD_KYU, HashSet<String>()) ?: HashSet<String>())
      e?.add(userId)
      LogUtil.d("KYU Save saveKyuSP")
      val editor = preferences.edit()
      editor.putStringSet(EXIT_ADD_CARD_KYU, e)
      editor.apply()
    } catch (e: ClassCastException) {
      // This is raised when the key already holds a value that is not a string set.
      LogUtil.e("Save kyu shared preferences error. ${e.message}")
    } catch (e: Throwable) {
      LogUtil.e(e.message!!)
    }
  }

  @ActionFilter
  fun alertClose(
      @BindingApiContext apiContext: ApiContext?,
      @BindingCallback callback: BridgeCallback?,
      @BindingNode(Page::class) page: Page?
  ) {
    if (!isCallBackValid(callback)) return
    if (!isActivityValid(apiContext, callback)) return
    mHandler.removeMessages(FINISH_ACTIVITY)
    // The earlier removal keeps at most one finish message queued at a time.
    mHandler.sendMessage(mHandler.obtainMessage(FINISH_ACTIVITY, apiContext!!.appContext))
  }

  @ActionFilter
  fun alertDisplay(
    @BindingApiContext apiContext: ApiContext?,
    @BindingCallback callback: BridgeCallback?, @BindingNode(Page::class) page: Page?
  ) {
    if (!isCallBackValid(callback)) return
    if (!isActivityValid(apiContext, callback)) return
    // With a null page, nothing is logged or saved, and a queued finish is not cancelled.
    if (page != null) {
      val args = HashMap<String, String>()
      // A page with no original URI is logged with an empty url.
      val url = page.originalURI ?: ""
      args["url"] = url
      MonitorWrapper.behaviour("Alert_Web_Success", "", args)
      val context = apiContext!!.appContext
      saveKyuSP(context)
      mHandler.removeMessages(FINISH_ACTIVITY)
    }
  }
}
