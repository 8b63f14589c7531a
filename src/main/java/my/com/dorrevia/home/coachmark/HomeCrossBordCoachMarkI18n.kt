/*
 * Builds the localized texts for the coach mark's two pages on the IO dispatcher. Each key is
 * passed to translate together with a string resource. The header page gets the next label and the
 * dialog page gets the done label. getPageTwoI18ns builds the same list the same way.
 */
package my.com.dorrevia.home.coachmark

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import my.com.dorrevia.common.coachmark.CoachMarkPopupView.PopupContent
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.home.R

class HomeCrossBordCoachMarkI18n {

    /**
     * The list order sets the page order. Its size of two must equal the dialog's targetViews
     * count, or the dialog dismisses itself.
     */
    suspend fun getPageI18ns() = withContext(Dispatchers.IO) {
        val nextText = "guide.next.title".translate(R.string.guide_next_title)
        val doneText = "guide.done.title".translate(R.string.guide_done_title)
        // CrossBordHeader
        val page1Title = "homepage.cb.header.coachMark.title".translate(R.string.home_cb_header_title)
        val page1Description = "homepage.cb.header.coachMark.content".translate(R.string.home_cb_header_content)
        // CrossBordDialog
        val page2Title = "homepage.cb.dialog.coachMark.title".translate(R.string.home_cb_dialog_title)
        val page2Description = "homepage.cb.dialog.coachMark.content".translate(R.string.home_cb_dialog_content)

        // The first page's button shows the next text, and the last page's button shows the done
        // text.
        listOf(
            PopupContent(page1Title, page1Description, nextText),
            PopupContent(page2Title, page2Description, doneText)
        )
    }

    /**
     * Uses the same keys, resources and order as getPageI18ns, so it returns equal content.
     */
    suspend fun getPageTwoI18ns() = withContext(Dispatchers.IO) {
        val nextText = "guide.next.title".translate(R.string.guide_next_title)
        val doneText = "guide.done.title".translate(R.string.guide_done_title)
        // CrossBordHeader
        val page1Title = "homepage.cb.header.coachMark.title".translate(R.string.home_cb_header_title)
        val page1Description = "homepage.cb.header.coachMark.content".translate(R.string.home_cb_header_content)
        // CrossBordDialog
        val page2Title = "homepage.cb.dialog.coachMark.title".translate(R.string.home_cb_dialog_title)
        val page2Description = "homepage.cb.dialog.coachMark.content".translate(R.string.home_cb_dialog_content)

        listOf(
            PopupContent(page1Title, page1Description, nextText),
            PopupContent(page2Title, page2Description, doneText)
        )
    }
}
