/*
 * Robolectric tests that build TNGDialog instances through DialogHelper and TNGDialog.Builder over
 * a plain started Activity, then press a button by finding the TextView that shows its label and
 * calling performClick. Callbacks log the DialogAction they are given, and the tests check whether
 * the dialog is still showing afterwards. Where a click may queue further work, the main looper is
 * idled before the check. The single-choice case clicks an item through the ListView's shadow and
 * reads the checked position the list keeps.
 */
package my.com.dorrevia.ewallet.commonui.dialog

import android.app.Activity
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * The legacy screens' dialogs as DialogHelper builds them: a button runs its callback with the
 * button it was and closes the dialog; a single-choice pick is kept only when the callback takes it.
 */
@RunWith(RobolectricTestRunner::class)
class TngDialogHelperTest {

    /**
     * Built when the class is constructed, so JUnit's new instance per test gives each test its
     * own resumed activity to host its dialogs.
     */
    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    /**
     * Depth-first in child order: returns the first TextView whose text equals text exactly, or
     * null, which the callers' !! turns into a failed test. A label that also appeared earlier in
     * the tree as a title or message would match there instead.
     */
    private fun findText(root: android.view.View, text: String): TextView? {
        if (root is TextView && root.text.toString() == text) return root
        if (root is ViewGroup) {
            for (i in 0 until root.childCount) {
                findText(root.getChildAt(i), text)?.let { return it }
            }
        }
        return null
    }

    @Test
    fun positiveButtonRunsItsCallbackAndClosesTheDialog() {
        val clicks = mutableListOf<DialogAction>()
        var clickedDialog: TNGDialog? = null
        // The positive callback keeps the dialog it is handed as well as the action, so the test
        // can show that it got this same dialog. A click landing on the wrong button would show up
        // as NEGATIVE in clicks.
        val dialog = DialogHelper.show(activity, "Transfer", "Send RM 10?", "OK", "Cancel",
            { d, which -> clickedDialog = d; clicks += which },
            { _, which -> clicks += which }, true)

        assertTrue(dialog.isShowing)
        findText(dialog.view, "OK")!!.performClick()
        // Runs whatever the click posted to the main looper, so a dismissal queued there has
        // happened before isShowing is read.
        ShadowLooper.idleMainLooper()

        assertEquals(listOf(DialogAction.POSITIVE), clicks)
        assertSame(dialog, clickedDialog)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun negativeButtonWithoutCallbackOnlyCloses() {
        val dialog = DialogHelper.show(activity, "Title", "Message", "OK", "Cancel", true)
        findText(dialog.view, "Cancel")!!.performClick()
        ShadowLooper.idleMainLooper()
        assertFalse(dialog.isShowing)
        // The message is still readable from contentView after the dialog has closed.
        assertEquals("Message", dialog.contentView!!.text.toString())
    }

    @Test
    fun noAutoDismissKeepsTheDialogOpenAfterAClick() {
        var clicked = 0
        val dialog = TNGDialog.Builder(activity)
            .content("Debug tools")
            .positiveText("Run")
            .onPositive { _, _ -> clicked++ }
            .autoDismiss(false)
            .show()
        // No looper idle here: the callback runs inside performClick, so clicked is already 1.
        // With autoDismiss(false) the dialog must still be showing.
        findText(dialog.view, "Run")!!.performClick()
        assertEquals(1, clicked)
        assertTrue(dialog.isShowing)
    }

    @Test
    fun singleChoicePickIsKeptOnlyWhenTheCallbackTakesIt() {
        val picked = mutableListOf<CharSequence>()
        // The callback accepts only index 1. Clicking item 1 ("Bahasa") returns true, so the list
        // keeps position 1 checked over the initial 0; a pick of 0 would have returned false.
        val dialog = DialogHelper.createSingleChoiceListDialog(activity, listOf("English", "Bahasa"), 0,
            { _, _, which, text -> picked += text; which == 1 }, true)
        dialog.show()
        // Only the root's direct children are searched, so single() fails if the list sits deeper
        // in the tree or more than one ListView is present.
        val list = (dialog.view as ViewGroup).let { root ->
            (0 until root.childCount).map { root.getChildAt(it) }.filterIsInstance<ListView>().single()
        }
        shadowOf(list).performItemClick(1)
        assertEquals(listOf<CharSequence>("Bahasa"), picked)
        assertEquals(1, list.checkedItemPosition)
    }

    @Test
    fun customViewDialogCarriesItsTagAndHasNoMessage() {
        val content = TextView(activity).apply { text = "custom" }
        // The tag passed in, "XT", is read back as dialogTag. The custom view is expected in place
        // of any message view, so contentView stays null.
        val dialog = DialogHelper.createCustomViewDialog(activity, content, 0, false, "XT", 0)
        assertEquals("XT", dialog.dialogTag)
        assertSame(content, dialog.customView)
        assertNull(dialog.contentView)
    }
}
