/*
 * Session-timeout prompt built on the content-span image-tips dialog. Its OK button sends the user
 * to registration and clears the task. onViewCreated restyles the secondary button as text only
 * and stops outside taps from cancelling. The nested I18n resolves each text through translate
 * with a key and a local string resource, and it leaves the secondary text to the interface
 * default. The class is open so it can be subclassed.
 */
package my.com.dorrevia.user.view.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import my.com.dorrevia.common.R
import my.com.dorrevia.common.dialogs.AbsImageTipsDialogTracker
import my.com.dorrevia.common.dialogs.BaseImageTipsContentSpanDialog
import my.com.dorrevia.common.dialogs.ICommonImageTipsDialogI18n
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.user.router.UserRouter

open class SessionTimeOutDialog : BaseImageTipsContentSpanDialog() {

    override val layoutMode: Int
        get() = 1

    override val tracker: AbsImageTipsDialogTracker?
        get() = null

    override val imageRes: Int
        get() = R.drawable.common_img_eligibility

    override val i18n: I18n = I18n()

    override fun onPrimaryBtnClick() {
        // With a detached fragment the context is null, so the tap does nothing; this method never
        // dismisses the dialog itself.
        context?.let { context ->
            UserRouter.navigateToRegisterWithClearTask(context)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Clearing the background and setting the colour resource makes the secondary button look
        // like a link.
        binding.btnSecondary.apply {
            background = null
            setTextColor(ContextCompat.getColor(requireContext(), R.color.tngd_0064FF))
        }

        // Copying to a local val lets the nullable dialog property be smart-cast after the null
        // check.
        val dialog: Dialog? = dialog
        if (dialog != null) {
            // Only outside touches are blocked here; setCancelable is not called, so back press is
            // not prevented by this code.
            dialog.setCanceledOnTouchOutside(false)
        }

    }

    class I18n : ICommonImageTipsDialogI18n{
        override val title: String
            get() = translate("stronger_pin.prompt.session.timeout" , my.com.dorrevia.user.R.string.stronger_pin_prompt_session_timeout)

        override val content: String
            get() = translate("stronger_pin.prompt.register.again" , my.com.dorrevia.user.R.string.stronger_pin_prompt_register_again)

        override val primaryBtnText: String
            get() = translate("stronger_pin.prompt.button.ok.entrance" , my.com.dorrevia.user.R.string.stronger_pin_prompt_button_ok_entrance)

        override val secondaryBtnText: CharSequence?
            get() = super.secondaryBtnText

    }
}
