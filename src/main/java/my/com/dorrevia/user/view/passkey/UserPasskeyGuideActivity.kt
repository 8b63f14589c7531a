package my.com.dorrevia.user.view.passkey

import android.os.Bundle
import dagger.hilt.android.AndroidEntryPoint
import my.com.dorrevia.user.databinding.UserPasskeyGuideBinding

/**
 * The passkey guide page for a scene ("sceneType").
 * Its screen code is not in the tree; this holds what the code around it injects and calls and shows the screen's layout.
 */
@AndroidEntryPoint
class UserPasskeyGuideActivity : Hilt_UserPasskeyGuideActivity() {

    private val binding by lazy { UserPasskeyGuideBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }
}
