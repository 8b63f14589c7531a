package my.com.dorrevia.user.view

import android.os.Bundle
import my.com.dorrevia.common.view.BaseActivity
import my.com.dorrevia.user.databinding.UserActivityForgotPinPromoteBinding
import my.com.dorrevia.user.multilang.UserForgotPinPrompt18n

/**
 * The page that promotes resetting a forgotten PIN.
 * Its screen code is not in the tree; this holds what the code around it injects and calls and shows the screen's layout.
 */
class UserForgotPinPromoteActivity : BaseActivity() {

    private val binding by lazy { UserActivityForgotPinPromoteBinding.inflate(layoutInflater) }
    private val i18n = UserForgotPinPrompt18n()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.userForgotPinTitle.text = i18n.getTitle()
        binding.userForgotPinContent.text = i18n.getSubTitle()
        binding.userForgotPinRestPin.text = i18n.getTryForgotPinContent()
        binding.userForgotPinTryAgain.text = i18n.getTryAgainBtnContent()
    }
}
