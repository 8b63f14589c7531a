/*
 * Drives the merchant near-me pages under Robolectric with the Hilt application. A gateway server
 * shared by the whole class is started on a free port before any test, with the port published
 * through a system property, and closed after all of them. Every page a test opens goes through
 * open, which keeps its controller so tearDown can destroy it. Frames stay paused from pauseFrames
 * until tearDown, and await moves the looper clock in 50 ms steps until a condition holds. Where a
 * page would load data over REST, the test sends the matching event straight to the page's view
 * model.
 */
package my.com.dorrevia.merchant.near_me

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Looper
import androidx.activity.compose.setContent
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import coil.ImageLoader
import com.alipay.plus.android.cdp.CdpDataManager
import com.alipay.plus.android.cdp.CdpGetSpaceInfoCallback
import com.alipay.plus.android.cdp.component.GetSpaceInfoComponent
import com.alipay.plus.android.cdp.model.CdpContentInfo
import com.alipay.plus.android.cdp.model.CdpSpaceInfo
import gateway.GatewayServer
import java.io.Serializable
import java.time.Duration
import kotlinx.coroutines.runBlocking
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.multilingual.TNGLanguageStoreManager
import my.com.dorrevia.common.multilingual.rpc.LanguageQueryResult
import my.com.dorrevia.ewallet.EwalletConfigCenter
import my.com.dorrevia.ewallet.HiltApp
import my.com.dorrevia.ewallet.clearRegistry
import my.com.dorrevia.funding.ComposeNodes
import my.com.dorrevia.merchant.api.near_me.data.ReviewDetail
import my.com.dorrevia.merchant.api.near_me.data.ReviewItem
import my.com.dorrevia.merchant.api.near_me.data.ValleRiaItem
import my.com.dorrevia.merchant.api.near_me.data.shop.defaultCampaignConfig
import my.com.dorrevia.merchant.api.near_me.data.shop.ShopDetail
import my.com.dorrevia.merchant.api.near_me.data.shop.ShopExtraInfo
import my.com.dorrevia.merchant.common.ui.ReviewContentSection
import my.com.dorrevia.merchant.common.ui.i18n.NearMeI18ns
import my.com.dorrevia.merchant.common.util.getRewardsCampaignConfig
import my.com.dorrevia.merchant.navigation.EXTRA_NEAR_ME_REVIEW_DETAIL
import my.com.dorrevia.merchant.navigation.EXTRA_NEAR_ME_START_DESTINATION
import my.com.dorrevia.merchant.navigation.EXTRA_NEAR_ME_TO_BE_REVIEW
import my.com.dorrevia.merchant.navigation.EXTRA_NEAR_ME_TO_BE_REVIEW_LAST_PAGE
import my.com.dorrevia.merchant.navigation.MerchantNavigator
import my.com.dorrevia.merchant.near_me.main.data.model.NearMeOneTimeEvent
import my.com.dorrevia.merchant.near_me.review.ui.NearMeReviewsActivity
import my.com.dorrevia.merchant.near_me.review.ui.ReviewI18nPreview
import my.com.dorrevia.merchant.near_me.review.ui.NearMeValleRiaListActivity
import my.com.dorrevia.merchant.near_me.secondary.NearMeSecondaryActivity
import my.com.dorrevia.merchant.near_me.secondary.NearMeSecondaryNavigation
import my.com.dorrevia.merchant.near_me.secondary.NearMeSecondaryViewModel
import my.com.dorrevia.merchant.near_me.shop_details.domain.model.ShopDetailEvent
import my.com.dorrevia.merchant.near_me.shop_details.ui.i18n.ShopDetailPageI18ns
import my.com.dorrevia.merchant.near_me.shop_details.ui.profile.ShopProfileActivity
import my.com.dorrevia.merchant.near_me.shop_details.ui.profile.ShopProfileViewModel
import my.com.dorrevia.merchant.near_me.review_detail.util.PostDateI18nPreview
import my.com.dorrevia.merchant.near_me.review_detail.util.PostDateUtil
import my.com.dorrevia.merchant.near_me.shops.ui.i18n.ShopErrorI18n
import my.com.dorrevia.merchant.valleria.domain.ValleRiaEvent
import my.com.dorrevia.merchant.valleria.ui.ValleRiaViewModel
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer

/**
 * The merchant near-me pages the shop list, the review feed and My Reviews open, as
 * the started program hosts them. Their data comes over ApiSix REST, which can't sign here, so
 * their view models are fed what a reply would give.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HiltApp::class)
class MerchantNearMePagesTest {

    /**
     * The gateway outlives single tests, so it lives in the companion and is started and closed
     * once for the class.
     */
    companion object {
        private lateinit var gateway: GatewayServer

        @BeforeClass
        @JvmStatic
        fun startGateway() {
            // clearRegistry runs here, in stopGateway and in tearDown, so the class and each test
            // start and end with it cleared.
            clearRegistry()
            // Port 0 lets the server take any free port; the one it got is read back with port()
            // and published under EwalletConfigCenter.PORT_PROPERTY.
            gateway = GatewayServer.start(0)
            System.setProperty(EwalletConfigCenter.PORT_PROPERTY, gateway.port().toString())
        }

        @AfterClass
        @JvmStatic
        fun stopGateway() {
            // The property is cleared before the server closes, so later classes don't read the
            // port of a closed server.
            System.clearProperty(EwalletConfigCenter.PORT_PROPERTY)
            gateway.close()
            clearRegistry()
        }
    }

    private val app = RuntimeEnvironment.getApplication()

    /**
     * Controllers of every page built through open, destroyed in tearDown.
     */
    private val opened = mutableListOf<ActivityController<out Activity>>()

    /** The pages' skeletons shimmer forever: frames run only as the clock moves. */
    @Before
    fun pauseFrames() = ShadowChoreographer.setPaused(true)

    /** The pages are closed and their last frames run, so no animation outlives the test. */
    @After
    fun tearDown() {
        opened.forEach { it.destroy() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Frames are unpaused only after the one-second idle, so the next test starts with a
        // running Choreographer unless its own @Before pauses it again.
        ShadowChoreographer.setPaused(false)
        clearRegistry()
    }

    /**
     * Builds the page from intent (none when null) and takes it through setup to resumed. The
     * controller is recorded before setup, so even a page whose setup throws is destroyed in
     * tearDown.
     */
    private fun <T : Activity> open(page: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(page, intent).also { opened.add(it) }.setup().get()

    /** Runs the main looper, frames included, until [done] or 20 s pass. */
    private fun await(done: () -> Boolean) {
        // The deadline is wall-clock time, while each pass moves the looper's clock by 50 ms; the
        // short sleep lets background threads post their results.
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(5)
        }
        // done is checked once more after the loop, so a condition met on the last pass still
        // passes and a timeout fails with this message.
        assertTrue("not drawn in time", done())
    }

    /**
     * True when ComposeNodes.withText finds a node for text; inside await it is polled on every
     * pass.
     */
    private fun shows(page: Activity, text: String) = ComposeNodes.withText(page, text) != null

    @Test
    fun aShopRowOpensTheShopProfileOnTheShopItWasGiven() {
        // A plain FragmentActivity stands in for the calling screen; the navigator's start is
        // recorded on its shadow instead of opening anything.
        val from = open(FragmentActivity::class.java)
        MerchantNavigator().navigateToShopDetails(
            from, ShopDetail(merchantName = "Kopi Corner", contactNo = "0312345678"), ShopExtraInfo(merchantId = "M-1"),
        )
        // The recorded intent is replayed into a real ShopProfileActivity.
        val page = open(ShopProfileActivity::class.java, shadowOf(from).nextStartedActivity)

        await { shows(page, "Kopi Corner") }
        ComposeNodes.tap(page, ComposeNodes.withText(page, "0312345678")!!)

        var dial: Intent? = null
        // nextStartedActivity removes the intent it returns, so the first non-null one is kept in
        // dial and later passes don't take another.
        await { (dial ?: shadowOf(page).nextStartedActivity.also { dial = it }) != null }
        assertEquals(Intent.ACTION_DIAL, dial!!.action)
        // The number goes into a tel: URI unchanged: 0312345678 becomes tel:0312345678.
        assertEquals("tel:0312345678", dial!!.dataString)
    }

    /** From a review's merchant header no details come along: the page shows the load's failure, then the details its view model is given. */
    @Test
    fun aShopProfileWithoutDetailsShowsWhatItsViewModelLoads() {
        val from = open(FragmentActivity::class.java)
        // No details and only a merchant id, so the page has nothing of its own to show.
        MerchantNavigator().navigateToShopDetails(from, null, ShopExtraInfo(merchantId = "M-2"))
        val page = open(ShopProfileActivity::class.java, shadowOf(from).nextStartedActivity)

        // The error copy is read from the same i18n class the page uses, so the check holds
        // whatever its wording.
        await { shows(page, ShopDetailPageI18ns().myReviewsI18ns.pageI18n.sectionErrorContent) }
        // ViewModelProvider on the page returns the instance the page already holds, so the event
        // reaches the view model behind the shown screen.
        ViewModelProvider(page)[ShopProfileViewModel::class.java]
            .sendEvent(ShopDetailEvent.InitShopDetailData(ShopDetail(merchantName = "Teh Tarik Place")))

        await { shows(page, "Teh Tarik Place") }
    }

    @Test
    fun aMyReviewsItemOpensTheReviewFeedAtItAndClosingHandsTheReviewsBack() {
        // Location is already granted when the secondary page starts.
        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION)
        // EXTRA_NEAR_ME_START_DESTINATION picks the secondary page's first screen, here the My
        // Reviews route.
        val secondary = open(NearMeSecondaryActivity::class.java, Intent(app, NearMeSecondaryActivity::class.java)
            .putExtra(EXTRA_NEAR_ME_START_DESTINATION, NearMeSecondaryNavigation.MyReviews.route))
        val reviews = listOf(
            ReviewItem(reviewId = "R1", merchantName = "Kopi Corner", userName = "Aisyah", reviewComment = "Great kopi"),
            ReviewItem(reviewId = "R2", merchantName = "Roti House", userName = "Ben", reviewComment = "Nice roti"),
        )
        // What a tap on the second of My Reviews' items sends.
        ViewModelProvider(secondary)[NearMeSecondaryViewModel::class.java]
            .sendEvent(NearMeOneTimeEvent.OpenMyReviewsHistory(ReviewDetail(reviews, 1)))
        // peek leaves the recorded intent in place, so the next line can still take it.
        await { shadowOf(secondary).peekNextStartedActivityForResult() != null }
        val feedIntent = shadowOf(secondary).nextStartedActivityForResult.intent
        assertEquals(NearMeReviewsActivity::class.java.name, feedIntent.component?.className)

        val feed = open(NearMeReviewsActivity::class.java, feedIntent)
        // R2's comment showing proves the feed got the list the event carried.
        await { shows(feed, "Nice roti") }
        // Back goes through the dispatcher, as a system back would, and the feed sets its result
        // before it finishes.
        feed.onBackPressedDispatcher.onBackPressed()
        await { feed.isFinishing }

        assertEquals(Activity.RESULT_OK, shadowOf(feed).resultCode)
        val handedBack = shadowOf(feed).resultIntent.getSerializableExtra(EXTRA_NEAR_ME_REVIEW_DETAIL) as ReviewDetail
        // The list handed back equals the two reviews sent in, in the same order.
        assertEquals(reviews, handedBack.listOfReviews)
    }

    @Test
    fun theToBeReviewedListShowsItsVisitsAndClosesOnceNoneIsLeft() {
        // An ArrayList, which is Serializable, so the list can go into the intent as one extra.
        val visits = arrayListOf(
            ValleRiaItem(pendingReviewId = "P1", merchantId = "M-1", merchantName = "Kedai Ali"),
            ValleRiaItem(pendingReviewId = "P2", merchantId = "M-2", merchantName = "Restoran Maju"),
        )
        // The intent MerchantNavigator.navigateValleRiaListForResult launches for My Reviews' "See all".
        val page = open(NearMeValleRiaListActivity::class.java, Intent(app, NearMeValleRiaListActivity::class.java)
            .putExtra(EXTRA_NEAR_ME_TO_BE_REVIEW, visits as Serializable)
            .putExtra(EXTRA_NEAR_ME_TO_BE_REVIEW_LAST_PAGE, true))
        // Both visits must show before any event is sent.
        await { shows(page, "Kedai Ali") && shows(page, "Restoran Maju") }

        // What the result dialog sends after the first visit's review, then on "next" after the last one's.
        val viewModel = ViewModelProvider(page)[ValleRiaViewModel::class.java]
        // RemoveItem drops the first visit without closing the page; OpenNext on the only visit
        // left then finishes it.
        viewModel.sendEvent(ValleRiaEvent.RemoveItem(visits[0]))
        await { !shows(page, "Kedai Ali") }
        viewModel.sendEvent(ValleRiaEvent.OpenNext(visits[1]))
        await { page.isFinishing }

        // The page closes with RESULT_OK, which is what the caller that started it for a result
        // receives.
        assertEquals(Activity.RESULT_OK, shadowOf(page).resultCode)
    }

    /** "Next" for a visit no longer listed, as after a refresh, starts again from the first visit. */
    @Test
    fun aNextForAVisitNoLongerListedOpensTheFirstVisitsReview() {
        val visits = arrayListOf(
            ValleRiaItem(pendingReviewId = "P1", merchantId = "M-1", merchantName = "Kedai Ali"),
            ValleRiaItem(pendingReviewId = "P2", merchantId = "M-2", merchantName = "Restoran Maju"),
        )
        val page = open(NearMeValleRiaListActivity::class.java, Intent(app, NearMeValleRiaListActivity::class.java)
            .putExtra(EXTRA_NEAR_ME_TO_BE_REVIEW, visits as Serializable)
            .putExtra(EXTRA_NEAR_ME_TO_BE_REVIEW_LAST_PAGE, true))
        await { shows(page, "Kedai Ali") }

        // P9 matches neither listed visit.
        ViewModelProvider(page)[ValleRiaViewModel::class.java]
            .sendEvent(ValleRiaEvent.OpenNext(ValleRiaItem(pendingReviewId = "P9", merchantId = "M-9")))
        // A visit's review opens as a fragment whose arguments carry pendingReviewId; the poll
        // waits for one holding P1, the first listed visit.
        await { page.supportFragmentManager.fragments.any { it.arguments?.getString("pendingReviewId") == "P1" } }
        // The list stays shown behind that review, with the second visit still in it.
        assertTrue(shows(page, "Restoran Maju"))
    }

    /** The shops page with location on asks for the permission; turned down, it explains why it needs it. */
    @Test
    fun theShopsPageAsksForLocationAndExplainsItWhenDenied() {
        // GPS is on, which is the case in which the page asks for the permission.
        shadowOf(app.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        val page = open(NearMeSecondaryActivity::class.java, Intent(app, NearMeSecondaryActivity::class.java)
            .putExtra(EXTRA_NEAR_ME_START_DESTINATION, NearMeSecondaryNavigation.Shops.route))
        // The request the page made during setup; its request code is needed to answer it.
        val asked = shadowOf(page).lastRequestedPermission
        assertEquals(listOf(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION), asked.requestedPermissions.toList())
        // No explanation is shown before the request is answered.
        assertNull(ComposeNodes.withText(page, NearMeI18ns().gpsI18n.gpsPageTitle))

        // Both permissions answered as denied, as when the user turns the prompt down.
        page.onRequestPermissionsResult(
            asked.requestCode, asked.requestedPermissions,
            intArrayOf(PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED),
        )

        await { shows(page, NearMeI18ns().gpsI18n.gpsPageTitle) }
    }

    /** A reviewer without a photo gets the default avatar beside the name on a shop's review. */
    @Test
    fun aReviewerWithoutAPhotoGetsTheDefaultAvatar() {
        val page = open(FragmentActivity::class.java)
        // The section is composed on its own in a plain activity, with preview i18n and a review
        // whose user has a name but no photo.
        page.setContent {
            ReviewContentSection(PostDateUtil(PostDateI18nPreview()), ReviewI18nPreview(), ReviewItem(userName = "Aisyah"), ImageLoader(page)) {}
        }
        await { shows(page, "Aisyah") }

        // The name's parent is the user row; the avatar is looked for among its children and their
        // children, by any content description.
        val userRow = ComposeNodes.withText(page, "Aisyah")!!.parent!!
        assertTrue(userRow.children.flatMap { listOf(it) + it.children }.any { it.config.contains(SemanticsProperties.ContentDescription) })
    }

    /** A promo label whose space data is not JSON takes the default label, as a failed lookup does. */
    @Test
    fun aPromoLabelWithDataThatIsNotJsonTakesTheDefault() {
        val cdp = CdpDataManager.getInstance()
        // The current component is saved so the finally block can put it back or, if there was
        // none, remove the stub.
        val before = cdp.getComponent(GetSpaceInfoComponent::class.java)
        cdp.setComponent(GetSpaceInfoComponent::class.java, object : GetSpaceInfoComponent {
            override fun getSpaceInfo(spaceCode: String, cdpCallback: CdpGetSpaceInfoCallback) {
                // The two-argument overload delegates to the three-argument one, so both paths
                // answer with the same payload.
                getSpaceInfo(spaceCode, null, cdpCallback)
            }

            // The payload cut off inside its text.
            override fun getSpaceInfo(spaceCode: String, extendParam: Map<String, String>?, cdpCallback: CdpGetSpaceInfoCallback) {
                // The payload opens a JSON string and never closes it, so it can't be parsed.
                cdpCallback.onSuccess(CdpSpaceInfo().apply { cdpContentInfos = listOf(CdpContentInfo().apply { data = "{\"text\":\"" }) })
            }
        })
        try {
            // getRewardsCampaignConfig suspends, so it runs under runBlocking, and its result must
            // equal defaultCampaignConfig.
            assertEquals(defaultCampaignConfig, runBlocking { getRewardsCampaignConfig() })
        } finally {
            if (before != null) cdp.setComponent(GetSpaceInfoComponent::class.java, before)
            else cdp.removeComponent(GetSpaceInfoComponent::class.java)
        }
    }

    /** The shops filter's failure toast says to try again, whatever copy the onboarding title has. */
    @Test
    fun theShopsFilterFailureToastSaysTryAgain() {
        // Common client setup runs before the language store is fed a result.
        ClientHelper.initializeCommon()
        runBlocking {
            // A message result for the current locale that sets only the onboarding title, the
            // copy the toast must not take.
            TNGLanguageStoreManager.onSuccessResult(LanguageQueryResult.AppMessages().apply {
                localeId = TNGLanguageStoreManager.getCurrentLanguage()
                messages = mapOf("merchant.onboard.page.title" to "Welcome to Near Me")
            })
        }

        // The toast text must be the merchant_filter_try_again string resource.
        assertEquals(app.getString(my.com.dorrevia.merchant.R.string.merchant_filter_try_again), ShopErrorI18n().tryAgain)
    }
}
