package my.com.dorrevia.near_me.ui.screen_search

import my.com.dorrevia.near_me.ui.screen_search.data.dto.SearchFiltersResponse
import my.com.dorrevia.near_me.ui.screen_search.data.dto.toFilterItemInfoList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The search result filters come as one JSON string: it decodes into filter groups and
 * their options, ignores fields it does not know, and gives no filters when it does not decode.
 */
class SearchFiltersResponseTest {

    @Test
    fun theFilterJsonDecodesIntoGroupsAndOptions() {
        val json = """[{"filterId":"sort","filterType":"Sort by","extra":1,
            "options":[{"label":"Nearest","value":"distance","isSelected":true},{"label":"Rating","value":"rating"}]}]"""
        val filters = SearchFiltersResponse(filterGroupsJson = json).toFilterItemInfoList()
        assertEquals(1, filters.size)
        assertEquals("sort", filters[0].filterId)
        assertEquals(listOf("distance", "rating"), filters[0].options.map { it.value })
        assertEquals(listOf(true, false), filters[0].options.map { it.isSelected })
    }

    @Test
    fun missingOrBrokenJsonGivesNoFilters() {
        assertTrue(SearchFiltersResponse(filterGroupsJson = null).toFilterItemInfoList().isEmpty())
        assertTrue(SearchFiltersResponse(filterGroupsJson = "").toFilterItemInfoList().isEmpty())
        assertTrue(SearchFiltersResponse(filterGroupsJson = "{not json").toFilterItemInfoList().isEmpty())
    }
}
