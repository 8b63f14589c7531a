package my.com.dorrevia.user.view.passkey

import android.os.Bundle
import my.com.dorrevia.common.view.BaseActivity
import my.com.dorrevia.user.databinding.UserPasskeySaveSuccessBinding
import my.com.dorrevia.user.multilang.UserPasskeySaveSuccessI18n

/**
 * The passkey saved result page for a scene ("sceneType"), which the guide page opens once the
 * passkey is saved; its button closes it. Its screen code is not in the tree.
 */
class UserPasskeySavedResultActivity : BaseActivity() {

    private val binding by lazy { UserPasskeySaveSuccessBinding.inflate(layoutInflater) }
    private val i18n = UserPasskeySaveSuccessI18n()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.passkeySaveSuccessTitle.text = i18n.getSuccessTitle()
        binding.passkeySaveSuccessContent.text = i18n.getSuccessContent()
        binding.passkeySaveSuccessCta.text = i18n.getSuccessCta()
        binding.passkeySaveSuccessCta.setOnClickListener { finish() }
    }
}
