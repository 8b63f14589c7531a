/*
 * Shows a coach-mark overlay whose punch-hole layout cuts a hole around the first of targetViews
 * and fills its texts from CBREntryI18n. A throttled OK tap writes false under key, posts
 * CLOSE_POPUP to the activity-scoped CBRCoachMarkViewModel so the host activity can react, then
 * dismisses.
 */
package my.com.dorrevia.funding.cbr.common.ui

import my.com.dorrevia.common.aliservice.storage.KeyValueStore
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import my.com.dorrevia.common.aliservice.amcs.fixDuitnowCoachmarkEmergency
import my.com.dorrevia.common.coachmark.BasePunchHoleDialog
import my.com.dorrevia.common.coachmark.PunchHoleLayout
import my.com.dorrevia.common.internal.ViewUtils
import my.com.dorrevia.common.viewbinding.viewBinding
import my.com.dorrevia.ewallet.library.utils.TngDensityUtil
import my.com.dorrevia.funding.R
import my.com.dorrevia.funding.cbr.common.data.NetworkPopupEvent
import my.com.dorrevia.funding.cbr.common.viewmodel.CBRCoachMarkViewModel
import my.com.dorrevia.funding.cbr.i18n.CBREntryI18n
import my.com.dorrevia.funding.databinding.FundViewCbrGuideDialogBinding

/**
 * Coach mark that cuts a hole around the first target view; key names the stored flag that is set
 * to false once the user taps OK. The default key gives the no-argument constructor the system uses
 * to recreate the dialog, which BaseCoachMarkDialog then dismisses.
 */
class CBRCoachMarkDialog(private val key: String = "") :
    BasePunchHoleDialog(R.layout.fund_view_cbr_guide_dialog) {
    private val binding by viewBinding(FundViewCbrGuideDialogBinding::bind)
    /**
     * Scoped to the activity, so the host reads the same instance that receives the close event.
     */
    private val viewModel by activityViewModels<CBRCoachMarkViewModel>()
    override fun getStatusBarColor(): Int {
        return -16567700
    }

    val i18n = CBREntryI18n()
    private fun initI18n() {
        binding.tvTitle.text = i18n.coachMarkTitle
        binding.tvMessage.text = i18n.coachMarkMessage
        binding.btnOk.text = i18n.coachMarkBtn
    }

    override fun initFirstTarget() {
        // The same zero-dp value is reused for all four Offset sides, so only the 5dp argument
        // changes the hole's geometry.
        val d0 = TngDensityUtil.dp2px(0f)
        binding.punchHoleLayout.setPunchTarget(
            PunchHoleLayout.Target(
                targetViews.first(),
                TngDensityUtil.dp2px(5f),
                PunchHoleLayout.Target.Offset(d0, d0, d0, d0),
                fixDuitnowCoachmarkEmergency.not()
            )
        )
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after super.onViewCreated so the binding has a view to bind to.
        initI18n()
        // The throttled listener keeps rapid repeat taps from writing the flag and posting the
        // event more than once.
        ViewUtils.onThrottleClick(binding.btnOk) {
            KeyValueStore.putBoolean(key, false)
            viewModel.setPopEvent(NetworkPopupEvent.CLOSE_POPUP)
            // Allowing state loss keeps the dismiss from throwing if the activity has already
            // saved its state.
            dismissAllowingStateLoss()
        }
    }
}
