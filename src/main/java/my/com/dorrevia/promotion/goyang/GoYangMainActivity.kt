/*
 * Hosts the GO Yang flow in a single container: onCreate picks the first fragment from the
 * intent's type extra, and onRewards, reached through OnRewardsListener, swaps the result fragment
 * into the same container.
 */
package my.com.dorrevia.promotion.goyang

import android.os.Bundle
import dagger.hilt.android.AndroidEntryPoint
import my.com.dorrevia.promotion.R
import my.com.dorrevia.promotion.databinding.ActivityMainGoyangBinding
import my.com.dorrevia.promotion.goyang.data.RewardsResult
import my.com.dorrevia.promotion.goyang.ui.GoYangGuideFragment
import my.com.dorrevia.promotion.goyang.ui.GoYangResultFragment
import my.com.dorrevia.promotion.goyang.ui.GoYangShakeFragment
import my.com.dorrevia.promotion.goyang.ui.OnRewardsListener

/**
 * GO Yang (shake to win): the guide (type 0) or the shake (type 1, claims a reward for where the
 * user stands); the result replaces the shake once its animation has played.
 */
@AndroidEntryPoint
class GoYangMainActivity : Hilt_GoYangMainActivity(), OnRewardsListener {

    private lateinit var binding: ActivityMainGoyangBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainGoyangBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Only on a fresh start; after recreation the fragment manager restores the fragment
        // already in the container, and replacing it would lose its state.
        if (savedInstanceState == null) {
            // Any type other than TYPE_GUIDE opens the shake, including a missing extra, which
            // defaults to TYPE_SHAKE; type 5, for example, also gives the shake.
            val fragment = if (intent.getIntExtra(KEY_FRAGMENT_TYPE, TYPE_SHAKE) == TYPE_GUIDE) {
                GoYangGuideFragment()
            } else {
                GoYangShakeFragment()
            }
            supportFragmentManager.beginTransaction()
                .replace(R.id.amg_root_container, fragment)
                .commitAllowingStateLoss()
        }
    }

    override fun onRewards(result: RewardsResult?) {
        // A result that arrives after the activity began finishing is dropped rather than
        // committed to a fragment manager that is going away.
        if (isFinishing || isDestroyed) return
        supportFragmentManager.beginTransaction()
            .replace(R.id.amg_root_container, GoYangResultFragment.newInstance(result))
            .commitAllowingStateLoss()
    }

    companion object {
        const val KEY_FRAGMENT_TYPE = "key_fragment_type"
        const val TYPE_GUIDE = 0
        const val TYPE_SHAKE = 1
    }
}
