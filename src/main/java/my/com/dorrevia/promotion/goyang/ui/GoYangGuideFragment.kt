/*
 * Fills the guide's two texts from the language pack, starts its animation and wires two throttled
 * buttons. Closing only finishes the host activity. The rewards button reports the click, finishes
 * the activity and then dispatches the rewards link.
 */
package my.com.dorrevia.promotion.goyang.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import my.com.dorrevia.common.internal.onThrottleClick
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.common.router.URIDispatcherImp
import my.com.dorrevia.common.viewbinding.viewBinding
import my.com.dorrevia.promotion.R
import my.com.dorrevia.promotion.databinding.MerchantGoyangFragmentGuideBinding

/**
 * The first-time guide of GO Yang: how shaking works, and a way to the rewards already won.
 */
class GoYangGuideFragment : Fragment(R.layout.merchant_goyang_fragment_guide) {

    private val binding by viewBinding(MerchantGoyangFragmentGuideBinding::bind)

    private val tracker = MerchantGoYangTracker()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.amgGuideContent.text = translate("goyang.guide.content", R.string.goyang_guide_content)
        binding.amgMyRewards.text = translate("goyang.guide.myrewards", R.string.goyang_guide_my_rewards)
        binding.amgGuideLottie.playAnimation()
        // Closing tracks nothing, unlike the rewards button below.
        binding.amgClose.onThrottleClick {
            requireActivity().finish()
        }
        binding.amgMyRewards.onThrottleClick {
            tracker.onCheckMyRewardsClick()
            requireActivity().finish()
            // The link is dispatched after finish(). dispatchURI takes only the URI, not this
            // fragment or its activity.
            URIDispatcherImp.dispatchURI(MY_REWARDS)
        }
    }

    companion object {
        private const val MY_REWARDS = "tngdwallet://client/dl/rewards"
    }
}
