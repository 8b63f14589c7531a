/*
 * Shows the result of a rewards draw that arrives as a serialized RewardsResult in the fragment
 * arguments. onViewCreated hands that result to GoYangResultViewModel, then shows either a
 * no-rewards panel or one reward card chosen by rewardsType. When the view model reports
 * locations, a bottom sheet listing them is inflated and overlaid on the activity's content frame,
 * with its height capped at a fraction of the screen. Every action either navigates through
 * PromotionH5Navigator or dispatches a URI, and then finishes the host activity. The view model
 * must receive the result before any of its other queries are made.
 */
package my.com.dorrevia.promotion.goyang.ui

import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.annotation.UiThread
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.google.android.material.bottomsheet.BottomSheetBehavior
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.jvm.JvmStatic
import my.com.dorrevia.common.aliservice.amcs.nearMe2VersionSwitch
import my.com.dorrevia.common.internal.onThrottleClick
import my.com.dorrevia.common.internal.imageloader.ImageLoader
import my.com.dorrevia.common.router.URIDispatcherImp
import my.com.dorrevia.common.util.isAtLeastTiramisu
import my.com.dorrevia.common.viewbinding.viewBinding
import my.com.dorrevia.ewallet.commonui.recyclerview.VerticalSpaceItemDecoration
import my.com.dorrevia.ewallet.library.utils.TngDensityUtil
import my.com.dorrevia.promotion.R
import my.com.dorrevia.promotion.common.PromotionH5Navigator
import my.com.dorrevia.promotion.databinding.FragmentGoyangGeoSheetBinding
import my.com.dorrevia.promotion.databinding.MerchantGoyangFragmentShakeResultBinding
import my.com.dorrevia.promotion.goyang.GoYangResultViewModel
import my.com.dorrevia.promotion.goyang.data.RewardsResult

@AndroidEntryPoint
class GoYangResultFragment :
    Hilt_GoYangResultFragment(R.layout.merchant_goyang_fragment_shake_result) {

    private val binding by viewBinding(MerchantGoyangFragmentShakeResultBinding::bind)
    /**
     * bottomBinding, rootContent and sheetBehavior are created together once by
     * initBottomSheetIfNull and never cleared here, so the null-safe calls elsewhere do nothing
     * when no sheet was built.
     */
    private var bottomBinding: FragmentGoyangGeoSheetBinding? = null
    private var rootContent: FrameLayout? = null
    private var sheetBehavior: BottomSheetBehavior<*>? = null
    private val tracker = MerchantGoYangTracker()
    private val viewModel : GoYangResultViewModel by viewModels()
    private val i18n = GoYangResultI18n()
    @Inject
    lateinit var navigator: PromotionH5Navigator
    private var result:RewardsResult? = null
    /**
     * Stays 0 until initBottomSheetIfNull runs. For example, a 2400 px tall display gives 2400 *
     * 0.7 = 1680.
     */
    var maxScreenHeight = 0

    @UiThread
    private fun addBottomSheet() {
        initBottomSheetIfNull()
        // The sheet is attached to the activity's content FrameLayout and fills it, so it sits
        // above the fragment instead of inside the fragment's own view tree.
        rootContent?.addView(bottomBinding?.root, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        sheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    private fun closeGoYang() {
        requireActivity().finish()
    }

    /**
     * 获取最大 bottom Sheet 高度
     */
    private fun getMaxSheetHeight() = (resources.displayMetrics.heightPixels * MAX_HEIGHT_PERCENTAGE).toInt()

    private fun initBottomSheet() {
        // addBottomSheet must run first, because it creates bottomBinding and the list setup below
        // reads it.
        addBottomSheet()
        bottomBinding?.locationTitle?.text = i18n.locationTitle()

       bottomBinding?.recyclerView?.let {
            val adapter = LocationListAdapter()
            // The adapter receives locationList.value as it is at this moment; this code does not
            // pass later changes to the adapter.
            adapter.setList(viewModel.locationList.value)
            adapter.setActivity(requireActivity())
            adapter.setI18n(i18n)
            adapter.setOnDetailClickListener {
               // Uses the same routing as the reward cards: type 1 opens the H5 history, type 2
               // opens loyalty detail for certificateId, and any other type only closes.
               if(viewModel.rewardsType == 1){
                   navigator.navigateToH5History(requireActivity())
               }else if (viewModel.rewardsType == 2){
                   navigator.navigateToLoyaltyDetail(requireActivity(), viewModel.certificateId)
               }
                closeGoYang()
            }
            val recyclerView = it
            recyclerView.layoutManager = LinearLayoutManager(it.context)
            recyclerView.adapter = adapter
            recyclerView.addItemDecoration(VerticalSpaceItemDecoration(TngDensityUtil.dp2px(16)))
            // One-shot listener that removes itself on the first layout pass, so the height check
            // runs once. With a cap of 1680 px, a 1900 px list pins the sheet at 1680 px, while a
            // 1200 px list keeps its laid-out height.
            recyclerView.viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    recyclerView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    if (recyclerView.height > maxScreenHeight) {
                        resetExpendHeight()
                    }
                }
            })
        }
    }

    private fun initBottomSheetIfNull() {
        // Recomputed on every call, even when the sheet already exists.
        maxScreenHeight = getMaxSheetHeight()
        if (bottomBinding == null) {
            rootContent = requireActivity().findViewById(android.R.id.content)
            bottomBinding = FragmentGoyangGeoSheetBinding.inflate(layoutInflater)
            bottomBinding?.let {
                sheetBehavior = BottomSheetBehavior.from(it.fggsBottomSheet)
                sheetBehavior!!.state = BottomSheetBehavior.STATE_COLLAPSED
                // Tapping anywhere on the fragment root collapses the sheet. This is registered
                // only when the sheet is first created.
                binding.root.onThrottleClick  {
                    sheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
                }
            }
        }
    }

    private fun initEvent() {
        binding.shakeRewards.shakeClose.onThrottleClick  {
            closeGoYang()
        }
    }

    private fun initView() {
        // Tracking is sent before any view is filled. The false argument differs from the default
        // used for the card subtitles.
        tracker.onShakeRewardsResult(viewModel.getRewardsTypeName(false))
        if (viewModel.checkHasLocations()) {
            initBottomSheet()
        }

        binding.shakeRewards.successTitle.text = i18n.successTitle()
        // For any other value, neither card's visibility is changed, so both keep their layout
        // defaults.
        when (viewModel.rewardsType) {
            1 -> showCashBackUI()
            2 -> showAwardUI()
        }
    }

    internal fun resetExpendHeight() {
        bottomBinding?.let {
            // Changing layoutParams.height has no visible effect until requestLayout schedules a
            // new layout pass.
            it.fggsBottomSheet.layoutParams.height = maxScreenHeight
            it.fggsBottomSheet.requestLayout()
        }
    }

    private fun showAwardUI() {
        binding.shakeRewards.rewardsCashItem.root.visibility = View.GONE
        binding.shakeRewards.rewardsFreeItem.root.visibility = View.VISIBLE

        binding.shakeRewards.rewardsFreeItem.rewardsTitle.text = viewModel.rewardsTitle
        binding.shakeRewards.rewardsFreeItem.rewardsSubtitle.text = viewModel.getRewardsTypeName()
       // An empty expiry string hides the row instead of showing a blank label.
       if (viewModel.expiryTime.isNotEmpty()){
           binding.shakeRewards.rewardsFreeItem.rewardsExpiry.visibility = View.VISIBLE
           binding.shakeRewards.rewardsFreeItem.rewardsExpiry.text = viewModel.expiryTime
       }else{
           binding.shakeRewards.rewardsFreeItem.rewardsExpiry.visibility = View.GONE
       }
        // The logo is center-cropped with 2 dp rounded corners, and a placeholder is shown while
        // it loads.
        ImageLoader.load(requireContext(), viewModel.displayLogo())
            .placeholder(R.drawable.merchant_image_placeholder)
            .transformers(CenterCrop(), RoundedCorners(TngDensityUtil.dp2px(2)))
            .into(binding.shakeRewards.rewardsFreeItem.rewardsImage)


        binding.shakeRewards.rewardsFreeItem.root.onThrottleClick  {
            navigator.navigateToLoyaltyDetail(requireActivity(), viewModel.certificateId)
            closeGoYang()
        }
    }

    private fun showCashBackUI() {
        binding.shakeRewards.rewardsFreeItem.root.visibility = View.GONE
        binding.shakeRewards.rewardsCashItem.root.visibility = View.VISIBLE

        binding.shakeRewards.rewardsCashItem.rewardsCashTitle.text = viewModel.rewardsTitle
        binding.shakeRewards.rewardsCashItem.rewardsCashSubtitle.text = viewModel.getRewardsTypeName()

        binding.shakeRewards.rewardsCashItem.root.onThrottleClick  {
            navigator.navigateToH5History(requireActivity())
            closeGoYang()
        }
    }

    private fun showNotFoundRewardsUI() {
        // Reports a fixed "No rewards" label in place of a reward type name.
        tracker.onShakeRewardsResult("No rewards")
        binding.shakeRewards.root.visibility = View.GONE
        binding.shakeNothing.root.visibility = View.VISIBLE
        // The close icon is shown and wired only when the switch is on; otherwise its visibility
        // comes from the layout.
        if (nearMe2VersionSwitch){
            binding.shakeNothing.notFoundClose.visibility = View.VISIBLE
            binding.shakeNothing.notFoundClose.onThrottleClick  { _->
                closeGoYang()
                tracker.onClickCloseNoting()
            }
        }
        binding.shakeNothing.notFoundTitle.text = i18n.notFoundTitle()
        binding.shakeNothing.notFoundContent.text = i18n.notFoundContent()
        binding.shakeNothing.btnClose.text = i18n.notFoundBtn()
        // The button always finishes the activity. finish() does not stop execution, so when the
        // switch is on the search-brand deep link is still dispatched afterwards.
        binding.shakeNothing.btnClose.onThrottleClick  {
            closeGoYang()
            if (nearMe2VersionSwitch){
                URIDispatcherImp.dispatchURI(ANDROID_SEARCH_BRAND)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Exit is tracked every time the view is destroyed, whichever panel was shown.
        tracker.onGoYangExit()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // On API 33 and above the typed getSerializable overload is used. On older versions the
        // safe cast turns a value of the wrong type into null instead of throwing.
        result = if (isAtLeastTiramisu()){
            arguments?.getSerializable(REWARDS_RESULT ,RewardsResult::class.java)
        }else{
            arguments?.getSerializable(REWARDS_RESULT) as? RewardsResult
        }
       // Must come before every other viewModel query. A null result is passed through, and
       // checkHasRewards decides which panel appears.
       viewModel.initRewardsResult(result)
        if (!viewModel.checkHasRewards()) {
            showNotFoundRewardsUI()
            return
        }
        binding.shakeNothing.root.visibility = View.GONE
        binding.shakeRewards.root.visibility = View.VISIBLE
        initView()
        initEvent()
    }

    companion object{
        @JvmStatic
        fun newInstance(result: RewardsResult?) = GoYangResultFragment().apply {
            val arguments = Bundle().apply {
                putSerializable(REWARDS_RESULT, result)
            }

            this.arguments = arguments
        }

        private const val REWARDS_RESULT = "rewards_external"
        /**
         * Fraction of the display height used as the sheet's maximum height.
         */
        private const val MAX_HEIGHT_PERCENTAGE = 0.7f
        private const val ANDROID_SEARCH_BRAND = "tngdwallet://client/dl/nearme/deeplink/searchBrandProfile"
    }
}
