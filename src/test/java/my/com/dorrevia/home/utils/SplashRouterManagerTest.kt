/*
 * SplashRouterManager is called directly on hand-built intents, where `view` wraps a link in an
 * ACTION_VIEW intent. The tests check three things: the region read from the link, the Uri judged
 * to be a deep link, and the exact-match register route.
 */
package my.com.dorrevia.home.utils

import android.content.Intent
import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The launcher hands its intent to SplashRouterManager: only a VIEW intent with data is a deep
 * link, a home deep link names the cross-border region to open, and only the exact register link
 * starts registration.
 */
@RunWith(RobolectricTestRunner::class)
class SplashRouterManagerTest {

    private val manager = SplashRouterManager()

    private fun view(link: String) = Intent(Intent.ACTION_VIEW, Uri.parse(link))

    @Test
    fun coldStartRegionComesFromTheHomeDeepLink() {
        // regionCode is read only on the home path; a missing parameter or another path such as
        // transfer gives "".
        assertEquals("SG", manager.getCbhColdStartRegion(view("tngdwallet://client/dl/home?regionCode=SG")))
        assertEquals("", manager.getCbhColdStartRegion(view("tngdwallet://client/dl/home")))
        assertEquals("", manager.getCbhColdStartRegion(view("tngdwallet://client/dl/transfer?regionCode=SG")))
    }

    @Test
    fun onlyViewIntentsWithDataAreDeepLinks() {
        assertEquals(Uri.parse("tngdwallet://client/dl/home"), manager.judgmentSource(view("tngdwallet://client/dl/home")))
        // MAIN, VIEW without data, and SEND with data all give null; a non-deep-link start also
        // gives an empty region.
        assertNull(manager.judgmentSource(Intent(Intent.ACTION_MAIN)))
        assertNull(manager.judgmentSource(Intent(Intent.ACTION_VIEW)))
        assertNull(manager.judgmentSource(Intent(Intent.ACTION_SEND, Uri.parse("tngdwallet://client/dl/home"))))
        assertEquals("", manager.getCbhColdStartRegion(Intent(Intent.ACTION_MAIN)))
    }

    @Test
    fun registerRouteMatchesOnlyTheExactLink() {
        assertTrue(manager.isRegisterRouter(view("tngdwallet://client/dl/register")))
        // Adding a query string, "?from=ad", is enough to stop the link matching the register
        // route.
        assertFalse(manager.isRegisterRouter(view("tngdwallet://client/dl/register?from=ad")))
        assertFalse(manager.isRegisterRouter(Intent(Intent.ACTION_MAIN)))
    }
}
