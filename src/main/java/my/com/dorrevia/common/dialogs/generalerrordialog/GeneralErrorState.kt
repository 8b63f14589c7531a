/*
 * A closed set of five Parcelable singleton error kinds. Because the class is sealed, a when over
 * it needs no else branch once all five objects are matched.
 */
package my.com.dorrevia.common.dialogs.generalerrordialog

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

sealed class GeneralErrorState : Parcelable {
    @Parcelize object ConnectionWeak : GeneralErrorState()
    @Parcelize object RateLimit : GeneralErrorState()
    @Parcelize object SomethingError : GeneralErrorState()
    @Parcelize object UapError : GeneralErrorState()
    @Parcelize object UnknownError : GeneralErrorState()
}
