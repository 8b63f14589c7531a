package my.com.dorrevia.user.view

import android.os.Bundle
import my.com.dorrevia.common.view.BaseActivity
import my.com.dorrevia.user.databinding.UserActivityFvaaConsentBinding

/**
 * The face-verification consent page, opened for a result.
 * Its screen code is not in the tree; this holds what the code around it injects and calls and shows the screen's layout.
 */
class FvaaConsentActivity : BaseActivity() {

    private val binding by lazy { UserActivityFvaaConsentBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }
}
