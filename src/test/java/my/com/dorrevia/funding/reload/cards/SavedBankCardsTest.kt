package my.com.dorrevia.funding.reload.cards

import androidx.lifecycle.MutableLiveData
import my.com.dorrevia.app.launcher.initializer.DeeplinkInitializer
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.aliservice.link.TngRouterInitHelper
import my.com.dorrevia.ewallet.EwalletConfigCenter
import my.com.dorrevia.ewallet.router.AppstoreMicroApp
import my.com.dorrevia.ewallet.router.ImplFilterInterceptor
import my.com.dorrevia.ewallet.h5.PPUEnterHelper
import my.com.dorrevia.funding.FundingBackend
import my.com.dorrevia.kit.pelnevan.PelnevanManager
import my.com.dorrevia.user.UserLogoutTest.ProfileHost
import my.com.dorrevia.user.config.ProfileItemTracker
import my.com.dorrevia.user.model.CacheMemberInfoStorageImpl
import my.com.dorrevia.user.model.profileitem.BankCardsManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The saved bank cards: the profile's bank cards row opens the card management page, the
 * bind-card H5 page on its bank-cards route, for the profile (the cards are deleted natively on the
 * auto-reload card list, AutoReloadSettingTest).
 */
@RunWith(RobolectricTestRunner::class)
class SavedBankCardsTest {

    private val backend = FundingBackend()

    init {
        // As WebViewRouteTest: the settings and the router as the start sets them up.
        ClientHelper.initConfig(ClientHelper.getClient(), EwalletConfigCenter(backend.app).tngBuildConfig)
        TngRouterInitHelper().initPreInstalledApp(backend.app)
        DeeplinkInitializer(AppstoreMicroApp(), ImplFilterInterceptor()).initialize(backend.app)
    }

    @After
    fun tearDown() = backend.close()

    @Test
    fun theProfilesBankCardsRowOpensTheCardManagementPage() {
        val profile = Robolectric.buildActivity(ProfileHost::class.java).setup().get()

        // As the profile's payment section sets the row up (PaymentProfileItemHolder).
        BankCardsManager(MutableLiveData()).apply { tracker = ProfileItemTracker(profile, CacheMemberInfoStorageImpl()) }
            .onClick(profile)

        assertEquals("${PPUEnterHelper.bindCardUrl}?source=Profile&__bizid=${PPUEnterHelper.bizIdPlaceholder}#/bank-cards",
            PelnevanManager.getOpenPages().last())
    }
}
