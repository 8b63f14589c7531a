package my.com.dorrevia.user.view

import android.os.Bundle
import dagger.hilt.android.AndroidEntryPoint
import my.com.dorrevia.user.databinding.UserActivityRetrieveAccountIdentityBinding

/**
 * The identity step of retrieving an account on a new phone.
 * Its screen code is not in the tree; this holds what the code around it injects and calls and shows the screen's layout.
 */
@AndroidEntryPoint
class RetrieveAccountIdentityActivity : Hilt_RetrieveAccountIdentityActivity() {

    private val binding by lazy { UserActivityRetrieveAccountIdentityBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }
}
