/*
 * Pushes CleverTap events for the DuitNow reload flow. Each method builds a fresh map of fixed
 * attributes and pushes it through the default CleverTap instance. Events share a few names and
 * are told apart only by their attributes: "click" events differ by clickName, and the two
 * "reloadChannelView" events differ by pageView. The education page events use appModule "reload",
 * while the bank list and pop-up events use "reloadEwallet".
 */
package my.com.dorrevia.funding.reload.homeentry.bank.tracker

import android.content.Context

import com.clevertap.android.sdk.CleverTapAPI

import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.internal.putIfNonNull

object DuitNowReloadCtTracker {

  /**
   * Read again from the client on every access, so no Context is held by this object.
   */
  private val context: Context
    get() = ClientHelper.getClient().context

  fun onDuitNowBankListView() {
    HashMap<String, Any>().apply {
      putIfNonNull("appModule", "reloadEwallet")
      putIfNonNull("pageView", "reloadChannel")
    }.also {
      // If getDefaultInstance returns null, the event is dropped without any error.
      CleverTapAPI.getDefaultInstance(context)?.pushEvent("reloadChannelView", it)
    }
  }

  /**
   * Fired when the user chooses to stay on the page in the confirmation pop-up.
   */
  fun onDuitNowConfirmationNegativeClicked() {
    HashMap<String, Any>().apply {
      putIfNonNull("appModule", "reloadEwallet")
      putIfNonNull("pageView", "reloadPopUp")
      putIfNonNull("clickType", "button")
      putIfNonNull("clickName", "remainOnPage")
    }.also {
      CleverTapAPI.getDefaultInstance(context)?.pushEvent("click", it)
    }
  }

  /**
   * Same pop-up as the negative click, and only clickName tells the two apart.
   */
  fun onDuitNowConfirmationPositiveClicked() {
    HashMap<String, Any>().apply {
      putIfNonNull("appModule", "reloadEwallet")
      putIfNonNull("pageView", "reloadPopUp")
      putIfNonNull("clickType", "button")
      putIfNonNull("clickName", "redirectEntryPoint")
    }.also {
      CleverTapAPI.getDefaultInstance(context)?.pushEvent("click", it)
    }
  }

  fun onDuitNowGuideClicked() {
    HashMap<String, Any>().apply {
      putIfNonNull("appModule", "reload")
      putIfNonNull("clickType", "button")
      putIfNonNull("clickName", "youTubeRedirection")
      putIfNonNull("pageType", "native")
      putIfNonNull("pageView", "duitNowTransferEducation")
    }.also {
      CleverTapAPI.getDefaultInstance(context)?.pushEvent("click", it)
    }
  }

  fun onDuitNowIdCopyClicked() {
    HashMap<String, Any>().apply {
      putIfNonNull("appModule", "reload")
      putIfNonNull("clickType", "button")
      putIfNonNull("clickName", "copy")
      putIfNonNull("pageType", "native")
      putIfNonNull("pageView", "duitNowTransferEducation")
    }.also {
      CleverTapAPI.getDefaultInstance(context)?.pushEvent("click", it)
    }
  }

  /**
   * Only this event carries a caller-supplied value.
   */
  fun onDuitNowReloadBankClicked(bicCode: String?) {
    HashMap<String, Any>().apply {
      putIfNonNull("appModule", "reloadEwallet")
      putIfNonNull("clickType", "url")
      putIfNonNull("clickName", "bicCode")
      putIfNonNull("pageType", "native")
      putIfNonNull("pageView", "reloadChannel")
      // When bicCode is null the key is left out, while the fixed attributes are always present.
      putIfNonNull("bicCode", bicCode)
    }.also {
      CleverTapAPI.getDefaultInstance(context)?.pushEvent("click", it)
    }
  }

  /**
   * Same event name as the bank list view, but pageView is reloadPopUp instead of reloadChannel.
   */
  fun onDuitNowReloadConfirmationView() {
    HashMap<String, Any>().apply {
      putIfNonNull("appModule", "reloadEwallet")
      putIfNonNull("pageView", "reloadPopUp")
    }.also {
      CleverTapAPI.getDefaultInstance(context)?.pushEvent("reloadChannelView", it)
    }
  }

  fun onDuitNowReloadNowClicked() {
    HashMap<String, Any>().apply {
      putIfNonNull("appModule", "reload")
      putIfNonNull("clickType", "button")
      putIfNonNull("clickName", "reloadNow")
      putIfNonNull("pageType", "native")
      putIfNonNull("pageView", "duitNowTransferEducation")
    }.also {
      CleverTapAPI.getDefaultInstance(context)?.pushEvent("click", it)
    }
  }

  fun onDuitNowReloadTabClicked() {
    HashMap<String, Any>().apply {
      putIfNonNull("appModule", "reload")
      putIfNonNull("clickType", "tab")
      putIfNonNull("clickName", "duitNowTransfer")
      putIfNonNull("pageType", "native")
      putIfNonNull("pageView", "duitNowTransferEducation")
    }.also {
      CleverTapAPI.getDefaultInstance(context)?.pushEvent("click", it)
    }
  }
}
