package my.com.dorrevia.user.view.passkey

import android.os.Bundle
import dagger.hilt.android.AndroidEntryPoint
import my.com.dorrevia.user.databinding.UserActivityPasskeyLinkBinding

/**
 * The passkey set-up page.
 * Its screen code is not in the tree; this holds what the code around it injects and calls and shows the screen's layout.
 */
@AndroidEntryPoint
class UserPasskeyLinkActivity : Hilt_UserPasskeyLinkActivity() {

    private val binding by lazy { UserActivityPasskeyLinkBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }
}
