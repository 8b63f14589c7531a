package my.com.dorrevia.near_me.ui.screen_search

import android.os.Looper
import kotlinx.coroutines.Dispatchers
import my.com.dorrevia.initialization.data.dto.LocationInfo
import my.com.dorrevia.near_me.ui.screen_search.ui.suggested.SearchSuggestedUiEvent
import my.com.dorrevia.near_me.ui.screen_search.ui.suggested.SearchSuggestedViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Near-me search: the search screen's page follows what the user types and searches,
 * and the suggestions list is fetched only for a keyword that is more than emoji and blanks.
 */
@RunWith(RobolectricTestRunner::class)
class SearchScreenTest {

    /** Runs the main looper until [done] holds: the view models reduce their events there. */
    private fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        assertTrue("state not reached in time", done())
    }

    @Test
    fun typingShowsSuggestionsAndSearchingShowsResultsForTheTypedText() {
        val viewModel = SearchViewModel()

        viewModel.sendEvent(SearchUiEvent.OnInputTextChange("Coffee"))
        await { viewModel.state.value.searchPageStatus == SearchPageStatus.SUGGESTED }

        viewModel.sendEvent(SearchUiEvent.OnSearch())
        await { viewModel.state.value.searchPageStatus == SearchPageStatus.RESULT }
        assertEquals("Coffee", viewModel.state.value.inputText)

        viewModel.sendEvent(SearchUiEvent.OnInputTextChange(""))
        await { viewModel.state.value.searchPageStatus == SearchPageStatus.INIT }

        // A suggestion tapped searches for its own keyword, not the typed text.
        viewModel.sendEvent(SearchUiEvent.OnSearch("Coffee bean"))
        await { viewModel.state.value.searchPageStatus == SearchPageStatus.RESULT }
        assertEquals("Coffee bean", viewModel.state.value.inputText)
    }

    @Test
    fun suggestionsWaitForALocationAndAnEmojiOnlyKeywordGivesNoneWithoutACall() {
        val viewModel = SearchSuggestedViewModel(RuntimeEnvironment.getApplication(), Dispatchers.Unconfined)

        viewModel.sendEvent(SearchSuggestedUiEvent.OnInit(SearchType.BRAND_PROFILE, " \uD83D\uDE00 ", null))
        await { viewModel.cacheKeyword == " \uD83D\uDE00 " }
        assertNull(viewModel.loadDataJob)
        assertNull(viewModel.state.value.dictionary)

        viewModel.sendEvent(SearchSuggestedUiEvent.OnInit(SearchType.BRAND_PROFILE, " \uD83D\uDE00 ", LocationInfo()))
        await { viewModel.state.value.dictionary != null }
        assertEquals(emptyList<Any>(), viewModel.state.value.dictionary)
    }
}
