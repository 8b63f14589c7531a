/*
 * Checks the recent top-ups list through the PrepaidRecentContactUtils singleton and its dao.
 * setUp deletes every row, so each test starts from an empty table. The order of the list comes
 * from the time strings.
 */
package my.com.dorrevia.ewallet.table

import my.com.dorrevia.ewallet.App
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The prepaid screen's recent top-ups, kept in App's greenDAO session: the list shows the five
 * newest, newest first, and saving a top-up under a known id replaces it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class PrepaidRecentContactStoreTest {

    private val store = PrepaidRecentContactUtils.getInstance()

    /**
     * Only id, number, time and amount vary. A null id leaves the key to the dao.
     */
    private fun topUp(id: Long?, number: String, time: String, amount: String) =
        PrepaidRecentContact(id, number, time, amount, "Celcom", "SN$id", "Ali", "MY", "L1", null, null, null, null, null)

    @Before
    fun setUp() {
        store.dao.deleteAll()
    }

    @Test
    fun theFiveNewestTopUpsComeFirst() {
        for (day in 1..6) {
            // Days 1 to 6 give numbers 0190000001 to 0190000006 and times 20241201090000 to
            // 20241206090000. These fixed-width strings sort in time order, so day 1 is the one
            // left out.
            store.saveContact(topUp(null, "019000000$day", "2024120${day}090000", "${day}0"))
        }
        val recent = store.recentContacts
        assertEquals(5, recent.size)
        assertEquals(listOf("0190000006", "0190000005", "0190000004", "0190000003", "0190000002"),
            recent.map { it.recentContactNumber })
    }

    @Test
    fun savingUnderAKnownIdReplacesTheTopUp() {
        store.saveContact(topUp(7L, "0191111111", "20241201090000", "10"))
        // Same id 7 with a later time and amount 30: one row is expected, holding the second save.
        store.saveContact(topUp(7L, "0191111111", "20241202090000", "30"))
        val recent = store.recentContacts
        assertEquals(1, recent.size)
        assertEquals("30", recent.single().recentTopUpAmount)
    }
}
