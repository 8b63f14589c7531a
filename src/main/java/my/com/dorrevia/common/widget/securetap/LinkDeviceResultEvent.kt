/*
 * Lists the link-device results as Parcelable singletons, so a result can travel in a Bundle and
 * be matched exhaustively.
 */
package my.com.dorrevia.common.widget.securetap

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class LinkDeviceResultEvent : Parcelable {
    @Parcelize
    object NegativeClick : LinkDeviceResultEvent()
    
    @Parcelize
    object PositiveClick : LinkDeviceResultEvent()
    
    @Parcelize
    object ForgotPwdEvent : LinkDeviceResultEvent()
}
