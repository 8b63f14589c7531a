package my.com.dorrevia.user.view

import android.os.Bundle
import dagger.hilt.android.AndroidEntryPoint
import my.com.dorrevia.user.databinding.UserActivityReadyRecoveryBinding

/**
 * The "ready for recovery" step of account recovery, opened with the verify result.
 * Its screen code is not in the tree; this holds what the code around it injects and calls and shows the screen's layout.
 */
@AndroidEntryPoint
class ReadyRecoveryActivity : Hilt_ReadyRecoveryActivity() {

    private val binding by lazy { UserActivityReadyRecoveryBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }
}
