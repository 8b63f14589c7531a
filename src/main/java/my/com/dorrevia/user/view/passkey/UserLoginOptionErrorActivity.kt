package my.com.dorrevia.user.view.passkey

import android.os.Bundle
import my.com.dorrevia.common.view.BaseActivity
import my.com.dorrevia.user.databinding.UserLoginOptionErrorActivityBinding

/**
 * The page shown when the chosen login option (face) fails.
 * Its screen code is not in the tree; this holds what the code around it injects and calls and shows the screen's layout.
 */
class UserLoginOptionErrorActivity : BaseActivity() {

    private val binding by lazy { UserLoginOptionErrorActivityBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }
}
