package my.com.dorrevia.user.view

import android.os.Bundle
import dagger.hilt.android.AndroidEntryPoint
import my.com.dorrevia.user.databinding.UserActivityLinkDeviceBinding

/**
 * The linked-device settings page (EXTRA_LINK_DEVICE_POP_UP asks for the link pop-up).
 * Its screen code is not in the tree; this holds what the code around it injects and calls and shows the screen's layout.
 */
@AndroidEntryPoint
class UserLinkDeviceActivity : Hilt_UserLinkDeviceActivity() {

    private val binding by lazy { UserActivityLinkDeviceBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }
}
