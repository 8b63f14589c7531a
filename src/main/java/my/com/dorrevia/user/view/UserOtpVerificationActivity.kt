package my.com.dorrevia.user.view

import android.os.Bundle
import my.com.dorrevia.common.view.BaseActivity
import my.com.dorrevia.user.databinding.UserActivityRegistrationOtpVerificationBinding

/**
 * The OTP verification page that UserOtpVerifyNavigator opens with the purpose, phone and token extras.
 * Its screen code is not in the tree; this holds what the code around it calls and shows the screen's layout.
 */
class UserOtpVerificationActivity : BaseActivity() {

    private val binding by lazy { UserActivityRegistrationOtpVerificationBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }
}
