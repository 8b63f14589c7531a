package my.com.dorrevia.user.view

import android.os.Bundle
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import my.com.dorrevia.user.databinding.UserActivityRegistrationMobileBinding
import my.com.dorrevia.user.multilang.RegisterMultiLangProvider
import my.com.dorrevia.user.presenter.RegistrationPresenter

/**
 * The mobile number page of registration, forgot PIN and change phone; RegistrationMobileNavigator
 * opens it with INTENT_PURPOSE. Its screen code is not in the tree; this holds what the component
 * injects, shows the page's layout and hands the purpose to the presenter.
 */
@AndroidEntryPoint
class UserRegistrationMobileActivity : Hilt_UserRegistrationMobileActivity() {

    @Inject
    lateinit var mPresenter: RegistrationPresenter

    @Inject
    lateinit var multiLangProvider: RegisterMultiLangProvider

    private val binding by lazy { UserActivityRegistrationMobileBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        mPresenter.setIntentPurpose(intent.getStringExtra("INTENT_PURPOSE") ?: "INTENT_REGISTRATION")
    }
}
