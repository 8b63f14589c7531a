/*
 * Overlays a coach mark that spotlights the first target view through a circular punch hole and
 * shows the localized DuitNow account guide title, message and button. Tapping the button
 * dismisses the overlay and stores ProfileDuitNowGuidePageShown as true in the key-value store.
 */
package my.com.dorrevia.user.view.dialog

import my.com.dorrevia.common.aliservice.storage.KeyValueStore

import android.os.Bundle
import android.view.View

import my.com.dorrevia.common.coachmark.BasePunchHoleDialog
import my.com.dorrevia.common.coachmark.PunchHoleLayout
import my.com.dorrevia.common.internal.ViewUtils
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.common.viewbinding.viewBinding
import my.com.dorrevia.ewallet.library.utils.TngDensityUtil
import my.com.dorrevia.user.R
import my.com.dorrevia.user.databinding.UserDialogProfileCoachMarkBinding

class UserProfileDuitnowCoachMarkDialog : BasePunchHoleDialog(R.layout.user_dialog_profile_coach_mark) {

    private val binding by viewBinding(UserDialogProfileCoachMarkBinding::bind)

    override fun getStatusBarColor(): Int {
        // Packed ARGB int; the value is negative because a set alpha byte fills the sign bit.
        return -16567700
    }

    private fun initI18n() {
        binding.txtGuideTitle.text = translate(
            "profile.duitnow_account.guide.title",
            R.string.user_profile_duitnow_guide_title
        )
        binding.txtGuideMessage.text = translate(
            "profile.duitnow_account.guide.message",
            R.string.user_profile_duitnow_guide_message
        )
        binding.btnOk.text = translate(
            "profile.duitnow_account.guide.button",
            my.com.dorrevia.common.R.string.common_btn_gotit
        )
    }

    /**
     * first() throws if the base dialog provides no target views.
     */
    override fun initFirstTarget() {
        // Zero padding on every side makes the circular hole hug the target's bounds.
        val spotlightPadding = TngDensityUtil.dp2px(0f)
        val target = PunchHoleLayout.Target(
            targetViews.first(),
            offset = PunchHoleLayout.Target.Offset(
                spotlightPadding,
                spotlightPadding,
                spotlightPadding,
                spotlightPadding
            ),
            isCircle = true
        )
        binding.punchHoleLayout.setPunchTarget(target)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must follow super.onViewCreated, because the binding needs the created view.
        initI18n()
        // The dismissal is requested before the flag is written; both happen inside the same
        // throttled click handler.
        ViewUtils.onThrottleClick(binding.btnOk) {
            dismissAllowingStateLoss()
            KeyValueStore.putBoolean("ProfileDuitNowGuidePageShown", true)
        }
    }
}
