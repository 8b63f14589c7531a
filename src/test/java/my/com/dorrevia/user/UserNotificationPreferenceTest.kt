package my.com.dorrevia.user

import android.os.Looper
import gateway.GatewayServer
import gateway.UserSettingsOps
import my.com.dorrevia.user.model.preferencesetting.NotificationNotificationPreferenceImpl
import my.com.dorrevia.user.view.model.NotificationListEvent
import my.com.dorrevia.user.viewmodel.PreferenceSettingViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The notification preferences page (PreferenceSettingViewModel, as PreferenceSettingActivity
 * drives it): the categories the gateway offers are listed under their groups, a switched-off one
 * is saved, and the page opened again shows it off.
 */
@RunWith(RobolectricTestRunner::class)
class UserNotificationPreferenceTest {

    private lateinit var gateway: GatewayServer

    @Before
    fun setUp() {
        gateway = UserJobs.start()
        gateway.store().addUser("60", "123456789", "123456", 0)
        UserSettingsOps.offerCategory(gateway.store(), "PROMO", null, 1, "Promotions")
        UserSettingsOps.offerCategory(gateway.store(), "PROMO_CASHBACK", "PROMO", 1, "Cashback and rewards")
        UserSettingsOps.offerCategory(gateway.store(), "PROMO_PARTNER", "PROMO", 2, "Partner offers")
        assertTrue(UserJobs.login("60", "123456789", "123456"))
    }

    @After
    fun tearDown() = UserJobs.stop(gateway)

    /** Opens the page: the view model the activity creates, and its first fetch. */
    private fun open(): PreferenceSettingViewModel =
        PreferenceSettingViewModel(NotificationNotificationPreferenceImpl()).also { page ->
            page.sendEvent(NotificationListEvent.FetchData)
            UserJobs.awaitMain { page.state.value.items.isNotEmpty() }
        }

    private fun PreferenceSettingViewModel.switches() =
        state.value.items.getValue("PROMO").associate { it.id to it.subscribed }

    @Test
    fun aSwitchedOffCategoryStaysOffWhenThePageOpensAgain() {
        val page = open()
        assertEquals(mapOf("PROMO_CASHBACK" to true, "PROMO_PARTNER" to true), page.switches())

        page.sendEvent(NotificationListEvent.UpdateListById("PROMO_PARTNER", false))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(page.state.value.isSaveBtnEnabled)
        page.sendEvent(NotificationListEvent.SaveData)
        UserJobs.awaitMain { !page.state.value.isSaveBtnEnabled }

        assertEquals(mapOf("PROMO_CASHBACK" to true, "PROMO_PARTNER" to false), open().switches())
    }
}
