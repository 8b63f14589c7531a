/*
 * Container that returns the views a coach mark targets within a dialog fragment.
 */
package my.com.dorrevia.common.coachmark

import android.view.View
import androidx.fragment.app.DialogFragment

interface IPunchHoleCoachMarkContainer : ICoachMarkContainer {
    fun getTargetViews(fragment: DialogFragment): Array<View>
}
