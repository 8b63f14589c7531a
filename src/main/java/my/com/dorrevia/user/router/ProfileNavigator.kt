/*
 * Opens the profile screen, either plainly or with a chosen section, and forwards PIN verification
 * and space-info lookups to UserRouter and ProfileCdpRepository.
 */
package my.com.dorrevia.user.router

import android.content.Context
import my.com.dorrevia.common.internal.navigateTo
import my.com.dorrevia.user.IProfileNavigator
import my.com.dorrevia.user.ProfileSection
import my.com.dorrevia.user.model.ProfileCdpRepository
import my.com.dorrevia.user.view.UserProfileActivity

class ProfileNavigator : AbsUserNavigator(), IProfileNavigator {
  override val url: String
          get() = "tngdwallet://client/dl/profile"

  /**
   * Because this returns false, navigateToProfile opens UserProfileActivity directly and the url
   * is never dispatched.
   */
  override fun needDeepLink(): Boolean = false

  /**
   * The map is ignored; the activity opens without extras.
   */
  override fun navigatorByClass(context: Context, map: Map<String, String>) {
    context.navigateTo(UserProfileActivity::class.java)
  }

  override fun navigateToProfile(context: Context) = navigate(context, emptyMap())

  override fun navigateToProfileSecurity(context: Context, tab: ProfileSection) {
    // Skips navigate and passes the section as the "profile_select_tab" extra.
    context.navigateTo(UserProfileActivity::class.java){
      it.putExtra("profile_select_tab", tab)
    }
  }

  override fun navigateToPinVerify(context: Context) {
    UserRouter.navigateToPinVerify(context, "INTENT_HOME_CHANGE_PIN")
  }

  override fun getProfileSpaceInfo(success: (Int) -> Unit, fail: ((errorCode: String, errorMessage: String) -> Unit)?) {
    ProfileCdpRepository.getProfileSpaceInfo(success, fail)
  }
}
