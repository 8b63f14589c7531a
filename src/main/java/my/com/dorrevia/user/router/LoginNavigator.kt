/*
 * Builds intents for the login screen and starts them from the given context, with different
 * extras for each entry point. Every entry goes through getIntent, which by default logs the
 * stored user out. getIntent also picks task flags based on whether a login screen is already in
 * the activity stack and whether the caller is the main activity. The map-based navigateToLogin
 * turns string values into one of the other entries.
 */
package my.com.dorrevia.user.router

import android.app.Activity
import android.content.Context
import android.content.Intent
import my.com.dorrevia.common.ActivityStackManager
import my.com.dorrevia.common.TopActivityProvider
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.user.ILoginNavigator
import my.com.dorrevia.user.config.UserCleverTapTracker
import my.com.dorrevia.user.model.UserInfoStorage
import my.com.dorrevia.user.view.UserLoginActivity

class LoginNavigator(val storage: UserInfoStorage = UserInfoStorage()) : ILoginNavigator {

  /**
   * With notifyLogout true, storage.logout() runs first, and the tracker's logout event is sent
   * only if storage still reports a login after that call.
   */
  fun getIntent(context: Context, notifyLogout: Boolean = true): Intent {
    if (notifyLogout) {
      storage.logout()
      if (storage.isLogin()) {
        UserCleverTapTracker.userLogout()
      }
    }

    val intent = Intent(context, UserLoginActivity::class.java)
    // Starting an activity from a context that is not an Activity requires FLAG_ACTIVITY_NEW_TASK.
    if (context !is Activity) {
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
    // If a login screen is already on the stack, CLEAR_TOP brings it forward and removes the
    // screens above it.
    if (ActivityStackManager.getInstance().hasActivity(UserLoginActivity::class.java)){
      intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
    } else {
      // The class must match exactly, so a subclass of the main activity falls to the else branch.
      // That branch asks ActivityStackManager to finish other activities, passing the caller's
      // class.
      if(context.javaClass == TopActivityProvider.getInstance().getMainActivityClass()){
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
      } else {
        ActivityStackManager.getInstance().finishOtherActivities(context.javaClass)
      }
    }
    return intent
  }

  /**
   * Only this entry lets the caller skip the logout; all other entries call getIntent with its
   * default of true.
   */
  override fun navigateToLogin(context: Context, notifyLogout: Boolean) =
          context.startActivity(getIntent(context, notifyLogout))

  override fun navigateToLoginWithUrl(
          context: Context,
          url: String,
          sourceFlag: Int?
  ) {
    val intent = getIntent(context)
    intent.putExtra("url", url)
    // sourceFlag may be null and is then stored as a null extra.
    intent.putExtra("param_flag_source", sourceFlag)
    context.startActivity(intent)
  }

  override fun navigateToLoginBySuspend(
          context: Context,
          msg: String,
          bool: Boolean
  ) {
    val intent = getIntent(context)
    intent.apply {
      putExtra("INTENT_LOGIN_SHOW_SUSPEND_MSG", msg)
      putExtra("INTENT_LOGIN_SHOW_SUSPEND_BOOL", bool)
    }
    context.startActivity(intent)
  }

  override fun navigateToLoginWithFrom(context: Context, from: String?) {
    val intent = getIntent(context)
    intent.putExtra("INTENT_FROM", from)
    context.startActivity(intent)
  }

  override fun navigateToLoginWithCleanState(context: Context) {
    val intent = getIntent(context)
    intent.putExtra("INTENT_LOGIN_CLEAR_STATE", true)
    context.startActivity(intent)
  }

  override fun navigateToLoginAndPopulateMobileNo(context: Context, countryCode: String, mobileNo: String) {
    val intent = getIntent(context)
    intent.putExtra("INTENT_LOGIN_CLEAR_STATE", true)
    intent.putExtra("INTENT_LOGIN_COUNTRY_CODE", countryCode)
    intent.putExtra("INTENT_LOGIN_MOBILE_NO", mobileNo)
    context.startActivity(intent)
  }

  override fun navigateToLoginMethodAndPopulateMobileNo(context: Context, countryCode: String, mobileNo: String) {
    val intent = getIntent(context)
    intent.putExtra("INTENT_LOGIN_TO_LOGIN_METHOD", true)
    intent.putExtra("INTENT_LOGIN_COUNTRY_CODE", countryCode)
    intent.putExtra("INTENT_LOGIN_MOBILE_NO", mobileNo)
    context.startActivity(intent)
  }

  override fun navigateToLoginMethodStatus(context: Context) {
    val intent = getIntent(context)
    intent.putExtra("INTENT_LOGIN_TO_LOGIN_METHOD", true)
    context.startActivity(intent)
  }

  /**
   * Order of precedence: a non-empty suspend message, then any "url" key, then the clean-state
   * flag, then a plain login. For example, {"url"="", "INTENT_LOGIN_CLEAR_STATE"="true"} only logs
   * and opens nothing, because the url key wins over the clean-state flag.
   */
  override fun navigateToLogin(context: Context, map: Map<String, String>) {
    val msg = map["INTENT_LOGIN_SHOW_SUSPEND_MSG"]
    val isCleanState = map["INTENT_LOGIN_CLEAR_STATE"] == "true"

    when {
      msg?.isNotEmpty() == true -> navigateToLoginBySuspend(
              context,
              msg,
              map["INTENT_LOGIN_SHOW_SUSPEND_BOOL"].toBoolean()
      )
      map.containsKey("url") -> {
        val url = map["url"]
        if (url?.isNotEmpty() == true) {
          navigateToLoginWithUrl(context, url)
        } else {
          LogUtils.d("LoginNavigator url is empty")
        }
      }
      isCleanState -> navigateToLoginWithCleanState(context)
      else -> navigateToLogin(context)
    }
  }
}
