package my.com.dorrevia.user.view

import android.os.Bundle
import dagger.hilt.android.AndroidEntryPoint
import my.com.dorrevia.user.databinding.UserActivitySecureTapAuthBinding

/**
 * The Secure Tap authorisation page a new device opens. Its screen code is not in the tree; this holds what the code around it injects and calls and shows the screen's layout.
 */
@AndroidEntryPoint
class UserSecureTapAuthActivity : Hilt_UserSecureTapAuthActivity() {

    private val binding by lazy { UserActivitySecureTapAuthBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }
}
