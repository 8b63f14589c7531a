/*
 * Navigation to the profile, a security section and PIN verification, plus an asynchronous profile
 * ID lookup with an optional two-string failure callback.
 */
package my.com.dorrevia.user

import android.content.Context
import my.com.dorrevia.common.component.INavigator

interface IProfileNavigator : INavigator {
    fun navigateToProfile(context: Context)
    fun navigateToProfileSecurity(context: Context, tab: ProfileSection)
    fun navigateToPinVerify(context: Context)
    fun getProfileSpaceInfo(success: (profileId: Int) -> Unit, fail: ((String, String) -> Unit)? = null)
}
