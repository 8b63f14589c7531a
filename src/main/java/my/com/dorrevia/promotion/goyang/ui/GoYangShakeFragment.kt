/*
 * Shows a looping shake animation while the activity-scoped view model fetches rewards for the
 * current location. It then swaps to a one-shot success animation and hands the rewards to the
 * host activity when that animation ends. onViewCreated runs initView, then initEvent, then starts
 * the request, so the observers are in place before the fetch begins. The host activity must
 * implement OnRewardsListener: onAttach casts it and onDetach clears it. Both Lottie views are
 * kept in a list so onDestroyView can strip their listeners and stop them.
 */
package my.com.dorrevia.promotion.goyang.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import dagger.hilt.android.AndroidEntryPoint
import my.com.dorrevia.common.error.IBizErrorView
import my.com.dorrevia.common.internal.onThrottleClick
import my.com.dorrevia.common.viewbinding.viewBinding
import my.com.dorrevia.promotion.R
import my.com.dorrevia.promotion.databinding.MerchantGoyangFragmentShakeBinding
import my.com.dorrevia.promotion.goyang.GoYangShakeViewModel

@AndroidEntryPoint
class GoYangShakeFragment : Hilt_GoYangShakeFragment(R.layout.merchant_goyang_fragment_shake),
    IBizErrorView<Nothing> {

    /**
     * Null before onAttach and after onDetach, and the end callback skips delivery while it is
     * null.
     */
    private var onRewardsListener: OnRewardsListener? = null

    private val binding by viewBinding(MerchantGoyangFragmentShakeBinding::bind)
    /**
     * Shared with the host activity, so the rewards and error state outlive this fragment's view.
     */
    private val viewModel by activityViewModels<GoYangShakeViewModel>()

    /**
     * Filled by initView and walked in onDestroyView to tear the animations down.
     */
    private val animationViewList = ArrayList<LottieAnimationView>()

    /**
     * Attached only to the success animation, so rewards are delivered after it finishes, using
     * whatever rewardsState holds at that moment.
     */
    private val animationListener = object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            onRewardsListener?.onRewards(viewModel.rewardsState.value)
        }
    }

    private fun initEvent() {
        // Every emission moves to the success step; the value itself is read later by
        // animationListener.
        viewModel.rewardsState.observe(viewLifecycleOwner) {
            showNextStep()
        }

        viewModel.errorState.observe(viewLifecycleOwner) {
            // The retry action passed to showBizError repeats the same rewards request.
            showBizError(it!!) { viewModel.getRewardsByGeoLocation() }
        }
    }

    private fun initView() {
        animationViewList.add(binding.shakeLottie)
        animationViewList.add(binding.successLottie)
        binding.shakeClose.onThrottleClick {
            requireActivity().finish()
        }

        // Loops forever until showNextStep cancels it once a result arrives.
        binding.shakeLottie.apply {
            scaleType = ImageView.ScaleType.CENTER_CROP
            repeatCount = LottieDrawable.INFINITE
        }.playAnimation()
    }

    private fun showNextStep() {
        binding.shakeLottie.apply {
            cancelAnimation()
            clearAnimation()
        }

        // Invisible rather than gone, so the container keeps its layout space.
        binding.shakeLottieContainer.isInvisible = true

        binding.successLottie.apply {
            isVisible = true
            scaleType = ImageView.ScaleType.CENTER_CROP
            // Zero repeats means one play, so onAnimationEnd fires once per result.
            repeatCount = 0

            addAnimatorListener(animationListener)
        }.playAnimation()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host activity does not implement OnRewardsListener.
        onRewardsListener = requireActivity() as OnRewardsListener
    }

    override fun onDestroyView() {
        // Listeners are removed before cancelling, so teardown cannot push rewards to the
        // activity.
        animationViewList.forEach {
            it.removeAllAnimatorListeners()
            it.cancelAnimation()
            it.clearAnimation()
        }

        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        onRewardsListener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()
        initEvent()

        viewModel.getRewardsByGeoLocation()
    }

}
