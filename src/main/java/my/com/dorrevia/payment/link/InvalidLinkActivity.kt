package my.com.dorrevia.payment.link

import android.os.Bundle
import my.com.dorrevia.common.view.BaseActivity
import my.com.dorrevia.payment.R
import my.com.dorrevia.payment.databinding.ActivityInvalidLinkBinding

/**
 * Invalid-link screen: RewardLinkMicroApp opens it when a reward link has no "a" parameter or the
 * reward-link contingency switch is on, PaymentLinkMicroApp when a payment link's lookup fails; its
 * button closes it.
 */
class InvalidLinkActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityInvalidLinkBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.imageTipsView.setUp(
            getString(R.string.reward_link_invalid_title),
            getString(R.string.reward_link_invalid_desc),
            my.com.dorrevia.common.R.drawable.ic_generic_error
        )
        binding.btnPrimary.setText(R.string.reward_link_invalid_cta)
        binding.btnPrimary.setOnClickListener { finish() }
    }
}
