/*
 * Declares navigation into secure-tap approval, given an in-app flag and an optional MFA request
 * id and type, and into the secure-tap auth activity.
 */
package my.com.dorrevia.user

import android.content.Context
import my.com.dorrevia.common.component.INavigator

interface ISecureTapApprovalNavigator: INavigator {
    fun navigateSecureTapApproval(context: Context,isInAppPayment:Boolean, mfaReqId: String?,type: String?)

    fun navigateSecureTapAuthActivity(context: Context)
}
