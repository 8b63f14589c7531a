/*
 * Contract to open edit profile with an optional enrollment skip, a settable listener, and an
 * optional Boolean result callback.
 */
package my.com.dorrevia.user

import android.app.Activity
import my.com.dorrevia.common.component.IPrototype

interface IEditProfileFlow : IPrototype {
    fun setListener(listener: EditProfileFlowListener)

    fun openEditProfile(
        act: Activity,
        skipEnroll: Boolean,
        isPageNavigated: ((Boolean) -> Unit)? = null
    )
}
