package my.com.dorrevia.user.view

import android.os.Bundle
import my.com.dorrevia.common.view.BaseActivity
import my.com.dorrevia.user.databinding.UserActivityRegistrationSixDigitPinBinding

/**
 * The six-digit PIN step of registration.
 * Its screen code is not in the tree; this holds what the code around it injects and calls and shows the screen's layout.
 */
class UserRegistrationSixPinActivity : BaseActivity() {

    private val binding by lazy { UserActivityRegistrationSixDigitPinBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }
}
