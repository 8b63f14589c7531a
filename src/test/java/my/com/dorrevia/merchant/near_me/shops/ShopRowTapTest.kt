/*
 * Shows the shops list holding one shop and taps its row, then checks which page opens and what it
 * carries. The activity is built under Robolectric, and ShopScreen is hosted by a ShopsViewModel
 * whose starting state already has the shop and idle pagination. The test looks up the clickable
 * semantics node that holds the merchant name and sends a DOWN/UP pair at its centre. It then
 * reads the intent Robolectric recorded as next started. Frames are paused before each test, and
 * main-looper time only moves through later(). tearDown has to run in its written order.
 */
package my.com.dorrevia.merchant.near_me.shops

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.activity.compose.setContent
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.Dispatchers
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.funding.FundingBackend
import my.com.dorrevia.merchant.MerchantPlugin
import my.com.dorrevia.merchant.api.near_me.data.shop.Shop
import my.com.dorrevia.merchant.api.near_me.data.shop.ShopDetail
import my.com.dorrevia.merchant.api.near_me.data.shop.ShopExtraInfo
import my.com.dorrevia.merchant.api.near_me.utils.GoYangSp
import my.com.dorrevia.merchant.navigation.EXTRA_NEAR_ME_SHOP_EXTRA_INFO
import my.com.dorrevia.merchant.navigation.MerchantNavigator
import my.com.dorrevia.merchant.near_me.main.NearMeMainTracker
import my.com.dorrevia.merchant.near_me.shop_details.ui.profile.ShopProfileActivity
import my.com.dorrevia.merchant.near_me.shops.di.ShopRepoModule
import my.com.dorrevia.merchant.near_me.shops.domain.model.ShopStates
import my.com.dorrevia.merchant.near_me.shops.tracker.NearMeShopsTracker
import my.com.dorrevia.merchant.near_me.shops.ui.ShopScreen
import my.com.dorrevia.merchant.near_me.shops.ui.ShopsViewModel
import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.PaginationState
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

/**
 * The shops tab, holding a loaded shop, opens the shop profile for the row the user taps
 * (ShopScreen's row sends NavigateToShopDetails through the view model to MerchantNavigator).
 */
@RunWith(RobolectricTestRunner::class)
class ShopRowTapTest {

    private val backend = FundingBackend()
    /**
     * The controller is built here but set up only inside the test, after MerchantPlugin.init, so
     * the activity is created with the plugin already initialised.
     */
    private val page = Robolectric.buildActivity(FragmentActivity::class.java)

    /** The list's loading indicator animates forever: frames run only as the clock moves. */
    @Before
    fun pauseFrames() = ShadowChoreographer.setPaused(true)

    /**
     * The page is closed and its last Compose work run here, so the test leaves none of it for a
     * later class (ComposeDispatcherRestart).
     */
    @After
    fun tearDown() {
        page.destroy()
        later(1)
        // setPaused is static on the shadow, so it is undone here rather than left paused for
        // whatever runs next.
        ShadowChoreographer.setPaused(false)
        // Closed last, after the destroyed page's remaining looper work has run.
        backend.close()
    }

    /**
     * idleFor moves the main looper's clock forward and runs every task due in that window; the
     * extra 100 ms also runs tasks due exactly on the boundary, so later(5) covers 5.1 s.
     */
    private fun later(seconds: Long) =
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds).plusMillis(100))

    /**
     * Depth-first, pre-order search that returns the first node that both has an OnClick action
     * and lists exactly [text] among its Text entries. A plain label that isn't clickable is never
     * returned. Gives null when no subtree matches.
     */
    private fun rowHolding(node: SemanticsNode, text: String): SemanticsNode? {
        // Nodes without text give an empty list, so the any check below is false for them.
        val texts = node.config.getOrElse(SemanticsProperties.Text) { emptyList() }
        if (node.config.contains(SemanticsActions.OnClick) && texts.any { it.text == text }) return node
        // firstNotNullOfOrNull stops at the first child subtree that yields a match, scanning
        // children in order.
        return node.children.firstNotNullOfOrNull { rowHolding(it, text) }
    }

    @Test
    fun tappingAShopRowOpensItsShopProfile() {
        MerchantPlugin().init(ClientHelper.getClient())
        val activity = page.setup().get()
        // The four leading ids become the merchant, partner merchant, outlet and partner outlet
        // ids that the final assertion expects in ShopExtraInfo.
        val shop = Shop("M-1", "PM-1", "O-1", "PO-1", "Food", "Cafe", ShopDetail(merchantName = "Kopi Corner"))
        val repos = ShopRepoModule()
        // The state starts loaded and Idle, so the row can show without a fetch. Both dispatchers
        // are Main, so the view model's work runs only as later() advances the main looper.
        val viewModel = ShopsViewModel(
            ShopStates(shops = listOf(shop), paginationState = PaginationState.Idle),
            repos.provideIShopRepository(repos.provideIShopRemoteDataSource(), repos.provideIShopLocalDataSource()),
            Dispatchers.Main, Dispatchers.Main, SavedStateHandle(), sp = GoYangSp(),
        )
        activity.setContent {
            ShopScreen(
                isVisible = false, navigator = MerchantNavigator(), shopsViewModel = viewModel,
                lifecycleOwner = activity, fm = activity.supportFragmentManager,
                tracker = NearMeMainTracker(activity), shopTracker = NearMeShopsTracker(),
            )
        }
        // Composition and layout need looper time while frames are paused; 5.1 s lets the list
        // render its row.
        later(5)
        // setContent adds a ComposeView as the content frame's first child, and that view's own
        // first child is the root that exposes the semantics tree.
        val view = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ComposeView
        val root = (view.getChildAt(0) as RootForTest).semanticsOwner.rootSemanticsNode
        // The !! fails the test at once if no clickable row carries the name. The bounds are in
        // root coordinates, which are also the ComposeView's.
        val row = rowHolding(root, "Kopi Corner")!!.boundsInRoot

        // Both events share the down time t, and UP comes 50 ms after DOWN at the same point, so
        // together they form one tap.
        val t = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, row.center.x, row.center.y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, row.center.x, row.center.y, 0))
        // Runs the click's handling, through the view model to the navigator, so the start is
        // recorded before it is read.
        later(1)

        // nextStartedActivity removes and returns the last recorded intent; if nothing started, it
        // is null and the next line fails.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(ShopProfileActivity::class.java.name, started.component!!.className)
        // Equality with a freshly built ShopExtraInfo shows that the extra carries the tapped
        // shop's four ids.
        assertEquals(
            ShopExtraInfo(merchantId = "M-1", partnerMerchantId = "PM-1", outletId = "O-1", partnerOutletId = "PO-1"),
            started.getSerializableExtra(EXTRA_NEAR_ME_SHOP_EXTRA_INFO),
        )
    }
}
