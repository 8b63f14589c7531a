package my.com.dorrevia.user.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import my.com.dorrevia.user.databinding.UserActivityFaceVerificationBinding
import my.com.dorrevia.user.multilang.FaceVerificationMultiLangProvider
import my.com.dorrevia.user.presenter.UserFaceVerificationPresenter

/**
 * The face verification page; UserRouter opens it directly or for a result through
 * getStartIntent. Its screen code is not in the tree; this holds what the code around it injects and calls and shows the screen's layout.
 */
@AndroidEntryPoint
class UserFaceVerificationActivity : Hilt_UserFaceVerificationActivity() {

    companion object {
        fun getStartIntent(context: Context): Intent = Intent(context, UserFaceVerificationActivity::class.java)
    }

    @Inject
    lateinit var presenter: UserFaceVerificationPresenter

    @Inject
    lateinit var provider: FaceVerificationMultiLangProvider

    private val binding by lazy { UserActivityFaceVerificationBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }
}
