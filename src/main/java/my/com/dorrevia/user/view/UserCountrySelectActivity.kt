package my.com.dorrevia.user.view

import android.os.Bundle
import my.com.dorrevia.common.view.BaseActivity
import my.com.dorrevia.user.databinding.UserActivitySelectCountryBinding

/**
 * The country picker that UserSelectNavigator opens for a result (select_key).
 * Its screen code is not in the tree; this holds what the code around it calls and shows the screen's layout.
 */
class UserCountrySelectActivity : BaseActivity() {

    private val binding by lazy { UserActivitySelectCountryBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }
}
