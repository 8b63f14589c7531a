/*
 * Runs RecentSearchDataStore against the Robolectric application's storage. setUp clears the list,
 * so each test starts empty whatever an earlier test stored. Every store call is a suspend call
 * inside runBlocking. Reads take the first value of the store's flows, which lists newest first.
 */
package my.com.dorrevia.near_me.ui.screen_search

import android.app.Application
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import my.com.dorrevia.near_me.ui.screen_search.data.dto.RecentSearchInfo
import my.com.dorrevia.near_me.ui.screen_search.data.source.local.RecentSearchDataStore
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The near-me search page's recent searches: newest first, one entry per keyword and
 * type, at most 40 across all types, removable by keyword or by type.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RecentSearchDataStoreTest {

    private lateinit var store: RecentSearchDataStore

    /**
     * Only keyword and type vary; the other three fields are the same for every entry.
     */
    private fun search(keyword: String, type: String) = RecentSearchInfo("u1", keyword, type, "1", null)

    @Before
    fun setUp() = runBlocking {
        store = RecentSearchDataStore(RuntimeEnvironment.getApplication())
        // Clearing runs before any test body, so counts and orders below depend only on that
        // test's own adds.
        store.clearRecentSearchList()
    }

    @Test
    fun aRepeatedSearchMovesToTheFrontOnce() = runBlocking {
        store.addRecentSearch(search("kopi", "brand"))
        store.addRecentSearch(search("nasi lemak", "brand"))
        // A second add of the same keyword and type moves it to the front instead of adding a
        // copy, so the list becomes kopi, then nasi lemak.
        store.addRecentSearch(search("kopi", "brand"))
        assertEquals(listOf("kopi", "nasi lemak"), store.getRecentSearchList().first().map { it.keyword })
    }

    @Test
    fun theSameKeywordUnderTwoTypesIsKeptTwice() = runBlocking {
        store.addRecentSearch(search("kopi", "brand"))
        store.addRecentSearch(search("kopi", "voucher"))
        assertEquals(listOf("kopi"), store.getRecentSearchListByType("brand").first().map { it.keyword })
        // The two types' entries are counted together in the unfiltered list.
        assertEquals(2, store.getRecentSearchList().first().size)
    }

    @Test
    fun onlyTheFortyNewestAreKept() = runBlocking {
        // Alternating types tests the cap across all types. After 45 adds, the newest 40 (k45 down
        // to k6) stay and k1–k5 are dropped.
        for (i in 1..45) store.addRecentSearch(search("k$i", if (i % 2 == 0) "brand" else "voucher"))
        val all = store.getRecentSearchList().first()
        assertEquals(40, all.size)
        assertEquals("k45", all.first().keyword)
        assertEquals("k6", all.last().keyword)
    }

    @Test
    fun clearingOneTypeKeepsTheOthers() = runBlocking {
        store.addRecentSearch(search("kopi", "brand"))
        store.addRecentSearch(search("teh", "voucher"))
        store.clearRecentSearchListByType("brand")
        assertEquals(listOf("teh"), store.getRecentSearchList().first().map { it.keyword })
        // Removal by keyword takes the last entry out, leaving an empty list rather than null.
        store.removeRecentSearch("teh")
        assertEquals(emptyList<RecentSearchInfo>(), store.getRecentSearchList().first())
    }
}
