/*
 * Hosts the money-packet creation form as a ViewPager2 of the random page and, when a feature flag
 * is on, an equal page with a TabLayout above it. onViewCreated sets up the title bar, then the
 * pages and tabs, then the tab corner-mark labels fed by the view model. Last, it queues an idle
 * handler that may show a one-time coach-mark dialog. Lifecycle callbacks pass resume and restart
 * (a start after a stop) to the activity-scoped view model, and onDestroyView removes the idle
 * handler so it cannot fire after the view is gone.
 */
package my.com.dorrevia.funding.transfer.fragment.moneypacket

import android.os.Bundle
import android.os.Looper
import android.os.MessageQueue
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import my.com.dorrevia.common.aliservice.amcs.MoneyPacketAmcsCenter
import my.com.dorrevia.common.coachmark.IPunchHoleCoachMarkContainer
import my.com.dorrevia.common.viewbinding.FragmentViewBinding
import my.com.dorrevia.common.widget.GeneralFragmentStateListAdapter
import my.com.dorrevia.ewallet.commonui.title.CommonTitleView
import my.com.dorrevia.ewallet.library.utils.KeyboardVisibilityDetector
import my.com.dorrevia.funding.R
import my.com.dorrevia.funding.databinding.FundFragmentEqualsAndRandomBinding
import my.com.dorrevia.funding.moneypacket.common.data.sp.IMoneyPacketProfile
import my.com.dorrevia.funding.moneypacket.create.ui.coachmark.MoneyPacketTabCoachMarkDialog
import my.com.dorrevia.funding.moneypacket.create.ui.i18n.CreateFormContainerI18n
import my.com.dorrevia.funding.moneypacket.create.ui.viewmodel.CreateFormContainerViewModel
import my.com.dorrevia.funding.moneypacket.create.ui.viewmodel.SendMoneyPacketActivityViewModel

@AndroidEntryPoint
class CreateFormContainerFragment :
    Hilt_CreateFormContainerFragment(R.layout.fund_fragment_equals_and_random),
    IPunchHoleCoachMarkContainer {

    private val binding by FragmentViewBinding(FundFragmentEqualsAndRandomBinding::class.java, this)

    /**
     * Read once when the fragment is constructed; it decides both the page count and whether the
     * coach mark can ever show.
     */
    private val isEqualEnabled = MoneyPacketAmcsCenter.isCreateEqualPacketFeatureOn()

    private val viewModel: CreateFormContainerViewModel by viewModels()

    private val activityViewModel: SendMoneyPacketActivityViewModel by activityViewModels()

    /**
     * Set by onStop so onStart can tell a restart from the first start.
     */
    private var fragmentStopped = false

    /**
     * Returning false makes the message queue drop this handler after one run, so each
     * addIdleHandler call checks the coach mark once.
     */
    private val showCoachMarkIdleHandler = MessageQueue.IdleHandler {
        showCoachMarkIfNeeded()
        false
    }

    private fun cornerMark(tab: TabLayout.Tab): TextView? = tab.view.findViewById(R.id.tv_corner_mark)

    @Inject
    lateinit var i18n: CreateFormContainerI18n

    @Inject
    lateinit var moneyPacketProfile: IMoneyPacketProfile

    private fun initCornerMark() {
        // Relies on initFragmentTab running first: with one page the tab layout is hidden, so no
        // observer is registered and getCornerMark is never called.
        binding.tabLayout.takeIf { it.isVisible }?.let { tabLayout ->
            viewModel.tabCornerMark.observe(viewLifecycleOwner) { mark ->
                tabLayout.getTabAt(0)?.let { tab ->
                    cornerMark(tab)?.apply {
                        text = mark.random
                        // A null or empty mark hides the label; tab 0 shows the random mark and
                        // tab 1 the equal mark, matching the page order in initFragmentTab.
                        visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
                    }
                }
                tabLayout.getTabAt(1)?.let { tab ->
                    cornerMark(tab)?.apply {
                        text = mark.equal
                        visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
                    }
                }
            }
            // Called after the observer is attached, so the result reaches the tabs.
            viewModel.getCornerMark()
        }
    }

    private fun initFragmentTab() = with(binding) {
        val fragment: List<Fragment>
        val tabTitle: List<String>
        if (isEqualEnabled) {
            fragment = listOf(RandomFragment(), EqualsFragment())
            tabTitle = listOf(i18n.random(), i18n.equals())
        } else {
            fragment = listOf(RandomFragment())
            // No titles are needed here because the mediator below is only attached when there is
            // more than one page.
            tabTitle = emptyList()
        }
        viewPager2.adapter = GeneralFragmentStateListAdapter(fragment, requireActivity())
        // Flag on gives two pages and titled custom tabs; flag off gives one page and hides the
        // tab strip.
        if (fragment.size > 1) {
            TabLayoutMediator(tabLayout, viewPager2) { tab, position ->
                tab.setCustomView(R.layout.fund_layout_view_tab_via_cdp)
                tab.text = tabTitle[position]
            }.attach()
        } else {
            tabLayout.isVisible = false
        }
    }

    private fun initTitle() = with(binding) {
        commonTitleView.setTitleVisible(i18n.pageTitle())
        commonTitleView.setTitleTextSize(16f)
        commonTitleView.setOnLeftClick {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }
        commonTitleView.setOnClickListener {
            activity?.let { KeyboardVisibilityDetector.hideKeyboard(it) }
        }
    }

    /**
     * Only the title view is returned as a highlight target, whichever dialog asks.
     */
    override fun getTargetViews(which: DialogFragment): Array<View> {
        return ArrayList<View>().run {
            add(binding.commonTitleView)
            toTypedArray()
        }
    }

    // 显示Coach Mark引导弹窗
    private fun showCoachMarkIfNeeded() {
        if (isEqualEnabled && !moneyPacketProfile.isCreateTabCoachMarkShown()) {
            MoneyPacketTabCoachMarkDialog().apply {
                // true moves the pager to the equal page and keeps the dialog open; false
                // dismisses it, saves the shown flag and returns to the random page, so leaving
                // before finishing shows the guide again next time.
                onNextClickListener = {
                    if (it) {
                        // 跳转到Equals，仍然显示引导页
                        binding.viewPager2.currentItem = 1
                    } else {
                        // 完成引导，跳转到Random，不再显示
                        dismiss()
                        moneyPacketProfile.setCreateTabCoachMarkShown(true)
                        binding.viewPager2.currentItem = 0
                    }
                }
                show(
                    this@CreateFormContainerFragment.childFragmentManager,
                    MoneyPacketTabCoachMarkDialog::class.java.simpleName,
                )
            }
        }
    }

    override fun onDestroyView() {
        // Removes the handler in case the queue never went idle before the view was destroyed.
        Looper.myQueue().removeIdleHandler(showCoachMarkIdleHandler)
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        activityViewModel.onResume()
    }

    override fun onStart() {
        super.onStart()
        // For example, onStop then onStart calls onRestart, but the first onStart does not.
        if (fragmentStopped) {
            activityViewModel.onRestart()
        }
        fragmentStopped = false
    }

    override fun onStop() {
        super.onStop()
        fragmentStopped = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initTitle()
        initFragmentTab()
        initCornerMark()
        // Queued last, so the coach-mark check runs only once the main looper has no pending
        // messages, after the setup above.
        Looper.myQueue().addIdleHandler(showCoachMarkIdleHandler)
    }
}

/**
 * Pager positions of the random and equal pages, matching the list order in initFragmentTab.
 */
private const val INDEX_OF_RANDOM = 0;

private const val INDEX_OF_EQUAL = 1;
