/*
 * Each test checks the smart-reminder filters against a fixed logged-in account, "acc-1", which
 * setUp registers in Hummingbird and tearDown removes. Every test builds reminders and a banner
 * config through two small builders whose defaults line up with that account. It then reads either
 * the visible list from calculateBannerState or the single yes/no from shouldShowBanner. Only the
 * test about another account changes the config's user, so every other case passes the account
 * check.
 */
package my.com.dorrevia.home.reminder.util

import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.home.reminder.data.model.SmartReminder
import my.com.dorrevia.home.reminder.data.model.SmartReminderContent
import my.com.dorrevia.home.reminder.domain.SmartReminderBannerConfig
import my.com.dorrevia.home.reminder.domain.SmartReminderType
import my.com.dorrevia.member.ILoginStorage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The home screen's smart-reminder banner shows the reminders the server returned, for the account
 * they were cached for, within their time window, minus the ones the user hid or dismissed too
 * often today, up to the configured count.
 */
@RunWith(RobolectricTestRunner::class)
class SmartReminderBannerUtilsTest {

    /**
     * A stub login whose account id, "acc-1", matches the config builder's default user and
     * appears inside the dismissal key "AD_acc-1__".
     */
    private val login = object : ILoginStorage {
        override fun getLoginId() = "60123456789"
        override fun isLogin() = true
        override fun getAccountId() = "acc-1"
        override fun getSessionId() = "s-1"
        override fun getProgramCode() = "TNG"
        override fun isAutoLogin() = false
        override fun cddRfiFlag() = false
    }

    @Before
    fun setUp() {
        // Unregistering before registering means each test starts from this stub alone, whatever
        // an earlier test left in the registry.
        Hummingbird.unregister(ILoginStorage::class.java)
        Hummingbird.registerSingleton(ILoginStorage::class.java, login)
    }

    @After
    fun tearDown() {
        // Removing the stub keeps later tests in the same process from seeing a logged-in account.
        Hummingbird.unregister(ILoginStorage::class.java)
    }

    /**
     * A reminder of the SOS_BALANCE_PENDING type by default, with a null start and end (no time
     * window) unless given, and a title that carries the tag.
     */
    private fun reminder(
        tag: String,
        type: String = SmartReminderType.SOS_BALANCE_PENDING.string,
        start: String? = null,
        end: String? = null,
    ) = SmartReminder(type, tag, SmartReminderContent().apply {
        startTime = start
        endTime = end
        title = "title $tag"
    }, null)

    /**
     * The fixed 2 is the limit the dismissal test reaches: one dismissal today still shows the
     * review, two hide it.
     */
    private fun config(
        max: Int = 3,
        user: String? = "acc-1",
        counts: Map<String, Int> = emptyMap(),
        times: Map<String, Long> = emptyMap(),
    ) = SmartReminderBannerConfig(max, 2, counts, times, user)

    @Test
    fun showsRemindersUpToTheConfiguredCountInServerOrder() {
        val state = SmartReminderBannerUtils.calculateBannerState(
            listOf(reminder("A"), reminder("B"), reminder("C")),
            config(max = 2),
            emptySet(),
        )
        // With max = 2, the reminders A, B and C are cut to the first two in the order the server
        // gave them.
        assertEquals(listOf("A", "B"), state.visibleReminders.map { it.tagCode })
        assertTrue(state.isVisible)
    }

    @Test
    fun hiddenTagsDoNotUseUpDisplaySlots() {
        val state = SmartReminderBannerUtils.calculateBannerState(
            listOf(reminder("A"), reminder("B"), reminder("C")),
            config(max = 2),
            setOf("A"),
        )
        // "A" is dropped before the cap is applied, so its slot goes to "C".
        assertEquals(listOf("B", "C"), state.visibleReminders.map { it.tagCode })
    }

    @Test
    fun nothingShowsWhenTheConfigBelongsToAnotherAccount() {
        val state = SmartReminderBannerUtils.calculateBannerState(
            listOf(reminder("A")),
            config(user = "someone-else"),
            emptySet(),
        )
        // A config cached for "someone-else" shows nothing to acc-1, even though the reminder
        // itself qualifies.
        assertTrue(state.visibleReminders.isEmpty())
        assertFalse(state.isVisible)
    }

    @Test
    fun reminderOutsideItsTimeWindowIsHidden() {
        // Both windows start in 2020; the first ended in 2020 and the second runs to 2999, so only
        // the second is current.
        val past = reminder("OLD", start = "2020-01-01T00:00:00Z", end = "2020-01-02T00:00:00Z")
        val open = reminder("OPEN", start = "2020-01-01T00:00:00Z", end = "2999-01-01T00:00:00Z")
        assertFalse(SmartReminderBannerUtils.shouldShowBanner(past, config(), emptySet()))
        assertTrue(SmartReminderBannerUtils.shouldShowBanner(open, config(), emptySet()))
    }

    @Test
    fun autoDebitReviewHiddenAfterMaxDismissalsTheSameDay() {
        val review = reminder("AD", type = SmartReminderType.REVIEW_AUTO_DEBIT.string)
        // The key joins the tag, the account id and the two empty parts with underscores: "AD" +
        // "_acc-1" + "_" + "_" gives "AD_acc-1__".
        val key = SmartReminderBannerUtils.createBannerKey("AD", "", "")
        val now = System.currentTimeMillis()
        assertEquals("AD_acc-1__", key)
        assertTrue(SmartReminderBannerUtils.shouldShowBanner(
            review, config(counts = mapOf(key to 1), times = mapOf(key to now)), emptySet()))
        assertFalse(SmartReminderBannerUtils.shouldShowBanner(
            review, config(counts = mapOf(key to 2), times = mapOf(key to now)), emptySet()))
        // A dismissal on an earlier day no longer counts.
        val twoDaysAgo = now - 2 * 24 * 60 * 60 * 1000L
        // Five dismissals stamped two days back fall on an earlier day, so they don't reach the
        // limit of 2 and the review shows again.
        assertTrue(SmartReminderBannerUtils.shouldShowBanner(
            review, config(counts = mapOf(key to 5), times = mapOf(key to twoDaysAgo)), emptySet()))
    }
}
