/*
 * Exercises the search page's view models and the filter sheet on the main looper, waiting through
 * await. SearchViewModel's page status follows its events: typed text moves INIT to SUGGESTED, a
 * search moves to RESULT, and emptied text goes back to INIT. SearchSuggestedViewModel runs with
 * Dispatchers.Unconfined, so its work starts on the thread that sends the event. The filter-sheet
 * test first sets the client config from the app's settings asset. It then swaps the global
 * tracker for a recording proxy and puts the original back in finally.
 */
package my.com.dorrevia.near_me.ui.screen_search

import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import java.lang.reflect.Proxy
import java.time.Duration
import java.util.Properties
import kotlinx.coroutines.Dispatchers
import my.com.dorrevia.common.ActivityObserver
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.IClient
import my.com.dorrevia.common.IPlugin
import my.com.dorrevia.common.configcenter.TngBuildConfig
import my.com.dorrevia.common.init.ITracker
import my.com.dorrevia.common.model.TrackData
import my.com.dorrevia.common.utility.TrackerUtility
import my.com.dorrevia.initialization.data.dto.LocationInfo
import my.com.dorrevia.near_me.ui.screen_search.data.dto.FilterItemInfo
import my.com.dorrevia.near_me.ui.screen_search.ui.result.filter.ScreenSearchFilter
import my.com.dorrevia.near_me.ui.screen_search.ui.suggested.SearchSuggestedUiEvent
import my.com.dorrevia.near_me.ui.screen_search.ui.suggested.SearchSuggestedViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Near-me search: the search screen's page follows what the user types and searches,
 * the suggestions list is fetched only for a keyword that is more than emoji and blanks, and the
 * filter sheet's page view is exposed when the sheet is shown.
 */
@RunWith(RobolectricTestRunner::class)
class SearchScreenTest {

    /** Runs the main looper until [done] holds: the view models reduce their events there. */
    private fun await(done: () -> Boolean) {
        // The deadline is real time, not looper time, and the short sleep between idles lets work
        // on other threads move on.
        val end = System.currentTimeMillis() + 5_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        // Checked once more after the loop, so a timeout fails with this message instead of
        // passing silently.
        assertTrue("state not reached in time", done())
    }

    @Test
    fun typingShowsSuggestionsAndSearchingShowsResultsForTheTypedText() {
        val viewModel = SearchViewModel()

        viewModel.sendEvent(SearchUiEvent.OnInputTextChange("Coffee"))
        await { viewModel.state.value.searchPageStatus == SearchPageStatus.SUGGESTED }

        // With no argument, the search uses the typed text, which stays as inputText.
        viewModel.sendEvent(SearchUiEvent.OnSearch())
        await { viewModel.state.value.searchPageStatus == SearchPageStatus.RESULT }
        assertEquals("Coffee", viewModel.state.value.inputText)

        viewModel.sendEvent(SearchUiEvent.OnInputTextChange(""))
        // Emptying the text brings the page back to its starting status.
        await { viewModel.state.value.searchPageStatus == SearchPageStatus.INIT }

        // A suggestion tapped searches for its own keyword, not the typed text.
        viewModel.sendEvent(SearchUiEvent.OnSearch("Coffee bean"))
        await { viewModel.state.value.searchPageStatus == SearchPageStatus.RESULT }
        assertEquals("Coffee bean", viewModel.state.value.inputText)
    }

    @Test
    fun suggestionsWaitForALocationAndAnEmojiOnlyKeywordGivesNoneWithoutACall() {
        val viewModel = SearchSuggestedViewModel(RuntimeEnvironment.getApplication(), Dispatchers.Unconfined)

        // The keyword is only blanks and an emoji, and there is no location yet.
        viewModel.sendEvent(SearchSuggestedUiEvent.OnInit(SearchType.BRAND_PROFILE, " \uD83D\uDE00 ", null))
        await { viewModel.cacheKeyword == " \uD83D\uDE00 " }
        // Without a location, no load job starts and the dictionary stays null, even though the
        // keyword was cached.
        assertNull(viewModel.loadDataJob)
        assertNull(viewModel.state.value.dictionary)

        viewModel.sendEvent(SearchSuggestedUiEvent.OnInit(SearchType.BRAND_PROFILE, " \uD83D\uDE00 ", LocationInfo()))
        // With a location, the dictionary is set to an empty list and not null, which tells this
        // case apart from never loading.
        await { viewModel.state.value.dictionary != null }
        assertEquals(emptyList<Any>(), viewModel.state.value.dictionary)
    }

    @Test
    fun theFilterSheetsPageViewIsExposedWhenShownNotWhileHidden() {
        val app: Application = RuntimeEnvironment.getApplication()
        // Loads settings.properties from the app's assets to build the TngBuildConfig that
        // initConfig needs.
        val settings = Properties().apply { app.assets.open("settings.properties").use { load(it) } }
        ClientHelper.initConfig(object : IClient {
            override val context: Application = app
            override val plugins: MutableList<IPlugin> = mutableListOf()
            override fun registerActivityObserver(observer: ActivityObserver) {}
            override fun unregisterActivityObserver(observer: ActivityObserver) {}
        }, TngBuildConfig(settings))
        val exposed = mutableListOf<String>()
        // Kept so that the global tracker can be put back in finally.
        val tracker = TrackerUtility.tracker
        // A dynamic proxy records the event name of each coTrackExpose call's first argument.
        // Every other tracker call is accepted and ignored.
        TrackerUtility.tracker = Proxy.newProxyInstance(ITracker::class.java.classLoader, arrayOf(ITracker::class.java)) { _, method, args ->
            if (method.name == "coTrackExpose") exposed.add((args[0] as TrackData).eventName)
            Unit
        } as ITracker
        val page = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        try {
            // Held in Compose state, so setting it recomposes the sheet with the new visibility.
            val visible = mutableStateOf(false)
            page.get().setContent {
                ScreenSearchFilter(visible.value, "recommended", listOf(FilterItemInfo("sort", "Sort"), FilterItemInfo("category", "Category")), {}, {})
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            // While the sheet is hidden, no exposure is recorded.
            assertEquals(emptyList<String>(), exposed)

            visible.value = true
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            // Showing the sheet records its page view exactly once.
            assertEquals(listOf("TNGAPP.MERCHANTNEARME.VIEW.NEARME-SHOPFILTERPAGE"), exposed)
        } finally {
            // The page is destroyed and its remaining looper work run while the proxy is still
            // installed; only then is the original tracker restored.
            page.destroy()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            TrackerUtility.tracker = tracker
        }
    }
}
