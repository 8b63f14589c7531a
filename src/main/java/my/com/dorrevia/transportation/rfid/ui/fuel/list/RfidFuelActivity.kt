/*
 * Switches between two views in one layout: a welcome page, and a title bar with tabs over a
 * ViewPager2 of the tag and station list fragments. Those fragments drive the switch through the
 * RfidFuelListener calls displayWelcomePage, showContentTags and showContentStations, and can
 * raise the rate-limit screen. onCreate fills and wires the welcome page, builds the pager and
 * binds the tabs to it. On first creation only, it also honours a navigateTo extra that names the
 * activation form.
 */
package my.com.dorrevia.transportation.rfid.ui.fuel.list

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import my.com.dorrevia.common.internal.navigateTo
import my.com.dorrevia.common.util.UiKitErrorScreenWrapper
import my.com.dorrevia.common.view.BaseActivity
import my.com.dorrevia.transportation.common.ui.order.OrderFlow
import my.com.dorrevia.transportation.common.ui.order.home.OrderHomeActivity
import my.com.dorrevia.transportation.databinding.TransportationActivityRfidFuelBinding
import my.com.dorrevia.transportation.rfid.ui.fuel.howto.RfidFuelHowToActivity
import my.com.dorrevia.transportation.rfid.ui.fuel.list.station.RfidFuelStationFragment
import my.com.dorrevia.transportation.rfid.ui.fuel.list.tag.RfidFuelTagFragment
import my.com.dorrevia.transportation.rfid.ui.order.summary.RfidOrderSummaryFlow
import my.com.dorrevia.transportation.rfid.ui.tag.useractivationform.RfidUserActivationFormActivity

/**
 * Shell RFID fuelling page, opened by RfidNavigator.navigateToFuel. It lists the user's fuel tags
 * (RfidFuelTagFragment) and the fuel stations (RfidFuelStationFragment); both call back into it as
 * their RfidFuelListener, under a title bar (back, the RFID FAQ) and the two lists' tabs. When the
 * tag list fails or is empty the welcome page is shown instead, with its own back, offering to
 * activate a tag or to order one. A navigateTo of RfidUserActivationFormActivity (the
 * fuelling activation deeplink) opens the activation form on top.
 */
class RfidFuelActivity : BaseActivity(), RfidFuelListener {

    companion object {
        /**
         * This key holds the simple class name of a page to open on top. Only
         * RfidUserActivationFormActivity's simple name is acted on.
         */
        private const val EXTRA_NAVIGATE_TO = "navigateTo"

        /**
         * A null navigateTo still puts the key with a null value, which reads back as null and
         * opens nothing extra.
         */
        fun getStartIntent(context: Context, navigateTo: String?): Intent =
            Intent(context, RfidFuelActivity::class.java).apply {
                putExtra(EXTRA_NAVIGATE_TO, navigateTo)
            }
    }

    private lateinit var binding: TransportationActivityRfidFuelBinding

    private val i18n by lazy { RfidFuelI18n() }

    private val tracker by lazy { RfidFuelTracker(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TransportationActivityRfidFuelBinding.inflate(layoutInflater)
        setContentView(binding.root)
        lifecycle.addObserver(i18n)
        initWelcomePage()
        // The two fragments are made once per adapter, position 0 the tag list and position 1 the
        // stations. The tab labels and the tab tracking rely on this same order.
        binding.listContent.adapter = object : FragmentStateAdapter(this) {
            private val fragments = listOf(RfidFuelTagFragment.newInstance(), RfidFuelStationFragment.newInstance())

            override fun getItemCount(): Int = fragments.size

            override fun createFragment(position: Int): Fragment = fragments[position]
        }
        // This runs after the adapter is set because TabLayoutMediator.attach needs the pager to
        // already have an adapter.
        initListTitle()
        // A null saved state limits this to the first creation, so the activation form is not
        // opened again after a recreation.
        if (savedInstanceState == null &&
            intent.getStringExtra(EXTRA_NAVIGATE_TO) == RfidUserActivationFormActivity::class.java.simpleName
        ) {
            navigateTo(RfidUserActivationFormActivity.getStartIntent(this))
        }
    }

    private fun initListTitle() {
        binding.commonTitleView.setTitleVisibleDefaultAdd(i18n.getListTitle(), i18n.getListFaq())
        binding.commonTitleView.setOnLeftClick {
            tracker.onListPageBackBtnClick()
            finish()
        }
        binding.commonTitleView.setOnRightClick {
            tracker.onListPageFaqClick()
            RfidOrderSummaryFlow().openFaqUrl(this)
        }
        TabLayoutMediator(binding.tabLayout, binding.listContent) { tab, position ->
            tab.text = if (position == 0) i18n.getListTagTitle() else i18n.getListStationsTitle()
        }.attach()
        // The listener is added after the mediator has attached, so the tabs it creates do not
        // report. Later selections, by tap or by swiping the pager, are tracked as vehicle or
        // station views.
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                if (tab.position == 0) tracker.onShowVehicleClick() else tracker.onShowStationClick()
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
    }

    /**
     * The welcome page is wired on every creation, even while hidden, so its texts and clicks are
     * ready whenever a fragment calls displayWelcomePage.
     */
    private fun initWelcomePage() {
        with(binding.welcomePage) {
            i18n.setWelcomeTitle(tvFuelWelcomeTitle)
            i18n.setWelcomeSubtitle1(tvFuelWelcomeSubtitle1)
            i18n.setWelcomeSubtitle1Content(tvFuelWelcomeSubtitle1Content)
            i18n.setWelcomeSubtitle2(tvFuelWelcomeSubtitle2)
            i18n.setWelcomeSubtitle2Content(tvFuelWelcomeSubtitle2Content)
            i18n.setWelcomeSubtitle3(tvFuelWelcomeSubtitle3)
            i18n.setWelcomeSubtitle3Content(tvFuelWelcomeSubtitle3Content)
            i18n.setWelcomeTagTitle(tvTagTitle)
            i18n.setWelcomeTagSubtitle(tvTagSubtitle)
            i18n.setWelcomeOrderTitle(tvOrderTitle)
            i18n.setWelcomeOrderSubtitle(tvOrderSubtitle)
            i18n.setWelcomeBtnHowTo(btnFuelWelcomeHowTo)
            // The welcome page needs its own back button because displayWelcomePage hides the
            // list's title bar.
            titleView.llWelcomeBackBtn.setOnClickListener {
                tracker.onWelcomeBackBtnClick()
                finish()
            }
            activateCard.setOnClickListener {
                tracker.onActivateBtnClick()
                navigateTo(RfidUserActivationFormActivity.getStartIntent(this@RfidFuelActivity))
            }
            orderCard.setOnClickListener {
                tracker.onOrderBtnClick()
                navigateTo(
                    OrderHomeActivity.getStartIntent(this@RfidFuelActivity, OrderFlow.SERVICE_PROVIDER_CODE_RFID)
                )
            }
            btnFuelWelcomeHowTo.setOnClickListener {
                tracker.onLearnBtnClick()
                // This page opens with a plain startActivity, unlike the activation form and order
                // pages, which go through navigateTo.
                startActivity(Intent(this@RfidFuelActivity, RfidFuelHowToActivity::class.java))
            }
        }
    }

    /**
     * The page-start event fires on every call, not just the first, so repeated calls count as
     * repeated views.
     */
    override fun displayWelcomePage() {
        binding.welcomePage.root.visibility = View.VISIBLE
        binding.layoutCommonTitleView.visibility = View.GONE
        binding.listContent.visibility = View.GONE
        tracker.onWelcomePageStart()
    }

    /**
     * Both list callbacks lead to the same layout, since tags and stations share one pager.
     */
    override fun showContentTags() {
        showList()
    }

    override fun showContentStations() {
        showList()
    }

    private fun showList() {
        binding.welcomePage.root.visibility = View.GONE
        binding.layoutCommonTitleView.visibility = View.VISIBLE
        binding.listContent.visibility = View.VISIBLE
    }

    /**
     * The screen is shown on this activity's fragment manager, so it covers both tabs.
     */
    override fun showErrorRateLimit() {
        UiKitErrorScreenWrapper.showRateLimitScreen(supportFragmentManager)
    }
}
