/*
 * Shows a pay tip with a title, a message and a got-it button, whose labels come from translate. A
 * tracker is built lazily from the host activity and the EXTRA_IS_NEW_CARD_SCREEN argument. It is
 * added to pageTrackerObserver in onCreate, and its got-it event fires before the dialog dismisses
 * on a throttled click.
 */
package my.com.dorrevia.funding.reload.homeentry.addcard.ui.dialog

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import kotlin.LazyThreadSafetyMode
import my.com.dorrevia.common.internal.onThrottleClick
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.common.view.BaseDialogFragment
import my.com.dorrevia.common.viewbinding.viewBinding
import my.com.dorrevia.funding.R
import my.com.dorrevia.funding.databinding.FundDialogPpuTipBinding
import my.com.dorrevia.funding.reload.homeentry.addcard.tracker.PpuTipDialogTracker

@StabilityInferred(parameters = 0)
class PpuTipDialog : BaseDialogFragment(R.layout.fund_dialog_ppu_tip) {

    private val binding: FundDialogPpuTipBinding by viewBinding(FundDialogPpuTipBinding::bind)

    /**
     * NONE skips locking, since the first access happens in onCreate on the main thread. When the
     * arguments bundle is missing, the flag falls back to false.
     */
    private val tracker: PpuTipDialogTracker by lazy(LazyThreadSafetyMode.NONE) {
        PpuTipDialogTracker(
            activity,
            arguments?.getBoolean(EXTRA_IS_NEW_CARD_SCREEN) ?: false
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Adding the tracker here forces the lazy block, and onCreate comes after attach, so
        // activity is set when it is read.
        this.pageTrackerObserver.add(tracker)
        // setStyle is called in onCreate because it must run before the dialog is created to take
        // effect.
        setStyle(STYLE_NO_FRAME, my.com.dorrevia.common.R.style.Common_Dialog_Transparent)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvTitle.text = translate("reload.orc.lable.pay", R.string.fund_ppu_dialog_title)
        binding.tvMsg.text = translate("reload.orc.lable.pay_without", R.string.fund_ppu_dialog_msg)
        binding.tvGotIt.text = translate("reload.bind.tip.got_it", R.string.fund_got_it)
        // The tracker call comes before dismiss, so the click is recorded before the dialog goes
        // away.
        binding.tvGotIt.onThrottleClick {
            tracker.onGotItClick()
            dismiss()
        }
    }
}
