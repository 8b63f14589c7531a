/*
 * Gives H5 pages bank card OCR scanning and a switch query, and returns scan results later over
 * EventBus. OCRopen stores the page's callback and then opens either the scanner or, without
 * camera permission, a permission transition screen. While the bridge is registered, each
 * OcrResultEvent answers the stored callback. Finalizing unregisters the bridge and clears the
 * callback.
 */
package my.com.dorrevia.ewallet.h5.bridge

import android.Manifest
import android.content.Intent

import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingApiContext
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingCallback
import com.alibaba.ariver.engine.api.bridge.model.ApiContext
import com.alibaba.ariver.kernel.api.annotation.ActionFilter
import com.alibaba.fastjson.JSONObject
import com.iap.ac.android.gradient.b1.c

import my.com.dorrevia.common.h5.bridge.BaseBridge
import my.com.dorrevia.ewallet.biz.ocr.OcrScannerActivity
import my.com.dorrevia.ewallet.biz.ocr.PermissionTransitionPeriodActivity
import my.com.dorrevia.ewallet.event.OcrResultEvent
import my.com.dorrevia.ewallet.lib.commonbiz.Permission

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 *OCR
 */
class OCRBridge : BaseBridge() {
  private var bridgeCallback: BridgeCallback? = null

  companion object {
    /**
     * 银行卡
     */
    const val EVENT_OCR_OPEN = "OCRopen"

    /**
     * ocr灰度开关
     */
    const val EVENT_OCR_SWITCH = "OCRswitch"
    const val TAG = "OCRBridge"
  }

  @ActionFilter
  fun OCRopen(@BindingApiContext apiContext: ApiContext, @BindingCallback callback: BridgeCallback?): Unit {
    logEvent(EVENT_OCR_OPEN)
    // Each call replaces the earlier callback, so results go only to the latest caller.
    bridgeCallback = callback
    if (!isActivityValid(apiContext, null)) {
      return
    }
    var activity = apiContext!!.activity!!
    if (!Permission.hasPermission(activity, Manifest.permission.CAMERA)) {
      // When camera permission is missing, the scanner is not started here.
      activity.startActivity(Intent(activity, PermissionTransitionPeriodActivity::class.java))
    } else {
      OcrScannerActivity.startActivity(activity, OcrScannerActivity.BIZ_BANKCARD, true)

    }
  }

  @ActionFilter
  fun OCRswitch(@BindingApiContext apiContext: ApiContext?, @BindingCallback callback: BridgeCallback?): Unit {
    logEvent(EVENT_OCR_SWITCH)
    if (!isCallBackValid(callback)) {
      return
    }
    val grayStatus = c.getOcrGrayScaleStatus()
    val obj = JSONObject()
    // The status is sent in its string form under returnValue.
    obj["returnValue"] = grayStatus.toString()
    callback?.sendJSONResponse(obj)
  }

  override fun onInitialized() {
    // The check avoids registering twice, which EventBus rejects with an exception.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this)
    }
    super.onInitialized()
  }

  /**
   * The subscription is sticky, so a result posted before registration is still delivered on the
   * main thread.
   */
  @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
  fun onEventBusReceive(ocrResultEvent: OcrResultEvent?) {
    if(ocrResultEvent != null && bridgeCallback != null){
      debugLog("OCRBridge ocr ok")
      val obj = JSONObject()
      obj.put("returnValue",ocrResultEvent.result)
      bridgeCallback!!.sendJSONResponse(obj)
    }

  }

  override fun onFinalized() {
    EventBus.getDefault().unregister(this)
    // Once the callback is cleared, the null check above skips any later events.
    bridgeCallback = null
    super.onFinalized()
  }
}
