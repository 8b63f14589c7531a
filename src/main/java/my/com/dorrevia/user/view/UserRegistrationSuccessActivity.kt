package my.com.dorrevia.user.view

import android.os.Bundle
import my.com.dorrevia.common.view.BaseActivity
import my.com.dorrevia.user.databinding.UserActivityRegistrationSuccessBinding

/**
 * The registration result page (EXTRA_REGISTER_WITH_LINK_DEVICE carries the link-device details).
 * Its screen code is not in the tree; this holds what the code around it injects and calls and shows the screen's layout.
 */
class UserRegistrationSuccessActivity : BaseActivity() {

    private val binding by lazy { UserActivityRegistrationSuccessBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }
}
