/*
 * Bottom sheet of the stronger-PIN tips, built in code as a vertical column of a title and a tips
 * text view filled from StrengthenPinHintDialogI18n.
 */
package my.com.dorrevia.common.strongerpin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import my.com.dorrevia.common.view.BaseBottomSheetDialogFragment

/**
 * The stronger-PIN tips, opened from the hint line under the PIN fields.
 */
class StrengthenPinHintBottomSheetDialog : BaseBottomSheetDialogFragment() {

    private val i18n = StrengthenPinHintDialogI18n()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            // The texts are read when the view is created, so they follow the language current at
            // that moment.
            addView(TextView(context).apply { text = i18n.title })
            addView(TextView(context).apply { text = i18n.tips })
        }
}
