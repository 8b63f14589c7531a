/*
 * Defines the two parcelable button-click results, primary and secondary, that the error dialogs
 * send through notifyEvent.
 */
package my.com.dorrevia.common.dialogs.mmp_error

import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import kotlinx.parcelize.Parcelize

sealed class MmpResultEvent : Parcelable {

    @Parcelize
    @StabilityInferred(parameters = 0)
    object PrimaryClick : MmpResultEvent()

    @Parcelize
    @StabilityInferred(parameters = 0)
    object SecondaryClick : MmpResultEvent()
}
