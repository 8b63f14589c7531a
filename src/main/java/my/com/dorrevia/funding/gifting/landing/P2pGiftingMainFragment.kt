/*
 * Shows the gifting landing screen: a vertical list of recent gifts, a horizontal strip of gift
 * categories, and links to gift flows, FAQ and terms pages. The view model supplies both lists as
 * observed live data, which the fragment binds to two adapters in onViewCreated and refreshes on
 * each resume. On the first resume a coach mark dialog may appear, and category loading then waits
 * until it is dismissed. Clicks are reported to the tracker where it has a hook, then handed to
 * injected handlers or helpers that open the next screen.
 */
package my.com.dorrevia.funding.gifting.landing

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.torlador.uikitsdk.view.ImageTipsView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import my.com.dorrevia.common.coachmark.IPunchHoleCoachMarkContainer
import my.com.dorrevia.common.error.IBizErrorView
import my.com.dorrevia.common.internal.onThrottleClick
import my.com.dorrevia.common.router.WebViewMicroApp
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.common.view.HorizontalSpaceItemDecoration
import my.com.dorrevia.common.viewbinding.viewBinding
import my.com.dorrevia.ewallet.library.utils.TngDensityUtil
import my.com.dorrevia.funding.R
import my.com.dorrevia.funding.databinding.FundFragmentP2pGiftingMainBinding
import my.com.dorrevia.funding.gifting.P2pGiftingEntryPoint
import my.com.dorrevia.funding.gifting.data.GiftCardVO
import my.com.dorrevia.funding.gifting.listing.GiftHistoryItemClickListener
import my.com.dorrevia.funding.gifting.listing.GiftHistoryListAdapter
import my.com.dorrevia.funding.gifting.listing.startMyGiftsActivity
import my.com.dorrevia.funding.transfers.ITransferReceiveFragment
import my.com.dorrevia.funding.transfers.i18n.TransferMainPageI18n

@AndroidEntryPoint
class P2pGiftingMainFragment : Hilt_P2pGiftingMainFragment(R.layout.fund_fragment_p2p_gifting_main),
    IBizErrorView<Any>, IPunchHoleCoachMarkContainer, ITransferReceiveFragment {
    private val binding: FundFragmentP2pGiftingMainBinding by viewBinding(
        FundFragmentP2pGiftingMainBinding::bind
    )
    /**
     * Both adapters are fields, so they outlive the view; onViewCreated reattaches them to the new
     * recycler views each time.
     */
    private val historyAdapter = GiftHistoryListAdapter()
    private val categoryAdapter = GiftLandingCategoryAdapter()
    private val tracker = P2pGiftingLandingPageTracker(this)
    private val i18n = P2pGiftingLandingI18n()
    private val viewModel by viewModels<P2pGiftingMainViewModel>()

    @Inject
    lateinit var giftHistoryItemClickListener: GiftHistoryItemClickListener

    @Inject
    lateinit var p2pGiftingEntryPoint: P2pGiftingEntryPoint

    private fun initEmptyView() {
        historyAdapter.setEmptyView(ImageTipsView(requireActivity(), null, 0, 4).apply {
            setUp(
                i18n.emptyTitle,
                i18n.emptyMsg,
                R.drawable.fund_empty_view_gift
            )
        })
    }

    private fun setOnItemClick() {
        historyAdapter.setOnItemClickListener { adapter, view, position ->
            val item: GiftCardVO = viewModel.getItem(position)!!
            tracker.onGiftItemClick(item)
            giftHistoryItemClickListener.onClick(requireActivity(), historyAdapter, position, item)
        }
        categoryAdapter.setOnItemClickListener { adapter, view, position ->
            val category = categoryAdapter.getItem(position)
            // The sub-category screen receives the view model's request id and category string
            // together with the clicked category's reward parent.
            p2pGiftingEntryPoint.enterSubCategory(
                requireActivity(),
                viewLifecycleOwner.lifecycle,
                viewModel.requestId,
                rewardsParent = category.rewardParent,
                viewModel.categoryStr.toValidString()
            )
        }
    }

    private fun setViewClick() {
        binding.tvSeeAll.onThrottleClick {
            tracker.onSeeAllClick()
            startMyGiftsActivity(requireActivity())
        }
        binding.tvSeeAllCategory.onThrottleClick {
            // See-all-category opens the same gifting flow as the send button, but only the send
            // button reports a click to the tracker.
            p2pGiftingEntryPoint.enterP2pGifting(
                requireActivity(),
                null,
                viewLifecycleOwner.lifecycle,
                this@P2pGiftingMainFragment
            )
        }
        binding.btnSendGift.onThrottleClick {
            tracker.onSendGiftClick()
            p2pGiftingEntryPoint.enterP2pGifting(
                requireActivity(),
                null,
                viewLifecycleOwner.lifecycle,
                this@P2pGiftingMainFragment
            )
        }
        binding.tvFaq.onThrottleClick {
            WebViewMicroApp.start(requireActivity(), "https://www.wallet.example/faq/ewallet-gift")
        }
        binding.tvTnc.onThrottleClick {
            WebViewMicroApp.start(requireActivity(), "https://www.wallet.example/terms-conditions/ewallet-gift")
        }
    }

    /**
     * coachMarkShowing stops onResume from loading categories while the dialog is up;
     * isFirstResume limits the coach mark check to this fragment's first resume.
     */
    private var coachMarkShowing = false
    private var isFirstResume = true

    override fun onResume() {
        super.onResume()
        // The recent gift list reloads on every resume, including returns from screens started
        // here.
        viewModel.loadRecentList()
        if (isFirstResume) {
            if (viewModel.needShowCoachMark()) {
                coachMarkShowing = true
                // Example: first resume with needShowCoachMark true sets the flag, shows the
                // dialog and skips loadCategory; dismissing clears the flag and loads categories.
                // With false, the flag stays clear and categories load at once below.
                P2pGiftingMainFragmentCoachMark().also {
                    it.onDismissListener = DialogInterface.OnDismissListener {
                        coachMarkShowing = false
                        viewModel.loadCategory()
                    }
                    it.show(childFragmentManager, null)
                }
            }
        }
        // While the coach mark is shown, categories are loaded once it is dismissed
        if (coachMarkShowing.not()) {
            viewModel.loadCategory()
        }

        // Cleared after the first pass, so later resumes never recheck the coach mark, even when
        // none was shown.
        isFirstResume = false
    }

    override fun getTargetViews(which: DialogFragment): Array<View> {
        // The which argument is ignored, so any coach mark dialog is given the header and the
        // coach mark spacer as its target views.
        return arrayOf(binding.llHeader, binding.spaceGiftCoachMark)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        pageTrackerObserver.add(tracker)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = historyAdapter
        binding.recyclerCategory.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerCategory.adapter = categoryAdapter
        // Adds a 16dp spacing, converted to pixels, between category items.
        binding.recyclerCategory.addItemDecoration(
            HorizontalSpaceItemDecoration(
                0,
                TngDensityUtil.dp2px(16),
                0
            )
        )
        initEmptyView()
        setOnItemClick()
        setViewClick()
        viewModel.giftList.observe(viewLifecycleOwner) {
            historyAdapter.setList(it)
        }
        viewModel.categoryList.observe(viewLifecycleOwner) {
            // A null or empty category list hides the whole category group, while the adapter
            // still receives the list.
            binding.groupCategory.visibility = if (it.isNullOrEmpty()) View.GONE else View.VISIBLE
            categoryAdapter.setList(it)
        }
        binding.btnSendGift.text = i18n.landingCtaSend
        binding.tvTitle.text = i18n.landingTitle
        binding.tvDesc.text = i18n.landingDesc
        binding.tvHistory.text = i18n.landingListTitle
        binding.tvSeeAll.text = i18n.landingCtaSeeAll
        binding.tvFaq.text = i18n.landingFaq
        binding.tvTnc.text = i18n.landingTnc
        binding.tvPickGift.text = i18n.categoryTitle
        binding.tvSeeAllCategory.text = i18n.landingCtaSeeAllCategory
    }

    /**
     * The parameter shadows the fragment's own i18n field, so the title comes from the transfer
     * page strings passed in.
     */
    override fun getNavigationTitle(i18n: TransferMainPageI18n): String {
        return i18n.giftingNavTitle
    }

}
