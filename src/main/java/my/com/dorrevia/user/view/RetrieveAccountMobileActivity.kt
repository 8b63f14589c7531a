package my.com.dorrevia.user.view

import android.os.Bundle
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import my.com.dorrevia.user.databinding.UserActivityRetrieveAccountMobileBinding
import my.com.dorrevia.user.multilang.RetrieveAccountMobileI18n

/**
 * The mobile-number step of retrieving an account on a new phone.
 * Its screen code is not in the tree; this holds what the code around it injects and calls and shows the screen's layout.
 */
@AndroidEntryPoint
class RetrieveAccountMobileActivity : Hilt_RetrieveAccountMobileActivity() {

    @Inject
    lateinit var i18n: RetrieveAccountMobileI18n

    private val binding by lazy { UserActivityRetrieveAccountMobileBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }
}
