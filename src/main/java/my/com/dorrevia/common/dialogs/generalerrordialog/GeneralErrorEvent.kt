/*
 * Two Parcelable singleton events, Retry and Close, that can be stored in a Bundle.
 */
package my.com.dorrevia.common.dialogs.generalerrordialog

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

sealed class GeneralErrorEvent : Parcelable {
    @Parcelize object Retry : GeneralErrorEvent()
    @Parcelize object Close : GeneralErrorEvent()
}
