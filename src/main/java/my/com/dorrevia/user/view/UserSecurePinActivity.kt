package my.com.dorrevia.user.view

import android.os.Bundle
import my.com.dorrevia.common.view.BaseActivity
import my.com.dorrevia.user.databinding.UserActivityRegistrationSecurePinBinding

/**
 * The secure-PIN page shared by registration and PIN reset (INTENT_PURPOSE tells which).
 * Its screen code is not in the tree; this holds what the code around it injects and calls and shows the screen's layout.
 */
class UserSecurePinActivity : BaseActivity() {

    private val binding by lazy { UserActivityRegistrationSecurePinBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }
}
