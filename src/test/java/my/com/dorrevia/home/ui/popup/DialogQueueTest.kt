/*
 * DialogQueue is driven here through a recording PopupExecutor. Each popup it is asked to show
 * adds its type to `shown` and parks its completion callback in `pendingDone`, so a test closes
 * the current popup by invoking the oldest parked callback. Resume is simulated by calling the
 * queue's lifecycle observer with ON_RESUME against a real FragmentActivity's lifecycle. The main
 * looper is idled after every trigger so that work the queue posted there has run before the
 * assertions. RouterParams.blockDeepLinkAfterLogin is global, so it is reset around each test.
 */
package my.com.dorrevia.home.ui.popup

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.ewallet.EwalletClient
import my.com.dorrevia.ewallet.router.RouterParams
import my.com.dorrevia.home.ui.popup.handler.UniversalSearchCoachMarkHandler
import my.com.dorrevia.home.ui.popup.model.DialogItem
import my.com.dorrevia.home.ui.popup.model.DialogItemState
import my.com.dorrevia.home.ui.popup.model.DialogType
import my.com.dorrevia.home.ui.popup.queue.DialogQueue
import my.com.dorrevia.home.ui.popup.queue.PopupExecutor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/**
 * The home screen's popups (location permission, then the coach marks) are shown one at a time,
 * in their priority order, only while home is resumed; a popup still waiting for data holds back
 * the ones behind it. A coach mark that closes lets the queue go on.
 */
@RunWith(RobolectricTestRunner::class)
class DialogQueueTest {

    private lateinit var activity: FragmentActivity
    private val shown = mutableListOf<DialogType>()
    private val pendingDone = mutableListOf<() -> Unit>()
    private val owner = object : LifecycleOwner {
        // The getter reads the activity's lifecycle on each call, so the owner is usable only
        // after setUp has built the activity.
        override val lifecycle: Lifecycle get() = activity.lifecycle
    }

    /**
     * This executor never finishes a popup by itself; the popup stays current until dismissCurrent
     * runs its callback.
     */
    private val executor = object : PopupExecutor {
        override fun executePopup(popupItem: DialogItem, onComplete: () -> Unit) {
            shown.add(popupItem.type)
            pendingDone.add(onComplete)
        }
    }

    @Before
    fun setUp() {
        // One test sets the flag to true, and a leftover true would block every later queue.
        RouterParams.blockDeepLinkAfterLogin = false
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    }

    @After
    fun tearDown() {
        RouterParams.blockDeepLinkAfterLogin = false
    }

    private fun item(type: DialogType, state: DialogItemState = DialogItemState.READY) =
        DialogItem(type, activity, activity.supportFragmentManager, state = state)

    private fun resume(queue: DialogQueue) {
        queue.onStateChanged(owner, Lifecycle.Event.ON_RESUME)
        ShadowLooper.idleMainLooper()
    }

    /**
     * Callbacks complete in the order popups were shown; removeAt(0) throws if no popup is
     * currently shown.
     */
    private fun dismissCurrent() {
        pendingDone.removeAt(0).invoke()
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun popupsShowOneAtATimeInPriorityOrder() {
        val queue = DialogQueue()
        queue.setPopupExecutor(executor)
        queue.enqueue(item(DialogType.HOME_TNG_CARD_COACH_MARK))
        queue.enqueue(item(DialogType.LOCATION_PERMISSION))
        queue.enqueue(item(DialogType.HOME_FIRST_REGISTER_COACH_MARK))
        resume(queue)
        // The popups are enqueued as TNG card, location, first register, but priority puts
        // location first, and only it shows until it is dismissed.
        assertEquals(listOf(DialogType.LOCATION_PERMISSION), shown)
        dismissCurrent()
        dismissCurrent()
        assertEquals(
            listOf(DialogType.LOCATION_PERMISSION, DialogType.HOME_FIRST_REGISTER_COACH_MARK, DialogType.HOME_TNG_CARD_COACH_MARK),
            shown
        )
    }

    @Test
    fun nothingShowsBeforeResumeOrWhileDeepLinksAreBlocked() {
        val queue = DialogQueue()
        queue.setPopupExecutor(executor)
        queue.enqueue(item(DialogType.LOCATION_PERMISSION))
        // Processing before any resume shows nothing; after resume the block flag still holds
        // everything back, and clearing it and triggering again lets the location popup through.
        queue.triggerProcessing()
        ShadowLooper.idleMainLooper()
        assertEquals(emptyList<DialogType>(), shown)
        RouterParams.blockDeepLinkAfterLogin = true
        resume(queue)
        assertEquals(emptyList<DialogType>(), shown)
        RouterParams.blockDeepLinkAfterLogin = false
        queue.triggerProcessing()
        ShadowLooper.idleMainLooper()
        assertEquals(listOf(DialogType.LOCATION_PERMISSION), shown)
    }

    @Test
    fun aBlockingPopupHoldsBackTheOthersAndCancelledOnesAreSkipped() {
        val queue = DialogQueue()
        queue.setPopupExecutor(executor)
        val location = item(DialogType.LOCATION_PERMISSION, DialogItemState.WAITING_BLOCKING)
        queue.enqueue(location)
        queue.enqueue(item(DialogType.HOME_FIRST_REGISTER_COACH_MARK, DialogItemState.CANCELLED))
        queue.enqueue(item(DialogType.HOME_SCAN_PAY_COACH_MARK))
        resume(queue)
        assertEquals(emptyList<DialogType>(), shown)
        // WAITING_BLOCKING kept scan-pay back as well; once the location popup is ready it shows,
        // and after it is dismissed the cancelled first-register popup is skipped.
        location.markReady()
        queue.triggerProcessing()
        ShadowLooper.idleMainLooper()
        dismissCurrent()
        assertEquals(listOf(DialogType.LOCATION_PERMISSION, DialogType.HOME_SCAN_PAY_COACH_MARK), shown)
    }

    @Test
    fun enqueueingATypeAgainReplacesTheEarlierOne() {
        val queue = DialogQueue()
        queue.setPopupExecutor(executor)
        queue.enqueue(item(DialogType.HOME_SCAN_PAY_COACH_MARK))
        queue.enqueue(item(DialogType.HOME_SCAN_PAY_COACH_MARK))
        // Cancelling a type that was never queued leaves the queue unchanged; the duplicate
        // scan-pay entry shows only once.
        queue.cancelPopupType(DialogType.LOCATION_PERMISSION)
        resume(queue)
        dismissCurrent()
        assertEquals(listOf(DialogType.HOME_SCAN_PAY_COACH_MARK), shown)
    }

    @Test
    fun homeIsToldOnceWhenTheLastPopupIsDismissed() {
        val queue = DialogQueue()
        var done = 0
        queue.setPopupExecutor(executor)
        queue.setOnQueueCompleteCallback { done++ }
        queue.enqueue(item(DialogType.LOCATION_PERMISSION))
        resume(queue)
        // While the only popup is still showing, the completion callback has not fired; dismissing
        // it fires the callback exactly once.
        assertEquals(0, done)
        dismissCurrent()
        assertEquals(1, done)
    }

    @Test
    fun theUniversalSearchCoachMarkLetsTheQueueGoOnOnceItCloses() {
        // The coach mark keeps its shown flag in the app's preferences.
        ClientHelper.client = EwalletClient(RuntimeEnvironment.getApplication(), mutableListOf())
        val queue = DialogQueue()
        var done = 0
        // This executor uses the real handler, so completion comes from the coach mark itself, not
        // from dismissCurrent.
        queue.setPopupExecutor(object : PopupExecutor {
            override fun executePopup(popupItem: DialogItem, onComplete: () -> Unit) =
                UniversalSearchCoachMarkHandler(queue).show(popupItem, onComplete)
        })
        queue.setOnQueueCompleteCallback { done++ }
        queue.enqueue(item(DialogType.HOME_UNIVERSAL_SEARCH_COACH_MARK))
        // No dismissCurrent is needed: done is already 1 right after resume.
        resume(queue)
        // A bare screen gives the coach mark nothing to point at, so it closes at once.
        assertEquals(1, done)
    }
}
