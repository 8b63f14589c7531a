/*
 * Shows a one-time, non-cancelable coach-mark dialog that highlights a target view and introduces
 * paying abroad. Callers go through showCoachMarkIfNeeded, which reads a stored boolean flag and
 * shows the dialog only while that flag is still true. Each of the two buttons clears the flag,
 * logs a click event and dismisses the dialog; the "learn more" button opens a web page first.
 * Texts come from the I18n holder and click events go through the Tracker holder, and both are
 * created once in onViewCreated.
 */
package my.com.dorrevia.payment.tpa

import my.com.dorrevia.common.aliservice.storage.KeyValueStore
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.urls.CdpActionType
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.coachmark.BasePunchHoleDialog
import my.com.dorrevia.common.coachmark.PunchHoleLayout
import my.com.dorrevia.common.internal.onThrottleClick
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.common.router.WebViewMicroApp
import my.com.dorrevia.common.viewbinding.FragmentViewBinding
import my.com.dorrevia.payment.R
import my.com.dorrevia.payment.databinding.DialogTpaPaymentSwipeUpCoachMarkBinding

class TpaPaymentSwipeUpCoachMark : BasePunchHoleDialog(R.layout.dialog_tpa_payment_swipe_up_coach_mark) {

    companion object {

        fun showCoachMarkIfNeeded(fragmentActivity: FragmentActivity) {
            // The flag defaults to true when nothing is stored, so the dialog keeps appearing on
            // each call until a button has written false under this same key.
            val isFristEnter = KeyValueStore.getBoolean(fragmentActivity,"is_first_enter_gn",true)
            if (isFristEnter) {
                TpaPaymentSwipeUpCoachMark().show(fragmentActivity.supportFragmentManager, null)
            }
        }
    }

    private fun saveCoachMarkShown() {
        KeyValueStore.putBoolean(requireActivity(),"is_first_enter_gn",false)
    }

    override fun getStatusBarColor(): Int {
        // The hex literal is larger than Int.MAX_VALUE, so Kotlin types it as Long; toInt keeps
        // its low 32 bits as the color int.
        return 0xFF03326C.toInt()
    }

    override fun initFirstTarget() {
        // The punch hole is cut around the first view in the inherited targetViews.
        binding.root.setPunchTarget(
            PunchHoleLayout.Target(view = targetViews.first()),
        )
    }

    private val binding by FragmentViewBinding(DialogTpaPaymentSwipeUpCoachMarkBinding::class.java, this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Back presses and outside taps cannot close the dialog, so within this class the shown
        // flag is cleared only through the two buttons.
        setCancelable(false)

        val i18n = I18n()
        val tracker = Tracker()

        binding.txtGuideTitle.text = i18n.title
        binding.txtGuideMessage.text = i18n.msg
        binding.btnLearnMore.text = i18n.btnLearnMore
        binding.btnGotIt.text = i18n.btnGotIt

        binding.btnLearnMore.onThrottleClick {
            WebViewMicroApp.start(requireActivity(), CdpActionType.TPA_LEARN_MORE)
            // The flag is written before dismiss, while the fragment is still attached, because
            // requireActivity throws when there is no attached activity.
            saveCoachMarkShown()
            tracker.onLearnMoreClick()
            this.dismiss()
        }
        binding.btnGotIt.onThrottleClick {
            saveCoachMarkShown()
            tracker.onGotItClick()
            this.dismiss()
        }
    }

    class I18n {
        /**
         * Each text is resolved once, when I18n is constructed, with the quoted English string as
         * the fallback for its translation key.
         */
        val title = kotlin.run {"tpa_ppu_.tips_dialog.title".translate("New paying abroad feature is here!")}
        val msg = kotlin.run {"tpa_ppu_.tips_dialog.body_text".translate("Want to pay overseas with SamplePay?\\nYou can do it now!")}
        val btnLearnMore = kotlin.run {"tpa_ppu_.tips_dialog.learn_more".translate("Learn more")}
        val btnGotIt = kotlin.run {"tpa_ppu_.tips_dialog.got_it".translate("Got it")}
    }

    class Tracker {
        fun onLearnMoreClick() {
            // The Tracker instance itself is passed as the source of the click event.
            EventTrack.spmClick(this, "TNGAPP.PAY.MAIN.GnEduLearnMoreBtn", "clicked")
        }

        fun onGotItClick() {
            EventTrack.spmClick(this, "TNGAPP.PAY.MAIN.GnEduGotItBtn", "clicked")
        }
    }
}
