package my.com.dorrevia.user.view

import android.os.Bundle
import my.com.dorrevia.common.view.BaseActivity
import my.com.dorrevia.user.databinding.UserActivityRegistrationStrengthenPinBinding

/**
 * The strengthen-PIN step of registration.
 * Its screen code is not in the tree; this holds what the code around it injects and calls and shows the screen's layout.
 */
class UserRegistrationStrengthenPinActivity : BaseActivity() {

    private val binding by lazy { UserActivityRegistrationStrengthenPinBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }
}
