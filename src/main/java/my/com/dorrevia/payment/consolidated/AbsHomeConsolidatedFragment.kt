package my.com.dorrevia.payment.consolidated

import android.view.View
import androidx.fragment.app.activityViewModels
import dagger.hilt.android.AndroidEntryPoint

/**
 * Base of the consolidated screen's pages (scan, pay, receive). Each page names its type, may
 * offer a view for the title's top padding, and shares the activity's view model.
 */
@AndroidEntryPoint
abstract class AbsHomeConsolidatedFragment : Hilt_AbsHomeConsolidatedFragment() {

    val actVm: HomeConsolidatedScanViewModel by activityViewModels()

    abstract fun getType(): String

    open fun getViewForTopPadding(): View? = null

    open fun afterOnResume() {
    }

    open fun handleFragmentEvent(event: HomeConsolidatedFragmentEvent) {
    }

    override fun onResume() {
        super.onResume()
        afterOnResume()
    }
}
