package my.com.dorrevia.user.view

import android.os.Bundle
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import my.com.dorrevia.user.databinding.UserActivityCommonIssueBinding
import my.com.dorrevia.user.model.fvaa.ICommonIssueRepo
import my.com.dorrevia.user.multilang.CommonIssueOldI18n

/**
 * The common-issues help page opened from login and registration (INTENT_FROM tells which).
 * Its screen code is not in the tree; this holds what the code around it injects and calls and shows the screen's layout.
 */
@AndroidEntryPoint
class CommonIssueActivity : Hilt_CommonIssueActivity() {

    @Inject
    lateinit var i18n: CommonIssueOldI18n

    @Inject
    lateinit var repo: ICommonIssueRepo

    private val binding by lazy { UserActivityCommonIssueBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }
}
